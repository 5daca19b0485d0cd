/*
 * Groups seven service-related calls: provider info, store info, cancelling a service, the offline
 * and general service lists, a user's service details and a video list. Each method forwards its
 * map to one API service method and applies the same io-subscribe, main-thread-observe scheduling.
 * No fields hold state, so instances are interchangeable and can be created per use.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Overlaps StoreRepository (provider info, store info) and UserCenterRepository
 * (service details, video list); each copy calls the service on its own.
 */
public class ServiceRepository {

    /**
     * These lookups, like getOfflineServiceList, take String-valued maps, unlike the Object-valued
     * maps of the other methods, so numeric ids must be passed as strings here.
     */
    public Observable<BaseResultBean<ServiceProviderInfoBean>>  getServiceProviderInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getServiceProviderInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<StoreInfoBean>>  getStoreInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getStoreInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends updateUserServiceConfigure, the same request as StoreRepository.applyServiceProvider
     * and UserCenterRepository.logout, so only the map's contents tell these operations apart.
     */
    public Observable<BaseResultBean>  cancelService(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateUserServiceConfigure(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The payload is a List directly inside BaseResultBean rather than a wrapper bean, so
     * subscribers iterate the list itself instead of reading a field of a list bean.
     */
    public Observable<BaseResultBean<List<MyOfflineServiceListBean>>>  getOfflineServiceList(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getOfflineServiceList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    public Observable<BaseResultBean<UserServiceDetailsInfoBean>>  getUserServiceDetails(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().getUserServiceDetails(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<List<MyServiceListBean>>>  getServiceList(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().getServiceList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<List<VideoVosListBean>>> getVideoList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getVideoList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
