/*
 * Callback contract that HomePresenter reports into, with one method per home-screen section. Each
 * method is called on the main thread with the loaded data or, for most sections, null when the
 * load failed. Extending LoadingView adds the stopLoading hook that HomePresenter.getServiceInfo
 * calls on failure.
 */
package com.ixrorio.tiyu.home.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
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

import java.util.List;

public interface HomeView extends LoadingView {

    void showBanners(List<HomeAppBannerListBean> bean);
    void showGoodsTypes(List<HomeAppGoodsTypeListBean> bean);
    /**
     * The three BaseResultBean callbacks get the raw result only when its code is "00000", and
     * null when it is "00002".
     */
    void showDeviceDataSync(BaseResultBean bean);
    void showExpertCards(List<HomeExpertCardListBean> bean);
    void showUserInfo(UserInfoBean bean);
    void showHealthStatistics(List<HomeHealthStatisticsRecordsBean> bean);
    void showDeviceStatus(BaseResultBean bean);
    void showSyncResult(BaseResultBean bean);
    void showServiceRecommend(HomeServiceRecommendListBean bean);
    void showSystemOption(GetSystemOptionBean bean);
    void showTargetValue(TargetReferenceValueBean bean);
    void showUserService(UserServiceInfoBean bean);
    void showSportRank(UserSportRankInfoBean bean);
    /**
     * HomePresenter calls this only from onSuccess.
     */
    void showVersion(VersionBean bean);
}
