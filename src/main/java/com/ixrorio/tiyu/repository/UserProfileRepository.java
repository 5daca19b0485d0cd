/*
 * Updates the profile, reads user info and sends updateSettings through the shared API service.
 * Each returns an Observable subscribed on the io scheduler and observed on the Android main
 * thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class UserProfileRepository {


    public Observable<BaseResultBean> updateProfile(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService().updateUserInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<UserInfoBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    /**
     * Calls the service's saveLogoutRecord method with a String-valued map, not a settings-named
     * method, so the request sent is that logout-record call.
     */
    public Observable<BaseResultBean> updateSettings (Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .saveLogoutRecord(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
