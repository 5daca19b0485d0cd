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

/**
 * Each method returns the API service call with the same chained calls applied. The map is handed
 * to the API service as the request parameters.
 */
public class HomeModel {
    public HomeModel() {
    }


    //APP获取版本
    public Observable<BaseResultBean<VersionBean>> fetchVersion(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getVersion(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //获取首页banner图
    public Observable<BaseResultBean<List<HomeAppBannerListBean>>> fetchBanners(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeAppBannerList(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //获取服务商品类型
    public Observable<BaseResultBean<List<HomeAppGoodsTypeListBean>>> fetchGoodsTypes(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeAppGoodsTypeList(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    //首页--同步设备数据
    public Observable<BaseResultBean> syncDeviceData(Map<String, Object> data) {
        return RetrofitClient.getInstance().createApiService().requestDeviceDataSync(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //首页--健康专家
    public Observable<BaseResultBean<List<HomeExpertCardListBean>>> fetchExpertCards(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeExpertCardList(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //用户信息
    public Observable<BaseResultBean<UserInfoBean>> fetchUserInfo(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getUserInfo(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    //个人健康数据列表
    public Observable<BaseResultBean<List<HomeHealthStatisticsRecordsBean>>> fetchHealthStatistics(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeHealthStatisticsRecords(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    /**
     * This and fetchDeviceInfo return an untyped BaseResultBean. Callers read getCode() directly
     * instead of going through BaseObserver.
     */
    public Observable<BaseResultBean> fetchDeviceStatus(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().requestDeviceStatus(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public Observable<BaseResultBean> fetchDeviceInfo(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().requestDeviceInfo(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    //首页--服务推荐类型
    public Observable<BaseResultBean<HomeServiceRecommendListBean>> fetchServiceRecommend(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeServiceRecommendList(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //获取系统参数
    public Observable<BaseResultBean<GetSystemOptionBean>> fetchSystemOption(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getSystemOption(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //目标值指标
    public Observable<BaseResultBean<TargetReferenceValueBean>> fetchTargetValue(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getTargetReferenceValue(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //个人服务详情查询
    public Observable<BaseResultBean<UserServiceInfoBean>> fetchUserService(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getUserServiceInfo(data)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
    //积分排行
    public Observable<BaseResultBean<UserSportRankInfoBean>> fetchSportRank() {
        return RetrofitClient.getInstance().createApiService().getUserSportRankInfo()
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

}
