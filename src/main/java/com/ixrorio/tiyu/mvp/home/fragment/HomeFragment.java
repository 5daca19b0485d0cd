/*
 * Drives the home screen: a greeting, a banner carousel, a five-column menu grid, a step ring, a
 * health-monitoring badge, graded fitness indicators, expert cards and a paged two-column
 * recommendation list. Request helpers build parameter maps and hand them to the presenter. The
 * HomeView callbacks below fill the shared lists and views, and many of them call stopLoading,
 * which also ends the pull-to-refresh animation. initData creates the device database and the
 * three list adapters before the first posted refresh runs. Step counts come from one fixed row of
 * the local device table, health status comes from indicator keys in preferences, and EventBus
 * codes trigger partial refreshes, sync uploads and message updates.
 */
package com.ixrorio.tiyu.mvp.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.gyf.immersionbar.ImmersionBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.DeviceSyncDataBean;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.bean.HomeAppBannerListBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeExpertCardListBean;
import com.ixrorio.tiyu.bean.HomeHealthStatisticsRecordsBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.bean.TargetReferenceValueBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.history.HandleDeviceSyncDBHelper;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.home.presenter.HomePresenter;
import com.ixrorio.tiyu.home.view.HomeView;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.AppVersionUpdateHelper;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.ViewAnimHelper;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.home.adapter.HomeBannerImageAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeExpertConsultAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeGridMenuAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeServiceRecommendAdapter;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyReportListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.sportsrank.activity.SportsRankListActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.PlainConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.StringUtils;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 首页：
 */

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, OnRefreshListener {
    /**
     * Set only by newInstance, so it holds the most recently created fragment; being static, it is
     * not tied to any one view.
     */
    public static HomeFragment instance;
    //当前步数   目标步数
    int stepNum = 0;
    /**
     * Both step fields are written by refreshDeviceProgress and refreshDeviceData and read later
     * by the ring's progress listeners. When the device row is missing they keep their last
     * values, which start at 0.
     */
    int targetStepNum = 0;
    /**
     * Toggled only by the watch-data header click. True means the body-condition panel is
     * expanded, so the next click collapses it.
     */
    boolean bodyConditionExpanded = false;//体征数据收起展开
    /**
     * Starts true and is cleared only by event codes 60 or 61. While it stays true, each time the
     * hidden fragment is shown with a device connected, the notification and phone permission
     * check runs again.
     */
    boolean noticePermissionPending = true;  //默认认为未处理
    /**
     * Checked together by requestPhonePermission and passed unchanged to the permission dialog.
     * Two entries are raw permission strings and two use Manifest constants.
     */
    String[] phonePermissions = new String[]{"android.permission.READ_PHONE_STATE", Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, "android.permission.ANSWER_PHONE_CALLS"};

    @BindView(R.id.tvGreetings)
    TextView tvGreetings;
    @BindView(R.id.iv_home_service)
    ImageView ivHomeService;
    @BindView(R.id.iv_home_report)
    ImageView ivHomeReport;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rvGridMenu)
    RecyclerView rvGridMenu;
    @BindView(R.id.tvTargetStepNum)
    TextView tvTargetStepNum;
    @BindView(R.id.tvCurrentStepNum)
    TextView tvCurrentStepNum;
    @BindView(R.id.tvCurrentKal)
    TextView tvCurrentKal;
    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_watch_status)
    ImageView ivWatchStatus;           //运动手表状态
    @BindView(R.id.ivWatchDataCloseOpen)
    ImageView ivWatchDataCloseOpen;    //看数据收起展开
    //体征数据条显示与隐藏
    @BindView(R.id.layout_home_daily_watch_sports_data)
    View layout_home_daily_watch_sports_data;
    @BindView(R.id.layout_home_body_condition_data)
    View layout_home_body_condition_data;
    // 1、体征
    @BindView(R.id.ivHeartStatus)
    ImageView ivHeartStatus;                              //健康监测状态
    @BindView(R.id.tv_health_monitoring_status)
    TextView tvHealthMonitoringStatus;
    @BindView(R.id.ll_sports_monitoring_view)
    LinearLayout llSportsMonitoringView;

    @BindView(R.id.ll_indicators_value_1)
    LinearLayout llIndicatorsValue1;
    @BindView(R.id.tv_indicators_name_1)
    TextView tvIndicatorsName1;
    @BindView(R.id.tv_indicators_unit_1)
    TextView tvIndicatorsUnit1;
    @BindView(R.id.tv_indicators_value_1)
    TextView tvIndicatorsValue1;
    @BindView(R.id.tv_tag_value_1)
    TextView tvTagValue1;

    @BindView(R.id.ll_indicators_value_2)
    LinearLayout llIndicatorsValue2;
    @BindView(R.id.tv_indicators_name_2)
    TextView tvIndicatorsName2;
    @BindView(R.id.tv_indicators_unit_2)
    TextView tvIndicatorsUnit2;
    @BindView(R.id.tv_indicators_value_2)
    TextView tvIndicatorsValue2;
    @BindView(R.id.tv_tag_value_2)
    TextView tvTagValue2;

    @BindView(R.id.rl_testing_tips)
    RelativeLayout rlTestingTips;                  // 运动测试状态tips
    @BindView(R.id.ll_sports_quality_value)
    LinearLayout llSportsQualityValue;
    @BindView(R.id.iv_sports_status)
    ImageView ivSportsStatus;                      // 运动测试状态图片
    @BindView(R.id.tv_sports_quality_status)
    TextView tvSportsQualityStatus;                 // 运动测试状态
    @BindView(R.id.tv_sports_ranking)
    TextView tvSportsRanking;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;        //手环步数 圆形进度条
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tvDailySports)
    TextView tvDailySports;
    // 3、问诊咨询1
    @BindView(R.id.rv_consult_experts)
    RecyclerView rv_consult_experts;        //专家咨询项List
    @BindView(R.id.iv_expert_consultation)
    ImageView ivExpertConsultation;
    @BindView(R.id.rlReportServiceView)
    RelativeLayout rlReportServiceView;

    //问诊咨询2
    @BindView(R.id.rv_service_recommend)
    RecyclerView rv_service_recommend;
    @BindView(R.id.tvServiceRecommend)
    TextView tvServiceRecommend;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private HomeGridMenuAdapter gridMenuAdapter;           //功能项Adapter
    private HomeExpertConsultAdapter expertConsultAdapter; //专家咨询Adapter
    private HomeServiceRecommendAdapter serviceRecommendAdapter; //服务推荐Adapter
    /**
     * The same object that createPresenter returns. Goods, version, card, content and rank
     * requests go through this reference; the other requests go through the base class's presenter
     * field.
     */
    private HomePresenter presenter10;
    /**
     * pageNo is reset to 1 on each pull-to-refresh and incremented before each load-more. pageSize
     * stays 20 for every goods-list request.
     */
    private int pageNo = 1, pageSize = 20;
    /**
     * Refilled by showBanners and read by initBanner, which installs the carousel only when the
     * list holds at least one entry.
     */
    List<HomeAppBannerListBean> bannerList = new ArrayList<>();
    //专家咨询list列表
    private List<HomeExpertCardListBean> expertCardList = new ArrayList<>();
    //底部功能项list列表
    private List<HomeAppGoodsTypeListBean> goodsTypeList = new ArrayList<>();
    //服务推荐list列表
    private List<HomeServiceRecommendListBean.Records> serviceRecommendList = new ArrayList<>();
    /**
     * Created in initData. The device refresh methods check it for null before reading the fixed
     * device row.
     */
    private DeviceBaseInfoManager deviceDatabase;
    /**
     * Both fields are filled by showUserService and passed to the service-details screen on click.
     * Until a response arrives they stay 0 and an empty string.
     */
    private int userServiceId = 0;
    private String userServiceType = "";

    /**
     * Requests health statistics, not user info, for the stored user id, which defaults to 0 when
     * none is saved. showUserInfo calls it only when the profile's syncSportData is "1".
     */
    private void loadUserInfo() {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        presenter.loadHealthStatistics(params);
    }

    /**
     * Sends a read mark with readType 1 and the stored user id. It is reached from event code 37
     * after that event's string payload is parsed to an int.
     */
    private void markMessageRead(int messageId) {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("messageId", messageId);
        params.put("readType", 1);
        presenter.markMessageRead(params);
    }

    /**
     * Requests one page of goods with goodsStatus 1 at the current pageNo and pageSize. The
     * refresh handler resets pageNo to 1 and clears serviceRecommendList just before calling it.
     * Load-more increments pageNo first, so the third page goes out as pageNo 3 with pageSize 20.
     */
    private void loadGoodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsStatus", 1);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        presenter10.getGoodsList(params);
    }

    /**
     * Requests system configuration with fixed id and appid strings. showSystemOption stores the
     * returned value on the DeviceDataManagerBean singleton.
     */
    private void loadHomeConfig() {
        Map<String, String> paramsMirror = new HashMap<>();
        paramsMirror.put("id", "4");
        paramsMirror.put("appid", "xdty");
        presenter.getHomeConfig(paramsMirror);
    }

    /**
     * Shows the loading indicator only after a 300 ms delay, on a Handler bound to the calling
     * thread's looper. It then requests the expert list with an empty parameter map.
     */
    private void loadExpertList() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 300);
        Map<String, String> paramsMirror = new HashMap<>();
        presenter.getExpertList(paramsMirror);
    }

    /**
     * Requests the user's service info; showUserService keeps the returned id and type for the
     * service button. Called from initData, from every pull-to-refresh and from every
     * refreshHealthStatus.
     */
    private void loadServiceInfo() {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        presenter.getServiceInfo(params);
    }

    /**
     * Switches the watch icon between its connected and default drawables. Event codes 8 and 100
     * pass true; codes 9, 99, 101 and 102 pass false.
     */
    private void setWatchStatusIcon(boolean isOnline) {
        if (isOnline) {
            ivWatchStatus.setImageResource(R.drawable.icon_watch_select);
        } else {
            ivWatchStatus.setImageResource(R.drawable.icon_watch_default);
        }
    }

    /**
     * Fills both indicator slots from the first two entries of the list: name, unit, result text
     * and a tag. Entries past index 1 are ignored. Each tag prefers singleGrade with its color and
     * falls back to gradeName with gradeColor; a missing color hides the tag.
     */
    private void bindGradedIndicatorPair(List<HomeHealthStatisticsRecordsBean> list) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                tvIndicatorsName1.setText(list.get(0).getName());
                tvIndicatorsUnit1.setText(list.get(0).getUnit());
                tvIndicatorsValue1.setText(list.get(0).getResult());
                // singleGrade takes precedence when present, and its color comes from getColor.
                // The grade branch below uses gradeColor instead.
                if (!TextUtils.isEmpty(list.get(0).getSingleGrade())) {   //评级
                    tvTagValue1.setText(list.get(0).getSingleGrade());
                    if (!TextUtils.isEmpty(list.get(0).getColor())) {
                        tvTagValue1.setVisibility(View.VISIBLE);
                        tvTagValue1.setTextColor(Color.parseColor(list.get(0).getColor()));
                        // The background is the tag color at half alpha: "#" is stripped and "80"
                        // is prefixed. So "#FF6A00" becomes "#80FF6A00", the same hue at alpha
                        // 0x80 behind fully opaque text.
                        String sColorProgress = list.get(0).getColor().contains("#") ? StringUtils.replace(list.get(0).getColor(), "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        // GradientDrawable takes this radius in pixels, so the value is 10 px.
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue1.setBackground(gradientDrawable);
                    } else {
                        // INVISIBLE rather than GONE keeps the tag's space in the layout while
                        // hiding it.
                        tvTagValue1.setVisibility(View.INVISIBLE);
                    }
                } else {     //等级
                    // Grade branch: the tag shows gradeName and is colored from gradeColor, with
                    // the same half-alpha background built the same way.
                    tvTagValue1.setText(list.get(0).getGradeName());
                    if (!TextUtils.isEmpty(list.get(0).getGradeColor())) {
                        String color = list.get(0).getGradeColor();
                        tvTagValue1.setVisibility(View.VISIBLE);
                        tvTagValue1.setTextColor(Color.parseColor(color));
                        String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue1.setBackground(gradientDrawable);
                    } else {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (i == 1) {
                // The second entry goes to slot 2 and follows the same tag rules as slot 1.
                tvIndicatorsName2.setText(list.get(1).getName());
                tvIndicatorsUnit2.setText(list.get(1).getUnit());
                tvIndicatorsValue2.setText(list.get(1).getResult());
                if (!TextUtils.isEmpty(list.get(1).getSingleGrade())) {   //评级
                    tvTagValue2.setText(list.get(1).getSingleGrade());
                    if (!TextUtils.isEmpty(list.get(1).getColor())) {
                        tvTagValue2.setVisibility(View.VISIBLE);
                        tvTagValue2.setTextColor(Color.parseColor(list.get(1).getColor()));
                        String sColorProgress = list.get(1).getColor().contains("#") ? StringUtils.replace(list.get(1).getColor(), "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue2.setBackground(gradientDrawable);
                    } else {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                    }
                } else {     //等级
                    tvTagValue2.setText(list.get(1).getGradeName());
                    if (!TextUtils.isEmpty(list.get(1).getGradeColor())) {
                        String color = list.get(1).getGradeColor();
                        tvTagValue2.setVisibility(View.VISIBLE);
                        tvTagValue2.setTextColor(Color.parseColor(color));
                        String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue2.setBackground(gradientDrawable);
                    } else {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills the slots the same way as bindGradedIndicatorPair. It is used when no entry is
     * C-graded and at least two others exist, and only the first two entries of that list are
     * shown.
     */
    private void bindGradedIndicatorPairRight(List<HomeHealthStatisticsRecordsBean> gradCList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);
        for (int i = 0; i < gradCList.size(); i++) {
            if (i == 0) {
                tvIndicatorsName1.setText(gradCList.get(0).getName());
                tvIndicatorsUnit1.setText(gradCList.get(0).getUnit());
                tvIndicatorsValue1.setText(gradCList.get(0).getResult());
                if (!TextUtils.isEmpty(gradCList.get(0).getSingleGrade())) {   //评级
                    tvTagValue1.setText(gradCList.get(0).getSingleGrade());
                    if (!TextUtils.isEmpty(gradCList.get(0).getColor())) {
                        tvTagValue1.setVisibility(View.VISIBLE);
                        tvTagValue1.setTextColor(Color.parseColor(gradCList.get(0).getColor()));
                        String sColorProgress = gradCList.get(0).getColor().contains("#") ? StringUtils.replace(gradCList.get(0).getColor(), "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue1.setBackground(gradientDrawable);
                    } else {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                    }
                } else {     //等级
                    tvTagValue1.setText(gradCList.get(0).getGradeName());
                    if (!TextUtils.isEmpty(gradCList.get(0).getGradeColor())) {
                        String color = gradCList.get(0).getGradeColor();
                        tvTagValue1.setVisibility(View.VISIBLE);
                        tvTagValue1.setTextColor(Color.parseColor(color));
                        String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue1.setBackground(gradientDrawable);
                    } else {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (i == 1) {
                tvIndicatorsName2.setText(gradCList.get(1).getName());
                tvIndicatorsUnit2.setText(gradCList.get(1).getUnit());
                tvIndicatorsValue2.setText(gradCList.get(1).getResult());
                if (!TextUtils.isEmpty(gradCList.get(1).getSingleGrade())) {   //评级
                    tvTagValue2.setText(gradCList.get(1).getSingleGrade());
                    if (!TextUtils.isEmpty(gradCList.get(1).getColor())) {
                        tvTagValue2.setVisibility(View.VISIBLE);
                        tvTagValue2.setTextColor(Color.parseColor(gradCList.get(1).getColor()));
                        String sColorProgress = gradCList.get(1).getColor().contains("#") ? StringUtils.replace(gradCList.get(1).getColor(), "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue2.setBackground(gradientDrawable);
                    } else {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                    }
                } else {     //等级
                    tvTagValue2.setText(gradCList.get(1).getGradeName());
                    if (!TextUtils.isEmpty(gradCList.get(1).getGradeColor())) {
                        String color = gradCList.get(1).getGradeColor();
                        tvTagValue2.setVisibility(View.VISIBLE);
                        tvTagValue2.setTextColor(Color.parseColor(color));
                        String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                        String sColor = "#80" + sColorProgress;
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                        gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                        tvTagValue2.setBackground(gradientDrawable);
                    } else {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows one entry from each list: the first C-graded entry in slot 1 and the first other entry
     * in slot 2. showHealthStatistics calls it when exactly one C-graded entry sits alongside one
     * or more others, so any further other entries are not shown.
     */
    private void bindIndicatorPair(List<HomeHealthStatisticsRecordsBean> gradCList, List<HomeHealthStatisticsRecordsBean> otherGradeList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);
        if (gradCList.size() > 0) {
            tvIndicatorsName1.setText(gradCList.get(0).getName());
            tvIndicatorsUnit1.setText(gradCList.get(0).getUnit());
            tvIndicatorsValue1.setText(gradCList.get(0).getResult());
            if (!TextUtils.isEmpty(gradCList.get(0).getSingleGrade())) {   //评级
                tvTagValue1.setText(gradCList.get(0).getSingleGrade());
                if (!TextUtils.isEmpty(gradCList.get(0).getColor())) {
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(gradCList.get(0).getColor()));
                    String sColorProgress = gradCList.get(0).getColor().contains("#") ? StringUtils.replace(gradCList.get(0).getColor(), "#", "") : "";
                    String sColor = "#80" + sColorProgress;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                    gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                    tvTagValue1.setBackground(gradientDrawable);
                } else {
                    tvTagValue1.setVisibility(View.INVISIBLE);
                }
            } else {     //等级
                tvTagValue1.setText(gradCList.get(0).getGradeName());
                if (!TextUtils.isEmpty(gradCList.get(0).getGradeColor())) {
                    String color = gradCList.get(0).getGradeColor();
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(color));
                    String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                    String sColor = "#80" + sColorProgress;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                    gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                    tvTagValue1.setBackground(gradientDrawable);
                } else {
                    tvTagValue1.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Only index 0 of the second list is used, even when the list holds more entries.
        if (otherGradeList.size() > 0) {
            tvIndicatorsName2.setText(otherGradeList.get(0).getName());
            tvIndicatorsUnit2.setText(otherGradeList.get(0).getUnit());
            tvIndicatorsValue2.setText(otherGradeList.get(0).getResult());
            if (!TextUtils.isEmpty(otherGradeList.get(0).getSingleGrade())) {   //评级
                tvTagValue2.setText(otherGradeList.get(0).getSingleGrade());
                if (!TextUtils.isEmpty(otherGradeList.get(0).getColor())) {
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(otherGradeList.get(0).getColor()));
                    String sColorProgress = otherGradeList.get(0).getColor().contains("#") ? StringUtils.replace(otherGradeList.get(0).getColor(), "#", "") : "";
                    String sColor = "#80" + sColorProgress;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                    gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                    tvTagValue2.setBackground(gradientDrawable);
                } else {
                    tvTagValue2.setVisibility(View.INVISIBLE);
                }
            } else {     //等级
                tvTagValue2.setText(otherGradeList.get(0).getGradeName());
                if (!TextUtils.isEmpty(otherGradeList.get(0).getGradeColor())) {
                    String color = otherGradeList.get(0).getGradeColor();
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(color));
                    String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                    String sColor = "#80" + sColorProgress;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                    gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                    tvTagValue2.setBackground(gradientDrawable);
                } else {
                    tvTagValue2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Builds and shows the confirmation dialog on the UI thread. Both buttons post event 57 and
     * continue to requestPhonePermission, so the phone-permission step follows whichever button
     * the user picks.
     */
    private void showNotificationPermissionDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlainConfirmDialog plainConfirmDialog = new PlainConfirmDialog(getActivity(), new PlainConfirmDialog.OnPlainConfirmListener() {
                    @Override
                    public void cancel() {
                        BaseEvent<Object> event = new BaseEvent<>(57);
                        EventBus.getDefault().post(event);
                        requestPhonePermission();
                    }


                    @Override
                    public void confirm() {
                        BaseEvent<Object> event = new BaseEvent<>(57);
                        EventBus.getDefault().post(event);
                        requestPhonePermission();
                    }
                });
                plainConfirmDialog.setTitle("请开启通知使用权，以便智能设备获取消息通知");
                plainConfirmDialog.setConfirmText("去设置");
                plainConfirmDialog.setCancelText("取消");
                plainConfirmDialog.show();
            }
        });
    }

    /**
     * Shows a single C-graded entry in slot 1 and removes slot 2 with GONE. It is used when
     * exactly one entry exists and that entry is C-graded. It reads index 0 without a size check,
     * so the list must not be empty.
     */
    private void bindSingleLeftIndicator(List<HomeHealthStatisticsRecordsBean> gradCList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.GONE);
        tvIndicatorsName1.setText(gradCList.get(0).getName());
        tvIndicatorsUnit1.setText(gradCList.get(0).getUnit());
        tvIndicatorsValue1.setText(gradCList.get(0).getResult());
        if (!TextUtils.isEmpty(gradCList.get(0).getSingleGrade())) {   //评级
            tvTagValue1.setText(gradCList.get(0).getSingleGrade());
            if (!TextUtils.isEmpty(gradCList.get(0).getColor())) {
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(gradCList.get(0).getColor()));
                String sColorProgress = gradCList.get(0).getColor().contains("#") ? StringUtils.replace(gradCList.get(0).getColor(), "#", "") : "";
                String sColor = "#80" + sColorProgress;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                tvTagValue1.setBackground(gradientDrawable);
            } else {
                tvTagValue1.setVisibility(View.INVISIBLE);
            }
        } else {     //等级
            tvTagValue1.setText(gradCList.get(0).getGradeName());
            if (!TextUtils.isEmpty(gradCList.get(0).getGradeColor())) {
                String color = gradCList.get(0).getGradeColor();
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(color));
                String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                String sColor = "#80" + sColorProgress;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                tvTagValue1.setBackground(gradientDrawable);
            } else {
                tvTagValue1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same as bindSingleLeftIndicator, but for the single non-C entry. That entry also lands in
     * slot 1, and slot 2 is removed with GONE.
     */
    private void bindSingleRightIndicator(List<HomeHealthStatisticsRecordsBean> otherGradeList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.GONE);
        tvIndicatorsName1.setText(otherGradeList.get(0).getName());
        tvIndicatorsUnit1.setText(otherGradeList.get(0).getUnit());
        tvIndicatorsValue1.setText(otherGradeList.get(0).getResult());
        if (!TextUtils.isEmpty(otherGradeList.get(0).getSingleGrade())) {   //评级
            tvTagValue1.setText(otherGradeList.get(0).getSingleGrade());
            if (!TextUtils.isEmpty(otherGradeList.get(0).getColor())) {
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(otherGradeList.get(0).getColor()));
                String sColorProgress = otherGradeList.get(0).getColor().contains("#") ? StringUtils.replace(otherGradeList.get(0).getColor(), "#", "") : "";
                String sColor = "#80" + sColorProgress;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                tvTagValue1.setBackground(gradientDrawable);
            } else {
                tvTagValue1.setVisibility(View.INVISIBLE);
            }
        } else {     //等级
            tvTagValue1.setText(otherGradeList.get(0).getGradeName());
            if (!TextUtils.isEmpty(otherGradeList.get(0).getGradeColor())) {
                String color = otherGradeList.get(0).getGradeColor();
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(color));
                String sColorProgress = color.contains("#") ? StringUtils.replace(color, "#", "") : "";
                String sColor = "#80" + sColorProgress;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(sColor)); // 设置背景色
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
                gradientDrawable.setCornerRadius(10.0f); // 设置圆角半径
                tvTagValue1.setBackground(gradientDrawable);
            } else {
                tvTagValue1.setVisibility(View.INVISIBLE);
            }
        }
    }

    //检查通知服务使用权
    private void checkNoticeServicePermission() {
        // When the notification listener is off, the dialog is shown and the phone check follows
        // from its buttons. When it is on, the phone check runs directly, so both paths end in
        // requestPhonePermission.
        if (!AppTools.isNotificationListenerEnabled(getActivity())) {
            LogUtils.debug("checkNoticeServicePermission", "isNLServiceEnabled = " + AppTools.isNotificationListenerEnabled(getActivity()));
            showNotificationPermissionDialog();
        } else {
            // Logs the notification-listener state, which is true on this branch.
            boolean checkPhonePermission = AppTools.isNotificationListenerEnabled(getActivity());
            LogUtils.debug("checkNoticeServicePermission", "checkPhonePermission = " + checkPhonePermission);
            requestPhonePermission();
        }
    }

    private void requestPhonePermission() {
        // When all four phone permissions are already granted, it posts event 56 and shows
        // nothing. Otherwise the permission dialog is posted to the main looper, so it runs on the
        // UI thread whichever thread called this method.
        boolean hasPermission = XXPermissions.isGranted(getActivity(), phonePermissions);
        if (hasPermission) {
            BaseEvent<Object> eventPermissionCheckSuccess = new BaseEvent<>(56);
            EventBus.getDefault().post(eventPermissionCheckSuccess);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.showPermissionDialog(getActivity(), phonePermissions,
                            Arrays.asList(phonePermissions), "智能设备", false);
                }
            });
        }
    }

    /**
     * Installs the banner adapter, lifecycle observer, circle indicator and click handler, but
     * only when bannerList has entries. showBanners calls it after each refill, so each call sets
     * a new adapter over the current list.
     */
    private void initBanner() {
        //设置Banner可滚动
        banner.setUserInputEnabled(true);
        if (bannerList != null && bannerList.size() > 0 && banner != null) {
            //添加适配器
            banner.setAdapter(new HomeBannerImageAdapter<HomeAppBannerListBean>(bannerList) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeAppBannerListBean data, int position, int size) {
                    //图片加载自己实现,比如Glide
                    ImageView imageView = (ImageView) holder.itemView;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // RoundedCorners(8) rounds the loaded bitmap by 8 pixels, and the view's
                    // CENTER_CROP scale type fills the item area.
                    Glide.with(imageView)
                            .load(data.getPic())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(imageView);
                }
            }).addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(AppApplication.instance));//设置指示器
            banner.setOnBannerListener((data, position) -> {
                HomeAppBannerListBean data1 = (HomeAppBannerListBean) data;
                // A banner with needLogin 1 sends a logged-out user to login and stops there. A
                // blank src makes the tap do nothing.
                if (data1.getNeedLogin() == 1) {
                    if (!UserManager.isLogin()) {
                        LoginActivity.start(getActivity());
                        return;
                    }
                }
                if (!TextUtils.isEmpty(data1.getSrc())) {
                    String userPhone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
                    String token = (String) SpUtils.get(AppApplication.instance, "token", "");  //token
                    int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
                    String query;
                    // The query is joined with "&" when src already has a query string and with
                    // "?" otherwise. So "page?id=3" becomes
                    // "page?id=3&typeH5AndApp=app&isBanner=1&…" and "page" becomes
                    // "page?typeH5AndApp=app&isBanner=1&…", each carrying the stored phone, user
                    // id and token.
                    if (data1.getSrc().contains("?")) {
                        query = "&typeH5AndApp=app&isBanner=1&userPhone=" + userPhone + "&userId=" + userId + "&userToken=" + token;
                    } else {
                        query = "?typeH5AndApp=app&isBanner=1&userPhone=" + userPhone + "&userId=" + userId + "&userToken=" + token;
                    }
                    // The web view loads the full URL with the query, and the bare src is passed
                    // separately as the source argument.
                    WebViewActivity.startWithSource(getActivity(), "", data1.getSrc() + query, data1.getSrc());
                }
            });
        }
    }

    /**
     * Lays out the expert list as a horizontal row with 10dp right spacing. Vertical and nested
     * scrolling are off, so the outer NestedScrollView handles vertical drags. Tapping an item's
     * rl view opens its URL in the web view only when the user is logged in and the URL is
     * non-empty; a logged-out user is sent to login instead.
     */
    private void initExpertConsultList() {
        HashMap<String, Integer> itemDecorationMap = new HashMap<>();
        itemDecorationMap.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rv_consult_experts.addItemDecoration(new ItemDecorationSpace(itemDecorationMap));
        expertConsultAdapter = new HomeExpertConsultAdapter(R.layout.item_home_expert_consult, expertCardList);  //设置Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {    //禁止滑动
                return false;
            }
        };
        rv_consult_experts.setNestedScrollingEnabled(false);//禁用滑动冲突
        rv_consult_experts.setLayoutManager(layoutManager);  //设置排列方式
        rv_consult_experts.setAdapter(expertConsultAdapter);  //添加设置
        expertConsultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl) {
                boolean isLogin = UserManager.isLogin();
                if (isLogin) {
                    if (!TextUtils.isEmpty(expertCardList.get(position).getUrl())) {
                        WebViewActivity.start(getActivity(), "", expertCardList.get(position).getUrl());
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
            }
        });
    }

    /**
     * Builds a five-column grid with 12dp top and 6dp side spacing per item, with scrolling
     * disabled so the whole grid lays out inside the outer scroll view. A tap posts event 12
     * carrying the tapped goods-type item instead of navigating here.
     */
    private void initGridMenu() {
        HashMap<String, Integer> itemDecorationMap = new HashMap<>();
        itemDecorationMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        itemDecorationMap.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_6dp));
        itemDecorationMap.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_6dp));
        rvGridMenu.addItemDecoration(new ItemDecorationSpace(itemDecorationMap));
        gridMenuAdapter = new HomeGridMenuAdapter(R.layout.item_home_grid_menu, goodsTypeList);  //设置Adapter
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {    //禁止滑动
                return false;
            }
        };
        rvGridMenu.setLayoutManager(layoutManager);  //设置排列方式
        rvGridMenu.setAdapter(gridMenuAdapter);  //添加设置
        rvGridMenu.setNestedScrollingEnabled(false);//禁用滑动冲突
        gridMenuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl) {
                BaseEvent<HomeAppGoodsTypeListBean> eventTest = new BaseEvent<>(12, goodsTypeList.get(position));
                EventBus.getDefault().post(eventTest);
            }
        });
    }

    /**
     * Wires pull-to-refresh and load-more. autoRefresh is posted rather than called directly, so
     * it runs after initData returns. By then the refresh listener below is registered, and
     * serviceRecommendAdapter, which initData creates later, exists for the listener's
     * notifyDataSetChanged.
     */
    private void initRefresh() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
        // Each pull reloads the greeting, health status, goods types, goods page 1, expert list,
        // config and service info, plus profile and rank when the user is logged in.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshGreeting();
            refreshHealthStatus();
            // 调用获取商品分类接口
            loadGoodsTypes();
            // 分页清空list
            serviceRecommendList.clear();
            // The list is emptied and the adapter notified before pageNo returns to 1, so the
            // first page's results start a fresh list in showServiceRecommend.
            serviceRecommendAdapter.notifyDataSetChanged();
            pageNo = 1;
            //调用获取商品列表接口
            loadGoodsList();
            // 调用获取专家咨询接口
            loadExpertList();
            // 调用获取系统配置接口
            loadHomeConfig();
            // 调用获取我的服务信息接口
            loadServiceInfo();
            if (UserManager.isLogin()) {
                // 调用获取用户信息接口
                presenter.getUserInfo();
                // 调用获取用户运动排名信息接口
                loadSportRank();
            } else {
                // A logged-out user sees the daily-sports text in place of a ranking.
                tvSportsRanking.setVisibility(View.GONE);
                tvDailySports.setVisibility(View.VISIBLE);
            }

        });

        // Load-more waits 500 ms on the layout's view before incrementing pageNo and requesting
        // the next page. showServiceRecommend later ends the load-more state.
        refreshLayout.setOnLoadMoreListener(layout -> layout.getLayout().postDelayed(() -> {
            //调用获取商品列表接口
            pageNo++;
            loadGoodsList();
        }, 500));
    }

    /**
     * Builds a two-column vertical staggered grid with 20dp top spacing per item and nested
     * scrolling off. Tapping an item's rl view opens a goods detail page whose URL is the
     * goods-details constant plus the item id; the id is also passed separately.
     */
    private void initServiceRecommend() {
        HashMap<String, Integer> itemDecorationMap = new HashMap<>();
        itemDecorationMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_20dp));
        rv_service_recommend.addItemDecoration(new ItemDecorationSpace(itemDecorationMap));
        serviceRecommendAdapter = new HomeServiceRecommendAdapter(R.layout.item_home_service_recommend, serviceRecommendList);  //设置Adapter
        // 创建一个StaggeredGridLayoutManager，并将spanCount设置为2
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_service_recommend.setLayoutManager(layoutManager);  //设置排列方式
        rv_service_recommend.setAdapter(serviceRecommendAdapter);  //添加设置
        rv_service_recommend.setNestedScrollingEnabled(false);//禁用滑动冲突
        serviceRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl) {
                ServiceGoodsDetailsH5Activity.launch(getActivity(), "", UrlConstants.goodsDetailsUrl + serviceRecommendList.get(position).getId(), serviceRecommendList.get(position).getId());
            }
        });
    }

    /**
     * Reads step and target from device row 1111 and sizes the ring with the target as its
     * maximum; without a positive target the ring shows 0 of 100. Unlike refreshDeviceData, it
     * sets the 3dp ring widths and leaves the step and calorie texts untouched.
     */
    private void refreshDeviceProgress() {
        if (deviceDatabase != null) {
            // The row is queried again for each check and each read. Its id must be non-null and
            // equal 1111 before any field is copied; otherwise the previous step values stay.
            if (deviceDatabase.queryById(1111L) != null) {
                if (deviceDatabase.queryById(1111L).getId() != null && 1111L == deviceDatabase.queryById(1111L).getId().longValue()) {
                    stepNum = deviceDatabase.queryById(1111L).getStepNum();
                    targetStepNum = deviceDatabase.queryById(1111L).getTargetStepNum();
                }
            }
        }
        if (targetStepNum > 0) {
            circularProgressBar.setProgressMax(targetStepNum);
            circularProgressBar.setProgress(stepNum);
        } else {
            circularProgressBar.setProgressMax(100.0f);
            circularProgressBar.setProgress(0.0f);
        }
        circularProgressBar.setProgressBarWidth(3f);                     // in Dp
        circularProgressBar.setBackgroundProgressBarWidth(3f);           // in Dp
        // The label tracks the ring's progress. At or beyond the target it reads 100; otherwise it
        // shows the percentage truncated toward zero, so progress 3456 against a target of 8000
        // gives 0.432 and shows "43". With no steps or no target the label shows 0.
        circularProgressBar.setOnProgressChangeListener(progress -> {
            if (stepNum > 0) {
                if (targetStepNum > 0) {
                    if (stepNum >= targetStepNum) {
                        tvProgress.setText("100");
                    } else {
                        // progress arrives from the ring as a float, so this is floating-point
                        // division, not integer division.
                        double ratio = progress / targetStepNum;
                        int currentProgress = (int) (ratio * 100.0);
                        DecimalFormat df = new DecimalFormat("0");
                        tvProgress.setText("" + df.format(currentProgress));
                        LogUtils.debug("HOME ", "currentProgress = " + currentProgress + " / df.format(currentProgress) = " + df.format(currentProgress));
                    }
                } else {
                    tvProgress.setText("0");
                }
            } else {
                tvProgress.setText("0");
            }
            // The listener is a Kotlin function type, so it has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Reads the same device row as refreshDeviceProgress, but also writes the calorie, target and
     * current-step texts. Calories use the pattern "0.#", so 123.46 shows "123.5" and 120.0 shows
     * "120". Called from onResume and each time the hidden fragment is shown again.
     */
    private void refreshDeviceData() {
        if (deviceDatabase != null) {
            if (deviceDatabase.queryById(1111L) != null) {
                if (deviceDatabase.queryById(1111L).getId() != null && 1111L == deviceDatabase.queryById(1111L).getId().longValue()) {
                    double currentKal = deviceDatabase.queryById(1111L).getCalorie();  //卡路里
                    DecimalFormat df = new DecimalFormat( "0.#");
                    String cKal = df.format(currentKal);
                    targetStepNum = deviceDatabase.queryById(1111L).getTargetStepNum();
                    stepNum = deviceDatabase.queryById(1111L).getStepNum();
                    tvCurrentKal.setText("" + cKal);
                    // The target label appends the step unit, so 8000 becomes "8000步".
                    tvTargetStepNum.setText(targetStepNum + "步");
                    tvCurrentStepNum.setText("" + stepNum);
                }
            }
        }
        if (targetStepNum > 0) {
            circularProgressBar.setProgressMax(targetStepNum);
            circularProgressBar.setProgress(stepNum);
        } else {
            circularProgressBar.setProgressMax(100.0f);
            circularProgressBar.setProgress(0.0f);
        }
        circularProgressBar.setOnProgressChangeListener(progress -> {
            if (stepNum > 0) {
                if (targetStepNum > 0) {
                    if (stepNum >= targetStepNum) {
                        tvProgress.setText("100");
                    } else {
                        double ratio = progress / targetStepNum;
                        int currentProgress = (int) (ratio * 100.0);
                        DecimalFormat df = new DecimalFormat("0");
                        tvProgress.setText("" + df.format(currentProgress));
                        LogUtils.debug("HOME ", "currentProgress = " + currentProgress + " / df.format(currentProgress) = " + df.format(currentProgress));
                    }
                } else {
                    tvProgress.setText("0");
                }
            } else {
                tvProgress.setText("0");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Creates the fragment with an empty Bundle and records it in the static instance field,
     * replacing any earlier one.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        instance = new HomeFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * The greeting comes from DateUtil.getGreeting. A saved name is appended after a full-width
     * comma; an empty stored name leaves the greeting alone.
     */
    private void refreshGreeting() {
        String name = (String) SpUtils.get(AppApplication.instance, "name", "");
        String strGreetings = DateUtil.getGreeting();                 //设置问候关键字
        if (!TextUtils.isEmpty(name)) {
            strGreetings = strGreetings + "，" + name;
        }
        tvGreetings.setText(strGreetings);
    }

    /**
     * Maps the four stored indicator keys to codes: 0 for missing or unknown, 1 for low, 2 for
     * normal, 3 for high. It then picks one badge: healthy only when all four are 2, "--" when all
     * four are 0, and abnormal for any other mix. Without a connected device it shows the connect
     * prompt instead. It always finishes by requesting service info and, when logged in, the
     * profile and rank.
     */
    private void refreshHealthStatus() {
        if (!ChartConstants.getInstance().isConnected()) {
            tvHealthMonitoringStatus.setText("连接设备");
            tvHealthMonitoringStatus.setTextColor(ResUtils.getColor(R.color.theme_blue));
            ivHeartStatus.setImageResource(R.drawable.bg_health_empty);
        } else {
            String heartStatusIndicators = (String) SpUtils.get(AppApplication.instance, "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            int heartValue = 0;
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(heartStatusIndicators)) {
                heartValue = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(heartStatusIndicators)) {
                heartValue = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(heartStatusIndicators)) {
                heartValue = 3;
            }

            // Blood oxygen has no high case, so a stored HIGH key stays 0. With the other three
            // normal that gives 2, 0, 2, 2, which is neither all 2 nor all 0, so the badge shows
            // abnormal.
            String bloodOxygenIndicators = (String) SpUtils.get(AppApplication.instance, "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            int bloodOxygenValue = 0;
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(bloodOxygenIndicators)) {
                bloodOxygenValue = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(bloodOxygenIndicators)) {
                bloodOxygenValue = 2;
            }

            String bloodPressureIndicators = (String) SpUtils.get(AppApplication.instance, "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            int bloodPressureValue = 0;
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(bloodPressureIndicators)) {
                bloodPressureValue = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(bloodPressureIndicators)) {
                bloodPressureValue = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(bloodPressureIndicators)) {
                bloodPressureValue = 3;
            }

            String temperatureIndicators = (String) SpUtils.get(AppApplication.instance, "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            int temperatureValue = 0;
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(temperatureIndicators)) {
                temperatureValue = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(temperatureIndicators)) {
                temperatureValue = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(temperatureIndicators)) {
                temperatureValue = 3;
            }

            if (heartValue == 2 && bloodOxygenValue == 2 && bloodPressureValue == 2 && temperatureValue == 2) {
                tvHealthMonitoringStatus.setText("健康");
                tvHealthMonitoringStatus.setTextColor(ResUtils.getColor(R.color.status_good_green));
                ivHeartStatus.setImageResource(R.drawable.bg_health_good);
            } else if (heartValue == 0 && bloodOxygenValue == 0 && bloodPressureValue == 0 && temperatureValue == 0) {
                tvHealthMonitoringStatus.setText("--");
                tvHealthMonitoringStatus.setTextColor(ResUtils.getColor(R.color.theme_blue));
                ivHeartStatus.setImageResource(R.drawable.bg_health_empty);
            } else {
                tvHealthMonitoringStatus.setText("异常");
                tvHealthMonitoringStatus.setTextColor(ResUtils.getColor(R.color.status_bad_red));
                ivHeartStatus.setImageResource(R.drawable.bg_health_bad);
            }
        }
        loadServiceInfo();
        // In the logged-out state this writes the login prompt into the sports-quality status.
        // onViewClicked compares against that exact text to decide whether a tap opens login, so
        // the two must change together.
        if (UserManager.isLogin()) {
            // 调用获取用户信息接口
            presenter.getUserInfo();
            // 调用获取用户运动排名信息接口
            loadSportRank();
        } else {
            tvSportsRanking.setVisibility(View.GONE);
            tvDailySports.setVisibility(View.VISIBLE);
            tvSportsQualityStatus.setText("立即登录");
            llSportsQualityValue.setVisibility(View.GONE);
            rlTestingTips.setVisibility(View.VISIBLE);
            ivSportsStatus.setImageResource(R.drawable.bg_body_empty);
            tvSportsQualityStatus.setTextColor(ResUtils.getColor(R.color.theme_blue));
        }
    }

    /**
     * Requests version data with type "2" and status "1". Its only trigger is showGoodsTypes, so
     * every goods-types response is followed by this request.
     */
    private void loadHomeTopics() {
        Map<String, String> paramsTypes = new HashMap<>();
        paramsTypes.put("type", "2");
        paramsTypes.put("status", "1");
        presenter10.loadVersion(paramsTypes);
    }

    /**
     * Requests active goods types with status "1". showGoodsTypes refills the menu grid and then
     * asks for version data.
     */
    private void loadGoodsTypes() {
        Map<String, String> paramsTypes = new HashMap<>();
        paramsTypes.put("status", "1");
        presenter10.getGoodsTypes(paramsTypes);
    }

    /**
     * Calls the presenter's loadBanners with classify "1" and status "1". It runs only from
     * initData, not on refresh.
     */
    private void loadExpertCards() {
        Map<String, String> paramsCards = new HashMap<>();
        paramsCards.put("classify", "1");
        paramsCards.put("status", "1");
        presenter10.loadBanners(paramsCards);
    }

    /**
     * Requests content of the given type. showBanners asks for type "1", and showExpertCards asks
     * for type "2" when the first card's type is "1".
     */
    private void loadContentByType(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        presenter10.getContentByType(params);
    }

    /**
     * Requests the last sync date, sending the stored user id under the key "id". Event code 93
     * calls it only when the user is logged in.
     */
    private void loadSyncDate() {
        int id = (int) SpUtils.get(AppApplication.instance, "userID", 0);      //id
        Map<String, Object> syncParams = new HashMap<>();
        syncParams.put("id", id);
        presenter.getSyncDate(syncParams);
    }

    /**
     * Requests the user's sports rank. showSportRank then switches between the ranking line and
     * the daily-sports text.
     */
    private void loadSportRank() {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        presenter10.getSportRank(params);
    }

    /**
     * 健康监测状态
     * 根据接口返回的数据内容，选择显示
     */
    @Override
    public void showHealthStatistics(List<HomeHealthStatisticsRecordsBean> data) {
        // Entries whose grade contains "C" go to gradCList and the rest to otherGradeList. The
        // size cases then pick the layout: 3 C-graded plus 2 others shows the first two C-graded
        // entries, 1 plus 4 shows one of each, and 0 plus 1 shows the single other entry alone. A
        // null or empty list shows the no-data state with an orange status.
        if (data != null && data.size() > 0) {
            List<HomeHealthStatisticsRecordsBean> gradCList = new ArrayList<>();
            List<HomeHealthStatisticsRecordsBean> otherGradeList = new ArrayList<>();
            // A non-empty response hides the testing tip and shows the value row before the cases
            // below choose what fills it.
            rlTestingTips.setVisibility(View.GONE);
            llSportsQualityValue.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getGrade().contains("C")) {
                    gradCList.add(data.get(i));
                } else {
                    otherGradeList.add(data.get(i));
                }
            }
            // gradesAllA is true exactly when no entry's grade contains "C", and only then does
            // the status read excellent.
            boolean gradesAllA = gradCList.size() > 0 ? false : true;
            if (gradesAllA) {
                tvSportsQualityStatus.setText("优秀");
                tvSportsQualityStatus.setTextColor(ResUtils.getColor(R.color.status_good_green));
                ivSportsStatus.setImageResource(R.drawable.bg_body_good);
            } else {
                tvSportsQualityStatus.setText("有待提升");
                tvSportsQualityStatus.setTextColor(ResUtils.getColor(R.color.status_bad_red));
                ivSportsStatus.setImageResource(R.drawable.bg_body_bad);
            }
            // The cases are checked in order: two or more C-graded entries win regardless of the
            // other list, so C-graded results take slot 1 whenever any exist.
            if (gradCList.size() >= 2) {
                bindGradedIndicatorPair(gradCList);
            } else if (gradCList.size() == 1 && otherGradeList.size() == 0) {
                bindSingleLeftIndicator(gradCList);
            } else if (gradCList.size() == 0 && otherGradeList.size() >= 2) {
                bindGradedIndicatorPairRight(otherGradeList);
            } else if (gradCList.size() == 0 && otherGradeList.size() == 1) {
                bindSingleRightIndicator(otherGradeList);
            } else if (gradCList.size() == 1 && otherGradeList.size() == 1) {
                bindIndicatorPair(gradCList, otherGradeList);
            } else if (gradCList.size() == 1 && otherGradeList.size() > 1) {
                bindIndicatorPair(gradCList, otherGradeList);
            } else if (gradCList.size() == 0 && otherGradeList.size() == 0) {
                llSportsQualityValue.setVisibility(View.GONE);
                rlTestingTips.setVisibility(View.VISIBLE);
            }
        } else {
            tvSportsQualityStatus.setText("暂无数据");
            llSportsQualityValue.setVisibility(View.GONE);
            rlTestingTips.setVisibility(View.VISIBLE);
            ivSportsStatus.setImageResource(R.drawable.bg_body_empty);
            tvSportsQualityStatus.setTextColor(ResUtils.getColor(R.color.status_normal_orange));
        }
    }

    @Override
    public void showLoading() {
        // Delegates to the base class. loadExpertList calls this after a 300 ms delay.
        super.showLoading();
    }

    @Override
    public void showUserService(UserServiceInfoBean userServiceInfoBean) {
        // Stores the service id and type for the service button. A null bean keeps the previous
        // values, but loading still stops.
        stopLoading();
        if (userServiceInfoBean != null) {
            userServiceId = userServiceInfoBean.getId();
            userServiceType = userServiceInfoBean.getType();
        }
    }

    @Override
    public HomePresenter createPresenter() {
        // Keeps its own reference in presenter10 before returning the presenter to the base class.
        presenter10 = new HomePresenter(this);
        return presenter10;
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // When the profile's syncSportData is "1", health statistics are requested. Otherwise the
        // fitness indicators keep whatever they already showed.
        if (bean != null) {
            if ("1".equals(bean.getSyncSportData())) {
                loadUserInfo();
            }
        }
        stopLoading();
    }

    @Override
    public void showTargetValue(TargetReferenceValueBean targetReferenceValueBean) {
        // Stops loading after 300 ms and copies each threshold group that is present into the
        // DeviceDataManagerBean singleton; missing groups leave earlier values untouched. Integer
        // groups need whole-number strings such as "95", because Integer.parseInt rejects "95.5".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 300);
        DecimalFormat mDecimalFormat = new DecimalFormat("0.##");
        mDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (targetReferenceValueBean != null) {
            DeviceDataManagerBean mDeviceDataManagerBean = DeviceDataManagerBean.getInstance();
            // Blood oxygen supplies low, normal and alert values but no high value.
            if (targetReferenceValueBean.getBloodoXygen() != null) {
                int bloodOxygenLsowValue = Integer.parseInt(targetReferenceValueBean.getBloodoXygen().getLow());
                int bloodOxygenNormalValue = Integer.parseInt(targetReferenceValueBean.getBloodoXygen().getNormal());
                int bloodOxygenAlertValue = Integer.parseInt(targetReferenceValueBean.getBloodoXygen().getAlertValue());
                mDeviceDataManagerBean.setBlood_oxygen_low(bloodOxygenLsowValue);
                mDeviceDataManagerBean.setBlood_oxygen_normal(bloodOxygenNormalValue);
                mDeviceDataManagerBean.setBlood_oxygen_alert(bloodOxygenAlertValue);
            }
            if (targetReferenceValueBean.getHeart() != null) {
                int heartRangeLowValue = Integer.parseInt(targetReferenceValueBean.getHeart().getLow());
                int heartRangeNormalValue = Integer.parseInt(targetReferenceValueBean.getHeart().getNormal());
                // The server's highSide value feeds the high setters, here and in the later
                // groups.
                int heartRangeHighSideValue = Integer.parseInt(targetReferenceValueBean.getHeart().getHighSide());
                int heartRangeAlertValue = Integer.parseInt(targetReferenceValueBean.getHeart().getAlertValue());
                mDeviceDataManagerBean.setHeart_range_low(heartRangeLowValue);
                mDeviceDataManagerBean.setHeart_range_high(heartRangeHighSideValue);
                mDeviceDataManagerBean.setHeart_range_normal(heartRangeNormalValue);
                mDeviceDataManagerBean.setHeart_range_alert(heartRangeAlertValue);
            }

            if (targetReferenceValueBean.getBloodSugar() != null) {
                // Blood sugar is parsed with Double.parseDouble, so decimal strings such as "6.1"
                // are accepted.
                double bloodSugarLow = Double.parseDouble(targetReferenceValueBean.getBloodSugar().getLow());
                double bloodSugarHigh = Double.parseDouble(targetReferenceValueBean.getBloodSugar().getHighSide());
                double bloodSugarNormal = Double.parseDouble(targetReferenceValueBean.getBloodSugar().getNormal());
                double bloodSugarAlertValue = Double.parseDouble(targetReferenceValueBean.getBloodSugar().getAlertValue());
                mDeviceDataManagerBean.setBlood_sugar_low(bloodSugarLow);
                mDeviceDataManagerBean.setBlood_sugar_high(bloodSugarHigh);
                mDeviceDataManagerBean.setBlood_sugar_normal(bloodSugarNormal);
                mDeviceDataManagerBean.setBlood_sugar_alert(bloodSugarAlertValue);
            }
            if (targetReferenceValueBean.getPressure() != null) {
                int pressureLowValue = Integer.parseInt(targetReferenceValueBean.getPressure().getLow());
                int pressureNormalValue = Integer.parseInt(targetReferenceValueBean.getPressure().getNormal());
                int pressuredHighSideValue = Integer.parseInt(targetReferenceValueBean.getPressure().getHighSide());
                int pressureAlertValue = Integer.parseInt(targetReferenceValueBean.getPressure().getAlertValue());
                mDeviceDataManagerBean.setPressure_low(pressureLowValue);
                mDeviceDataManagerBean.setPressure_high(pressuredHighSideValue);
                mDeviceDataManagerBean.setPressure_alert(pressureAlertValue);
                mDeviceDataManagerBean.setPressure_normal(pressureNormalValue);
            }
            if (targetReferenceValueBean.getTemperature() != null) {
                String temperatureLow = targetReferenceValueBean.getTemperature().getLow();
                String temperatureNormal = targetReferenceValueBean.getTemperature().getNormal();
                String temperatureHighSide = targetReferenceValueBean.getTemperature().getHighSide();
                String temperatureAlertValue = targetReferenceValueBean.getTemperature().getAlertValue();
                // Temperature strings are parsed with DecimalFormat, so "36.5" gives 36.5f; the
                // DOWN rounding mode affects only formatting, not parsing. A ParseException on any
                // of the four values skips all four temperature setters while keeping the other
                // groups.
                try {
                    float temperatureLowValue = mDecimalFormat.parse(temperatureLow).floatValue();
                    float temperatureNormalValue = mDecimalFormat.parse(temperatureNormal).floatValue();
                    float temperatureHighSideValue = mDecimalFormat.parse(temperatureHighSide).floatValue();
                    float temperatureAlertVa = mDecimalFormat.parse(temperatureAlertValue).floatValue();
                    mDeviceDataManagerBean.setTemperature_low(temperatureLowValue);
                    mDeviceDataManagerBean.setTemperature_normal(temperatureNormalValue);
                    mDeviceDataManagerBean.setTemperature_high(temperatureHighSideValue);
                    mDeviceDataManagerBean.setTemperature_alert(temperatureAlertVa);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Systolic and diastolic pressure each get their own low, normal, high and alert
            // thresholds, separate from the pressure group above.
            if (targetReferenceValueBean.getSystolicPressure() != null) {
                int sbpLow = Integer.parseInt(targetReferenceValueBean.getSystolicPressure().getLow());
                int sbpNormal = Integer.parseInt(targetReferenceValueBean.getSystolicPressure().getNormal());
                int sbpHigh = Integer.parseInt(targetReferenceValueBean.getSystolicPressure().getHighSide());
                int sbpAlert = Integer.parseInt(targetReferenceValueBean.getSystolicPressure().getAlertValue());
                mDeviceDataManagerBean.setSystolic_pressure_low(sbpLow);
                mDeviceDataManagerBean.setSystolic_pressure_normal(sbpNormal);
                mDeviceDataManagerBean.setSystolic_pressure_high(sbpHigh);
                mDeviceDataManagerBean.setSystolic_pressure_alert(sbpAlert);
            }
            if (targetReferenceValueBean.getDiastolicPressure() != null) {
                int dbpLow = Integer.parseInt(targetReferenceValueBean.getDiastolicPressure().getLow());
                int dbpNormal = Integer.parseInt(targetReferenceValueBean.getDiastolicPressure().getNormal());
                int dbpHigh = Integer.parseInt(targetReferenceValueBean.getDiastolicPressure().getHighSide());
                int dbpAlert = Integer.parseInt(targetReferenceValueBean.getDiastolicPressure().getAlertValue());
                mDeviceDataManagerBean.setDiastolic_pressure_low(dbpLow);
                mDeviceDataManagerBean.setDiastolic_pressure_normal(dbpNormal);
                mDeviceDataManagerBean.setDiastolic_pressure_high(dbpHigh);
                mDeviceDataManagerBean.setDiastolic_pressure_alert(dbpAlert);
            }
        }
    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean homeServiceRecommendListBean) {
        // A page is appended while the server's total exceeds what the list held before appending.
        // With a total of 45 and pageSize 20, the list grows 0, 20, 40, 45; a further page that
        // still has records finds 45 not greater than 45 and ends with no more data. An empty or
        // null page hides the section heading and also ends load-more. Loading stops 500 ms later.
        if (homeServiceRecommendListBean != null) {
            List<HomeServiceRecommendListBean.Records> records = homeServiceRecommendListBean.getRecords();
            if (records.size() > 0) {
                tvServiceRecommend.setVisibility(View.VISIBLE);
                if (homeServiceRecommendListBean.getTotal() > serviceRecommendList.size()) {
                    serviceRecommendList.addAll(homeServiceRecommendListBean.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                tvServiceRecommend.setVisibility(View.GONE);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            tvServiceRecommend.setVisibility(View.GONE);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        serviceRecommendAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            stopLoading();
        }, 500);
    }

    @Override
    public void showExpertCards(List<HomeExpertCardListBean> data) {
        // Branches on the first card only. Type "1" triggers a type "2" content request and loads
        // that card's image into the consultation banner, leaving the expert list unchanged; any
        // other type replaces the expert list with all cards. A null or empty list changes
        // nothing.
        if (data != null && data.size() > 0) {
            if ("1".equals(data.get(0).getType())) {
                loadContentByType("2");
                if (!TextUtils.isEmpty(data.get(0).getImg())) {
                    ImageLoader.loadUrl(AppApplication.instance, ivExpertConsultation, data.get(0).getImg());
                }
            } else {
                expertCardList.clear();
                expertCardList.addAll(data);
                expertConsultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        // The device database must exist before refreshDeviceProgress reads it, and
        // initServiceRecommend must create its adapter before the posted auto-refresh fires. The
        // direct load calls below run before the auto-refresh repeats most of them.
        deviceDatabase = new DeviceBaseInfoManager(getActivity());

        // 初始化上拉刷新下拉加载
        initRefresh();

        // 显示设备运动进度
        refreshDeviceProgress();

        // 初始化功能九宫格
        initGridMenu();

        // 初始化专家咨询列表
        initExpertConsultList();

        // 初始化服务推荐列表
        initServiceRecommend();

        // 调用获取专家卡片接口
        loadExpertCards();

        // 调用获取商品分类接口
        loadGoodsTypes();

        //调用获取商品列表接口
        loadGoodsList();

        // 调用获取专家咨询接口
        loadExpertList();

        // 调用获取系统配置接口
        loadHomeConfig();

        // 调用获取我的服务信息接口
        loadServiceInfo();

        rlReportServiceView.setVisibility(View.VISIBLE);

        if (UserManager.isLogin()) {
            // 调用获取用户信息接口
            presenter.getUserInfo();
            // 调用获取用户运动排名信息接口
            loadSportRank();
        } else {
            tvSportsRanking.setVisibility(View.GONE);
            tvDailySports.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Sets dark status-bar icons and uses viewStatusBar as the status-bar spacer.
        // onHiddenChanged repeats the same setup each time the fragment is shown.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    @Override
    public void showSportRank(UserSportRankInfoBean userSportRankInfoBean) {
        // The ranking line shows only when the bean is present, the user is logged in and
        // joinStatus is "1"; for example, ranking "12" gives "运动排行：第12名". Every other case shows
        // the daily-sports text, and loading stops in all cases.
        if (userSportRankInfoBean != null) {
            String joinStatus = userSportRankInfoBean.getJoinStatus();
            if (UserManager.isLogin()) {
                if ("1".equals(joinStatus)) {
                    tvSportsRanking.setVisibility(View.VISIBLE);
                    tvDailySports.setVisibility(View.GONE);
                    String ranking = userSportRankInfoBean.getRanking();
                    tvSportsRanking.setText(String.format("运动排行：第%s名", ranking));
                } else {
                    tvSportsRanking.setVisibility(View.GONE);
                    tvDailySports.setVisibility(View.VISIBLE);
                }
            } else {
                tvSportsRanking.setVisibility(View.GONE);
                tvDailySports.setVisibility(View.VISIBLE);
            }
        } else {
            tvSportsRanking.setVisibility(View.GONE);
            tvDailySports.setVisibility(View.VISIBLE);
        }
        stopLoading();
    }

    @Override
    public void showVersion(VersionBean version) {
        if (version == null) {
            return;
        }
        String src = version.getSrc();                          //下载路径
        int cVersion = version.getVersion();                   //版本号，用来跟当前版本号比对
        String versionName = version.getVersionName();         //版本名称，用来显示
        String forcedUpdate = version.getForcedUpdate();       //是否强制更新
        String introduce = version.getIntroduce();             //版本介绍
        int curVersionCode = AppApplication.getInstance().versionCode;                          //当前版本号
        String curVersionName = AppApplication.getInstance().versionName;                       //当前版本名称
        // An update starts only when the server version code exceeds the installed versionCode.
        // forcedUpdate "0" allows background download; any other value does not.
        if (curVersionCode < cVersion) {   //升级
            boolean allowBackgroundDownload = "0".equals(forcedUpdate);
            AppVersionUpdateHelper.startUpdate(getActivity(), versionName, src, introduce, allowBackgroundDownload, new com.azhon.appupdate.listener.OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, int progress, File apk) {
                    // Only a click at progress 0 starts the download path. Without storage
                    // permission, the permission dialog opens and this click ends, so the user
                    // taps again after granting.
                    if (progress == 0) {
                        LogUtils.debug("apk下载地址", "apkUrl-->> " + src);
                        boolean hasPermission = XXPermissions.isGranted(getActivity(), com.hjq.permissions.Permission.Group.STORAGE);
                        if (!hasPermission) {
                            PermissionUtil.showPermissionDialog(getActivity(), com.hjq.permissions.Permission.Group.STORAGE,
                                    Arrays.asList(com.hjq.permissions.Permission.Group.STORAGE), "更新App功能", false);
                            return;
                        }
                        AppVersionUpdateHelper.handleDownloadClick(getActivity(), v, apk, allowBackgroundDownload);
                    }
                }
            });
        }
    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> data) {
        // Asks for version data first, even for a null response, then refills the menu grid in
        // place when data is present.
        loadHomeTopics();
        if (data != null) {
            goodsTypeList.clear();
            goodsTypeList.addAll(data);
            gridMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown does any work: status bar, health status, device data, then
        // the permission check while noticePermissionPending is true and a device is connected.
        if (!hidden) {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.statusBarView(viewStatusBar);
            mImmersionBar.init();
            refreshHealthStatus();
            refreshDeviceData();
            if (noticePermissionPending) {  // 只有在未处理过的情况下才进行权限请求
                if (ChartConstants.getInstance().isConnected()) {
                    checkNoticeServicePermission();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the handlers touch views
        // directly. Codes without a case here are ignored.
        int code = event.getCode();
        switch (code) {
            case 0:
                refreshHealthStatus();
                refreshGreeting();
                break;
            case 1:
                // Device progress is re-read 300 ms after code 1 rather than immediately.
                new Handler().postDelayed(() -> refreshDeviceProgress(), 300);
                break;
            case 4:
            case 5:
                refreshHealthStatus();
                break;
            case 17:
                refreshGreeting();
                break;
            case 78:
                LogUtils.debug("HOME FRAGMENT", "POST_NET_STATUS_ENABLED");
                // The null check covers events that arrive before the views are bound.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 37:
                // 处理消息跳转逻辑 延迟500毫秒后执行
                new Handler().postDelayed(() -> {
                    // Code 37 carries the message id as a String, which Integer.parseInt turns
                    // into the int id sent with the read mark 500 ms later.
                    int messageId = Integer.parseInt((String) event.getData());
                    markMessageRead(messageId);
                }, 500);
                break;
            case 38:
                new Handler().postDelayed(() -> {
                    // Code 38 carries a Long id. After 500 ms the local message row is fetched and
                    // stored with status 1, which expects that row to exist.
                    long messageId = (long) event.getData();
                    MessageListManager messageListManager = new MessageListManager(getActivity());
                    MessageListBean bean = messageListManager.queryById(messageId);
                    bean.setStatus(1);
                    messageListManager.update(bean);
                }, 500);
                break;
            case 60:
            case 61:
                // Either code marks the permission flow as handled, so onHiddenChanged stops
                // running checkNoticeServicePermission.
                noticePermissionPending = false;        // 设置为已处理
                break;
            //交互过程中->同步接口->重构数据库操作
            case 93:          //启动同步
                LogUtils.debug("HOME FRAGMENT", "POST_HANDLE_SYNC_DB_START");
                // Code 93 starts the sync by fetching the last sync date, for logged-in users
                // only. Code 94 then delivers the collected data to upload.
                if (UserManager.isLogin()) {
                    //先获取同步时间
                    loadSyncDate();
                }
                break;
            case 94:
                LogUtils.debug("HOME FRAGMENT", "POST_HANDLE_SYNC_DB_END");
                // The payload must be a DeviceSyncDataBean. uploadSyncData sends it only when an
                // earliest sync date is found.
                DeviceSyncDataBean syncDataBean = (DeviceSyncDataBean) event.getData();
                uploadSyncData(syncDataBean);
                break;
            case 8:
            case 100:
                // Codes 8 and 100 show the connected icon and recompute the health badge.
                setWatchStatusIcon(true);
                refreshHealthStatus();
                break;
            // 连接状态
            case 9:
            case 99:
            case 101:
            case 102:
                LogUtils.debug("----> ", "POST_DEVICE_CONNECT_STATUS_FAIL");
                // 更新为未连接图标
                setWatchStatusIcon(false);
                // The icon switches on every failure code, but the badge switches to the connect
                // prompt only when ChartConstants reports no connection.
                if (!ChartConstants.getInstance().isConnected()) {         // 设备未连接时，改变文本信息
                    tvHealthMonitoringStatus.setText("连接设备");
                    tvHealthMonitoringStatus.setTextColor(ResUtils.getColor(R.color.theme_blue));
                    ivHeartStatus.setImageResource(R.drawable.bg_health_empty);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-reads health status, device data and greeting each time the fragment resumes, so
        // values changed on other screens appear on return.
        super.onResume();
        refreshHealthStatus();
        refreshDeviceData();
        refreshGreeting();
    }

    @OnClick({R.id.iv_contact_customer_service, R.id.iv_home_report, R.id.iv_home_service, R.id.tvGreetings, R.id.ll_watch_data_unfolding,
            R.id.iv_watch_status, R.id.iv_manager_device_view, R.id.iv_electric_quantity, R.id.click_7f0a032e, R.id.ll_sports_quality_view, R.id.ll_sports_ranking_view})
    public void onViewClicked(View view) {
        // Returns without acting unless AppTools.isIntervalElapsed(800) is true, which gates every
        // click listed above.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            // Customer service, reports and my-service each require login; a logged-out tap opens
            // login instead.
            case R.id.iv_contact_customer_service:         //联系客服
                if (UserManager.isLogin()) {
                    WebViewActivity.start(getActivity(), "", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.iv_home_report:                      //我的报告
                if (UserManager.isLogin()) {
                    MyReportListActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.iv_home_service:
                if (UserManager.isLogin()) {
                    // userServiceId and userServiceType come from the latest showUserService
                    // response, or are 0 and "" before one arrives.
                    MyServiceDetailsActivity.launch(getActivity(), userServiceId, userServiceType, true);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.tvGreetings:
                // Tapping the greeting only posts event 25 with the value true.
                BaseEvent<Object> eventPermissionCheckSuccess = new BaseEvent<>(25, true);
                EventBus.getDefault().post(eventPermissionCheckSuccess);
                break;
            case R.id.ll_watch_data_unfolding:             //手表体征数据收起、展开
                // Expanding makes the panel VISIBLE before ViewAnimHelper.expand runs; collapsing
                // hands the panel straight to ViewAnimHelper.collapse. The arrow icon swaps to
                // match.
                if (bodyConditionExpanded) {               //收起
                    bodyConditionExpanded = false;
                    ViewAnimHelper.collapse(layout_home_body_condition_data);
                    ivWatchDataCloseOpen.setImageResource(R.drawable.icon_home_expand);
                } else {                                    //展开
                    bodyConditionExpanded = true;
                    layout_home_body_condition_data.setVisibility(View.VISIBLE);
                    ViewAnimHelper.expand(layout_home_body_condition_data);
                    ivWatchDataCloseOpen.setImageResource(R.drawable.icon_home_collapse);
                }
                break;
            // Four click targets open device management, and the battery icon waits 500 ms before
            // doing so.
            case R.id.iv_watch_status:                     //手表状态
                //跳转到设备管理
                startActivity(new Intent(getActivity(), DeviceManageActivity.class));
                break;
            case R.id.iv_manager_device_view:              //设备管理
                startActivity(new Intent(getActivity(), DeviceManageActivity.class));
                break;
            case R.id.iv_electric_quantity:                //手环电量
                new Handler().postDelayed(() -> {
                    //进入设备管理界面
                    startActivity(new Intent(getActivity(), DeviceManageActivity.class));
                }, 500);
                break;
            case R.id.click_7f0a032e:
                startActivity(new Intent(getActivity(), DeviceManageActivity.class));
                break;
            case R.id.ll_sports_quality_view:            //运动质量view
                // Opens login only while the status text is the login prompt that
                // refreshHealthStatus sets for logged-out users; in other states the tap is
                // ignored.
                if ("立即登录".equals(tvSportsQualityStatus.getText().toString())) {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_sports_ranking_view:             //运动排行
                SportsRankListActivity.start(getActivity());
                break;

            default:
                break;
        }
    }

    @Override
    public void showSystemOption(GetSystemOptionBean systemOption) {
        // Stores the option value as the goods id on the DeviceDataManagerBean singleton, then
        // stops loading after 300 ms, even when the option is null.
        if (systemOption != null) {
            DeviceDataManagerBean mDeviceDataManagerBean = DeviceDataManagerBean.getInstance();
            mDeviceDataManagerBean.setSystemOptionGoodsId(systemOption.getValue());
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 300);
    }

    /**
     * Does nothing; the loading indicator is shown through showLoading.
     */
    @Override
    public void startLoading() {

    }

    @Override
    public void showDeviceStatus(BaseResultBean baseResultBean) {
        stopLoading();
        // Treats the result as the last sync date. A value of "0" is replaced by "2000-01-01"
        // before HandleDeviceSyncDBHelper starts with it. Null result data skips the sync.
        if (baseResultBean != null) {
            if (baseResultBean.getResultData() != null && !TextUtils.isEmpty(String.valueOf(baseResultBean.getResultData()))) {
                String date = String.valueOf(baseResultBean.getResultData());
                LogUtils.debug("获取上次同步日期", date);
                // "0"->"2000-01-01"
                if (date.equals("0")) {
                    date = "2000-01-01";
                }
                HandleDeviceSyncDBHelper mHelper = new HandleDeviceSyncDBHelper();
                mHelper.start(getActivity(), date);
            }
        }
    }

    @Override
    public void showBanners(List<HomeAppBannerListBean> data) {
        // Requests type "1" content first, then refills bannerList and rebuilds the carousel when
        // data is present.
        loadContentByType("1");
        if (data != null) {
            bannerList.clear();
            bannerList.addAll(data);
            initBanner();   //Banner适配器
        }
    }

    public void uploadSyncData(DeviceSyncDataBean syncDataBean) {
        // Packs the stored user id and the nine daily lists from the sync bean. The upload happens
        // only when DateUtil.getMinDate returns a non-empty earliest date, which is sent as
        // dateTime; an empty result sends nothing.
        Map<String, Object> params = new HashMap<>();
        int id = (int) SpUtils.get(AppApplication.instance, "userID", 0);      //id
        params.put("userId", id);
        params.put("dailySleepList", syncDataBean.getDailySleepList());
        params.put("dailyStepList", syncDataBean.getDailyStepList());
        params.put("dailyRateList", syncDataBean.getDailyRateList());
        params.put("dailyOxygenList", syncDataBean.getDailyOxygenList());
        params.put("dailyBloodPressureList", syncDataBean.getDailyBloodPressureList());
        params.put("dailyMetteList", syncDataBean.getDailyMetteList());
        params.put("dailyTempList", syncDataBean.getDailyTempList());
        params.put("dailyBloodSugarList", syncDataBean.getDailyBloodSugarList());
        params.put("dailyPressureList", syncDataBean.getDailyPressureList());
        if (!TextUtils.isEmpty(DateUtil.getMinDate(syncDataBean.getEarliestSyncDateTimeList()))) {
            params.put("dateTime", DateUtil.getMinDate(syncDataBean.getEarliestSyncDateTimeList()));
            presenter.uploadSyncData(params);
        }
    }

    @Override
    public void showDeviceDataSync(BaseResultBean baseResultBean) {
        // A successful upload stops loading and posts event 95 with no payload.
        stopLoading();
        BaseEvent<DeviceSyncDataBean> event = new BaseEvent<>(95);
        EventBus.getDefault().post(event);
    }

    /**
     * Sync results are received but not used.
     */
    @Override
    public void showSyncResult(BaseResultBean baseResultBean) {

    }

    @Override
    public void stopLoading() {
        // Each callback that calls this also ends the pull-to-refresh animation, so any response
        // can close a refresh started by the user or by autoRefresh.
        super.stopLoading();
        refreshLayout.finishRefresh();
    }

    /**
     * Refresh work runs in the lambda registered in initRefresh; this interface method does
     * nothing.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

    }
}
