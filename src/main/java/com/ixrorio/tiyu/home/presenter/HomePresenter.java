/*
 * Drives the home screen: each public method issues one HomeModel request and reports the result
 * to HomeView on the main thread. Typed endpoints use BaseObserver, which passes the payload to
 * onSuccess and failures to onFailure or onException. The raw-result calls (device sync, device
 * status and message read) use a plain Observer and branch on the code string themselves. Code
 * "00000" delivers the bean, code "00002" delivers null and posts BaseEvent(0) on the default
 * EventBus, and any other code does nothing. Calls are independent of one another, and the
 * presenter keeps no state besides its model and view.
 */
package com.ixrorio.tiyu.home.presenter;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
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
import com.ixrorio.tiyu.home.model.HomeModel;
import com.ixrorio.tiyu.home.view.HomeView;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most loads report failure by passing null to the view. loadVersion, getHomeConfig and
 * getSportRank ignore failures and exceptions, so the view keeps what it showed before.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Created by the constructor and used by every load.
     */
    private HomeModel model;
    /**
     * Set once by the constructor; all callbacks report through it.
     */
    private HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
        this.model = new HomeModel();
    }

    //APP获取版本
    public void loadVersion(Map<String, String> data) {
        model.fetchVersion(data).subscribe(new BaseObserver<VersionBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
            }

            @Override
            public void onException(Throwable e) {
            }

            @Override
            public void onSuccess(VersionBean bean) {
                view.showVersion(bean);
            }
        });
    }

    //获取首页banner图
    public void loadBanners(Map<String, String> data) {
        // Both a failure code and an exception clear the banners by passing null.
        model.fetchBanners(data).subscribe(new BaseObserver<List<HomeAppBannerListBean>>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showBanners(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showBanners(null);
            }

            @Override
            public void onSuccess(List<HomeAppBannerListBean> bean) {
                view.showBanners(bean);
            }
        });
    }

    //获取服务商品类型
    public void getGoodsTypes(Map<String, String> data) {
        // Same callback pattern as loadBanners, for the goods-type list.
        model.fetchGoodsTypes(data).subscribe(new BaseObserver<List<HomeAppGoodsTypeListBean>>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showGoodsTypes(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showGoodsTypes(null);
            }

            @Override
            public void onSuccess(List<HomeAppGoodsTypeListBean> bean) {
                view.showGoodsTypes(bean);
            }
        });
    }

    //首页--同步设备数据
    public void uploadSyncData(Map<String, Object> data) {
        // data must be non-null, because toString is called on it before the request; the whole
        // map is logged under the requestDeviceDataSync tag.
        LogUtils.logInfo("requestDeviceDataSync","Map-->"+data.toString());
        model.syncDeviceData(data).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean bean) {
                // Putting the constant first means a null code matches neither branch instead of
                // throwing.
                if ("00000".equals(bean.getCode())) {
                    view.showDeviceDataSync(bean);
                }else if("00002".equals(bean.getCode())){
                    view.showDeviceDataSync(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                }
            }

            // Transport errors make no view call, so the view keeps its last sync state.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //首页--健康专家
    public void getExpertList(Map<String, String> data) {
        // A null list reaches showExpertCards on either kind of failure.
        model.fetchExpertCards(data).subscribe(new BaseObserver<List<HomeExpertCardListBean>>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showExpertCards(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showExpertCards(null);
            }

            @Override
            public void onSuccess(List<HomeExpertCardListBean> bean) {
                view.showExpertCards(bean);
            }
        });
    }




    //首页-用户信息
    public void getUserInfo() {
        Map<String, Object> data = new HashMap<>();
        // Reads the stored "userID" with 0 as the fallback passed to SpUtils.get, so a request is
        // still built when no ID has been saved.
        data.put("id", SpUtils.get(AppApplication.instance, "userID", 0));
        model.fetchUserInfo(data).subscribe(new BaseObserver<UserInfoBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showUserInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showUserInfo(null);
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                view.showUserInfo(bean);
            }
        });
    }
    //首页--体检记录
    public void loadHealthStatistics(Map<String, Object> data) {
        // Same pattern as loadBanners; the view gets the record list or null.
        model.fetchHealthStatistics(data).subscribe(new BaseObserver<List<HomeHealthStatisticsRecordsBean>>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showHealthStatistics(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showHealthStatistics(null);
            }

            @Override
            public void onSuccess(List<HomeHealthStatisticsRecordsBean> bean) {
                view.showHealthStatistics(bean);
            }
        });
    }
    public void getSyncDate(Map<String, Object> data) {
        model.fetchDeviceStatus(data).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResultBean bean) {
                // Same code branching as uploadSyncData, except that code "00002" also shows the
                // server's message as a toast.
                if ("00000".equals(bean.getCode())) {
                    view.showDeviceStatus(bean);
                }else if("00002".equals(bean.getCode())){
                    view.showDeviceStatus(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                    ToastUtil.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike uploadSyncData, a transport error here clears the status by passing null.
                view.showDeviceStatus(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks a pushed message read; handled the same as getSyncDate, but the result goes to
     * showSyncResult.
     */
    public void markMessageRead(Map<String, Object> data) {
        model.markMessageRead(data).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResultBean bean) {
                if ("00000".equals(bean.getCode())) {
                    // The full result bean reaches showSyncResult only for code "00000".
                    view.showSyncResult(bean);
                }else if("00002".equals(bean.getCode())){
                    view.showSyncResult(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                    ToastUtil.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showSyncResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //服务推荐
    public void getGoodsList(Map<String, Object> data) {
        // Loads the service recommendation through fetchServiceRecommend, not the goods types that
        // getGoodsTypes loads.
        model.fetchServiceRecommend(data).subscribe(new BaseObserver<HomeServiceRecommendListBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showServiceRecommend(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showServiceRecommend(null);
            }

            @Override
            public void onSuccess(HomeServiceRecommendListBean bean) {
                view.showServiceRecommend(bean);
            }
        });
    }

    //获取系统参数
    public void getHomeConfig(Map<String, String> data) {
        model.fetchSystemOption(data).subscribe(new BaseObserver<GetSystemOptionBean>() {
            @Override
            public void onSuccess(GetSystemOptionBean bean) {
                view.showSystemOption(bean);
            }

            // This empty override replaces BaseObserver's own onSubscribe for this call, because
            // it does not call super.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(String resCode, String msg) {
            }

            @Override
            public void onException(Throwable e) {
            }
        });
    }

    //目标值指标
    public void getContentByType(Map<String, String> data) {
        // Loads the target reference values; the view gets null on a failure code or an exception.
        model.fetchTargetValue(data).subscribe(new BaseObserver<TargetReferenceValueBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showTargetValue(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showTargetValue(null);
            }

            @Override
            public void onSuccess(TargetReferenceValueBean bean) {
                view.showTargetValue(bean);
            }
        });
    }

    //个人服务详情查询
    public void getServiceInfo(Map<String, Object> data) {
        model.fetchUserService(data).subscribe(new BaseObserver<UserServiceInfoBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
                // On both failure paths the view gets null and then stopLoading; the success path
                // calls only showUserService.
                view.showUserService(null);
                view.stopLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.showUserService(null);
                view.stopLoading();
            }

            @Override
            public void onSuccess(UserServiceInfoBean bean) {
                view.showUserService(bean);
            }
        });
    }
    //积分排行
    public void getSportRank(Map<String, Object> data) {
        model.fetchSportRank().subscribe(new BaseObserver<UserSportRankInfoBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
            }

            @Override
            public void onException(Throwable e) {
            }

            @Override
            public void onSuccess(UserSportRankInfoBean bean) {
                // Only a successful result reaches the view; the rank shown before stays on
                // failure.
                view.showSportRank(bean);
            }
        });
    }
}
