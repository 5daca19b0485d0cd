package com.ixrorio.tiyu.mvp.courseCenter.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.b.g;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.HomeAppBannerListBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeExpertCardListBean;
import com.ixrorio.tiyu.bean.HomeHealthStatisticsRecordsBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.mvp.course.view.CourseCenterView;
import com.ixrorio.tiyu.mvp.course.presenter.CourseCenterPresenter;

/**
 * Every view callback here has an empty body, so nothing the presenter delivers is displayed. The
 * o method required by g is empty as well.
 */
public class CourseCenterFragment extends BaseFragment<CourseCenterView, CourseCenterPresenter> implements CourseCenterView, g {

    /**
     * This binding is required, so the layout must contain refreshLayout or binding throws.
     */
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private CourseCenterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center;
    }

    @Override
    protected void initViews() {
        refreshLayout.C(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public CourseCenterPresenter createPresenter() {
        // The presenter is kept in this field as well as returned to the base class.
        presenter = new CourseCenterPresenter(this);
        return presenter;
    }


    @Override
    public void showGoodsTypes(HomeAppGoodsTypeListBean typeListBean) {

    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean recommendListBean) {

    }

    @Override
    public void showVersion(VersionBean versionBean) {

    }

    @Override
    public void showBanners(HomeAppBannerListBean bannerListBean) {

    }

    @Override
    public void showExpertCards(HomeExpertCardListBean expertCardListBean) {

    }

    /**
     * This receives the RefreshLayout that raised the callback. The body is empty.
     */
    @Override
    public void o(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showHealthStatistics(HomeHealthStatisticsRecordsBean statisticsRecordsBean) {

    }

}
