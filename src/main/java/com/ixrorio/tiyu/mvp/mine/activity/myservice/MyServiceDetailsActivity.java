/*
 * Shows the details of one user service and lets the user act on each step of its progress list.
 * launch puts the service id, type and "show more" flag into the intent; initData sets up the
 * title option, builds the progress list and asks ServicePresenter for the details.
 * onServiceDetails fills the views, copies ids and times into fields, rebuilds serviceList and
 * videoIds, then asks for the video list, which onVideoList turns into courseVideos. Item clicks
 * read those fields and lists to start appointment, report, video or course screens or to show
 * dialogs, so they depend on the details having arrived. EventBus events and service errors call
 * requestServiceDetails again to reload the whole screen.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.mine.presenter.ServicePresenter;
import com.ixrorio.tiyu.mvp.mine.view.MyServiceView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.StoreAssessmentDiagnosticActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseChapterVideoActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseVideoPlayListActivity;
import com.ixrorio.tiyu.mvp.mine.adapter.MyServiceProgressListAdapter;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.dialog.ConfirmToStoreCodeDialog;
import com.ixrorio.tiyu.weight.dialog.TitleConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的服务详情
 */
public class MyServiceDetailsActivity extends BaseDataActivity<MyServiceView, ServicePresenter> implements MyServiceView {

    //我的服务ID
    public static String serviceIdKey = "KEY_SERVICE_ID";
    //服务类型
    public static String typeKey = "KEY_TYPE";
    //是否显示更多服务
    public static String showMoreServiceKey = "KEY_SHOW_MORE_SERVICE";

