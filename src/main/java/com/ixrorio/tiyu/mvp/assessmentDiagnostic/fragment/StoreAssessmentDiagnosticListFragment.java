/*
 * Shows one service order: a store or provider card, the appointment status, an action button and
 * a list of test items. After newInstance, the caller must call setArgsAndLoad. It saves the order
 * parameters in public fields and, 500 ms later, sends three presenter requests. The presenter
 * answers through the ServiceInfoView callbacks here, which fill the views. showUserServiceStore
 * also saves progress, service type, code image and report fields that onViewClicked reads later,
 * so every click acts on the last loaded state. EventBus codes 24 and 67 reload the header and the
 * items.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;
import com.ixrorio.tiyu.history.WebSkipHelper;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.assessment.presenter.AssessmentPresenter;
import com.ixrorio.tiyu.service.view.ServiceInfoView;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ViewingDiagnosticReportsActivity;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter.StoreAssessmentDiagnosticItemAdapter;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.AppointmentServiceTimeActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.ConfirmDialog;
import com.ixrorio.tiyu.weight.dialog.ConfirmToStoreCodeDialog;
import com.ixrorio.tiyu.weight.pop.CallPhonePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own ServiceInfoView, so the presenter built in createPresenter reports every
 * result back to the show methods below.
 */
public class StoreAssessmentDiagnosticListFragment extends BaseFragment<ServiceInfoView, AssessmentPresenter> implements ServiceInfoView {

    /**
     * Written only by newInstance and onDestroy, so it may be null once the fragment it pointed at
     * is destroyed.
     */
    public static StoreAssessmentDiagnosticListFragment instance;
    /**
     * These view fields are filled by the generated binding class when the layout is bound and set
     * back to null on unbind, so they must not be used after that.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.ll_phone_call)
    LinearLayout llPhoneCall;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cancel_appointment)
    TextView tvCancelAppointment;
    @BindView(R.id.tv_update_appointment)
    TextView tvUpdateAppointment;
    @BindView(R.id.rl_appointment_status)
    RelativeLayout rlAppointmentStatus;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_test_item_title)
    TextView tvTestItemTitle;
    @BindView(R.id.ll_button_status)
    LinearLayout llButtonStatus;
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.rl_qr_code_view)
    RelativeLayout rlQrCodeView;
    @BindView(R.id.view_card_dotted_line)
    View viewCardDottedLine;
    @BindView(R.id.tv_use_status)
    TextView tvUseStatus;
    @BindView(R.id.iv_use_status_next)
    ImageView ivUseStatusNext;

    /**
     * The same object createPresenter returns; every request goes through it, so it is null until
     * createPresenter has run.
     */
    private AssessmentPresenter presenter4;
    private StoreAssessmentDiagnosticItemAdapter adapter;
    /**
     * Backs the adapter and the position lookup in the item-click handler; showDiagnosticItems
     * replaces its contents only when a non-empty list arrives.
     */
    private List<AssessmentDiagnosticItemListBean> testItems = new ArrayList<>();
    /**
     * Set by showStoreInfo or showServiceProvider and passed to the call popup; empty until one of
     * them has run.
     */
    private String mobileNum = ""; // 手机号码
    /**
     * These public order parameters are set in setArgsAndLoad and reused by every reload, by the
     * event handler and by the appointment-time activity start.
     */
    public int userServicerInfoId = 0; // 服务订单id
    public int testType = 0;
    public int serviceNum = 0; // 服务分类编号
    public int testNum = 0;
    public String serviceId = "";
    public String serviceAddress = "";
    public String serviceType = ""; // 项目类型
    /**
     * Copied from the header response; in showUserServiceStore the values "0", "1", "3" and "4"
     * each choose a different appointment layout.
     */
    private String serviceProgress = ""; // 服务进度
    /**
     * Also sent back by updateServiceProgress when it is not empty, and passed to the
     * appointment-time activity.
     */
    private String anticipateTime = ""; // 预约时间
    /**
     * Image address loaded into the store-code dialog each time that dialog is built.
     */
    private String qrCodeUrl = ""; // 确认到店码
    /**
     * The five report fields are filled only when evaluationType is "1" and the response carries
     * result info; they are then handed to the report activity.
     */
    private String reportUrl = ""; // 诊断报告
    private String reportName = ""; // 诊断项目名称
    private String diagnosedBy = ""; // 诊断人
    private String diagnosedTime = ""; // 诊断时间
    private String diagnosticReport = ""; // 报告内容

