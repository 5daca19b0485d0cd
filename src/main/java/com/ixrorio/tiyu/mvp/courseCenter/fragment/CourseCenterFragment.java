/*
 * Pull-to-refresh fragment that inflates fragment_course_center, turns off load-more on its
 * SmartRefreshLayout, and creates a HomePresenter with itself as the HomeView. It also implements
 * OnRefreshListener, so it can be registered as the layout's refresh callback.
 */
package com.ixrorio.tiyu.mvp.courseCenter.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseResultBean;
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
import com.ixrorio.tiyu.home.presenter.HomePresenter;
import com.ixrorio.tiyu.home.view.HomeView;

import java.util.List;

/**
 * Every view callback here has an empty body, so nothing the presenter delivers is displayed. The
 * onRefresh method required by OnRefreshListener is empty as well.
 */
public class CourseCenterFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, OnRefreshListener {

    /**
     * Bound by CourseCenterFragment_ViewBinding. initView reads it, so binding must happen before
     * initView runs.
     */
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private HomePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center;
    }

    @Override
    protected void initView() {
        // Only pull-up loading is switched off; pull-down refresh stays at the library's default
        // setting.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public HomePresenter createPresenter() {
        // Passing this makes the fragment the view the presenter reports to. The same instance is
        // also kept in the presenter field.
        presenter = new HomePresenter(this);
        return presenter;
    }


    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> typeListBean) {

    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean recommendListBean) {

    }

    @Override
    public void showVersion(VersionBean versionBean) {

    }

    @Override
    public void showBanners(List<HomeAppBannerListBean> bannerListBean) {

    }

    @Override
    public void showExpertCards(List<HomeExpertCardListBean> expertCardListBean) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showHealthStatistics(List<HomeHealthStatisticsRecordsBean> statisticsRecordsBean) {

    }

    @Override
    public void showDeviceDataSync(BaseResultBean bean) {

    }

    @Override
    public void showUserInfo(UserInfoBean bean) {

    }

    @Override
    public void showDeviceStatus(BaseResultBean bean) {

    }

    @Override
    public void showSyncResult(BaseResultBean bean) {

    }

    @Override
    public void showSystemOption(GetSystemOptionBean bean) {

    }

    @Override
    public void showTargetValue(TargetReferenceValueBean bean) {

    }

    @Override
    public void showUserService(UserServiceInfoBean bean) {

    }

    @Override
    public void showSportRank(UserSportRankInfoBean bean) {

    }

    @Override
    public void startLoading() {

    }

}
