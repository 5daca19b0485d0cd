package com.ixrorio.tiyu.mvp.mine.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.mine.presenter.MyCoursePresenter;
import com.ixrorio.tiyu.mvp.mine.view.UserCenterView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ExercisePrescriptionListActivity;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.StoreAssessmentDiagnosticActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.message.activity.MessageListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.AvatarPreviewActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseChapterVideoActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseVideoPlayListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyAddressListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyCourseListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyGroupListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyRecentStudyListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.SettingsActivity;
import com.ixrorio.tiyu.mvp.mine.activity.UserInfoActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.AppointmentServiceTimeActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyOfflineServiceListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceListActivity;
import com.ixrorio.tiyu.mvp.mine.adapter.MyCourseListAdapter;
import com.ixrorio.tiyu.mvp.mine.adapter.MyServiceProgressListAdapter;
import com.ixrorio.tiyu.mvp.order.activity.OrderListActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.ConfirmToStoreCodeDialog;
import com.ixrorio.tiyu.weight.dialog.SingleInputDialog;
import com.ixrorio.tiyu.weight.dialog.TitleConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Mine" tab screen. It shows the user header, the current service with its progress list, and the
 * video course list. Every view state here is rebuilt from presenter callbacks and EventBus codes,
 * so the same views are toggled from several places.
 */
public class MineFragment extends BaseFragment<UserCenterView, MyCoursePresenter> implements UserCenterView {

    /**
     * pageNo and pageSize are never reassigned in this class, so requestServiceList always asks
     * for the first page of three courses.
     */
    private int pageNo = 1;
    private int pageSize = 3;
    private MyServiceProgressListAdapter serviceProgressAdapter;
    private MyCourseListAdapter courseListAdapter;


    /**
     * Set by newInstance; each call replaces it with the newest fragment.
     */
    public static MineFragment instance;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;//状态栏
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;//消息
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;//设置
    @BindView(R.id.rl_message_title)
    RelativeLayout rlMessageTitle;//消息
    @BindView(R.id.rl_settings_title)
    RelativeLayout rlSettingsTitle;//设置
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;//下拉刷新

    @BindView(R.id.rl_my_course_title)
    RelativeLayout rlMyCourseTitle;//视频课程标题
    @BindView(R.id.rl_my_course_layout)
    RelativeLayout rlMyCourseLayout;//视频课程列表
    @BindView(R.id.rv_list_course)
    RecyclerView rvListCourse;//视频课程列表

