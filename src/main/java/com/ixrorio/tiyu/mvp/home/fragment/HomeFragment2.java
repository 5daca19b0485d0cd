/*
 * Builds the home screen: an image banner, a four-column goods-type grid, horizontal expert cards,
 * a paged two-column list of recommended service goods, and step and health summaries. initData
 * wires the refresh layout and the three RecyclerViews, then asks CourseCenterPresenter for
 * banners, expert cards and the first goods page. The presenter answers through the
 * CourseCenterView callbacks, which refill the list fields in place and notify their adapters.
 * Step counts and health indicator states are read from SpUtils and re-read in onResume, in
 * onHiddenChanged when shown, in the pull listener and on EventBus codes 4, 5, 8 and 9. The text
 * left in tvSportsQualityStatus decides what a tap on tv_code_check does.
 */
package com.ixrorio.tiyu.mvp.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.b.g;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.MessageEvent;
import com.ixrorio.tiyu.bean.HomeAppBannerListBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeExpertCardListBean;
import com.ixrorio.tiyu.bean.HomeHealthStatisticsRecordsBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.http.ApiConstants;
import com.ixrorio.tiyu.utils.ActivityUtils;
import com.ixrorio.tiyu.utils.AnimationUtils;
import com.ixrorio.tiyu.utils.AppContextUtils;
import com.ixrorio.tiyu.utils.AppUpdateUtils;
import com.ixrorio.tiyu.utils.ClickUtils;
import com.ixrorio.tiyu.utils.GreetingUtils;
import com.ixrorio.tiyu.utils.ImageLoader;
import com.ixrorio.tiyu.utils.LogUtils;
import com.ixrorio.tiyu.utils.SpUtils;
import com.ixrorio.tiyu.utils.permission.PermissionRequester;
import com.ixrorio.tiyu.mvp.courseCenter.presenter.CourseCenterPresenter;
import com.ixrorio.tiyu.mvp.courseCenter.view.CourseCenterView;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.home.adapter.HomeBannerImageAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeExpertConsultAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeGridMenuAdapter;
import com.ixrorio.tiyu.mvp.home.adapter.HomeServiceRecommendAdapter;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @title 健康服务 【首页】
 */
