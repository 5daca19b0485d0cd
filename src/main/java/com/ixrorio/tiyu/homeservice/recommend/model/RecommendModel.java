/*
 * Sends the parameter map as a request for the home service recommendation list. The request runs
 * on the RxJava IO scheduler, and the result is delivered on the Android main thread.
 */
package com.ixrorio.tiyu.homeservice.recommend.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class RecommendModel {

    public Observable<BaseResultBean<HomeServiceRecommendListBean>> fetchRecommendList(Map<String, Object> map) {
       return RetrofitClient.getInstance().createApiService().getHomeServiceRecommendList(map)
               .subscribeOn(io.reactivex.schedulers.Schedulers.io())
               .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
