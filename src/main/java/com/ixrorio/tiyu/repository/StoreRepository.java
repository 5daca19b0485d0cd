package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

/**
 * Every method here is also in ServiceRepository with the same service call, so both give the same
 * result for the same map.
 */
public class StoreRepository {

    /**
     * Raw BaseResultBean: only the envelope is typed, with no payload bean.
     */
    public g_2<BaseResultBean>  applyServiceProvider(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().applyServiceProvider(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<ServiceProviderInfoBean>>  getServiceProviderInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getServiceProviderInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<StoreInfoBean>>  getStoreInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getStoreInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean>  cancelService(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().cancelService(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