public class HomeFragment2 extends BaseFragment<CourseCenterView, CourseCenterPresenter> implements CourseCenterView, g {
    @BindView(R.id.iv_watch_data_close_open)
    ImageView ivWatchDataCloseOpen;
    /**
     * The llIndicatorsValue1/2 rows and the name, value, unit and tag views below form two
     * indicator slots. The bind* methods fill these slots from health statistics records, and they
     * hide slot 2 when only one record is shown.
     */
    @BindView(R.id.ll_indicators_value_1)
    LinearLayout llIndicatorsValue1;
    @BindView(R.id.ll_indicators_value_2)
    LinearLayout llIndicatorsValue2;
    @BindView(R.id.tv_indicators_name_1)
    TextView tvIndicatorsName1;
    @BindView(R.id.tv_indicators_value_1)
    TextView tvIndicatorsValue1;
    @BindView(R.id.tv_indicators_unit_1)
    TextView tvIndicatorsUnit1;
    @BindView(R.id.tv_indicators_name_2)
    TextView tvIndicatorsName2;
    @BindView(R.id.tv_indicators_value_2)
    TextView tvIndicatorsValue2;
    @BindView(R.id.tv_indicators_unit_2)
    TextView tvIndicatorsUnit2;
    @BindView(R.id.tv_tag_value_1)
    TextView tvTagValue1;
    @BindView(R.id.tv_tag_value_2)
    TextView tvTagValue2;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_greetings)
    TextView tvGreetings;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_grid_menu)
    RecyclerView rvGridMenu;
    @BindView(R.id.rl_testing_tips)
    RelativeLayout rlTestingTips;
    /**
     * This view is not read or written anywhere else in this class.
     */
    @BindView(R.id.layout_home_daily_watch_sports_data)
    View layout_home_daily_watch_sports_data;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_current_step_num)
    TextView tvCurrentStepNum;
    @BindView(R.id.tv_current_kal)
    TextView tvCurrentKal;
    @BindView(R.id.tv_target_step_num)
    TextView tvTargetStepNum;
    @BindView(R.id.ll_sports_monitoring_view)
    LinearLayout llSportsMonitoringView;
    /**
     * This text is also read back as state: onViewClicked compares it with "立即登录" and "立即检测" to
     * decide where a tv_code_check tap goes. Any change to the strings set here must be matched
     * there.
     */
    @BindView(R.id.tv_sports_quality_status)
    TextView tvSportsQualityStatus;
    @BindView(R.id.ll_sports_quality_value)
    LinearLayout llSportsQualityValue;
    @BindView(R.id.iv_watch_status)
    ImageView ivWatchStatus;
    @BindView(R.id.iv_sports_status)
    ImageView ivSportsStatus;
    @BindView(R.id.iv_heart_status)
    ImageView ivHeartStatus;
    @BindView(R.id.tv_health_monitoring_status)
    TextView tvHealthMonitoringStatus;
    /**
     * The expand/collapse tap on iv_watch_data_close_open animates this view.
     * medicalConsultationBooleanExpanded tracks its state.
     */
    @BindView(R.id.layout_home_body_condition_data)
    View layout_home_body_condition_data;
    @BindView(R.id.iv_expert_consultation)
    ImageView ivExpertConsultation;
    @BindView(R.id.rv_consult_experts)
    RecyclerView rv_consult_experts;
    @BindView(R.id.tv_service_recommend)
    TextView tvServiceRecommend;
    @BindView(R.id.rv_service_recommend)
    RecyclerView rv_service_recommend;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Assigned only in createPresenter. Every request* helper dereferences it, so none of them may
     * run before the base class has created the presenter.
     */
    private CourseCenterPresenter presenter;
    private HomeGridMenuAdapter gridMenuAdapter;
    private HomeExpertConsultAdapter expertConsultAdapter;
    private HomeServiceRecommendAdapter serviceRecommendAdapter;

    /**
     * Overwritten by every newInstance call, so it refers to the most recently created fragment,
     * not necessarily the one on screen.
     */
    public static HomeFragment2 instance = null;

    /**
     * 1-based page index sent with requestServiceGoods. The pull listener resets it to 1 and the
     * load-more listener increments it before each request. pageSize stays at 20.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * The adapters are built over these same list objects, so the callbacks clear and refill them
     * in place and then notify. Reassigning a field would detach it from its adapter.
     */
    List<HomeAppBannerListBean.Data> bannerList = new ArrayList<>();
    private List<HomeExpertCardListBean.Data> expertList = new ArrayList<>();
    private List<HomeAppGoodsTypeListBean.Data> goodsTypeList = new ArrayList<>();
    private List<HomeServiceRecommendListBean.Data.Records> serviceRecommendList = new ArrayList<>();

    /**
     * Called from onBannerSuccess after bannerList is refilled. An empty list leaves the banner
     * untouched, and each non-empty response installs a fresh adapter, lifecycle observer and
     * indicator.
     */
    private void setupBanner() {
        banner.setUserInputEnabled(true);
        if (bannerList != null && bannerList.size() > 0) {
            banner.setAdapter(new HomeBannerImageAdapter<HomeAppBannerListBean.Data>(bannerList) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeAppBannerListBean.Data data, int position, int size) {
                    // Each slide loads data.getPic() with Glide and rounds the corners by 8 pixels
                    // before drawing into the holder's ImageView.
                    Glide.with(holder.itemView)
                            .load(data.getPic())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));
            //设置监听
            banner.setOnBannerListener((data, position) -> {
                // The banner hands back an Object. It is one of bannerList's items, which is why
                // this cast to HomeAppBannerListBean.Data is needed.
                HomeAppBannerListBean.Data bannerData = (HomeAppBannerListBean.Data) data;
                // A slide with an empty or null src does nothing on tap. Otherwise the link opens
                // in WebViewActivity with an empty title.
                if (!TextUtils.isEmpty(bannerData.getSrc())) {
                    WebViewActivity.start(getActivity(), "", bannerData.getSrc());
                }
            });
        }
    }

    /**
     * Tracks whether layout_home_body_condition_data is expanded. It starts false, so the first
     * tap on iv_watch_data_close_open expands.
     */
    boolean medicalConsultationBooleanExpanded = false;

    /**
     * Sets up the horizontal expert card list over expertList, which onExpertCardSuccess fills
     * later. This must run before that callback, because the callback notifies
     * expertConsultAdapter.
     */
    private void setupExpertConsult() {
        HashMap<String, Integer> position = new HashMap<>();
        // Puts item_divider_height_20 of spacing under the "right_decoration" key, used between
        // the side-by-side cards.
        position.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.item_divider_height_20));
        rv_consult_experts.addItemDecoration(new ItemDecorationSpace(position));
        expertConsultAdapter = new HomeExpertConsultAdapter(R.layout.home_list_item_consult_tiyu_card, expertList);
        // Horizontal layout whose canScrollVertically returns false, so vertical drags are not
        // taken by this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With nested scrolling off, the enclosing NestedScrollView does the vertical scrolling,
        // as in the other two lists.
        rv_consult_experts.setNestedScrollingEnabled(false);
        rv_consult_experts.setLayoutManager(layoutManager);
        rv_consult_experts.setAdapter(expertConsultAdapter);
        // Only taps on a card's iv_img react. A logged-in user opens the card's url when it is
        // non-empty, and a logged-out user is sent to LoginActivity whatever the url is.
        expertConsultAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            int id = view.getId();
            if (id == R.id.iv_img) {
                if (ActivityUtils.isLoggedIn()) {
                    if (!TextUtils.isEmpty(expertList.get(position1).getUrl())) {
                        WebViewActivity.start(getActivity(), "", expertList.get(position1).getUrl());
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
            }
        });
    }

    /**
     * Sets up the four-column goods-type grid over goodsTypeList. It is filled by
     * onGoodsTypeSuccess, which also appends a local "全部" entry.
     */
    private void setupGridMenu() {
        HashMap<String, Integer> position = new HashMap<>();
        // Spacing keys for ItemDecorationSpace: item_divider_height_40 on top and
        // item_divider_margin_8 on both sides.
        position.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.item_divider_height_40));
        position.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.item_divider_margin_8));
        position.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.item_divider_margin_8));
        rvGridMenu.addItemDecoration(new ItemDecorationSpace(position));
        gridMenuAdapter = new HomeGridMenuAdapter(R.layout.home_list_item_grid_menu, goodsTypeList);
        // Four items per row, and the grid reports that it cannot scroll vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGridMenu.setLayoutManager(layoutManager);
        rvGridMenu.setAdapter(gridMenuAdapter);
        rvGridMenu.setNestedScrollingEnabled(false);
        gridMenuAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            if (view.getId() == R.id.iv_img) {
                // The grid does not navigate by itself. It posts MessageEvent code 12 carrying the
                // tapped goodsTypeList item, for EventBus subscribers to handle.
                EventBus.getDefault().post(new MessageEvent<HomeAppGoodsTypeListBean.Data>(12, goodsTypeList.get(position1)));
            }
        });
    }

    /**
     * Installs two listeners on refreshLayout. The first reloads everything from page 1; the
     * second fetches the next goods page.
     */
    private void initRefresh() {
        refreshLayout.E(true);
        refreshLayout.D(true);
        refreshLayout.k();
        // This listener re-reads the greeting and health status, re-requests expert cards, and
        // restarts goods paging from page 1.
        refreshLayout.I(layout -> {
            updateGreeting();
            updateHealthStatus();

            // 刷新逻辑
            requestExpertCards();
            // The list is cleared before the page-1 request so that onServiceRecommendSuccess
            // compares total against an empty list and appends the first page, rather than adding
            // it after stale items.
            serviceRecommendList.clear();
            pageNo = 1;
            requestServiceGoods();
        });
        // This listener waits 500 ms on the layout's view, then increments pageNo and requests
        // that page. The response is appended by onServiceRecommendSuccess.
        refreshLayout.H(layout -> {
            layout.getLayout().postDelayed(() -> {
                // 加载逻辑
                this.pageNo++;
                requestServiceGoods();
            }, 500);
        });
    }

    /**
     * Sets up the recommended-goods list as a two-column vertical staggered grid over
     * serviceRecommendList, with item_divider_height_8 of top spacing per item.
     */
    private void setupServiceRecommend() {
        HashMap<String, Integer> position = new HashMap<>();
        position.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.item_divider_height_8));
        rv_service_recommend.addItemDecoration(new ItemDecorationSpace(position));
        serviceRecommendAdapter = new HomeServiceRecommendAdapter(R.layout.home_list_item_service_recommend_card, serviceRecommendList);
        rv_service_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        rv_service_recommend.setAdapter(serviceRecommendAdapter);
        rv_service_recommend.setNestedScrollingEnabled(false);
        serviceRecommendAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            int id = view.getId();
            if (id == R.id.iv_img) {
                // The details URL is GOODS_DETAILS_URL with the tapped item's id appended. The
                // same id is also passed as its own argument.
                ServiceGoodsDetailsH5Activity.start(getActivity(), "", ApiConstants.GOODS_DETAILS_URL + serviceRecommendList.get(position1).getId(), serviceRecommendList.get(position1).getId());
            }
        });
    }

    /**
     * First step-ring setup, run from initData. It reads target and current steps from SpUtils,
     * defaulting each to 0, and sizes the ring so that progress equals the step count.
     */
    private void updateStepProgress() {
        int targetSteps = (Integer) SpUtils.get(getActivity(), "KEY_DEVICE_HEALTH_TARGET_STEPS", 0);
        int currentSteps = (Integer) SpUtils.get(getActivity(), "KEY_DEVICE_HEALTH_CURRENT_STEPS", 0);

        // Example: target 8000, current 2000 gives max 8000 and progress 2000, a quarter of the
        // ring. A target of 0 falls to the fixed 0 of 100 below.
        if (targetSteps > 0) {
            circularProgressBar.setProgressMax(targetSteps);
            circularProgressBar.setProgress(currentSteps);
        } else {//步数 目标 0 ，设置默认进度，达成百分比进度是0
            circularProgressBar.setProgressMax(100f);
            circularProgressBar.setProgress(0f);
        }

        circularProgressBar.setProgressBarWidth(3f);// in DP
        circularProgressBar.setBackgroundProgressBarWidth(3f);// in DP
        // This listener prints the raw progress value, that is the step count rounded to a whole
        // number by DecimalFormat("0"), not a percentage. refreshHealthData later assigns a
        // different listener that prints a percentage.
        circularProgressBar.setOnProgressChangeListener(newProgress -> {
            DecimalFormat df = new DecimalFormat("0");
            tv_progress.setText(df.format(newProgress) + "");

            return Unit.INSTANCE;
        });
    }

    /**
     * Runs on every onResume and whenever the fragment is shown again. It writes kcal, target and
     * current steps into their text views and resets the ring from the same SpUtils keys as
     * updateStepProgress.
     */
    private void refreshHealthData() {
        // 实时运动数据
        int currentKal = (Integer) SpUtils.get(getActivity(), "KEY_DEVICE_HEALTH_KAL", 0);
        int targetSteps = (Integer) SpUtils.get(getActivity(), "KEY_DEVICE_HEALTH_TARGET_STEPS", 0);
        int currentSteps = (Integer) SpUtils.get(getActivity(), "KEY_DEVICE_HEALTH_CURRENT_STEPS", 0);
        tvCurrentKal.setText(currentKal + "");
        // The target text gets the "步" suffix; current steps and kcal are shown as bare numbers.
        tvTargetStepNum.setText(targetSteps + "步");
        tvCurrentStepNum.setText(currentSteps + "");

        if (targetSteps > 0) {
            circularProgressBar.setProgressMax(targetSteps);
            circularProgressBar.setProgress(currentSteps);
        } else {//步数 目标 0 ，设置默认进度，达成百分比进度是0
            circularProgressBar.setProgressMax(100f);
            circularProgressBar.setProgress(0f);
        }

        // The captured currentSteps and targetSteps choose the text: 100 when the target is
        // reached, a truncated percentage when below it, and 0 when either value is 0.
        circularProgressBar.setOnProgressChangeListener(newProgress -> {
            if (currentSteps > 0 && targetSteps > 0) {
                if (currentSteps >= targetSteps) {//步数 >= 目标 ，100%
                    tv_progress.setText(100 + "");
                } else {//步数 < 目标
                    // newProgress is a float, so this division is not integer division. Example:
                    // progress 1999 of target 8000 gives 0.249875, times 100 is 24.9875, and the
                    // int cast truncates to 24, shown as "24".
                    double per = (newProgress / targetSteps);
                    DecimalFormat df = new DecimalFormat("0");
                    tv_progress.setText(df.format((int) (per * 100)) + "");
                }
            } else {//步数 或 目标 0
                tv_progress.setText("0");
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * 用于创建Fragment以及初始化Fragment的参数
     */
    public static HomeFragment2 newInstance() {
        Bundle args = new Bundle();
        // The static instance field is overwritten with the new fragment. The argument Bundle
        // stays empty.
        instance = new HomeFragment2();
        instance.setArguments(args);
        return instance;
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    protected void setupImmersionBar() {
        // Hands viewStatusBar to ImmersionBar. onHiddenChanged repeats the same three calls when
        // the fragment is shown again.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.h0(true);
        immersionBar.j0(viewStatusBar);
        immersionBar.F();
    }

    /**
     * Only delegates to the base class. requestExpertCards calls it before each expert-card
     * request.
     */
    @Override
    public void resetRequestState() {
        super.resetRequestState();
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        // Runs after the base class handling. onServiceRecommendSuccess schedules this 500 ms
        // after each goods response.
        refreshLayout.r();
    }

    /**
     * Builds the header text from GreetingUtils.getGreeting(). When a non-empty "name" is stored
     * in SpUtils, a full-width comma and the name are appended; otherwise the greeting stands
     * alone.
     */
    private String getGreeting() {
        String mName = (String) SpUtils.get(AppApplication.appContext, "name", "");
        if (!TextUtils.isEmpty(mName)) {
            return GreetingUtils.getGreeting() + "，" + mName;
        } else {
            return GreetingUtils.getGreeting();
        }
    }

    private void updateGreeting() {
        tvGreetings.setText(getGreeting());
    }

    /**
     * Sets the heart monitoring label and icon from the device connection state and four stored
     * indicator strings. It then either requests health records (logged in) or shows the login
     * prompt in the sports quality area.
     */
    private void updateHealthStatus() {
        int imageId = R.drawable.ic_heart;
        // With no device connected the stored indicators are ignored, and the label invites the
        // user to connect.
        if (!AppApplication.getInstance().isDeviceConnected()) {//设备未连接
            tvHealthMonitoringStatus.setText("连接设备");
            tvHealthMonitoringStatus.setTextColor(AppContextUtils.getColor(R.color.color_595959));
            imageId = R.drawable.ic_heart;
            ivHeartStatus.setImageResource(imageId);
        } else {//设备已连接
            // Each indicator becomes a code: 0 for missing or unrecognised, 1 low, 2 normal, 3
            // high. The SpUtils default "KEY_DEVICE_HEALTH_INDICATORS_EMPTY" matches none of the
            // tests and so leaves the code at 0.
            int healthState_1 = 0;
            int healthState_2 = 0;
            int healthState_3 = 0;
            int healthState_4 = 0;

            //心率 --- 低、高(3)、正常、空
            String heartState_1 = (String) SpUtils.get(AppApplication.appContext, "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(heartState_1)) {//低
                healthState_1 = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(heartState_1)) {//正常
                healthState_1 = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(heartState_1)) {//高
                healthState_1 = 3;
            }

            //血氧 --- 低、正常、空
            String bloodOxygenState_2 = (String) SpUtils.get(AppApplication.appContext, "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(bloodOxygenState_2)) {//低
                healthState_2 = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(bloodOxygenState_2)) {//正常
                healthState_2 = 2;
            }

            //血压 --- 低、高(3)、正常、空
            String bloodPressureState_3 = (String) SpUtils.get(AppApplication.appContext, "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(bloodPressureState_3)) {//低
                healthState_3 = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(bloodPressureState_3)) {//正常
                healthState_3 = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(bloodPressureState_3)) {//高
                healthState_3 = 3;
            }

            //体温 --- 低、高(3)、正常、空
            String temperatureState_4 = (String) SpUtils.get(AppApplication.appContext, "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
            if ("KEY_DEVICE_HEALTH_INDICATORS_LOW".equals(temperatureState_4)) {//低
                healthState_4 = 1;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_NORMAL".equals(temperatureState_4)) {//正常
                healthState_4 = 2;
            } else if ("KEY_DEVICE_HEALTH_INDICATORS_HIGH".equals(temperatureState_4)) {//高
                healthState_4 = 3;
            }

            // 健康监测：默认状态显示 --
            if ((healthState_1 == 2 && healthState_2 == 2) && (healthState_3 == 2 && healthState_4 == 2)) {//全部正常 -> 状态 健康
                tvHealthMonitoringStatus.setText("健康");
                tvHealthMonitoringStatus.setTextColor(AppContextUtils.getColor(R.color.color_00cc6a));
                imageId = R.drawable.ic_heart_normal;
                ivHeartStatus.setImageResource(imageId);
            } else if ((healthState_1 == 0) && (healthState_2 == 0) && (healthState_3 == 0) && (healthState_4 == 0)) {//状态"--"，无测量记录：显示空值
                tvHealthMonitoringStatus.setText("--");
                tvHealthMonitoringStatus.setTextColor(AppContextUtils.getColor(R.color.color_595959));
                imageId = R.drawable.ic_heart;
                ivHeartStatus.setImageResource(imageId);
            } else {//其他值 -> 状态 异常
                tvHealthMonitoringStatus.setText("异常");
                tvHealthMonitoringStatus.setTextColor(AppContextUtils.getColor(R.color.color_fa5151));
                imageId = R.drawable.ic_heart_abnormal;
                ivHeartStatus.setImageResource(imageId);
            }
        }

        // For a logged-in user the sports quality area is filled later by
        // onHealthStatisticsSuccess. Otherwise "立即登录" is set here, which onViewClicked reads to
        // route a tv_code_check tap to LoginActivity.
        if (ActivityUtils.isLoggedIn()) {
            requestHealthRecords();
        } else {//未登录
            tvSportsQualityStatus.setText("立即登录");
            llSportsQualityValue.setVisibility(View.GONE);
            rlTestingTips.setVisibility(View.VISIBLE);
            ivSportsStatus.setImageResource(R.drawable.ic_testing);
            tvSportsQualityStatus.setTextColor(AppContextUtils.getColor(R.color.color_595959));
        }
    }

    /**
     * Requests goods types with type "2" and status "1". In this class it is called only from
     * onGoodsTypeSuccess.
     */
    private void requestGoodsTypes() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "2");
        param.put("status", "1");
        presenter.requestGoodsTypes(param);
    }

    /**
     * Resets the request state through resetRequestState before asking for expert cards with
     * status "1". It runs from initData and from the pull listener.
     */
    private void requestExpertCards() {
        resetRequestState();
        Map<String, String> param = new HashMap<>();
        param.put("status", "1");
        presenter.requestExpertCards(param);
    }

    /**
     * Requests banners with classify "1" and status "1". onBannerSuccess then fills bannerList and
     * builds the banner.
     */
    private void requestClassifiedBanners() {
        Map<String, String> param = new HashMap<>();
        param.put("classify", "1");
        param.put("status", "1");
        presenter.requestClassifiedBanners(param);
    }

    /**
     * Sends only the type parameter. It is used with "1" after banners arrive and with "2" when
     * the first expert card has type "1".
     */
    private void requestCardsByType(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        presenter.requestCardsByType(param);
    }

    private void requestHealthRecords() {
        // A user with no stored "userID" is sent as userId 0. The stored value must be an Integer
        // for the int cast to succeed.
        int userID = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userID);
        presenter.requestHealthRecords(params);
    }

    /**
     * Requests the page in pageNo, with pageSize items and goodsStatus 1. The caller must set
     * pageNo first: 1 on pull, incremented on load more.
     */
    private void requestServiceGoods() {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsStatus", 1);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        presenter.requestServiceGoods(param);
    }

    /**
     * 创建Presenter
     */
    @Override
    public CourseCenterPresenter createPresenter() {
        // Keeps the presenter in a field as well as returning it, so that the request* helpers can
        // reach it.
        presenter = new CourseCenterPresenter(this);
        return presenter;
    }

    /**
     * @return 布局View的ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * 进行数据初始化
     */
    @Override
    protected void initData() {
        // The refresh listeners and all three adapters are created before any request goes out,
        // because the success callbacks notify those adapters. The banner is set up only when
        // banner data arrives.
        initRefresh();
        updateStepProgress();
        setupGridMenu();
        setupExpertConsult();
        setupServiceRecommend();
        requestClassifiedBanners();
        requestExpertCards();
        requestServiceGoods();//分页加载
    }

    @Override
    public void onGoodsTypeSuccess(HomeAppGoodsTypeListBean appBannerListModel) {
        // Each arrival sends another goods-type request before this response is applied.
        requestGoodsTypes();
        if (appBannerListModel != null) {
            goodsTypeList.clear();
            List<HomeAppGoodsTypeListBean.Data> records = appBannerListModel.getData();
            // A local "全部" entry (id 0, fieldValue "0", drawable icon) is added alongside the
            // server types.
            HomeAppGoodsTypeListBean.Data allGoodsType = new HomeAppGoodsTypeListBean.Data();
            allGoodsType.setId(0);
            allGoodsType.setName("全部");
            allGoodsType.setFieldValue("0");
            allGoodsType.setAllIconSrc(R.drawable.ic_all_goods_type);
            // The entry is appended to the response's own list and lands last, so the grid shows
            // the server types first and "全部" at the end.
            records.add(allGoodsType);
            goodsTypeList.addAll(records);
            gridMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onServiceRecommendSuccess(HomeServiceRecommendListBean appBannerListModel) {
        // Appends one page to serviceRecommendList while the server total exceeds what is already
        // held, and shows the section title when the page has records.
        if (appBannerListModel != null) {
            List<HomeServiceRecommendListBean.Data.Records> records = appBannerListModel.getData().getRecords();
            if (records.size() > 0) {
                tvServiceRecommend.setVisibility(View.VISIBLE);
                // The check uses the size before appending. Example with total 45 and pageSize 20:
                // sizes 0, 20 and 40 are each below 45, so pages 1 to 3 are appended, giving 20,
                // 40 and then 45 items.
                if (appBannerListModel.getData().getTotal() > serviceRecommendList.size()) {
                    serviceRecommendList.addAll(records);
                    refreshLayout.m();
                } else {
                    refreshLayout.q();
                }
            } else {
                tvServiceRecommend.setVisibility(View.GONE);
                refreshLayout.q();
            }
        } else {
            tvServiceRecommend.setVisibility(View.GONE);
            refreshLayout.q();
        }
        serviceRecommendAdapter.notifyDataSetChanged();
        // The adapter is notified on every path. finishLoading then runs 500 ms later on a Handler
        // created on this thread.
        new Handler().postDelayed(() -> finishLoading(), 500);
    }

    @Override
    public void onVersionChecked(VersionBean versionBean) {
        // Reads the server's apk URL, version code, name, forced-update flag and release notes,
        // and compares the version code with the running app's versionCode.
        String apkUrl = versionBean.getData().getSrc();
        int version = versionBean.getData().getVersion();
        String versionName = versionBean.getData().getVersionName();
        String forcedUpdate = versionBean.getData().getForcedUpdate();
        String introduce = versionBean.getData().getIntroduce();
        int currentVersion = AppApplication.getInstance().versionCode;
        String currentVersionName = AppApplication.getInstance().versionName;

        // The dialog appears only when the server version code is strictly higher; an equal code
        // shows nothing.
        if (currentVersion < version) {
            // A forcedUpdate of "0" is treated as forced. Any other value, null included, gives an
            // optional update.
            boolean isForcedUpdate = "0".equals(forcedUpdate);
            AppUpdateUtils.showUpdateDialog(getActivity(), versionName, apkUrl, introduce, isForcedUpdate, new com.azhon.appupdate.b.a_2() {
                @Override
                public void a(View view, int progress, File apk) {
                    // Only progress 0 is acted on. It logs the apk URL and then either asks for
                    // the permission or starts installing the downloaded file.
                    if (progress == 0) {
                        LogUtils.print("apk下载地址", "apkUrl-->> " + apkUrl);
                        // Without the permission, PermissionRequester is asked for it and the
                        // install is not started in this call.
                        if (!XXPermissions.isGranted(getActivity(), com.hjq.permissions.g.a_2.a)) {
                            PermissionRequester.request(getActivity(), com.hjq.permissions.g.a_2.a, Arrays.asList(com.hjq.permissions.g.a_2.a), "更新App功能", false);
                        } else {
                            AppUpdateUtils.startInstall(getActivity(), view, apk, isForcedUpdate);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBannerSuccess(HomeAppBannerListBean homeAppBannerListBean) {
        // Each banner response is followed by a card request of type "1", whether or not the body
        // was null.
        requestCardsByType("1");
        if (homeAppBannerListBean != null) {
            // bannerList is replaced in place, and setupBanner builds a new banner adapter for
            // every non-empty response.
            bannerList.clear();
            bannerList.addAll(homeAppBannerListBean.getData());
            setupBanner();
        }
    }

    @Override
    public void onExpertCardSuccess(HomeExpertCardListBean homeExpertCardListBean) {
        // The first record's type decides how the whole response is used. An empty or null
        // response changes nothing.
        if (homeExpertCardListBean != null) {
            List<HomeExpertCardListBean.Data> records = homeExpertCardListBean.getData();
            if (records.size() > 0) {
                // A first record of type "1" triggers a request for type "2" cards and puts that
                // record's img, when non-empty, into ivExpertConsultation. The list is left
                // untouched.
                if ("1".equals(records.get(0).getType())) {
                    requestCardsByType("2");
                    if (!TextUtils.isEmpty(records.get(0).getImg())) {
                        ImageLoader.load(AppApplication.appContext, ivExpertConsultation, records.get(0).getImg());
                    }
                } else {
                    // Any other type replaces expertList in place with the whole response, and the
                    // horizontal card list is refreshed.
                    expertList.clear();
                    expertList.addAll(records);
                    expertConsultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Empty body; nothing in this class runs for this call.
     */
    @Override
    public void o(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * 隐藏/显示 时的回调
     * 可以在这里设置沉浸式状态栏
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is hidden or shown. Only when it is shown again does it reapply
        // the status bar and re-read the health status and step data, since these may have changed
        // while it was hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.h0(true);
            immersionBar.j0(viewStatusBar);
            immersionBar.F();
            updateHealthStatus();

            refreshHealthData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(MessageEvent messageEvent) {
        // EventBus codes handled here: 4 and 5 refresh the health status, 8 and 9 also switch the
        // watch icon, and 17 refreshes the greeting. Other codes are ignored.
        switch (messageEvent.getCode()) {
            case 4:
            case 5:
                updateHealthStatus();
                break;
            case 8:
                // Code 8 selects the continuous-detection icon and code 9 below selects the
                // sample-detection icon, before the health status is re-read.
                updateWatchStatus(true);
                updateHealthStatus();
                break;
            case 9:
                updateWatchStatus(false);
                updateHealthStatus();
                break;
            case 17:
                updateGreeting();

                break;
            default:
                break;
        }
    }

    /**
     * Picks the watch status icon: true gives ic_continuous_detection, false gives
     * ic_sample_detection.
     */
    private void updateWatchStatus(boolean isContinued) {
        if (isContinued) {
            ivWatchStatus.setImageResource(R.drawable.ic_continuous_detection);
        } else {
            ivWatchStatus.setImageResource(R.drawable.ic_sample_detection);
        }
    }

    @Override
    public void onResume() {
        // Re-reads everything that can change while another screen is in front: greeting name,
        // connection and indicator state, and step data.
        super.onResume();
        updateGreeting();
        updateHealthStatus();

        refreshHealthData();
    }

    @OnClick({R.id.rl_testing_tips, R.id.iv_watch_data_close_open, R.id.iv_pairing, R.id.iv_watch_status, R.id.iv_watch_status_close_open, R.id.ll_sports_monitoring_view, R.id.tv_code_check, R.id.tv_expert_consultation})
    public void onViewClicked(View view) {
        // The tap is dropped whenever ClickUtils.isClickAllowed(500) returns false, before any
        // branch runs.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_watch_data_close_open:
                // The flag is flipped first, then the panel is animated and the arrow icon
                // swapped. Expanding sets the panel VISIBLE before the animation starts.
                if (medicalConsultationBooleanExpanded) {
                    medicalConsultationBooleanExpanded = false;
                    AnimationUtils.collapse(layout_home_body_condition_data);
                    ivWatchDataCloseOpen.setImageResource(R.drawable.ic_days_arrow_forward);
                } else {
                    medicalConsultationBooleanExpanded = true;
                    layout_home_body_condition_data.setVisibility(View.VISIBLE);
                    AnimationUtils.expand(layout_home_body_condition_data);
                    ivWatchDataCloseOpen.setImageResource(R.drawable.ic_days_arrow_dont_forward);
                }

                break;
            case R.id.tv_code_check:
                // The label text decides the action: "立即登录" opens login, "立即检测" opens the health
                // test page, and any other text, such as "优秀" or "有待提升", ignores the tap.
                if (!"立即登录".equals(tvSportsQualityStatus.getText().toString())) {
                    if ("立即检测".equals(tvSportsQualityStatus.getText().toString())) {
                        // The user's id, name, phone, birthday and sex come from SpUtils and
                        // default to 0 or empty strings.
                        int userID = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
                        String mName = (String) SpUtils.get(AppApplication.appContext, "name", "");
                        String mPhone = (String) SpUtils.get(AppApplication.appContext, "userPhone", "");

                        String mBirthday = (String) SpUtils.get(AppApplication.appContext, "KEY_USER_BIRTHDAY", "");
                        String mSex = (String) SpUtils.get(AppApplication.appContext, "KEY_USER_SEX", "");

                        // The values are appended URL-encoded, for example
                        // "?userId=0&username=&phone=&birthday=&sex=&from=app" when nothing is
                        // stored. A missing userID sends 0.
                        String param = "?";
                        param = param + "userId=" + userID;
                        param = param + "&username=" + Uri.encode(mName);
                        param = param + "&phone=" + Uri.encode(mPhone);
                        param = param + "&birthday=" + Uri.encode(mBirthday);
                        param = param + "&sex=" + Uri.encode(mSex);
                        param = param + "&from=app";

                        WebViewActivity.start(getActivity(), "", ApiConstants.HEALTH_TEST_URL + param);
                    }
                } else {//进入登录页面
                    LoginActivity.start(getActivity());
                }

                break;
            case R.id.tv_expert_consultation:
                // A logged-in user gets the consultation web page; a logged-out user goes to
                // LoginActivity.
                if (ActivityUtils.isLoggedIn()) {
                    WebViewActivity.start(getActivity(), "", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.iv_pairing:
                // Does not open anything here; it posts MessageEvent code 25 with true for
                // EventBus subscribers.
                EventBus.getDefault().post(new MessageEvent<Boolean>(25, true));
                break;
            case R.id.iv_watch_status:
            case R.id.iv_watch_status_close_open:
            case R.id.ll_sports_monitoring_view:
            case R.id.rl_testing_tips:
                // All four device-area views open DeviceManageActivity.
                Intent intent = new Intent(getActivity(), DeviceManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onHealthStatisticsSuccess(HomeHealthStatisticsRecordsBean homeHealthStatisticsBean) {
        // A null body or an empty data list falls to the "立即检测" state below. Otherwise the records
        // are split and the sports quality label and indicator slots are filled.
        if (homeHealthStatisticsBean != null && homeHealthStatisticsBean.getData().size() > 0) {
            List<HomeHealthStatisticsRecordsBean.Data> bodyFatList = new ArrayList<>();
            List<HomeHealthStatisticsRecordsBean.Data> others = new ArrayList<>();
            rlTestingTips.setVisibility(View.GONE);
            llSportsQualityValue.setVisibility(View.VISIBLE);

            // 等级含 C 的指标与其余指标分开
            for (int i = 0; i < homeHealthStatisticsBean.getData().size(); i++) {
                // Records whose grade contains "C" go to bodyFatList and all others to others.
                // Every record lands in exactly one list, and getGrade() must be non-null.
                if (homeHealthStatisticsBean.getData().get(i).getGrade().contains("C")) {
                    bodyFatList.add(homeHealthStatisticsBean.getData().get(i));
                } else {
                    others.add(homeHealthStatisticsBean.getData().get(i));
                }
            }

            // A single "C" record is enough to show "有待提升" in red; with none the label is "优秀" in
            // green.
            if (bodyFatList.size() > 0) {
                tvSportsQualityStatus.setText("有待提升");
                tvSportsQualityStatus.setTextColor(AppContextUtils.getColor(R.color.color_fa5151));
                ivSportsStatus.setImageResource(R.drawable.ic_yellow_answer);
            } else {
                tvSportsQualityStatus.setText("优秀");
                tvSportsQualityStatus.setTextColor(AppContextUtils.getColor(R.color.color_00cc6a));
                ivSportsStatus.setImageResource(R.drawable.ic_green_answer);
            }

            // Slot choice by counts: two or more C gives the first two C; one C alone gives slot 1
            // only; no C with two or more others gives the first two others; no C with one other
            // gives slot 1 only; one C with any others gives C first, then the first other.
            if (bodyFatList.size() >= 2) {
                bindTwoIndicatorsWithTags(bodyFatList);
            } else if ((bodyFatList.size() == 1 && others.size() == 0)) {
                bindLeftIndicator(bodyFatList);
            } else if ((bodyFatList.size() == 0 && others.size() >= 2)) {
                bindTwoIndicatorsSecondList(others);
            } else if ((bodyFatList.size() == 0 && others.size() == 1)) {
                bindRightIndicator(others);
            } else if ((bodyFatList.size() == 1 && others.size() == 1) || (bodyFatList.size() == 1 && others.size() > 1)) {
                bindMixedIndicators(bodyFatList, others);
            } else if ((bodyFatList.size() == 0 && others.size() == 0)) {
                llSportsQualityValue.setVisibility(View.GONE);
                rlTestingTips.setVisibility(View.VISIBLE);
            }
        } else {
            // This text is what onViewClicked looks for to open the health test page.
            tvSportsQualityStatus.setText("立即检测");
            llSportsQualityValue.setVisibility(View.GONE);
            rlTestingTips.setVisibility(View.VISIBLE);
            ivSportsStatus.setImageResource(R.drawable.ic_testing);
            tvSportsQualityStatus.setTextColor(AppContextUtils.getColor(R.color.color_595959));
        }
    }

    /**
     * Fills both slots from the first two items of the list; the loop body ignores any item past
     * index 1.
     */
    private void bindTwoIndicatorsWithTags(List<HomeHealthStatisticsRecordsBean.Data> bodyFatList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);

        for (int i = 0; i < bodyFatList.size(); i++) {
            if (i == 0) {
                tvIndicatorsName1.setText(bodyFatList.get(0).getName());
                tvIndicatorsUnit1.setText(bodyFatList.get(0).getUnit());
                tvIndicatorsValue1.setText(bodyFatList.get(0).getResult());
                GradientDrawable gradientDrawable_1 = new GradientDrawable();
                // A non-empty singleGrade is shown with color. Otherwise gradeName is shown with
                // gradeColor, and the same choice applies to slot 2.
                if (!TextUtils.isEmpty(bodyFatList.get(0).getSingleGrade())) {
                    tvTagValue1.setText(bodyFatList.get(0).getSingleGrade());
                    if (TextUtils.isEmpty(bodyFatList.get(0).getColor())) {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                        // With no color the tag stays INVISIBLE, keeping its space. continue skips
                        // only the background setup, because nothing else follows in this
                        // iteration.
                        continue;
                    }

                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(bodyFatList.get(0).getColor()));
                    // The tag uses the color for its text and the same color with alpha 80 hex as
                    // its rounded background. Example: "#FF6A00" becomes "#80FF6A00", the same hue
                    // at 128 of 255 opacity, with corner radius 10.
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (bodyFatList.get(0).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(0).getColor(), "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_1.setCornerRadius(10);
                    tvTagValue1.setBackground(gradientDrawable_1);
                } else {
                    tvTagValue1.setText(bodyFatList.get(0).getGradeName());
                    if (TextUtils.isEmpty(bodyFatList.get(0).getGradeColor())) {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    String colorStr = bodyFatList.get(0).getGradeColor();
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_1.setCornerRadius(10);
                    tvTagValue1.setBackground(gradientDrawable_1);
                }

            } else if (i == 1) {
                // Slot 2 repeats the slot-1 steps with the second item, including the INVISIBLE
                // plus continue path when its color is empty.
                tvIndicatorsName2.setText(bodyFatList.get(1).getName());
                tvIndicatorsUnit2.setText(bodyFatList.get(1).getUnit());
                tvIndicatorsValue2.setText(bodyFatList.get(1).getResult());
                GradientDrawable gradientDrawable_2 = new GradientDrawable();
                if (!TextUtils.isEmpty(bodyFatList.get(1).getSingleGrade())) {
                    tvTagValue2.setText(bodyFatList.get(1).getSingleGrade());
                    if (TextUtils.isEmpty(bodyFatList.get(1).getColor())) {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(bodyFatList.get(1).getColor()));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (bodyFatList.get(1).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(1).getColor(), "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                } else {
                    tvTagValue2.setText(bodyFatList.get(1).getGradeName());
                    if (TextUtils.isEmpty(bodyFatList.get(1).getGradeColor())) {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    String colorStr = bodyFatList.get(1).getGradeColor();
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                }

            }
        }
    }

    /**
     * Same steps as bindTwoIndicatorsWithTags. It is called with the non-"C" records when there is
     * no "C" record and at least two others.
     */
    private void bindTwoIndicatorsSecondList(List<HomeHealthStatisticsRecordsBean.Data> bodyFatList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);

        for (int i = 0; i < bodyFatList.size(); i++) {
            if (i == 0) {
                tvIndicatorsName1.setText(bodyFatList.get(0).getName());
                tvIndicatorsUnit1.setText(bodyFatList.get(0).getUnit());
                tvIndicatorsValue1.setText(bodyFatList.get(0).getResult());
                GradientDrawable gradientDrawable_1 = new GradientDrawable();
                // Tag text and color come from singleGrade and color when singleGrade is
                // non-empty, otherwise from gradeName and gradeColor.
                if (!TextUtils.isEmpty(bodyFatList.get(0).getSingleGrade())) {
                    tvTagValue1.setText(bodyFatList.get(0).getSingleGrade());
                    if (TextUtils.isEmpty(bodyFatList.get(0).getColor())) {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(bodyFatList.get(0).getColor()));
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (bodyFatList.get(0).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(0).getColor(), "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_1.setCornerRadius(10);
                    tvTagValue1.setBackground(gradientDrawable_1);
                } else {
                    tvTagValue1.setText(bodyFatList.get(0).getGradeName());
                    if (TextUtils.isEmpty(bodyFatList.get(0).getGradeColor())) {
                        tvTagValue1.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    String colorStr = bodyFatList.get(0).getGradeColor();
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_1.setCornerRadius(10);
                    tvTagValue1.setBackground(gradientDrawable_1);
                }

            } else if (i == 1) {
                // The second item goes to slot 2 in the same way. Items past index 1 are never
                // shown.
                tvIndicatorsName2.setText(bodyFatList.get(1).getName());
                tvIndicatorsUnit2.setText(bodyFatList.get(1).getUnit());
                tvIndicatorsValue2.setText(bodyFatList.get(1).getResult());
                GradientDrawable gradientDrawable_2 = new GradientDrawable();
                if (!TextUtils.isEmpty(bodyFatList.get(1).getSingleGrade())) {
                    tvTagValue2.setText(bodyFatList.get(1).getSingleGrade());
                    if (TextUtils.isEmpty(bodyFatList.get(1).getColor())) {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(bodyFatList.get(1).getColor()));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (bodyFatList.get(1).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(1).getColor(), "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                } else {
                    tvTagValue2.setText(bodyFatList.get(1).getGradeName());
                    if (TextUtils.isEmpty(bodyFatList.get(1).getGradeColor())) {
                        tvTagValue2.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    String colorStr = bodyFatList.get(1).getGradeColor();
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                }

            }
        }
    }

    /**
     * Shows the first "C" record in slot 1 and the first other record in slot 2. Each slot is
     * filled only when its list is non-empty, and both rows are made visible.
     */
    private void bindMixedIndicators(List<HomeHealthStatisticsRecordsBean.Data> bodyFatList, List<HomeHealthStatisticsRecordsBean.Data> others) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.VISIBLE);

        if (bodyFatList.size() > 0) {
            tvIndicatorsName1.setText(bodyFatList.get(0).getName());
            tvIndicatorsUnit1.setText(bodyFatList.get(0).getUnit());
            tvIndicatorsValue1.setText(bodyFatList.get(0).getResult());
            GradientDrawable gradientDrawable_1 = new GradientDrawable();
            // Here an empty color is handled with if/else instead of continue: the tag becomes
            // INVISIBLE and keeps its previous background.
            if (!TextUtils.isEmpty(bodyFatList.get(0).getSingleGrade())) {
                tvTagValue1.setText(bodyFatList.get(0).getSingleGrade());
                if (TextUtils.isEmpty(bodyFatList.get(0).getColor())) {
                    tvTagValue1.setVisibility(View.INVISIBLE);
                } else {
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(bodyFatList.get(0).getColor()));
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (bodyFatList.get(0).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(0).getColor(), "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);//定义图形
                    gradientDrawable_1.setCornerRadius(10);//半径角度
                    tvTagValue1.setBackground(gradientDrawable_1);
                }
            } else {
                tvTagValue1.setText(bodyFatList.get(0).getGradeName());
                if (TextUtils.isEmpty(bodyFatList.get(0).getGradeColor())) {
                    tvTagValue1.setVisibility(View.INVISIBLE);
                } else {
                    String colorStr = bodyFatList.get(0).getGradeColor();
                    tvTagValue1.setVisibility(View.VISIBLE);
                    tvTagValue1.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_1.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_1.setCornerRadius(10);
                    tvTagValue1.setBackground(gradientDrawable_1);
                }
            }

        }

        // Only others.get(0) is shown, even when more non-"C" records exist.
        if (others.size() > 0) {
            tvIndicatorsName2.setText(others.get(0).getName());
            tvIndicatorsUnit2.setText(others.get(0).getUnit());
            tvIndicatorsValue2.setText(others.get(0).getResult());
            GradientDrawable gradientDrawable_2 = new GradientDrawable();
            if (!TextUtils.isEmpty(others.get(0).getSingleGrade())) {
                tvTagValue2.setText(others.get(0).getSingleGrade());
                if (TextUtils.isEmpty(others.get(0).getColor())) {
                    tvTagValue2.setVisibility(View.INVISIBLE);
                } else {
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(others.get(0).getColor()));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (others.get(0).getColor().contains("#") ? StringUtils.replace(others.get(0).getColor(), "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                }
            } else {
                tvTagValue2.setText(others.get(0).getGradeName());
                if (TextUtils.isEmpty(others.get(0).getGradeColor())) {
                    tvTagValue2.setVisibility(View.INVISIBLE);
                } else {
                    String colorStr = others.get(0).getGradeColor();
                    tvTagValue2.setVisibility(View.VISIBLE);
                    tvTagValue2.setTextColor(Color.parseColor(colorStr));
                    gradientDrawable_2.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                    gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable_2.setCornerRadius(10);
                    tvTagValue2.setBackground(gradientDrawable_2);
                }
            }
        }
    }

    /**
     * Used when the single record is a "C" record. Slot 1 shows it and slot 2 is GONE, so the row
     * collapses to one indicator.
     */
    private void bindLeftIndicator(List<HomeHealthStatisticsRecordsBean.Data> bodyFatList) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.GONE);

        tvIndicatorsName1.setText(bodyFatList.get(0).getName());
        tvIndicatorsUnit1.setText(bodyFatList.get(0).getUnit());
        tvIndicatorsValue1.setText(bodyFatList.get(0).getResult());
        GradientDrawable gradientDrawable_1 = new GradientDrawable();
        // The same tag rule applies: singleGrade with color when singleGrade is set, otherwise
        // gradeName with gradeColor, and INVISIBLE without a color.
        if (!TextUtils.isEmpty(bodyFatList.get(0).getSingleGrade())) {
            tvTagValue1.setText(bodyFatList.get(0).getSingleGrade());
            if (TextUtils.isEmpty(bodyFatList.get(0).getColor())) {
                tvTagValue1.setVisibility(View.INVISIBLE);
            } else {
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(bodyFatList.get(0).getColor()));
                gradientDrawable_1.setColor(Color.parseColor("#80" + (bodyFatList.get(0).getColor().contains("#") ? StringUtils.replace(bodyFatList.get(0).getColor(), "#", "") : "")));
                gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);//定义图形
                gradientDrawable_1.setCornerRadius(10);//半径角度
                tvTagValue1.setBackground(gradientDrawable_1);
            }
        } else {
            tvTagValue1.setText(bodyFatList.get(0).getGradeName());
            if (TextUtils.isEmpty(bodyFatList.get(0).getGradeColor())) {
                tvTagValue1.setVisibility(View.INVISIBLE);
            } else {
                String colorStr = bodyFatList.get(0).getGradeColor();
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(colorStr));
                gradientDrawable_1.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                gradientDrawable_1.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable_1.setCornerRadius(10);
                tvTagValue1.setBackground(gradientDrawable_1);
            }
        }

    }

    /**
     * Used when the single record is not a "C" record. It is written into slot 1
     * (tvIndicatorsName1 through tvTagValue1), and slot 2 is GONE.
     */
    private void bindRightIndicator(List<HomeHealthStatisticsRecordsBean.Data> others) {
        llIndicatorsValue1.setVisibility(View.VISIBLE);
        llIndicatorsValue2.setVisibility(View.GONE);

        tvIndicatorsName1.setText(others.get(0).getName());
        tvIndicatorsUnit1.setText(others.get(0).getUnit());
        tvIndicatorsValue1.setText(others.get(0).getResult());
        GradientDrawable gradientDrawable_2 = new GradientDrawable();
        // The tag uses the same singleGrade or gradeName rule as the other bind methods, drawn on
        // tvTagValue1.
        if (!TextUtils.isEmpty(others.get(0).getSingleGrade())) {
            tvTagValue1.setText(others.get(0).getSingleGrade());
            if (TextUtils.isEmpty(others.get(0).getColor())) {
                tvTagValue1.setVisibility(View.INVISIBLE);
            } else {
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(others.get(0).getColor()));
                // Background color is the record's color with "#" removed and "#80" put in front,
                // as in the other slots.
                gradientDrawable_2.setColor(Color.parseColor("#80" + (others.get(0).getColor().contains("#") ? StringUtils.replace(others.get(0).getColor(), "#", "") : "")));
                gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable_2.setCornerRadius(10);
                tvTagValue1.setBackground(gradientDrawable_2);
            }
        } else {
            tvTagValue1.setText(others.get(0).getGradeName());
            if (TextUtils.isEmpty(others.get(0).getGradeColor())) {
                tvTagValue1.setVisibility(View.INVISIBLE);
            } else {
                String colorStr = others.get(0).getGradeColor();
                tvTagValue1.setVisibility(View.VISIBLE);
                tvTagValue1.setTextColor(Color.parseColor(colorStr));
                gradientDrawable_2.setColor(Color.parseColor("#80" + (colorStr.contains("#") ? StringUtils.replace(colorStr, "#", "") : "")));
                gradientDrawable_2.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable_2.setCornerRadius(10);
                tvTagValue1.setBackground(gradientDrawable_2);
            }
        }

    }

}