    /**
     * "1" enables the report button, "2" or "3" show the store card, and "3" also lets the bottom
     * button open the code dialog whatever the use status shows.
     */
    String evaluationType = ""; // 服务方式

    /**
     * Kept as a field so the code-67 event handler can dismiss a code dialog that is still open.
     */
    private ConfirmToStoreCodeDialog storeCodeDialog = null;
    private ConfirmDialog cancelDialog = null;

    /**
     * Called from initData and needs rvList already bound. It has to run before any presenter
     * callback, because those callbacks use adapter.
     */
    private void initAdapter() {
        // 设置列表项间距
        HashMap<String, Integer> map = new HashMap<>();
        // The ItemDecorationSpace gets its bottom gap through the map key bottom_decoration.
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.divider_height_4));
        rvList.addItemDecoration(new ItemDecorationSpace(map));

        adapter = new StoreAssessmentDiagnosticItemAdapter(R.layout.item_store_assessment_diagnostic_list_layout, testItems);

        // With vertical scrolling turned off, the rows never scroll inside the list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // 列表自身不纵向滚动
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // Only a tap on the report child view reacts. The position indexes testItems, which holds
        // the same rows that showDiagnosticItems gave the adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_view_diagnostic_reports) {
                AssessmentDiagnosticItemListBean bean = testItems.get(position);
                WebSkipHelper.openAssessmentReport(getActivity(), bean);
            }
        });
    }

    /**
     * The static instance points at the most recently created fragment until that fragment is
     * destroyed; an older one is no longer reachable through it.
     */
    public static StoreAssessmentDiagnosticListFragment newInstance() {
        instance = new StoreAssessmentDiagnosticListFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment's destruction from clearing the reference to
        // a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    // 加载检测项目数据
    private void loadTestItems(int testNum, int userServicerInfoId) {
        // Reads the stored user id, with 0 when none is stored; the cast assumes an Integer was
        // saved under that key.
        int intValue = (int) SpUtils.get(AppApplication.instance,
                "userID", 0);

        // This raw map mixes Integer and String values. The result arrives in showDiagnosticItems.
        Map map = new HashMap();
        map.put("userId", intValue);
        map.put("userServicerInfoId", userServicerInfoId);
        map.put("testNum", testNum);
        // TextUtils.isEmpty is also true for null, so a null serviceType is sent as an empty
        // string rather than null.
        map.put("type", !TextUtils.isEmpty(serviceType) ? serviceType : "");
        presenter4.loadDiagnosticItems(map);
    }

    private void loadStoreDetail(String serviceId, String serviceAddress) {
        Map<String, String> map = new HashMap<>();
        map.put("type", !TextUtils.isEmpty(serviceType) ? serviceType : "");

        // An empty or "0" serviceId makes serviceAddress the id of a provider lookup. For example,
        // serviceId "0" with serviceAddress "57" calls loadServiceProvider with id "57", answered
        // by showServiceProvider. Any other serviceId calls loadStoreInfo, answered by
        // showStoreInfo.
        if (TextUtils.isEmpty(serviceId) || "0".equals(serviceId)) {
            map.put("id", serviceAddress);
            presenter4.loadServiceProvider(map);
        } else {
            map.put("id", serviceId);
            presenter4.loadStoreInfo(map);
        }
    }

    /**
     * Sends finish as the new progress value together with the order ids; the only caller here
     * passes 0, from the cancel dialog.
     */
    private void updateServiceProgress(int finish) {
        Map map = new HashMap<>();
        map.put("type", !TextUtils.isEmpty(serviceType) ? serviceType : "");
        map.put("serviceNum", serviceNum);
        map.put("userServicerInfoId", userServicerInfoId);
        map.put("serviceProgress", finish); // 0取消预约

        // An empty appointment time is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(anticipateTime)) {
            map.put("anticipateTime", anticipateTime); // 预约到店时间
        }
        presenter4.loadServiceList(map);
    }

    /**
     * Requests the header data, which arrives in showUserServiceStore and decides the status row
     * and the bottom button.
     */
    private void loadServiceInfo(int serviceNum, int userServicerInfoId) {
        Map map = new HashMap();
        map.put("serviceNum", serviceNum);
        map.put("userServicerInfoId", userServicerInfoId);
        map.put("type", !TextUtils.isEmpty(serviceType) ? serviceType : "");

        presenter4.loadUserServiceStore(map);  // 检测项目上部信息
    }

    private void showCallPhonePopup(){
        // ACTION_DIAL opens the dialer with the number filled in and does not start the call
        // itself.
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(getActivity(), phoneNumber -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        });
        callPhonePopWindow.setPhoneNumber(mobileNum);
        callPhonePopWindow.show();
    }

    private void showCancelAppointmentDialog(){
        // Only confirm has an effect, sending progress 0; cancel just closes the dialog.
        cancelDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                updateServiceProgress(0); // 取消预约
            }

            @Override
            public void cancel() {}
        });
        cancelDialog.setTitle("\u786e\u5b9a\u53d6\u6d88\u5f53\u524d\u9884\u7ea6\uff1f");
        cancelDialog.setCancelText("\u53d6\u6d88");
        cancelDialog.setConfirmText("\u786e\u5b9a");
        cancelDialog.show();
    }

    private void showStoreCodeDialog(){
        // A new dialog is built on every call and gets the current qrCodeUrl, so it always shows
        // the last loaded code image.
        storeCodeDialog = new ConfirmToStoreCodeDialog(getActivity(), () -> {});
        storeCodeDialog.loadCoverImage(getActivity(), qrCodeUrl);
        storeCodeDialog.setCancelable(true);
        storeCodeDialog.show();
    }

    @Override
    public void showDiagnosticItems(List<AssessmentDiagnosticItemListBean> datas) {
        // A null or empty list only sets the empty view; the title, testItems and the rows already
        // in the adapter stay as they were.
        stopLoading();

        if (datas != null) {
            if (datas.size() > 0) {
                tvTestItemTitle.setText("\u68c0\u6d4b\u9879\u76ee");
                testItems.clear();
                // testItems gets a copy, while the adapter receives datas itself.
                testItems.addAll(datas);
                adapter.setNewData(datas);
            } else {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_diagnostic_data_layout, null);
                adapter.setEmptyView(inflate);
            }
        } else {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_diagnostic_data_layout, null);
            adapter.setEmptyView(inflate);
        }
    }

    @Override
    public void showDataView(BaseResultBean body) {
        // On a non-null result it reloads the header, posts code 24 and shows the message from the
        // result; a null result changes nothing.
        if (body != null) {
            loadServiceInfo(serviceNum, userServicerInfoId); // 检测项目上部信息
            // Code 24 is one of the two codes onMsgReceiver handles by reloading the header and
            // the items.
            EventBus.getDefault().post(new BaseEvent<>(24)); // 通知刷新列表

            ToastUtil.showToast(body.getMsg());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showUserServiceStore(UserServiceStoreInfoBean body) { // 检测项目上部信息
        stopLoading();
        if (body != null) {
            serviceProgress = body.getServiceProgress();
            anticipateTime = body.getAnticipateTime();
            String arrivalTime = body.getFinishTime();

            String evaluationTestTime = body.getTestTime();

            evaluationType = body.getEvaluationDiagnosisType();
            String qrCodeStatus = body.getQrCodeStatus();
            qrCodeUrl = body.getQrCodeUrl();

            // Type "3" clears the status text and shows the plain arrow. Other types show one of
            // two fixed labels: the first when qrCodeStatus is "1", the second for any other
            // value, including null. onViewClicked compares against these same literals, so the
            // two places must change together.
            if ("3".equals(evaluationType)) {
                tvUseStatus.setText("");
                ivUseStatusNext.setVisibility(View.VISIBLE);
                ivUseStatusNext.setImageResource(R.mipmap.right_arrow);
            } else {
                if ("1".equals(qrCodeStatus)) {
                    tvUseStatus.setText("\u5df2\u4f7f\u7528");
                    tvUseStatus.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                    ivUseStatusNext.setVisibility(View.GONE);
                } else {
                    tvUseStatus.setText("\u672a\u4f7f\u7528");
                    tvUseStatus.setTextColor(ResUtils.getColor(R.color.color_FF7700));
                    ivUseStatusNext.setVisibility(View.VISIBLE);
                    ivUseStatusNext.setImageResource(R.mipmap.right_arrow_orange);
                }
            }

            // The store card is shown only for types "2" and "3".
            llStoreInfo.setVisibility("2".equals(evaluationType) || "3".equals(evaluationType) ? View.VISIBLE : View.GONE);
            // 设置服务方式
            adapter.setType(evaluationType);
            // The code row, the dotted line, the separator and the status row are first made
            // visible, so the branches below only need to hide them.
            rlQrCodeView.setVisibility(View.VISIBLE);
            viewCardDottedLine.setVisibility(View.VISIBLE);

            viewLine.setVisibility(View.VISIBLE);
            rlAppointmentStatus.setVisibility(View.VISIBLE);

            // In type "1", the report button appears only if the report URL or the report text is
            // non-empty. If the result info is missing, the button is cleared and hidden.
            if ("1".equals(evaluationType)) {
                if (body.getAppUserServiceResultInfoDO() != null) {
                    reportUrl = body.getAppUserServiceResultInfoDO().getDiagnosticReportUrl();
                    reportName = body.getAppUserServiceResultInfoDO().getDiagnosticReportName();
                    diagnosedBy = body.getAppUserServiceResultInfoDO().getDiagnosedBy();
                    diagnosedTime = body.getAppUserServiceResultInfoDO().getDiagnosedTime();
                    diagnosticReport = body.getAppUserServiceResultInfoDO().getDiagnosticReport();

                    if (!TextUtils.isEmpty(body.getAppUserServiceResultInfoDO().getDiagnosticReportUrl()) ||
                            !TextUtils.isEmpty(body.getAppUserServiceResultInfoDO().getDiagnosticReport())) {
                        tvBottomButton.setText("\u67e5\u770b\u8bca\u65ad\u62a5\u544a");
                        tvBottomButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvBottomButton.setText("");
                    tvBottomButton.setVisibility(View.GONE);
                }
            } else {
                // In every other type the progress value chooses the layout. "0" hides the status
                // row and shows the booking label. "1" shows the cancel and update buttons with
                // the appointment time. "3" and "4" hide those buttons and show the arrival time
                // or the test time. Any other value hides the status row.
                if ("0".equals(serviceProgress)) {
                    viewLine.setVisibility(View.GONE);
                    rlAppointmentStatus.setVisibility(View.GONE);

                    tvBottomButton.setVisibility(View.VISIBLE);
                    tvBottomButton.setText("\u9884\u7ea6\u68c0\u6d4b");
                } else if ("1".equals(serviceProgress)) {
                    viewLine.setVisibility(View.VISIBLE);
                    rlAppointmentStatus.setVisibility(View.VISIBLE);
                    llButtonStatus.setVisibility(View.VISIBLE);

                    tvBottomButton.setText("\u786e\u8ba4\u5230\u5e97");
                    tvBottomButton.setVisibility(View.VISIBLE);

                    // With an empty time only the prefix is shown, with no line break; otherwise
                    // the prefix, a line break and the time.
                    tvTime.setText(!TextUtils.isEmpty(anticipateTime) ? "\u9884\u7ea6\u5230\u5e97\u65f6\u95f4:\n" + anticipateTime : "\u9884\u7ea6\u5230\u5e97\u65f6\u95f4:");
                } else if ("3".equals(serviceProgress)) {
                    viewLine.setVisibility(View.VISIBLE);
                    rlAppointmentStatus.setVisibility(View.VISIBLE);
                    llButtonStatus.setVisibility(View.GONE);

                    tvBottomButton.setText("\u67e5\u770b\u68c0\u6d4b\u6863\u6848");
                    tvBottomButton.setVisibility(View.VISIBLE); // 查看检测档案报告

                    tvTime.setText(!TextUtils.isEmpty(arrivalTime) ?  "\u5df2\u5230\u5e97:\n" + arrivalTime : "\u5df2\u5230\u5e97:");
                } else if ("4".equals(serviceProgress)) {
                    viewLine.setVisibility(View.VISIBLE);
                    rlAppointmentStatus.setVisibility(View.VISIBLE);
                    llButtonStatus.setVisibility(View.GONE);

                    tvBottomButton.setText("\u67e5\u770b\u68c0\u6d4b\u6863\u6848");
                    tvBottomButton.setVisibility(View.VISIBLE); // 查看检测档案报告

                    tvTime.setText(!TextUtils.isEmpty(evaluationTestTime) ? "\u5df2\u68c0\u6d4b:\n" + evaluationTestTime : "\u5df2\u68c0\u6d4b:");
                } else {
                    viewLine.setVisibility(View.GONE);
                    rlAppointmentStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public AssessmentPresenter createPresenter() {
        // Keeps a reference in presenter4 so the load methods can reach the presenter that the
        // base class also receives.
        presenter4 = new AssessmentPresenter(this);
        return presenter4;
    }

    @Override
    public void showStoreInfo(StoreInfoBean body) {
        if (body != null) {
            rlQrCodeView.setVisibility(View.VISIBLE);
            viewCardDottedLine.setVisibility(View.VISIBLE);
            mobileNum = body.getMobileNum();

            String storeName = body.getStoreName();
            String serviceAbbreviation = body.getServiceAbbreviation();
            String storeAddress = body.getStoreAddress();
            String logoUrl = body.getLogoUrl();
            // The logo is loaded only for a non-empty URL; otherwise ivStoreLogo keeps whatever
            // image it already had.
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, logoUrl);
            }

            // The store name falls back to the service abbreviation, then to an empty string.
            tvStoreName.setText(TextUtils.isEmpty(storeName) ? (TextUtils.isEmpty(serviceAbbreviation) ? "" : serviceAbbreviation) : storeName);
            tvStoreAddress.setText(TextUtils.isEmpty(storeAddress) ? "" : storeAddress);
        }
    }

    /**
     * 设置页面加载参数，并加载数据
     */
    public void setArgsAndLoad(int serviceNum, int userServicerInfoId,
                               String serviceId, String serviceAddress, int testNum,
                               int testType,String type) {
        // The fields are saved first because later reloads, clicks and events read them; the
        // delayed task below uses the parameters it captured.
        this.userServicerInfoId = userServicerInfoId;

        this.serviceNum = serviceNum;
        this.serviceId = serviceId;
        this.serviceAddress = serviceAddress;
        this.testNum = testNum;
        this.testType = testType;
        this.serviceType = type;

        // 延迟500毫秒后加载数据
        new Handler().postDelayed(() -> {
            loadStoreDetail(serviceId, serviceAddress); // 加载门店或服务商信息
            loadServiceInfo(serviceNum, userServicerInfoId); // 检测项目上部信息
            loadTestItems(serviceNum, userServicerInfoId); // 加载检测项目数据
        }, 500);
    }

    @Override
    public void showServiceProvider(ServiceProviderInfoBean body) {
        // Like showStoreInfo, but the name comes only from the service abbreviation and the
        // address from the provider record.
        if (body != null) {
            rlQrCodeView.setVisibility(View.VISIBLE);
            viewCardDottedLine.setVisibility(View.VISIBLE);
            mobileNum = body.getMobileNum();
            String serviceAbbreviation = body.getServiceAbbreviation();
            String serviceAddress = body.getServiceAddress();

            String logoUrl = body.getLogoUrl();
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, logoUrl);
            }

            tvStoreName.setText(TextUtils.isEmpty(serviceAbbreviation) ? "" : serviceAbbreviation);
            tvStoreAddress.setText(TextUtils.isEmpty(serviceAddress) ? "" : serviceAddress);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Builds the adapter as soon as data setup starts, so that later callbacks find it ready.
        initAdapter();

    }

    @Override
    public void startLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_assessment_diagnostic_list_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent msg) {
        switch (msg.getCode()) {
            case 67:
                // Code 67 shows loading at once, then after 500 ms closes an open code dialog and
                // reloads the header and the items.
                showLoading();
                new Handler().postDelayed(() -> {
                    if (storeCodeDialog != null && storeCodeDialog.isDialogShowing()) {
                        storeCodeDialog.dismiss();
                    }
                    loadServiceInfo(serviceNum, userServicerInfoId);
                    loadTestItems(serviceNum, userServicerInfoId);
                }, 500);
                break;
            case 24:
                // Code 24 reloads the header and the items at once, with no delay and no loading
                // indicator.
                loadServiceInfo(serviceNum, userServicerInfoId);
                loadTestItems(serviceNum, userServicerInfoId);
                break;
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.ll_phone_call, R.id.tv_cancel_appointment, R.id.tv_update_appointment,
            R.id.tv_bottom_button,R.id.rl_qr_code_view, R.id.tv_use_status})
    public void onViewClicked(View view) {
        // The click is dropped unless AppTools.isIntervalElapsed(800) returns true; this check
        // runs on top of the binding's own debouncing.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_phone_call:
                showCallPhonePopup(); // 服务商联系方式
                break;
            case R.id.tv_cancel_appointment:
                showCancelAppointmentDialog(); // 取消预约
                break;
            case R.id.tv_update_appointment:
                // 修改预约时间
                AppointmentServiceTimeActivity.start(getActivity(),
                        serviceId,
                        userServicerInfoId,
                        anticipateTime,
                        serviceNum,
                        AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_ONLINE,
                        serviceAddress,
                        testType,
                        serviceType
                );
                break;
            case R.id.rl_qr_code_view:
                // Tapping the code row does nothing while the status text equals the label set for
                // qrCodeStatus "1".
                if ("\u5df2\u4f7f\u7528".equals(tvUseStatus.getText().toString())) {
                    return;
                }
                showStoreCodeDialog(); // 服务到店码
                break;
            case R.id.tv_bottom_button:
                // The action depends on the button's current text, set in showUserServiceStore; an
                // empty or unmatched label does nothing.
                if ("\u67e5\u770b\u8bca\u65ad\u62a5\u544a".equals(tvBottomButton.getText().toString())) {
                    ViewingDiagnosticReportsActivity.start(getActivity(), reportName, diagnosedBy, diagnosedTime, diagnosticReport, reportUrl);
                } else if ("\u786e\u8ba4\u5230\u5e97".equals(tvBottomButton.getText().toString())) {
                    // 确认到店
                    if ("\u672a\u4f7f\u7528".equals(tvUseStatus.getText().toString()) || "3".equals(evaluationType)) {
                        // Reached only when the status shows the second fixed label or the type is
                        // "3".
                        showStoreCodeDialog(); // 服务到店码
                    }
                } else if ("\u9884\u7ea6\u68c0\u6d4b".equals(tvBottomButton.getText().toString())) {
                    // 预约检测
                    AppointmentServiceTimeActivity.start(getActivity(),
                            serviceId,
                            userServicerInfoId,
                            anticipateTime,
                            serviceNum,
                            AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_ONLINE,
                            serviceAddress,
                            testType,
                            serviceType
                    );
                } else if ("\u67e5\u770b\u68c0\u6d4b\u6863\u6848".equals(tvBottomButton.getText().toString())) {
                    // Builds the record page address from UrlConstants.specialFileUrl with
                    // testNum, the stored user id and token, and bangsHeight, none of them
                    // URL-encoded. bangsHeight is 0 times 0.4, so testNum 12 and user 5 give
                    // "id=12&userId=5&userToken=...&bangsHeight=0.0&typeH5AndApp=app".
                    int intValue = (int) SpUtils.get(AppApplication.instance,
                            "userID", 0);
                    String str2 = (String) SpUtils.get(AppApplication.instance,
                            "token", "");
                    double bangsHeight = 0;
                    bangsHeight *= 0.4;
                    String url = UrlConstants.specialFileUrl + "id=" + testNum
                            + "&userId=" + intValue
                            + "&userToken=" + str2
                            + "&bangsHeight=" + bangsHeight
                            + "&typeH5AndApp=app";
                    // 专项检测档案
                    WebViewActivity.startWebViewNoParam(getActivity(), "\u4e13\u9879\u68c0\u6d4b\u6863\u6848", url, false, false);
                }
                break;
        }
    }
}
