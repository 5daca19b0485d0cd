/*
 * Wraps three account calls on the shared API service: fetching user info, fetching a COS token
 * and updating the profile. Each returns an Observable that subscribes on the RxJava io scheduler
 * and delivers its result on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class AccountRepository {
    public Observable<BaseResultBean<UserInfoBean>>  getUserInfo(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Unlike the other two methods this takes a String-valued map, so numeric parameters must be
     * converted to strings before the call.
     */
    public Observable<BaseResultBean<TencentCOSTokenBean>>  getCosToken(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getCosToken(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same updateUserInfo call as UserProfileRepository.updateProfile, and returns the
     * raw BaseResultBean, so any data in the response is untyped.
     */
    public Observable<BaseResultBean>  updateProfile(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateUserInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
