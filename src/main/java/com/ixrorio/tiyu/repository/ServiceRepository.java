package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

/**
 * Overlaps StoreRepository (provider info, store info, cancelService) and UserCenterRepository
 * (service details, video list); each copy calls the service on its own.
 */
public class ServiceRepository {

    public g_2<BaseResultBean<ServiceProviderInfoBean>>  getServiceProviderInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getServiceProviderInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<StoreInfoBean>>  getStoreInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getStoreInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    /**
     * Same request UserCenterRepository.logout sends.
     */
    public g_2<BaseResultBean>  cancelService(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().cancelService(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    /**
     * List results here come as a List directly inside BaseResultBean, unlike the ListBean
     * wrappers other repositories return.
     */
    public g_2<BaseResultBean<List<MyOfflineServiceListBean>>>  getOfflineServiceList(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getOfflineServiceList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
    public g_2<BaseResultBean<UserServiceDetailsInfoBean>>  getUserServiceDetails(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getUserServiceDetails(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<List<MyServiceListBean>>>  getServiceList(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getServiceList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<List<VideoVosListBean>>> getVideoList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getVideoList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
