/*
 * Covers applying as a service provider, reading provider and store info, and submitting provider
 * details. Each forwards the caller's map to one API service method, with io-scheduler
 * subscription and main-thread delivery.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

/**
 * getServiceProviderInfo and getStoreInfo are also in ServiceRepository with the same service call,
 * so both give the same result for the same map.
 */
public class StoreRepository {

    /**
     * Uses updateUserServiceConfigure, the same request as ServiceRepository.cancelService and
     * UserCenterRepository.logout, so only the map distinguishes these three operations.
     */
    public Observable<BaseResultBean>  applyServiceProvider(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateUserServiceConfigure(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<ServiceProviderInfoBean>>  getServiceProviderInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getServiceProviderInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<StoreInfoBean>>  getStoreInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getStoreInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends updateUserServiceConfigureByInfoId rather than updateUserServiceConfigure, so the two
     * provider writes in this class reach different service methods.
     */
    public Observable<BaseResultBean>  submitServiceProviderInfo(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateUserServiceConfigureByInfoId(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
