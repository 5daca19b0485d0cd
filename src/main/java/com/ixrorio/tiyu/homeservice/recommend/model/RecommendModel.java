package com.ixrorio.tiyu.homeservice.recommend.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

/**
 * Builds the request for the recommend list from the shared RetrofitClient instance.
 */
public class RecommendModel {

    /**
     * The map goes to getHomeServiceRecommendList as it is. A new request chain is built on every
     * call.
     */
    public g_2<BaseResultBean<HomeServiceRecommendListBean>> fetchRecommendList(Map<String, String> map) {
       return RetrofitClient.getInstance().createApiService().getHomeServiceRecommendList(map)
               .i(io.reactivex.t.a.a())
               .d(io.reactivex.m.b.a.a());
    }

}
