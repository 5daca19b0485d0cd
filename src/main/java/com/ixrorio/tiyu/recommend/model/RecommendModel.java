/*
 * Exposes the goods-type and service-recommendation endpoints of the shared Retrofit service as
 * Observables for the recommend screen. The request runs on the io scheduler and results arrive on
 * the Android main thread. Both calls match the home model's and pass the caller's map unchanged;
 * nothing is sent until a subscriber attaches.
 */
package com.ixrorio.tiyu.recommend.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RecommendModel {
    public RecommendModel() {
    }
    //获取服务商品类型
    public Observable<BaseResultBean<List<HomeAppGoodsTypeListBean>>> fetchGoodsTypes(Map<String, String> data) {
        return RetrofitClient.getInstance().createApiService().getHomeAppGoodsTypeList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    //首页--服务推荐类型
    public Observable<BaseResultBean<HomeServiceRecommendListBean>> fetchServiceRecommend(Map<String, Object> data) {
        return RetrofitClient.getInstance().createApiService().getHomeServiceRecommendList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
