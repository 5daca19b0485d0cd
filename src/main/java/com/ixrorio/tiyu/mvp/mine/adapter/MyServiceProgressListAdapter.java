/*
 * Binds each user service record into one row of a vertical progress timeline in a RecyclerView.
 * convert picks one of two blocks per row: a course block when the record has a type, otherwise an
 * evaluation block whose texts, colours and action button follow the record's progress code. It
 * then colours the row's dot and the connector lines above and below it, reading the previous
 * row's progress from the list kept from the constructor, and hides the line ends at the first and
 * last rows. Each bind also builds a fresh two-column grid adapter for the record's service items,
 * and a report tap there opens a page only when that item has a test time.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.history.WebSkipHelper;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MyServiceProgressListAdapter extends BaseQuickAdapter<UserServiceDetailsInfoBean.ServiceInfo, BaseViewHolder> {
    /**
     * Same list reference handed to the super constructor; convert indexes it by adapter position
     * to read the previous row and calls size() to find the last row, so it must be non-null and
     * stay the list the adapter shows.
     */
    private List<UserServiceDetailsInfoBean.ServiceInfo> serviceList;
    /**
     * Pattern 0.## keeps at most two decimals and drops trailing zeros; with the DOWN mode set in
     * convert, 1.239 formats as 1.23 and 2.50 as 2.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.##");


    /**
     * layoutResId is the row layout; data becomes both the adapter's own list and serviceList.
     */
    public MyServiceProgressListAdapter(@LayoutRes int layoutResId, @Nullable List<UserServiceDetailsInfoBean.ServiceInfo> data) {
        super(layoutResId, data);
        serviceList = data;
    }

    /**
     * Runs on each bind of a row. helper.setGone(id, visible) shows the view when visible is true
     * and sets it GONE when false, which is how the course and evaluation blocks are switched
     * below. API 23 is required because Context.getColor is used.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, UserServiceDetailsInfoBean.ServiceInfo item) {
        decimalFormat.setRoundingMode(RoundingMode.DOWN);//强制格式化为小数后两位不四舍五入，舍弃

        // Used only by the timeline code near the end, to look up the previous row and to spot the
        // first and last rows.
        int position = helper.getAdapterPosition();
        // These ids are reported to the adapter's item child click listener, so a handler set on
        // this adapter can tell the booking button, content area, detail area, course footer and
        // QR image apart by view id.
        helper.addOnClickListener(R.id.tv_test_res);
        helper.addOnClickListener(R.id.rl_service_content);
        helper.addOnClickListener(R.id.ll_service_detail);
        helper.addOnClickListener(R.id.ll_course_bottom);
        helper.addOnClickListener(R.id.iv_qr_code);
        // Receives the QR code URL of the first service item in the evaluation branch; it stays
        // empty for service type 2, for course rows and when the item list is empty, and then no
        // QR image is loaded.
        String serviceItems = "";
        helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getItemNames()) ? "" : item.getItemNames());
        String evaluationDiagnosisType = item.getEvaluationDiagnosisType();
        String serviceProgress = item.getServiceProgress();
        View topView = helper.getView(R.id.view_top);
        View bottomView = helper.getView(R.id.view_bottom);
        ImageView ivCircle = helper.getView(R.id.iv_circle);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        String serviceType = item.getServiceType();
        // The icon uses the record's own serviceType, chosen before the evaluation branch may
        // replace that variable with the first item's service type. Types 1 and 2 get the course
        // icon; otherwise service types 1 and 3 get the in-store icon and anything else, null
        // included, the self-service icon.
        String type = item.getType();
        if ("1".equals(type) || "2".equals(type)) {
            //课程或者语音
            ivIcon.setImageResource(R.drawable.ic_course_english);
        } else {
            ivIcon.setImageResource("1".equals(serviceType) || "3".equals(serviceType) ? R.drawable.ic_service_icon_in_store : R.drawable.ic_service_icon_self);
        }
        // Any non-empty type marks the row as a course: the course footer is shown and the
        // evaluation block hidden, and the else branch does the reverse.
        if (!TextUtils.isEmpty(item.getType())) {
            helper.setGone(R.id.ll_course_bottom, true);
            helper.setGone(R.id.ll_evaluation, false);//隐藏测评和检测
            //课程
            helper.setText(R.id.tv_order_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());//课程名称
            // Percent is a fraction: for 0.456 the label reads 观看至46% because 45.6 is rounded half
            // up, while the bar gets 45 because the int cast truncates. A negative percent shows
            // 未观看 instead, and 0 shows 观看至0%.
            BigDecimal bigDecimal = new BigDecimal(item.getPercent() * 100).setScale(0, BigDecimal.ROUND_HALF_UP);//完成度
            helper.setText(R.id.tv_watch_process, item.getPercent() >= 0 ? "观看至" + bigDecimal.toString() + "%" : "未观看");//完成进度
            helper.setProgress(R.id.pb_watch_process, (int) (item.getPercent() * 100));//完成进度条
            // Type 1 fills detail and duration from content and time length with the voice badge;
            // type 2 uses the course introduction and hour count, so "5" becomes 5个视频, with the
            // video badge; other types hide the badge. The detail line is hidden when its source
            // text is empty.
            if ("1".equals(item.getType())) {
                helper.setText(R.id.tv_course_detail, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent()).setGone(R.id.tv_course_detail, !TextUtils.isEmpty(item.getContent()));//课程详情
                helper.setText(R.id.tv_course_number, TextUtils.isEmpty(item.getTimeLength()) ? "" : item.getTimeLength());//课程时长
                helper.setGone(R.id.iv_course_type, true).setImageResource(R.id.iv_course_type, R.drawable.ic_voice);
            } else if ("2".equals(item.getType())) {
                helper.setText(R.id.tv_course_detail, TextUtils.isEmpty(item.getCourseIntroduce()) ? "" : item.getCourseIntroduce()).setGone(R.id.tv_course_detail, !TextUtils.isEmpty(item.getCourseIntroduce()));//课程详情
                helper.setText(R.id.tv_course_number, TextUtils.isEmpty(item.getCourseHour()) ? "" : item.getCourseHour() + "个视频");//课程数量
                helper.setGone(R.id.iv_course_type, true).setImageResource(R.id.iv_course_type, R.drawable.ic_video_type_item);
            } else {
                helper.setGone(R.id.iv_course_type, false);
            }

            // The cover is only loaded when a URL is present; otherwise the image view keeps
            // whatever it already shows.
            if (!TextUtils.isEmpty(item.getDisplay())) {
                ImageView ivCourseCover = helper.getView(R.id.iv_course_cover);
                ImageLoader.loadUrl(AppApplication.instance, ivCourseCover, item.getDisplay());//课程封面图
            }

            LinearLayout labellayout = helper.getView(R.id.label_layout);
            // Chips from an earlier bind of this holder are removed first, otherwise a rebind
            // would append a second set.
            labellayout.removeAllViews();
            labellayout.setVisibility(TextUtils.isEmpty(item.getLabelName()) ? View.GONE : View.VISIBLE);

            // Labels are comma separated and only the first three become chips, so "a,b,c,d"
            // yields a, b and c. A name without a comma becomes one chip with the same styling.
            if (!TextUtils.isEmpty(item.getLabelName())) {
                if (item.getLabelName().contains(",")) {
                    String[] labelnames = item.getLabelName().split(",");

                    for (int i = 0; i < labelnames.length; i++) {
                        String labelnamesstr = labelnames[i];
                        if (i < 3) {
                            // Each chip is built in code: 10sp single-line text, 3dp by 1dp
                            // padding, the shape_f8be63 background and a 5dp right margin as the
                            // gap to the next chip.
                            TextView myTextView = new TextView(mContext);
                            myTextView.setText(labelnamesstr.toString());
                            myTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            myTextView.setTextSize(10);
                            myTextView.setSingleLine(true);

                            myTextView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                            myTextView.setBackground(mContext.getDrawable(R.drawable.shape_f8be63));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);

                            labellayout.addView(myTextView, params);
                        }
                    }
                } else {
                    TextView myTextView = new TextView(mContext);
                    myTextView.setText(item.getLabelName());
                    myTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    myTextView.setTextSize(10);
                    myTextView.setSingleLine(true);

                    myTextView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                    myTextView.setBackground(mContext.getDrawable(R.drawable.shape_f8be63));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);

                    labellayout.addView(myTextView, params);
                }

            }
        } else {
            helper.setGone(R.id.ll_course_bottom, false);
            helper.setGone(R.id.ll_evaluation, true);//显示测评和检测

            // Service type 2 is titled by service name and handles three states: 0 offers a 预约
            // button, 1 shows the planned time and a 确认到店 button, 3 shows the finish time with no
            // button. Any other code leaves these views as the layout or an earlier bind set them.
            if ("2".equals(serviceType)) {
                helper.setText(R.id.tv_order_name, TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName());//服务名称
                // serviceProgress must not be null here, since a switch on a null String throws
                // NullPointerException.
                switch (serviceProgress) {
                    case "0":
                        //待预约
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_333333));
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_666666));
                        helper.setText(R.id.tv_evaluation, "待预约");
                        helper.setGone(R.id.tv_time, false);
                        helper.setText(R.id.tv_test_res, "预约").setGone(R.id.tv_test_res, true);
                        helper.setBackgroundRes(R.id.tv_test_res, R.drawable.bg_test_res);
                        break;
                    case "1":
                        //已预约
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_D9D9D9));
                        helper.setText(R.id.tv_evaluation, "已预约").setGone(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getAnticipateTime()) ? "" : item.getAnticipateTime());
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_666666));
                        helper.setText(R.id.tv_test_res, "确认到店");
                        helper.setGone(R.id.tv_test_res, true);//检测到店按钮
                        helper.setBackgroundRes(R.id.tv_test_res, R.drawable.bg_notify_button);
                        break;
                    case "3":
                        //已完成
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_20AD9E));
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_20AD9E));
                        // A finished row reads 已检测 when the evaluation diagnosis type is 1, else
                        // 已到店.
                        helper.setText(R.id.tv_evaluation, "1".equals(evaluationDiagnosisType) ? "已检测" : "已到店");
                        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getFinishTime()) ? "" : item.getFinishTime());
                        helper.setGone(R.id.tv_time, true);
                        helper.setGone(R.id.tv_test_res, false);
                        break;
                }
            } else {
                // For other service types, serviceType is replaced by the first item's service
                // type and serviceItems takes its QR code. With no items serviceType becomes
                // empty, so the QR view is hidden and case 4 depends only on the evaluation type.
                if (item.getAppUserServicerItemsSetList() != null && item.getAppUserServicerItemsSetList().size() > 0) {
                    serviceType = item.getAppUserServicerItemsSetList().get(0).getServiceType();
                    serviceItems = item.getAppUserServicerItemsSetList().get(0).getQrCode();
                } else {
                    serviceType = "";
                }
                // The QR view shows only when the first item's service type is 3; its image loads
                // only when the URL is non-empty.
                helper.setGone(R.id.iv_qr_code, "3".equals(serviceType));
                ImageView ivQrCode = helper.getView(R.id.iv_qr_code);
                if (!TextUtils.isEmpty(serviceItems)) {
                    ImageLoader.loadUrl(AppApplication.instance, ivQrCode, serviceItems);//二维码
                }

                helper.setText(R.id.tv_order_name, TextUtils.isEmpty(item.getDetectionName()) ? "" : item.getDetectionName());

                //检测//设置事件
                switch (serviceProgress) {
                    case "0":
                        //待预约
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_666666));
                        helper.setTextColor(R.id.tv_item, mContext.getColor(R.color.color_666666));
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_333333));
                        // In state 0, evaluation type 1 reads 待检测 and hides the 预约 button, while
                        // other types read 待预约 and show it. The navigation icon shows for every
                        // evaluation type except 1 and 3.
                        helper.setText(R.id.tv_evaluation, "1".equals(evaluationDiagnosisType) ? "待检测" : "待预约");
                        helper.setGone(R.id.tv_time, false);//预约时间
                        helper.setText(R.id.tv_test_res, "预约").setGone(R.id.tv_test_res, !"1".equals(evaluationDiagnosisType));
                        helper.setGone(R.id.iv_view_icon, !"1".equals(evaluationDiagnosisType) && !"3".equals(evaluationDiagnosisType));
                        helper.setImageResource(R.id.iv_view_icon, R.drawable.ic_navigation_white_service_progress);
                        helper.setBackgroundRes(R.id.tv_test_res, R.drawable.bg_test_res);
                        break;
                    case "1":
                        //已预约
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_666666));
                        helper.setTextColor(R.id.tv_item, mContext.getColor(R.color.color_666666));
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_D9D9D9));
                        helper.setText(R.id.tv_evaluation, "已预约").setGone(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getAnticipateTime()) ? "" : item.getAnticipateTime());
                        helper.setText(R.id.tv_test_res, "确认到店");
                        helper.setGone(R.id.tv_test_res, true);//检测到店按钮
                        // Booked rows show the navigation icon unless the evaluation type is 1.
                        helper.setGone(R.id.iv_view_icon, !"1".equals(evaluationDiagnosisType));
                        helper.setImageResource(R.id.iv_view_icon, R.drawable.ic_navi_white);
                        helper.setBackgroundRes(R.id.tv_test_res, R.drawable.bg_notify_button);
                        break;
                    case "3":
                        //已到店或已检测
                        helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_20AD9E));
                        helper.setTextColor(R.id.tv_item, mContext.getColor(R.color.color_20AD9E));
                        helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_20AD9E));
                        helper.setText(R.id.tv_evaluation, "1".equals(evaluationDiagnosisType) ? "已检测" : "已到店");
                        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getFinishTime()) ? "" : item.getFinishTime());
                        helper.setGone(R.id.tv_time, true).setGone(R.id.iv_view_icon, false);
                        helper.setGone(R.id.tv_test_res, false);
                        break;
                    // State 4 changes the row only when the first item's service type or the
                    // evaluation type is 3; it then shows the test time and a 查看报告 button. Other
                    // state 4 records keep their earlier texts, and only the completed timeline
                    // colours below apply.
                    case "4":
                        //已完成
                        if ("3".equals(serviceType) || "3".equals(evaluationDiagnosisType)) {
                            //也就是测评
                            helper.setTextColor(R.id.tv_order_name, mContext.getColor(R.color.color_20AD9E));
                            helper.setTextColor(R.id.tv_item, mContext.getColor(R.color.color_20AD9E));
                            helper.setTextColor(R.id.tv_evaluation, mContext.getColor(R.color.color_20AD9E));
                            helper.setText(R.id.tv_evaluation, "已检测");
                            helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getTestTime()) ? "" : item.getTestTime());//测评时间
                            helper.setGone(R.id.tv_time, true).setGone(R.id.iv_view_icon, false);
                            helper.setText(R.id.tv_test_res, "查看报告").setGone(R.id.tv_test_res, true);
                            helper.setTextColor(R.id.tv_test_res, mContext.getColor(R.color.color_FBECED));
                            helper.setBackgroundRes(R.id.tv_test_res, R.drawable.bg_test_report);
                        }
                        break;
                }
            }
        }

        // States 3 and 4 count as completed, so the dot and both connector lines take the
        // completed colour. For other states the dot and bottom line are grey, and the top line
        // follows the previous row.
        if ("3".equals(serviceProgress) || "4".equals(serviceProgress)) {
            //已完成
            ivCircle.setImageResource(R.drawable.oval_service_progress_completed);
            topView.setBackgroundResource(R.color.color_FF778E);
            bottomView.setBackgroundResource(R.color.color_FF778E);
        } else {
            // Row 0 has no previous row, so its top line colour is left alone; the visibility code
            // below always makes that line invisible anyway.
            if (position > 0) {
                // This reads the list given to the constructor, so the adapter position must index
                // that same list. Only a previous row in progress "3" or "4" turns this row's top
                // line to the completed colour.
                String service = serviceList.get(position - 1).getServiceProgress();
                if ("3".equals(service) || "4".equals(service)) {
                    //上面是已完成
                    topView.setBackgroundResource(R.color.color_FF778E);
                } else {
                    topView.setBackgroundResource(R.color.color_D9D9D9);
                }
            }
            ivCircle.setImageResource(R.drawable.oval_service_progress);
            bottomView.setBackgroundResource(R.color.color_D9D9D9);
        }

        // With rows A, B and C, A hides its top line, C hides its bottom line and B shows both. A
        // lone row hides both lines and leaves only its dot.
        if (serviceList.size() > 1) {
            if (position == 0) {
                topView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else if (position == serviceList.size() - 1) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            }
        } else {
            topView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.INVISIBLE);
        }

        // Keeps this holder out of the recycled pool; each bind still creates a new nested adapter
        // and grid layout manager for rv_service_items.
        helper.setIsRecyclable(false);
        RecyclerView rvServiceItems = helper.getView(R.id.rv_service_items);

        DetectionReportItemAdapter detectionReportItemAdapter = new DetectionReportItemAdapter(R.layout.item_service_progress);
        String versionName = "";
        // versionName comes from the first service item and is shown only for evaluation type 3.
        if (item.getAppUserServicerItemsSetList() != null && item.getAppUserServicerItemsSetList().size() > 0) {
            versionName = item.getAppUserServicerItemsSetList().get(0).getVersionName();
            rvServiceItems.setVisibility(View.VISIBLE);
        } else {
            rvServiceItems.setVisibility(View.GONE);
        }

        // The nested adapter gets the same item list, so pos in the click handler below indexes
        // that list directly.
        detectionReportItemAdapter.setNewData(item.getAppUserServicerItemsSetList());
        rvServiceItems.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvServiceItems.setAdapter(detectionReportItemAdapter);

        // This sets the grid's final visibility. Evaluation types 1 and 3 hide the grid and show
        // one text line instead, the version name for 3 and the item names for 1. Every other type
        // shows the grid and hides that text, overriding the visibility set just above.
        if ("1".equals(evaluationDiagnosisType) || "3".equals(evaluationDiagnosisType)) {
            //体测或者测评显示名称
            rvServiceItems.setVisibility(View.GONE);
            helper.setGone(R.id.tv_item, true);
            if ("3".equals(evaluationDiagnosisType)) {
                helper.setText(R.id.tv_item, TextUtils.isEmpty(versionName) ? "" : versionName);
            } else {
                helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getItemNames()) ? "" : item.getItemNames());
            }
        } else {
            rvServiceItems.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_item, false);
        }

        // Only taps on the rl_data_7f0a00c1 view are handled, and the tapped service item is
        // passed with this adapter's context to WebSkipHelper.openServiceItem.
        detectionReportItemAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            if (view.getId() == R.id.rl_data_7f0a00c1) {//查看报告
                if(!TextUtils.isEmpty(item.getAppUserServicerItemsSetList().get(pos).getTestTime())){
                    //检测时间为空则不能跳转
                    WebSkipHelper.openServiceItem(mContext, item.getAppUserServicerItemsSetList().get(pos));
                }
            }
        });
    }

}