    //用户信息
    @BindView(R.id.iv_head_photo)
    CustomRoundImageView ivHeadPhoto;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_sex_tag)
    ImageView ivSexTag;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    @BindView(R.id.rl_user_info_edit)
    RelativeLayout rlUserInfoEdit;//编辑
    @BindView(R.id.rl_user_info_edit_title)
    RelativeLayout rlUserInfoEditTitle;//编辑
    @BindView(R.id.rl_vip_code)
    RelativeLayout rlVipCode;//开通vip
    //评估诊断
    @BindView(R.id.rl_preliminary_diagnostic_view)
    RelativeLayout rlPreliminaryDiagnosticView;//初步诊断
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;//商品名称
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;//服务状态
    @BindView(R.id.rl_assessment_diagnostic_view)
    RelativeLayout rlAssessmentDiagnosticView;
    @BindView(R.id.rl_sports_prescription_view)
    RelativeLayout rlSportsPrescriptionView;//运动处方
    @BindView(R.id.rl_offline_service_view)
    RelativeLayout rlOfflineServiceView;//线下服务
    @BindView(R.id.tv_assessment_diagnostic)
    TextView tvAssessmentDiagnostic;//评估诊断标题
    @BindView(R.id.tv_prescription_age)
    TextView tvPrescriptionAge;
    @BindView(R.id.tv_prescription_sex)
    TextView tvPrescriptionSex;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_prescription_name)
    TextView tvPrescriptionName;
    @BindView(R.id.tv_service_progress)
    TextView tvServiceProgress;
    @BindView(R.id.iv_next_service)
    ImageView ivNextService;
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
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_my_service_layout)
    LinearLayout llMyServiceLayout;
    @BindView(R.id.layout_service_progress_list)
    RelativeLayout layoutServiceProgressList;
    @BindView(R.id.ll_my_service_data)
    LinearLayout llMyServiceData;
    @BindView(R.id.tv_my_service_empty_view)
    TextView tvMyServiceEmptyView;
    @BindView(R.id.iv_my_service) //我的服务
            ImageView ivMyService;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_sponsor_name)
    TextView tvSponsorName;
    @BindView(R.id.tv_preliminary_diagnosis_name)
    TextView tvPreliminaryDiagnosisName;
    @BindView(R.id.ll_confirm_archives)
    LinearLayout llConfirmArchives;//建立档案
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_red_point)
    View viewRedPoint;//小红点
    @BindView(R.id.view_red_point_title)
    View viewRedPointTitle;//小红点
    @BindView(R.id.iv_use_vip_code)
    ImageView ivUseVipCode;//开通会员
    @BindView(R.id.ll_my_recent_study)
    LinearLayout mLLMyRecentStudy; //最近学习
    /**
     * serviceId through detectionName hold values from the latest onServiceDetails. Until that
     * response arrives, the click handlers pass the initial 0 and "" values on to the next
     * screens.
     */
    private int serviceId = 0;
    private int archiveId = 0;
    private String reportUrl = "";
    private String questionUrl = "";
    private String storeInfoId = "";//门店id
    private String serviceProviderId = "";//服务人ID
    private String serviceKind = "";
    private String serviceType = "";
    private String detectionName = "";
    //确认到店
    private TitleConfirmDialog confirmDialog = null;
    //课程列表
    List<MyCourseListBean.Records> courseRecords = new ArrayList<>();
    /**
     * Ids of service items with type "1" and status "1", rebuilt by onServiceDetails and sent by
     * requestVideoDetails.
     */
    private List<Integer> videoIds = new ArrayList<>();
    /**
     * Filled by onVideoList and handed to CourseVideoPlayListActivity when a video item is opened.
     */
    private List<CourseVideoBean> courseVideos = new ArrayList<>();
    /**
     * Only the most recently created QR dialog is kept, so event 67 can dismiss only that one.
     */
    private ConfirmToStoreCodeDialog storeCodeDialog = null;
    private SingleInputDialog vipCodeDialog = null;

    private MessageListManager messageListDao;//消息列表数据库表操作

    /**
     * 实例化
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        instance = new MineFragment();
        instance.setArguments(args);
        return instance;
    }


    private MyCoursePresenter myCoursePresenter;

    @Override
    public MyCoursePresenter createPresenter() {
        // The presenter is also kept in myCoursePresenter. The enroll, video-list, course-list and
        // progress-update requests call it through this field.
        return myCoursePresenter = new MyCoursePresenter(this);
    }

    @Override
    protected void initView() {
        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(viewStatusBar)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Backing list of serviceProgressAdapter. It must be cleared and refilled in place, because
     * replacing it would leave the adapter showing the old list.
     */
    List<UserServiceDetailsInfoBean.ServiceInfo> serviceList = new ArrayList<>();

    /**
     * 校验会员权益码
     */
    private void requestVerifyPassword(String password) {
        // The code is sent under the key "password" through enrollCourse.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        myCoursePresenter.enrollCourse(params);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        // Created before updateLoginState runs, because the logged-out branch reads local messages
        // through it.
        messageListDao = new MessageListManager(getActivity());
        //下拉刷新
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadMore(false);
        // The callback given here re-sends the service detail, unread message and course list
        // requests. It does not reload user info.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestServiceDetails();
            requestUnreadMessages();
            requestServiceList();
        });
        // Three ranges drive the header. At 0 the overlay title bar is gone and the inline buttons
        // are opaque. Up to half the title bar's bottom, the overlay fades in. Beyond that it is
        // fully opaque with a solid F4F8FF background.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float titleBarHeight = rlTitleBar.getBottom() / 2;
            if (scrollY > 0 && scrollY <= titleBarHeight) {
                rlTitleBar.setVisibility(View.VISIBLE);
                // With a title bar bottom of 200, titleBarHeight is 100. scrollY 50 then gives a
                // background alpha of (50 / 100) * 255 = 127 and view alpha 0.5.
                int alpha = (int) ((scrollY / titleBarHeight) * 255);
                rlTitleBar.getBackground().setAlpha(alpha);
                tvTitle.setAlpha(Math.abs((scrollY * 1.f)) / titleBarHeight);
                rlSettingsTitle.setAlpha(Math.abs((scrollY * 1.f)) / titleBarHeight);
                rlMessageTitle.setAlpha(Math.abs((scrollY * 1.f)) / titleBarHeight);
                rlUserInfoEditTitle.setAlpha(Math.abs((scrollY * 1.f)) / titleBarHeight);

                rlSettings.setAlpha(0);
                rlMessage.setAlpha(0);
                rlUserInfoEdit.setAlpha(0);
            } else if (scrollY == 0) {
                rlTitleBar.setVisibility(View.GONE);
                tvTitle.setAlpha(0);

                rlSettings.setAlpha(1);
                rlMessage.setAlpha(1);
                rlUserInfoEdit.setAlpha(1);
            } else {
                rlTitleBar.setVisibility(View.VISIBLE);
                rlTitleBar.setBackgroundColor(getResources().getColor(R.color.color_F4F8FF));
                tvTitle.setAlpha(1);
                rlSettingsTitle.setAlpha(1);
                rlMessageTitle.setAlpha(1);
                rlUserInfoEditTitle.setAlpha(1);

                rlSettings.setAlpha(0);
                rlMessage.setAlpha(0);
                rlUserInfoEdit.setAlpha(0);
            }
        });

        //用户信息
        updateLoginState();
        //服务进度列表
        initServiceList();
        //课程列表
        initCourseList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_login, R.id.rl_preliminary_diagnostic_view, R.id.rl_assessment_diagnostic_view, R.id.rl_sports_prescription_view,
            R.id.rl_my_course_title, R.id.ll_confirm_archives, R.id.ll_my_service_data, R.id.iv_head_photo,
            R.id.rl_user_info_edit, R.id.rl_user_info_edit_title, R.id.rl_message, R.id.rl_message_title, R.id.rl_settings, R.id.rl_settings_title,
            R.id.tv_service_list, R.id.tv_offline_service_list, R.id.ll_my_recent_study, R.id.ll_my_address, R.id.ll_my_group,
            R.id.ll_all_order, R.id.ll_join_vip_code, R.id.rl_vip_code})
    public void onViewClicked(View view) {
        // Every branch below sits behind this check, so taps are ignored whenever
        // AppTools.isIntervalElapsed(800) returns false.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login://登录
                LoginActivity.start(getActivity());
                break;
            case R.id.rl_preliminary_diagnostic_view:
                // Nothing opens until onServiceDetails has supplied a non-empty report URL; the
                // same applies to questionUrl below.
                if (!TextUtils.isEmpty(reportUrl)) {
                    WebViewActivity.startWebView(getActivity(), "", reportUrl);
                }
                break;
            case R.id.rl_assessment_diagnostic_view:
                if (!TextUtils.isEmpty(questionUrl)) {
                    WebViewActivity.startWebView(getActivity(), "", questionUrl);
                }
                break;
            case R.id.rl_sports_prescription_view://运动处方
                ExercisePrescriptionListActivity.start(getActivity(), serviceId);
                break;
            case R.id.ll_my_service_data://服务详情
                MyServiceDetailsActivity.launch(getActivity(), serviceId, serviceKind, false);
                break;
            case R.id.rl_user_info_edit://编辑
            case R.id.rl_user_info_edit_title:
                UserInfoActivity.start(getActivity());
                break;
            case R.id.tv_service_list://服务列表
                MyServiceListActivity.start(getActivity());
                break;
            //视频
            case R.id.rl_my_course_title://视频列表
                MyCourseListActivity.start(getActivity());
                break;
            case R.id.tv_offline_service_list://服务列表
                // Uses the service-level ids from the latest onServiceDetails, not those of any
                // single list item.
                MyOfflineServiceListActivity.start(getActivity(), serviceId, storeInfoId, serviceProviderId, serviceKind);
                break;
            case R.id.iv_head_photo://头像
                if (UserManager.isLoggedIn()) {
                    AvatarPreviewActivity.start(getActivity());
                }
                break;
            //验证会员权益码
            case R.id.rl_vip_code:
                showVipCodeDialog();
                break;
            case R.id.rl_settings:
            case R.id.rl_settings_title:
                SettingsActivity.start(getActivity());
                break;
            case R.id.rl_message://消息
            case R.id.rl_message_title:
                if (UserManager.isLoggedIn()) {
                    MessageListActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_confirm_archives://建立档案
                // The values come straight from SpUtils, with 0 and "" as the fallbacks when
                // nothing is stored.
                String userId1 = "&userId=" + (int) SpUtils.get(AppApplication.appContext, "userID", 0)
                        + "&userToken=" + (String) SpUtils.get(AppApplication.appContext, "token", "");
                String utils = "&bangsHeight=" + 0.0 + "&typeH5AndApp=app";
                // archiveUrl has to end where a query can continue, since "fileId=" is appended
                // with no separator. With archiveId 12, userID 34 and token "t", the tail is
                // "fileId=12&userId=34&userToken=t&bangsHeight=0.0&typeH5AndApp=app".
                String url = UrlConstants.archiveUrl + "fileId=" + archiveId + userId1 + utils;
                WebViewActivity.startWebViewNoParam(getActivity(), "专项检测档案", url, false, true);
                break;
            case R.id.ll_my_recent_study:// 学习记录
                if (UserManager.isLoggedIn()) {
                    MyRecentStudyListActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_my_address:// 我的地址
                if (UserManager.isLoggedIn()) {
                    MyAddressListActivity.start(getActivity(), MyAddressListActivity.fromMineKey);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_my_group:// 我的团购
                if (UserManager.isLoggedIn()) {
                    MyGroupListActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_all_order://更多订单
                if (UserManager.isLoggedIn()) {
                    OrderListActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_join_vip_code://我的设备
                startActivity(new Intent(getActivity(), DeviceManageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Logged-in branch: sends all four requests and shows the header views. The service and course
     * sections become visible only when their responses arrive. Logged-out branch: hides those
     * sections and takes the red dot from local messages alone.
     */
    private void updateLoginState() {
        if (UserManager.isLoggedIn()) {
            requestUserInfo();// 请求用户信息
            requestServiceDetails();// 请求个人服务信息
            requestUnreadMessages();// 请求获取是否有未读消息
            requestServiceList();// 请求课程列表
            tvLogin.setVisibility(View.GONE);//登录状态隐藏
            tvUsername.setVisibility(View.VISIBLE);//有登录显示用户名等信息

            tvMyServiceEmptyView.setVisibility(View.GONE);
            llMyServiceData.setVisibility(View.VISIBLE);
            ivMyService.setVisibility(View.VISIBLE);
            rlUserInfoEdit.setVisibility(View.VISIBLE);
            rlUserInfoEditTitle.setVisibility(View.VISIBLE);
        } else {
            llMyServiceLayout.setVisibility(View.GONE);
            rlMyCourseLayout.setVisibility(View.GONE);
            layoutServiceProgressList.setVisibility(View.GONE);
            llConfirmArchives.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvMyServiceEmptyView.setVisibility(View.VISIBLE);

            ivMyService.setVisibility(View.GONE);
            llMyServiceData.setVisibility(View.GONE);
            ivNextService.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);
            ivSexTag.setVisibility(View.GONE);
            rlVipCode.setVisibility(View.GONE);

            rlUserInfoEdit.setVisibility(View.GONE);
            rlUserInfoEditTitle.setVisibility(View.GONE);
            ivVipTag.setVisibility(View.GONE);
            ImageLoader.loadResource(AppApplication.appContext, ivHeadPhoto, R.mipmap.ic_mine_avatar);
            // The red dot shows when any locally stored message has status 0. With messageListDao
            // still null, the dots keep their current state.
            if (messageListDao != null) {
                List<MessageListBean> list = messageListDao.loadAll();
                boolean isNotMessages = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == 0) {
                        isNotMessages = true;
                        break;
                    }
                }
                //有未读消息
                if (list != null && isNotMessages) {
                    viewRedPoint.setVisibility(View.VISIBLE);
                    viewRedPointTitle.setVisibility(View.VISIBLE);
                } else {
                    viewRedPoint.setVisibility(View.GONE);
                    viewRedPointTitle.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public void onUserInfo(UserInfoBean bean) {
        //停止下拉刷新
        refreshLayout.finishRefresh();
        if (bean != null) {
            if (bean != null) {
                // An empty sex leaves ivSexTag's visibility as it was. "2" picks the female icons
                // and any other non-empty value picks the male ones.
                tvUsername.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
                if (!TextUtils.isEmpty(bean.getSex())) {
                    ivSexTag.setVisibility(View.VISIBLE);
                    int sexImageId = "2".equals(bean.getSex()) ? R.mipmap.ic_mine_woman : R.mipmap.ic_mine_man;
                    ImageLoader.loadResource(AppApplication.appContext, ivSexTag, sexImageId);
                }
                if (!TextUtils.isEmpty(bean.getImg())) {
                    ImageLoader.loadUrl(AppApplication.appContext, ivHeadPhoto, bean.getImg());
                } else {
                    int iconId = "2".equals(bean.getSex()) ? R.mipmap.ic_mine_avatar_woman : R.mipmap.ic_mine_avatar;
                    ImageLoader.loadResource(AppApplication.appContext, ivHeadPhoto, iconId);
                }
                // Only the exact string "0" shows the code entry. Any other value, including null,
                // shows the VIP tag instead.
                if ("0".equals(bean.getMembership())) {//开通vip
                    rlVipCode.setVisibility(View.VISIBLE);
                    ivVipTag.setVisibility(View.GONE);
                } else {
                    rlVipCode.setVisibility(View.GONE);
                    ivVipTag.setVisibility(View.VISIBLE);
                }

                //缓存用户信息
                UserManager.saveUserInfo(getActivity(), bean);
            }
        }

    }

    @Override
    public void onDataError(BaseResultBean bean) {
        // Any data error is answered only by re-requesting service details.
        requestServiceDetails();
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        presenter.loadUserInfo(params);
    }

    /**
     * 请求未读消息数
     */
    private void requestUnreadMessages() {
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("readType", 1);
        presenter.loadUnreadMessageCount(params);
    }

    //====服务列表  start =======================================================================================================================

    @Override
    public void onVideoList(List<VideoVosListBean> bean) {
        // A null or empty result keeps the previous courseVideos, because the list is cleared only
        // inside this branch.
        if (bean != null && bean.size() > 0) {
            courseVideos.clear();
            for (int i = 0; i < bean.size(); i++) {
                CourseVideoBean video = new CourseVideoBean();
                // pid and id are both set from the source item's id.
                video.setPid(bean.get(i).getId());
                video.setId(bean.get(i).getId());
                video.setName(bean.get(i).getName());
                video.setLabelName(bean.get(i).getLabelName());
                video.setContent(bean.get(i).getContent());
                video.setProgress(bean.get(i).getProgress());
                video.setPercent(bean.get(i).getPercent());
                video.setAppId(bean.get(i).getAppId());
                video.setPosition(bean.get(i).getPosition());
                video.setSign(bean.get(i).getSign());
                video.setVideoId(bean.get(i).getVideoId());
                video.setImage(bean.get(i).getImage());
                video.setDisplay(bean.get(i).getDisplay());
                video.setLevel(bean.get(i).getLevel());
                video.setType(bean.get(i).getType());
                video.setStatus(bean.get(i).getStatus());
                video.setNumber(bean.get(i).getNumber());
                video.setTimeLength(bean.get(i).getTimeLength());
                video.setTimeLengthForLong(bean.get(i).getTimeLengthForLong());
                courseVideos.add(video);
            }
        }
    }

    @Override
    public void onCourseList(MyCourseListBean bean) {
        if (bean != null) {
            // courseRecords is the adapter's backing list, passed by reference in initCourseList.
            // It is cleared and refilled here, never reassigned.
            courseRecords.clear();
            if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
                courseRecords.addAll(bean.getRecords());
                courseListAdapter.notifyDataSetChanged();
                rlMyCourseLayout.setVisibility(View.VISIBLE);
            } else {
                rlMyCourseLayout.setVisibility(View.GONE);
            }
        } else {
            rlMyCourseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视频课程列表
     */
    private void initCourseList() {
        // Adds dp_20 of spacing under the key "bottom_decoration" for ItemDecorationSpace.
        HashMap<String, Integer> decorations = new HashMap<>();
        decorations.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.dp_20));
        rvListCourse.addItemDecoration(new ItemDecorationSpace(decorations));
        // Disabled so the list moves with the outer NestedScrollView instead of scrolling on its
        // own.
        rvListCourse.setNestedScrollingEnabled(false);
        courseListAdapter = new MyCourseListAdapter(R.layout.item_my_course_list, courseRecords);
        rvListCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListCourse.setAdapter(courseListAdapter);

        courseListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.fl_root) {//立即学习
                // Status "2" marks the record as disabled. Type "1" picks the video message, and
                // any other type the course message.
                if ("2".equals(courseRecords.get(position).getStatus())) {
                    if ("1".equals(courseRecords.get(position).getType())) {//视频
                        ToastUtil.showToast("视频已停用");
                    } else {//课程
                        ToastUtil.showToast("课程已停用");
                    }
                } else {
                    String userServiceId = "" + courseRecords.get(position).getUserServiceId();
                    String channel = "" + courseRecords.get(position).getChannel();
                    CourseChapterVideoActivity.startActivity(getActivity(), courseRecords.get(position).getId(), channel,
                            userServiceId, "3");
                }

            }
        });
    }

    /**
     * 请求个人服务信息
     */
    private void requestServiceDetails() {
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        presenter.loadServiceDetail(params);
    }

    /**
     * Always called at the end of onServiceDetails, even when videoIds is empty.
     */
    private void requestVideoDetails() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("videoIds", videoIds);
        LogUtils.logVerbose("requestVideoDetailsListData", "videoIds = " + params.toString());
        myCoursePresenter.loadVideoList(params);
    }

    @Override
    public void onServiceDetails(UserServiceDetailsInfoBean bean) {
        stopLoading();
        //停止下拉刷新
        refreshLayout.finishRefresh();
        if (bean != null) {
            if (bean != null) {
                // Every field used later by the click handlers is refreshed here in one pass.
                llMyServiceLayout.setVisibility(View.VISIBLE);
                serviceId = bean.getId();//服务id
                serviceKind = bean.getType();//服务类型
                int getTestNum = bean.getTestNum();//最新可检测次数
                storeInfoId = bean.getStoreInfoId();//门店id
                serviceProviderId = bean.getServiceProviderId();//服务人ID
                serviceType = bean.getServiceType();
                String anticipateTime = bean.getAnticipateTime();//门店预约时间
                reportUrl = bean.getReportUrl();
                questionUrl = bean.getQuestionUrl();
                detectionName = bean.getDetectionName();

                tvSponsorName.setText(!TextUtils.isEmpty(bean.getSponsorName()) ? bean.getSponsorName() : "");
                // Falls back from store name to service abbreviation, then to "".
                tvStoreName.setText(!TextUtils.isEmpty(bean.getStoreName()) ? bean.getStoreName() : !TextUtils.isEmpty(bean.getServiceAbbreviation()) ? bean.getServiceAbbreviation() : "");
                tvGoodsName.setText(!TextUtils.isEmpty(bean.getItemTitle()) ? bean.getItemTitle() : "");
                // "1" shows 服务中 in the theme colour, and any other non-empty value shows 已完成. An
                // empty status hides the label.
                tvServiceStatus.setText("1".equals(bean.getServiceStatus()) ? "服务中" : "已完成");
                tvServiceStatus.setTextColor(ResUtils.getColor("1".equals(bean.getServiceStatus()) ? R.color.color_theme : R.color.color_090A0A));
                tvServiceStatus.setVisibility(!TextUtils.isEmpty(bean.getServiceStatus()) ? View.VISIBLE : View.GONE);
                tvMyServiceEmptyView.setVisibility(View.GONE);
                llMyServiceData.setVisibility(View.VISIBLE);
                ivNextService.setVisibility(View.VISIBLE);
                ivMyService.setVisibility(View.VISIBLE);
                tvPreliminaryDiagnosisName.setText(!TextUtils.isEmpty(bean.getQuestionName()) ? bean.getQuestionName() : "");
                tvAssessmentDiagnostic.setText("1".equals(serviceType) ? "第三方检测" : "门店检测");
                tvPrescriptionAge.setText(bean.getAge() + "岁");
                // Only "1" maps to 男; every other value, including null, shows 女.
                tvPrescriptionSex.setText("1".equals(bean.getSex()) ? "男" : "女");
                tvReportTime.setText(!TextUtils.isEmpty(bean.getUpdateDate()) ? "报告时间：" + bean.getUpdateDate() : "");
                tvPrescriptionName.setText(!TextUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "");
                // For example, rownum 2 and sum 5 read "服务进度：2/5".
                tvServiceProgress.setText(String.format("服务进度：%d/%d", bean.getRownum(), bean.getSum()));
                tvServiceStoreName.setText(!TextUtils.isEmpty(bean.getServiceName()) ? bean.getServiceName() : "");
                tvServiceStoreAddress.setText(!TextUtils.isEmpty(bean.getStoreAddress()) ? bean.getStoreAddress() : "");
                tvServiceStoreAddress.setVisibility(!TextUtils.isEmpty(bean.getStoreAddress()) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(bean.getPhotoUrl())) {
                    ImageLoader.loadUrl(AppApplication.appContext, ivServicePhoto, bean.getPhotoUrl());
                }
                int serviceProgress = bean.getServiceProgress();
                // Progress 0 offers booking and hides the time. 1 shows the booked time. Any other
                // value shows the finish time. A missing time leaves only the label.
                if (bean.getServiceProgress() == 0) {
                    tvAppointmentBtn.setText("预约");
                    tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.white));
                    tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.corner_half_circle_ffca76));
                    tvAppointmentTime.setVisibility(View.GONE);
                } else if (bean.getServiceProgress() == 1) {
                    tvAppointmentBtn.setText("已预约");
                    tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.color_917044));
                    tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.corner_half_circle_917044));
                    tvAppointmentTime.setText(!TextUtils.isEmpty(bean.getAnticipateTime()) ? "预约时间：" + bean.getAnticipateTime() : "预约时间：");
                    tvAppointmentTime.setVisibility(View.VISIBLE);
                } else {
                    tvAppointmentBtn.setText("已完成");
                    tvAppointmentBtn.setTextColor(ResUtils.getColor(R.color.color_917044));
                    tvAppointmentBtn.setBackground(ResUtils.getDrawable(R.drawable.corner_half_circle_917044));
                    tvAppointmentTime.setText(!TextUtils.isEmpty(bean.getFinishTime()) ? "完成时间：" + bean.getFinishTime() : "完成时间：");
                    tvAppointmentTime.setVisibility(View.VISIBLE);
                }


                archiveId = bean.getUserArchiveId();
                // These three visibilities move together. Before archive status "1", the archive
                // prompt and divider show and the progress list stays hidden; after it, the
                // reverse.
                llConfirmArchives.setVisibility("1".equals(bean.getUserArchiveStatus()) ? View.GONE : View.VISIBLE);//1 同意  其他 不同意
                viewLine.setVisibility("1".equals(bean.getUserArchiveStatus()) ? View.GONE : View.VISIBLE);//1 同意  其他 不同意
                layoutServiceProgressList.setVisibility("1".equals(bean.getUserArchiveStatus()) ? View.VISIBLE : View.GONE);//1 同意  其他 不同意


                // Both lists are rebuilt from scratch on every response. A null or empty service
                // list leaves the adapter empty and videoIds empty.
                serviceList.clear();
                videoIds.clear();
                if (bean.getList() != null && bean.getList().size() > 0) {
                    serviceList.addAll(bean.getList());
                    //type==1 视频
                    for (int i = 0; i < bean.getList().size(); i++) {
                        // Only items that are videos (type "1") with status "1" have their ids
                        // sent for video details.
                        if ("1".equals(bean.getList().get(i).getType()) && "1".equals(bean.getList().get(i).getStatus())) {//视频
                            videoIds.add(bean.getList().get(i).getId());
                        }
                    }
                }
                serviceProgressAdapter.notifyDataSetChanged();
                //获取视频详情
                requestVideoDetails();
            }
        } else {
            // A null response hides the service section and shows the empty view.
            llMyServiceLayout.setVisibility(View.GONE);
            ivMyService.setVisibility(View.GONE);
            llMyServiceData.setVisibility(View.GONE);
            ivNextService.setVisibility(View.GONE);
            tvMyServiceEmptyView.setVisibility(View.VISIBLE);
            layoutServiceProgressList.setVisibility(View.GONE);
        }
    }

    private void requestServiceList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        myCoursePresenter.loadMyCourseList(params);
    }

    /**
     * 初始化服务进度列表
     */
    private void initServiceList() {
        serviceProgressAdapter = new MyServiceProgressListAdapter(R.layout.item_my_service_progress_list, serviceList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(serviceProgressAdapter);

        serviceProgressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            switch (viewId) {
                // QR codes are shown only for serviceType "1". Evaluation type "2" uses the item's
                // qrCodeUrl. Type "3" uses the first entry of the item set list, when there is
                // one. Anything else does nothing.
                case R.id.iv_qr_code://二维码
                case R.id.btn_Look_QrCode:
                    String qrCodeUrl = serviceList.get(position).getQrCodeUrl();
                    if ("1".equals(serviceList.get(position).getServiceType())) {
                        if ("2".equals(serviceList.get(position).getEvaluationDiagnosisType())) {
                            showQrCodeDialog(qrCodeUrl);
                        } else if ("3".equals(serviceList.get(position).getEvaluationDiagnosisType())) {
                            if (serviceList.get(position).getAppUserServicerItemsSetList() != null && serviceList.get(position).getAppUserServicerItemsSetList().size() > 0) {
                                showQrCodeDialog(serviceList.get(position).getAppUserServicerItemsSetList().get(0).getQrCode());
                            }
                        }
                    }
                    break;
                case R.id.rl_service_content://开始服务
                    // Items that are neither video ("1") nor course ("2") start a service. These
                    // use the service-level serviceId, not the item's id.
                    if (!"1".equals(serviceList.get(position).getType()) && !"2".equals(serviceList.get(position).getType())) {//非课程、视频的服务
                        int nowServiceNumber = serviceList.get(position).getServiceNum();
                        serviceList.get(position).getId();
                        if ("1".equals(serviceList.get(position).getServiceType())) {// 第三方服务
                            LogUtils.logInfo("startStoreAssessmentDiagnosticActivity", "getType = " + serviceKind + " //// ");
                            StoreAssessmentDiagnosticActivity.start(getActivity(), this.serviceId, detectionName, nowServiceNumber, storeInfoId, serviceProviderId, archiveId, serviceKind);
                        } else {
                            MyOfflineServiceListActivity.start(getActivity(), this.serviceId, storeInfoId, serviceProviderId, serviceKind);
                        }
                    } else {//课程和视频
                        // Status "2" blocks opening with a toast. Otherwise the item's id is
                        // passed both as an int and as its string form.
                        if ("1".equals(serviceList.get(position).getType())) {//视频
                            //视频状态
                            if ("2".equals(serviceList.get(position).getStatus())) {
                                ToastUtil.showToast("视频已停用");
                            } else {
                                CourseVideoPlayListActivity.start(getActivity(), courseVideos, serviceList.get(position).getId(),
                                        "5", "" + serviceList.get(position).getId(), "3");
                            }
                        } else {//课程
                            if ("2".equals(serviceList.get(position).getStatus())) {
                                ToastUtil.showToast("课程已停用");
                            } else {
                                CourseChapterVideoActivity.startActivity(getActivity(), serviceList.get(position).getId(),
                                        "5", "" + serviceList.get(position).getId(), "3");
                            }
                        }
                    }
                    break;
                case R.id.ll_course_bottom://课程和视频
                    if ("1".equals(serviceList.get(position).getType())) {//视频
                        if ("2".equals(serviceList.get(position).getStatus())) {
                            ToastUtil.showToast("视频已停用");
                        } else {
                            CourseVideoPlayListActivity.start(getActivity(), courseVideos, serviceList.get(position).getId(),
                                    "5", "" + serviceList.get(position).getId(), "3");
                        }
                    } else {//课程
                        if ("2".equals(serviceList.get(position).getStatus())) {
                            ToastUtil.showToast("课程已停用");
                        } else {
                            CourseChapterVideoActivity.startActivity(getActivity(), serviceList.get(position).getId(),
                                    "5", "" + serviceList.get(position).getId(), "3");
                        }
                    }
                    break;
                case R.id.tv_test_res://立即预约
                    // The item's progress is a string here: "0" books, "1" continues an existing
                    // booking, and "4" opens action analysis. Any other value does nothing.
                    String appointmentState = serviceList.get(position).getServiceProgress();
                    String serviceType = serviceList.get(position).getServiceType();
                    if ("0".equals(appointmentState)) {//去预约
                        int serveceTiems = serviceList.get(position).getServiceNum();
                        int id = serviceList.get(position).getId();
                        // serviceType "2" books as offline and every other type as online. Both
                        // pass the item's id and serviceNum alongside the service-level ids.
                        if ("2".equals(serviceType)) {//线下门店服务
                            AppointmentServiceTimeActivity.start(getActivity(),
                                    storeInfoId,
                                    serviceId,
                                    null,
                                    serveceTiems,
                                    AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_OFFLINE,
                                    serviceProviderId,
                                    id,
                                    serviceKind);
                        } else {//检测类服务--在线服务
                            AppointmentServiceTimeActivity.start(getActivity(),
                                    storeInfoId,
                                    serviceId,
                                    null,
                                    serveceTiems,
                                    AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_ONLINE,
                                    serviceProviderId,
                                    id, serviceKind);
                        }
                    } else if ("1".equals(appointmentState)) {//已预约，去到店
                        // Offline bookings confirm arrival through a dialog. Other types show the
                        // item's QR code.
                        if ("2".equals(serviceType)) {//线下门店服务
                            showAppointmentDialog(serviceList.get(position).getId(), serviceList.get(position).getAnticipateTime());
                        } else {//检测类服务--在线服务
                            showQrCodeDialog(serviceList.get(position).getQrCodeUrl());
                        }
                    } else if ("4".equals(appointmentState) && "1".equals(serviceType)
                            && "3".equals(serviceList.get(position).getEvaluationDiagnosisType())
                            && serviceList.get(position).getAppUserServicerItemsSetList() != null
                            && serviceList.get(position).getAppUserServicerItemsSetList().size() > 0) {// 动作分析，取第一个
                        int enrollId = serviceList.get(position).getAppUserServicerItemsSetList().get(0).getEnrollId();// 动作分析 id
                        String itemName = serviceList.get(position).getAppUserServicerItemsSetList().get(0).getItemName();// 动作分析 名称
                        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
                        String savePhone = (String) SpUtils.get(AppApplication.appContext, "userPhone", "");
                        String userToken = (String) SpUtils.get(AppApplication.appContext, "token", "");
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("phone", savePhone);
                        map.put("userToken", userToken);
                        map.put("bangsHeight", "0");
                        map.put("typeH5AndApp", "app");
                        map.put("type", "2");
                        map.put("createBy", userId);
                        map.put("source", "1");
                        map.put("id", enrollId);
                        // The JSON key order follows HashMap iteration and is not fixed, so the
                        // page must read fields by name.
                        String jsn = new Gson().toJson(map);
                        String actionUrl = UrlConstants.actionAnalysisUrl;
                        //把用户信息传过去  在html用到
                        WebViewActivity.startWebViewWithParam(getActivity(), itemName, actionUrl, jsn, true, false);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 修改服务进度
     */
    private void updateServiceProgress(int id, int serviceProgress, String anticipateTime) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("serviceProgress", serviceProgress);
        // anticipateTime is left out of the request when it is null or empty.
        if (!TextUtils.isEmpty(anticipateTime)) {
            params.put("anticipateTime", anticipateTime);
        }
        myCoursePresenter.checkCourseStatus(params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //隐藏时和显示时，进行执行处理
        super.onHiddenChanged(hidden);
        // The status bar style is reapplied whenever the fragment is shown again, and
        // updateLoginState re-sends every request each time.
        if (!hidden) {//显示
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .titleBar(viewStatusBar)
                    .init();
            updateLoginState();
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent eventBean) {
        switch (eventBean.getCode()) {
            case 0://退出登录
                // Logs out before updateLoginState, so that call takes the logged-out branch.
                UserManager.logout(getActivity());
                updateLoginState();
                break;
            case 17:
                updateLoginState();
                break;
            case 24:
                requestServiceDetails();
                break;
            case 32:
                updateLoginState();
                break;
            case 34://隐藏小红点
                viewRedPoint.setVisibility(View.GONE);
                viewRedPointTitle.setVisibility(View.GONE);
                break;
            case 39:
                updateLoginState();
                break;
            case 67://关闭二维码对话框并刷新服务信息
                showLoading();
                // A no-argument Handler uses the calling thread's looper, which is the main thread
                // here. After 500 ms it dismisses the QR dialog if it is showing, then reloads
                // service details.
                new Handler().postDelayed(() -> {
                    if (storeCodeDialog != null && storeCodeDialog.isDialogShowing()) {
                        storeCodeDialog.dismiss();
                    }
                    requestServiceDetails();
                }, 500);
                break;
            case 98:
                requestUserInfo();
                break;
            default:
                break;
        }
    }

    //确认前往门店对话框
    private void showQrCodeDialog(String qrCodeUrl) {
        LogUtils.logInfo("showConfirmToStoreCodeDialog", qrCodeUrl);
        // The dialog's callback is empty, so closing it changes no state in this fragment.
        storeCodeDialog = new ConfirmToStoreCodeDialog(getActivity(), () -> {
        });
        storeCodeDialog.loadCoverImage(getActivity(), qrCodeUrl);
        storeCodeDialog.setCancelable(true);
        storeCodeDialog.show();
    }

    @Override
    public void onFavoriteError(BaseResultBean bean) {
        stopLoading();
        // A null bean changes nothing. Otherwise the code dialog closes, the message is shown and
        // user info is reloaded, so the membership views update.
        if (bean != null) {
            if (vipCodeDialog != null && vipCodeDialog.isDialogShowing()) {
                vipCodeDialog.close();
            }
            ToastUtil.showToast(bean.getMsg());
            requestUserInfo();
        }
    }

    @Override
    public void onFollowError(BaseResultBean bean) {
        if (bean != null) {
            // resultData is read through its string form, so 3.0 and "3" both give a count of 3.
            Double valueOf = Double.valueOf(bean.getResultData().toString());
            int messageUnreadCount = valueOf.intValue();
            LogUtils.logInfo("messageUnreadCount = ", "" + messageUnreadCount);
            if (messageListDao != null) {
                List<MessageListBean> list = messageListDao.loadAll();
                boolean isNotMessages = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == 0) {
                        isNotMessages = true;
                        break;
                    }
                }
                //有未读消息
                if ((list != null && isNotMessages)
                        || messageUnreadCount > 0) {
                    viewRedPoint.setVisibility(View.VISIBLE);
                    viewRedPointTitle.setVisibility(View.VISIBLE);
                } else {
                    viewRedPoint.setVisibility(View.GONE);
                    viewRedPointTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    //验证权益码对话框
    private void showVipCodeDialog() {
        vipCodeDialog = new SingleInputDialog(getActivity(), new SingleInputDialog.SingleInputListener() {
            @Override
            public void cancel() {
                vipCodeDialog.close();
            }

            @Override
            public void confirm(String id) {
                // Empty input keeps the dialog open with a toast. The dialog is not closed on
                // confirm; onFavoriteError closes it.
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.showToast("请输入会员权益码！");
                    return;
                }
                requestVerifyPassword(id);
            }
        });
        vipCodeDialog.setConfirmText("确定");
        vipCodeDialog.show();
    }

    //确定到店对话框
    private void showAppointmentDialog(int id, String anticipateTime) {
        confirmDialog = new TitleConfirmDialog(getActivity(), new TitleConfirmDialog.TitleConfirmListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Confirming sets the item's progress to 3 and passes its booked time along.
                // Cancelling sends nothing.
                updateServiceProgress(id, 3, anticipateTime);
            }
        });

        confirmDialog.setTitle("确定到店？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
        confirmDialog.show();
    }
}