    /**
     * Title-bar option; initData shows it only when the "show more" extra is true, and a tap opens
     * the full service list.
     */
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.layout_service_progress_list)
    RelativeLayout layoutServiceProgressList;
    @BindView(R.id.tv_assessment_diagnostic)
    TextView tvAssessmentDiagnostic;
    @BindView(R.id.tv_preliminary_diagnosis_name)
    TextView tvPreliminaryDiagnosisName;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_sponsor_name)
    TextView tvSponsorName;

    @BindView(R.id.tv_prescription_name)
    TextView tvPrescriptionName;
    @BindView(R.id.tv_prescription_sex)
    TextView tvPrescriptionSex;
    @BindView(R.id.tv_prescription_age)
    TextView tvPrescriptionAge;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;

    @BindView(R.id.tv_service_progress)
    TextView tvServiceProgress;
    @BindView(R.id.tv_service_store_name)
    TextView tvServiceStoreName;
    @BindView(R.id.tv_service_store_address)
    TextView tvServiceStoreAddress;
    @BindView(R.id.iv_service_photo)
    CustomRoundImageView ivServicePhoto;
    @BindView(R.id.tv_appointment_btn)
    TextView tvAppointmentBtn;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;

    /**
     * Archive confirmation row; onServiceDetails shows it only while the archive status is not
     * "1", and tapping it opens the archive page in a web view.
     */
    @BindView(R.id.ll_select_service_status_2)
    LinearLayout llConfirmArchives;

    @BindView(R.id.ll_my_service_data)
    LinearLayout llMyServiceData;

    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;


    //服务进度列表
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in setupProgressList over serviceList itself, so the adapter always shows whatever
     * that list holds after notifyDataSetChanged.
     */
    private MyServiceProgressListAdapter progressAdapter;


    /**
     * Kept so the latest confirm dialog stays reachable; showAppointmentConfirm replaces it with a
     * new instance on each call.
     */
    private TitleConfirmDialog confirmDialog = null;
    /**
     * Only the most recently shown QR dialog is held here, and only that one can be dismissed when
     * event 67 arrives.
     */
    private ConfirmToStoreCodeDialog storeCodeDialog = null;

    /**
     * Assigned only in createPresenter; every request method calls through it, so they need
     * createPresenter to have run first.
     */
    private ServicePresenter presenter32;

    /**
     * Overwritten by each details response and passed on to the appointment, diagnostic and
     * offline-list screens.
     */
    private int serviceId = 0;
    private String serviceType = "";
    /**
     * Stays 0 until details arrive, so a tap on the archive row before then builds the archive URL
     * with fileId=0.
     */
    private int userArchiveId = 0;
    private String storeInfoId = "";
    private String serviceProviderId = "";
    /**
     * Set from the details response and overwritten with the item's own time when an appointment
     * is started from a list row.
     */
    private String anticipateTime = "";
    private String detectionName = "";

    /**
     * Ids of progress items whose type and status are both "1"; rebuilt on every details load and
     * sent in requestVideoList.
     */
    private List<Integer> videoIds = new ArrayList<>();

    /**
     * 服务详情
     *
     * @param context
     * @param serviceId
     * @param type
     * @param isShowMoreService
     */
    public static void launch(Context context, int serviceId, String type, boolean isShowMoreService) {
        // Extras are read back by the key fields above: the id by requestServiceDetails, the type
        // by requestServiceDetails and the click handlers, the flag by initData.
        Intent intent = new Intent(context, MyServiceDetailsActivity.class);
        intent.putExtra(serviceIdKey, serviceId);
        intent.putExtra(typeKey, type);
        intent.putExtra(showMoreServiceKey, isShowMoreService);

        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onStoreInfo(StoreInfoBean result) {

    }

    @Override
    public void onProviderInfo(ServiceProviderInfoBean result) {

    }

    @Override
    public void onServiceError(BaseResultBean resultBean) {
        // Any service error triggers a fresh details request, so the screen reloads from the
        // server instead of keeping partly updated state.
        requestServiceDetails();
    }

    @Override
    public ServicePresenter createPresenter() {
        // The same instance is stored in presenter32 and returned, so the base class and this
        // activity share one presenter.
        presenter32 = new ServicePresenter(MyServiceDetailsActivity.this);
        return presenter32;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_service_details;
    }

    @Override
    public void onServices(List<MyServiceListBean> resultData) {

    }

    @Override
    public void onOfflineServices(List<MyOfflineServiceListBean> resultData) {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_option, R.id.ll_select_service_status_2})
    public void onViewClicked(View view) {
        // Clicks are dropped while AppTools.isIntervalElapsed(800) returns false, so repeated taps
        // in quick succession start at most one screen.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_option:
                MyServiceListActivity.start(getSelf());
                break;
            case R.id.ll_select_service_status_2:
                // Query pairs each start with "&" because they are appended after fileId; the user
                // id falls back to 0 and the token to "" when nothing is stored, and bangsHeight
                // is concatenated as the text "0.0".
                String params = "&userId=" + (int) SpUtils.get(AppApplication.instance, "userID",  0) +
                        "&userToken=" + (String) SpUtils.get(AppApplication.instance, "token",  "") +
                        "&bangsHeight=" + 0.0 +
                        "&typeH5AndApp=app";

                // Example: userArchiveId 12, user 5 and token "t" give SPECIAL_ARCHIVES_URL +
                // "fileId=12&userId=5&userToken=t&bangsHeight=0.0&typeH5AndApp=app".
                String url = UrlConstants.SPECIAL_ARCHIVES_URL + "fileId=" + userArchiveId + params;

                WebViewActivity.startWebViewNoParam(getSelf(), "专项检测档案", url, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoading() {
        stopLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initData() {
        setTitle("我的服务");
        initBackButton();
        // A missing extra reads as false, which hides the option.
        if (getIntent().getBooleanExtra(showMoreServiceKey, false)) {
            tvOption.setText("更多");
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_more_list);
            // setCompoundDrawables draws using the drawable's own bounds, so without this
            // setBounds call the icon would have zero size and not appear.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvOption.setGravity(Gravity.CENTER);
            tvOption.setCompoundDrawables(null, null, rightDrawable, null);
            tvOption.setVisibility(View.VISIBLE);
        } else {
            tvOption.setVisibility(View.GONE);
        }
        // Must run before requestServiceDetails, because onServiceDetails calls
        // progressAdapter.notifyDataSetChanged and the adapter only exists after this.
        setupProgressList();

        requestServiceDetails();
    }

    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onServiceDetails(UserServiceDetailsInfoBean result) {
        // The same callback serves both outcomes; a null result switches the screen to the
        // empty-data state in the else branch.
        stopLoading();
        if (result != null) {
            llEmptyData.setVisibility(View.GONE);

            // These fields are read later by the item click handlers, so they reflect only the
            // most recent response.
            serviceId = result.getId();
            int testNum = result.getTestNum();

            storeInfoId = result.getStoreInfoId();

            serviceProviderId = result.getServiceProviderId();
            serviceType = result.getServiceType();
            anticipateTime = result.getAnticipateTime();
            String reportUrl = result.getReportUrl();
            String questionUrl = result.getQuestionUrl();

            detectionName = result.getDetectionName();

            //服务单位
            tvStoreName.setText(!TextUtils.isEmpty(result.getStoreName()) ? result.getStoreName() :
                    !TextUtils.isEmpty(result.getServiceAbbreviation()) ? result.getServiceAbbreviation() : "");
            //服务商品
            tvGoodsName.setText(!TextUtils.isEmpty(result.getItemTitle()) ? result.getItemTitle() : "");
            //发起人
            tvSponsorName.setText(!TextUtils.isEmpty(result.getSponsorName()) ? result.getSponsorName() : "");
            //服务状态
            tvServiceStatus.setText("1".equals(result.getServiceStatus()) ? "服务中" : "已完成");
            // A "1" status gives "服务中" in the main blue; any other value, including null, gives
            // "已完成" in the other color, and the next line hides the view when the status is empty.
            tvServiceStatus.setTextColor(ResUtils.getColor("1".equals(result.getServiceStatus()) ? R.color.colorMainBlue : R.color.colorBlue5700FE));
            tvServiceStatus.setVisibility(!TextUtils.isEmpty(result.getServiceStatus()) ? View.VISIBLE : View.GONE);

            llMyServiceData.setVisibility(View.VISIBLE);
            //检测名称
            tvPreliminaryDiagnosisName.setText(!TextUtils.isEmpty(result.getQuestionName()) ? result.getQuestionName() : "");
            //检测方式
            tvAssessmentDiagnostic.setText("1".equals(serviceType) ? "第三方检测" : "门店检测");
            //处方年龄
            tvPrescriptionAge.setText(result.getAge() + "岁");
            //处方性别
            tvPrescriptionSex.setText("1".equals(result.getSex()) ? "男" : "女");
            //时间
            tvReportTime.setText(!TextUtils.isEmpty(result.getUpdateDate()) ? "报告时间：" + result.getUpdateDate() : "");
            //开单人
            tvPrescriptionName.setText(!TextUtils.isEmpty(result.getUserName()) ? result.getUserName() : "");
            //服务进度
            tvServiceProgress.setText(String.format("服务进度：%d/%d", result.getRownum(), result.getSum()));
            //门店名称
            tvServiceStoreName.setText(!TextUtils.isEmpty(result.getServiceName()) ? result.getServiceName() : "");

            // Both the text and the visibility test the same address, so an empty address leaves
            // no blank row.
            tvServiceStoreAddress.setText(!TextUtils.isEmpty(result.getStoreAddress()) ? result.getStoreAddress() : "");
            tvServiceStoreAddress.setVisibility(!TextUtils.isEmpty(result.getStoreAddress()) ? View.VISIBLE : View.GONE);
            //门店图片
            if (!TextUtils.isEmpty(result.getPhotoUrl())) {
                // With no photo URL the image view keeps whatever it showed before, so a reload
                // never clears an old photo.
                ImageLoader.loadUrl(AppApplication.instance, ivServicePhoto, result.getPhotoUrl());
            }

            int serviceProgress = result.getServiceProgress();
            //预约状态 0未预约，1已预约，其他为已完成
            if (result.getServiceProgress() == 0) {
                tvAppointmentBtn.setText("预约");
                tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.white));
                tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.shape_btn_blue));
                tvAppointmentTime.setVisibility(View.GONE);
            } else if (result.getServiceProgress() == 1) {
                tvAppointmentBtn.setText("已预约");
                tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.colorTextB1));
                tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.shape_btn_bluewhite));

                // Example: anticipateTime "10:00" shows "预约时间：10:00"; an empty time still shows
                // the bare label so the row stays visible.
                tvAppointmentTime.setText(!TextUtils.isEmpty(result.getAnticipateTime()) ? "预约时间：" + result.getAnticipateTime() : "预约时间：");
                tvAppointmentTime.setVisibility(View.VISIBLE);
            } else {
                tvAppointmentBtn.setText("已完成");
                tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.colorTextB1));
                tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.shape_btn_bluewhite));

                // Any progress value other than 0 or 1 lands here and shows the finish time the
                // same way.
                tvAppointmentTime.setText(!TextUtils.isEmpty(result.getFinishTime()) ? "完成时间：" + result.getFinishTime() : "完成时间：");
                tvAppointmentTime.setVisibility(View.VISIBLE);
            }
            //是否已确认档案 1已确认
            userArchiveId = result.getUserArchiveId();
            // The two rows are mutually exclusive: with archive status "1" the progress list shows
            // and the confirm row hides, otherwise the reverse.
            llConfirmArchives.setVisibility("1".equals(result.getUserArchiveStatus()) ? View.GONE : View.VISIBLE);
            layoutServiceProgressList.setVisibility("1".equals(result.getUserArchiveStatus()) ? View.VISIBLE : View.GONE);

            // Both lists are cleared in place rather than replaced, because the adapter holds this
            // same serviceList object and repeated loads would otherwise append duplicates.
            serviceList.clear();
            videoIds.clear();
            if (result.getList() != null && result.getList().size() > 0) {
                serviceList.addAll(result.getList());
                // Example: items (type 1, status 1, id 7), (type 1, status 2, id 8) and (type 2,
                // status 1, id 9) leave videoIds as [7].
                for (int i = 0; i < result.getList().size(); i++) {
                    //type 1-视频 2-课程
                    if (!TextUtils.isEmpty(result.getList().get(i).getType()) && "1".equals(result.getList().get(i).getType())) {
                        if ("1".equals(result.getList().get(i).getStatus())) {
                            videoIds.add(result.getList().get(i).getId());
                        }
                    }
                }
            }
            progressAdapter.notifyDataSetChanged();

            // Sent on every successful load, even when videoIds is empty.
            requestVideoList();
        } else {
            // Both content sections are hidden so only the empty-data view remains.
            llMyServiceData.setVisibility(View.GONE);
            layoutServiceProgressList.setVisibility(View.GONE);
            llEmptyData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化服务进度列表
     */
    private void setupProgressList() {
        // The adapter gets serviceList by reference, so onServiceDetails refills that list and
        // only needs to notify.
        progressAdapter = new MyServiceProgressListAdapter(R.layout.item_service_progress_list, serviceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSelf(),
                LinearLayoutManager.VERTICAL, false) {//列表自身不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvList.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling together with the non-scrolling layout manager makes the
        // list lay out all its rows rather than scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(progressAdapter);

        // position indexes serviceList directly, so the handler relies on the adapter data and
        // serviceList being the same list.
        progressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_test_res: {        //预约按钮
                    // Here progress and type are strings from the list item, unlike the int
                    // progress on the details result.
                    String serviceProgress = serviceList.get(position).getServiceProgress();
                    String serviceType = serviceList.get(position).getServiceType();
                    if ("0".equals(serviceProgress)) {
                        //预约
                        anticipateTime = serviceList.get(position).getAnticipateTime();
                        int serviceNum = serviceList.get(position).getServiceNum();
                        int id = serviceList.get(position).getId();
                        // Type "2" starts the appointment in offline mode and every other value,
                        // including null, starts it in online mode; the other arguments are the
                        // same.
                        if ("2".equals(serviceType)) {
                            //线下
                            AppointmentServiceTimeActivity.start(getSelf(), storeInfoId, serviceId, anticipateTime,
                                    serviceNum, AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_OFFLINE, serviceProviderId, id, getIntent().getStringExtra(typeKey));
                        } else {
                            //线上
                            AppointmentServiceTimeActivity.start(getSelf(), storeInfoId, serviceId, anticipateTime,
                                    serviceNum, AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_ONLINE, serviceProviderId, id, getIntent().getStringExtra(typeKey));
                        }
                    } else if ("1".equals(serviceProgress)) {
                        // For a booked item, offline services ask the user to confirm arrival
                        // while all other types show the item's QR code.
                        if ("2".equals(serviceType)) {
                            //线下，确认到店后更新状态
                            showAppointmentConfirm(serviceList.get(position).getId(), serviceList.get(position).getAnticipateTime());
                        } else {
                            //显示二维码弹框
                            showStoreCodeDialog(serviceList.get(position).getQrCodeUrl());
                        }
                    } else if ("4".equals(serviceProgress) && "1".equals(serviceType) && "3".equals(serviceList.get(position).getEvaluationDiagnosisType())
                            && serviceList.get(position).getAppUserServicerItemsSetList() != null && serviceList.get(position).getAppUserServicerItemsSetList().size() > 0) {
                        //进入报告页面
                        int enrollId = serviceList.get(position).getAppUserServicerItemsSetList().get(0).getEnrollId();
                        // Only the first sub-item is used: its enrollId becomes the report id and
                        // its item name becomes the web page title.
                        String itemName = serviceList.get(position).getAppUserServicerItemsSetList().get(0).getItemName();
                        //进入第三方报告
                        int userId = (int) SpUtils.get(AppApplication.instance, "userID",  0);
                        String userPhone = (String) SpUtils.get(AppApplication.instance, "userPhone",  "");
                        String userToken = (String) SpUtils.get(AppApplication.instance, "token",  "");

                        // Example: user 5, phone "p", token "t", enrollId 42 become a JSON object
                        // with those values, createBy 5, id 42 and the fixed string fields; Gson
                        // emits it from the map, so key order is not fixed.
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);//用户Id
                        map.put("phone", userPhone);//用户手机号
                        map.put("userToken", userToken);//用户token
                        map.put("bangsHeight", "0");//刘海高度
                        map.put("typeH5AndApp", "app");//手机类型
                        map.put("type", "2");//报告类型
                        map.put("createBy", userId);//用户Id
                        map.put("source", "1");//来源
                        map.put("id", enrollId);//检测Id

                        Gson gson = new Gson();
                        String json = gson.toJson(map);

                        String url = UrlConstants.DETECTION_REPORT_URL;

                        // The JSON is passed alongside the report URL rather than appended to it
                        // as a query string.
                        WebViewActivity.startWebViewWithParam(getSelf(), itemName, url, json, true, false);
                    }
                    break;
                }
                case R.id.rl_service_content: {        //测量结果
                    // Items that are neither videos nor courses open a measurement screen: service
                    // type "1" opens the assessment diagnostic screen, anything else opens the
                    // offline service list.
                    if (!"1".equals(serviceList.get(position).getType())
                            && !"2".equals(serviceList.get(position).getType())) {
                        int serviceNum = serviceList.get(position).getServiceNum();
                        if ("1".equals(serviceList.get(position).getServiceType())) {
                            StoreAssessmentDiagnosticActivity.start(getSelf(), serviceId, detectionName, serviceNum, storeInfoId,
                                    serviceProviderId, userArchiveId, getIntent().getStringExtra(typeKey));
                        } else {
                            MyOfflineServiceListActivity.start(getSelf(), serviceId, storeInfoId, serviceProviderId, getIntent().getStringExtra(typeKey));
                        }
                    } else {
                        if ("1".equals(serviceList.get(position).getType())) {
                            //type 1视频 2课程
                            if ("2".equals(serviceList.get(position).getStatus())) {
                                ToastUtil.showToast("视频已停用");
                                // Returning from the lambda ends this click the same way break
                                // would, after the toast.
                                return;
                            }
                            //视频
                            CourseVideoPlayListActivity.start(getSelf(), courseVideos, serviceList.get(position).getId(), "5", "" + serviceList.get(position).getId(), "3");
                        } else {
                            if ("2".equals(serviceList.get(position).getStatus())) {
                                ToastUtil.showToast("课程已停用");
                                return;
                            }
                            //type 2 课程
                            CourseChapterVideoActivity.startActivity(getSelf(), serviceList.get(position).getId(), "5", "" + serviceList.get(position).getId(), "3");
                        }
                    }
                    break;
                }
                case R.id.ll_course_bottom: {            //修改调整
                    // Unlike the content-row case, any type other than "1" is treated as a course
                    // here, including null or unknown types.
                    if ("1".equals(serviceList.get(position).getType())) {
                        //视频
                        if ("2".equals(serviceList.get(position).getStatus())) {
                            ToastUtil.showToast("视频已停用");
                            return;
                        }
                        CourseVideoPlayListActivity.start(getSelf(), courseVideos, serviceList.get(position).getId(), "5", "" + serviceList.get(position).getId(), "3");
                    } else {
                        //课程
                        if ("2".equals(serviceList.get(position).getStatus())) {
                            ToastUtil.showToast("课程已停用");
                            return;
                        }
                        CourseChapterVideoActivity.startActivity(getSelf(), serviceList.get(position).getId(), "5", "" + serviceList.get(position).getId(), "3");
                    }
                    break;
                }
                // Both the QR row and the QR image share one handler.
                case R.id.ll_qr_code:
                case R.id.iv_qr_code: {         //二维码
                    String qrCodeUrl = serviceList.get(position).getQrCodeUrl();
                    // Only service type "1" shows a code: evaluation type "2" uses the item's own
                    // QR URL, type "3" uses the first sub-item's QR and does nothing when there
                    // are no sub-items.
                    if ("1".equals(serviceList.get(position).getServiceType())) {
                        if ("2".equals(serviceList.get(position).getEvaluationDiagnosisType())) {
                            //点击直接显示二维码弹框
                            showStoreCodeDialog(qrCodeUrl);
                        } else if ("3".equals(serviceList.get(position).getEvaluationDiagnosisType())) {
                            //点击直接显示二维码弹框
                            if (serviceList.get(position).getAppUserServicerItemsSetList() != null && serviceList.get(position).getAppUserServicerItemsSetList().size() > 0) {
                                qrCodeUrl = serviceList.get(position).getAppUserServicerItemsSetList().get(0).getQrCode();
                                showStoreCodeDialog(qrCodeUrl);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;

            }
        });
    }

    //服务进度列表
    List<UserServiceDetailsInfoBean.ServiceInfo> serviceList = new ArrayList<>();

    /**
     * 更新服务进度
     *
     * @param id               服务进度Id
     * @param serviceProgress  服务进度
     * @param anticipateTime   预约时间
     */
    private void updateServiceProgress(int id, int serviceProgress, String anticipateTime) {
        // Only the progress item id, the new progress value and, when present, the appointment
        // time are sent.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);//服务进度Id
        map.put("serviceProgress", serviceProgress);//服务进度

        // An empty or null time is left out of the request entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(anticipateTime)) {
            map.put("anticipateTime", anticipateTime);//预约时间
        }
        presenter32.checkServiceStatus(map);
    }

    /**
     * Filled only by onVideoList and handed to CourseVideoPlayListActivity when a video row is
     * tapped.
     */
    private List<CourseVideoBean> courseVideos = new ArrayList<>();

    /**
     * 请求我的服务详情
     */
    private void requestServiceDetails() {
        // A missing stored user id is sent as 0.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID",  0);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);      //用户Id
        // Always uses the id from the intent rather than the serviceId field, so every reload asks
        // for the service that opened the screen; a missing extra becomes 0.
        map.put("id", getIntent().getIntExtra(serviceIdKey, 0));          //服务Id
        // A missing or empty type extra is sent as "" so the key is always present.
        map.put("type", !TextUtils.isEmpty(getIntent().getStringExtra(typeKey)) ? getIntent().getStringExtra(typeKey) : "");  //服务类型

        presenter32.loadServiceDetail(map);
    }

    /**
     * 获取视频列表
     */
    private void requestVideoList() {
        Map<String, Object> map = new HashMap<>();
        // The whole id list goes in as one value under "videoIds".
        map.put("videoIds", videoIds);       //视频ids
        presenter32.loadVideoList(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            // Event 24 simply reloads the details.
            case 24:
                requestServiceDetails();
                break;
            case 67:
                //POST_REFRESH_ARRIVE_STORE_REMIND
                LogUtils.logInfo("服务详情", "onMsgReceiver ==> 收到通知: POST_REFRESH_ARRIVE_STORE_REMIND");

                // The loading indicator is shown right away and covers the 500 millisecond wait
                // before the reload starts.
                showLoading();

                //关闭到店二维码弹框后刷新详情
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Dismisses only the most recent QR dialog and only if it is still
                        // showing; the details are reloaded either way.
                        if (storeCodeDialog != null && storeCodeDialog.isDialogShowing()) {
                            storeCodeDialog.dismiss();
                        }
                        requestServiceDetails();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoList(List<VideoVosListBean> resultData) {
        // A null or empty response leaves courseVideos as it was, so a video tap then still gets
        // the previous list.
        if (resultData != null && resultData.size() > 0) {
            courseVideos.clear();
            for (int i = 0; i < resultData.size(); i++) {
                CourseVideoBean courseVideo = new CourseVideoBean();
                // The response id is written to both pid and id of each CourseVideoBean.
                courseVideo.setPid(resultData.get(i).getId());
                courseVideo.setId(resultData.get(i).getId());
                courseVideo.setName(resultData.get(i).getName());
                courseVideo.setContent(resultData.get(i).getContent());
                courseVideo.setProgress(resultData.get(i).getProgress());
                courseVideo.setPercent(resultData.get(i).getPercent());
                courseVideo.setAppId(resultData.get(i).getAppId());
                courseVideo.setPosition(resultData.get(i).getPosition());
                courseVideo.setSign(resultData.get(i).getSign());
                courseVideo.setVideoId(resultData.get(i).getVideoId());
                courseVideo.setImage(resultData.get(i).getImage());
                courseVideo.setDisplay(resultData.get(i).getDisplay());
                courseVideo.setLevel(resultData.get(i).getLevel());
                courseVideo.setType(resultData.get(i).getType());
                courseVideo.setStatus(resultData.get(i).getStatus());
                courseVideo.setNumber(resultData.get(i).getNumber());
                courseVideo.setLabelName(resultData.get(i).getLabelName());
                courseVideo.setTimeLength(resultData.get(i).getTimeLength());
                courseVideo.setTimeLengthForLong(resultData.get(i).getTimeLengthForLong());
                courseVideos.add(courseVideo);
            }
        }
    }

    /**
     * 显示到店二维码弹框
     *
     * @param codeUrl
     */
    private void showStoreCodeDialog(String codeUrl) {
        // A new dialog is built on each call and the close callback does nothing, so closing the
        // dialog does not reload the screen by itself.
        storeCodeDialog = new ConfirmToStoreCodeDialog(getSelf(), new ConfirmToStoreCodeDialog.OnCloseListener() {
            @Override
            public void onClose() {

            }
        });
        // The image is loaded from the given URL before showing; callers may pass whatever URL the
        // item holds, including null.
        storeCodeDialog.loadCoverImage(getSelf(), codeUrl);
        storeCodeDialog.show();
    }

    /**
     * 显示到店二次确认弹框
     */
    private void showAppointmentConfirm(int id, String anticipateTime) {
        // Confirming sends progress 3 for this item together with its appointment time; cancelling
        // leaves everything unchanged.
        TitleConfirmDialog.TitleConfirmListener listener = new TitleConfirmDialog.TitleConfirmListener() {
            @Override
            public void confirm() {
                updateServiceProgress(id, 3, anticipateTime);
            }

            @Override
            public void cancel() {
            }
        };
        // The listener captures id and anticipateTime from this call, so the confirm action acts
        // on the item that was tapped even if the fields change later.
        confirmDialog = new TitleConfirmDialog(getSelf(), listener);
        confirmDialog.setTitle("确定到店？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
        confirmDialog.show();
    }
}
