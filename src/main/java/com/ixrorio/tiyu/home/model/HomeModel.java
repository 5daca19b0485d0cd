/*
 * Wraps the home-screen endpoints of the shared Retrofit API service as RxJava Observables. Every
 * method gets the service from RetrofitClient's singleton and passes the caller's map through as
 * request data. It returns the call with the work on the io scheduler and the results delivered on
 * the Android main thread, so presenters can update views directly in their callbacks. Nothing is
 * sent until a caller subscribes, and the model holds no state, so one instance serves any number
 * of calls. Results come back in a BaseResultBean, typed by payload where the endpoint has one and
 * raw where only the code and message are read.
 */
package com.ixrorio.tiyu.home.model;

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
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HomeModel {
    public HomeModel() {
    }


    //APP获取版本
    public Observable<BaseResultBean<VersionBean>> fetchVersion(Map<String, String> data) {
        // subscribeOn moves the network call to the io pool, and observeOn delivers onNext and
        // onError on the main thread; presenters rely on this when they touch views.
        return RetrofitClient.getInstance().createApiService().getVersion(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //获取首页banner图
    public Observable<BaseResultBean<List<HomeAppBannerListBean>>> fetchBanners(Map<String, String> data) {
        // The payload is a list of banners; the map is sent as String-valued parameters.
        return RetrofitClient.getInstance().createApiService().getHomeAppBannerList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //获取服务商品类型
    public Observable<BaseResultBean<List<HomeAppGoodsTypeListBean>>> fetchGoodsTypes(Map<String, String> data) {
        // This is the same endpoint that RecommendModel.fetchGoodsTypes wraps.
        return RetrofitClient.getInstance().createApiService().getHomeAppGoodsTypeList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //首页--同步设备数据
    public Observable<BaseResultBean> syncDeviceData(Map<String, Object> data) {
        // Returns a raw BaseResultBean with no payload type; the presenter branches on its code
        // string itself.
        return RetrofitClient.getInstance().createApiService().requestDeviceDataSync(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //首页--健康专家
    public Observable<BaseResultBean<List<HomeExpertCardListBean>>> fetchExpertCards(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeExpertCardList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //用户信息
    public Observable<BaseResultBean<UserInfoBean>> fetchUserInfo(Map<String, Object> data) {
        // The map takes Object values so that a numeric id can be sent; HomePresenter.getUserInfo
        // builds it from the stored user ID.
        return RetrofitClient.getInstance().createApiService().getUserInfo(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //个人健康数据列表
    public Observable<BaseResultBean<List<HomeHealthStatisticsRecordsBean>>> fetchHealthStatistics(Map<String, Object> data) {
        // The payload is a list of health statistics records; the map takes Object values.
        return RetrofitClient.getInstance().createApiService().getHomeHealthStatisticsRecords(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    /**
     * Raw result like syncDeviceData; HomePresenter.getSyncDate reads only its code and message.
     */
    public Observable<BaseResultBean> fetchDeviceStatus(Map<String, Object> data) {
        return RetrofitClient.getInstance().createApiService().requestDeviceStatus(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> markMessageRead(Map<String, Object> data) {
        // Wraps the service's markRemindRead; the presenter handles its raw result the same way as
        // the device status result.
        return RetrofitClient.getInstance().createApiService().markRemindRead(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //首页--服务推荐类型
    public Observable<BaseResultBean<HomeServiceRecommendListBean>> fetchServiceRecommend(Map<String, Object> data) {
        // This is the same endpoint that RecommendModel.fetchServiceRecommend wraps; it returns
        // one bean, not a list.
        return RetrofitClient.getInstance().createApiService().getHomeServiceRecommendList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //获取系统参数
    public Observable<BaseResultBean<GetSystemOptionBean>> fetchSystemOption(Map<String, String> data) {
        // System options use String-valued parameters; HomePresenter.getHomeConfig forwards only
        // successful results.
        return RetrofitClient.getInstance().createApiService().getSystemOption(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //目标值指标
    public Observable<BaseResultBean<TargetReferenceValueBean>> fetchTargetValue(Map<String, String> data) {
        // Returns the target reference values; HomePresenter.getContentByType passes the bean, or
        // null on failure, to showTargetValue.
        return RetrofitClient.getInstance().createApiService().getTargetReferenceValue(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //个人服务详情查询
    public Observable<BaseResultBean<UserServiceInfoBean>> fetchUserService(Map<String, Object> data) {
        // The payload is the user's service details; the presenter also ends loading when this
        // call fails.
        return RetrofitClient.getInstance().createApiService().getUserServiceInfo(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //积分排行
    public Observable<BaseResultBean<UserSportRankInfoBean>> fetchSportRank() {
        // This is the only call here that sends no request data, because the service method takes
        // no parameters.
        return RetrofitClient.getInstance().createApiService().getUserSportRankInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
