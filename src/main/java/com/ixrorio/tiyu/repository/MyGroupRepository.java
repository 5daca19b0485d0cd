/*
 * Lists the user's groups and quits a group through the shared API service, subscribing on the io
 * scheduler and delivering results on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyGroupListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyGroupRepository {

    public Observable<BaseResultBean<MyGroupListBean>> getMyGroupList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyGroupList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    /**
     * Takes the group id directly as an int, and returns the raw BaseResultBean, so any data in
     * the reply is untyped.
     */
    public Observable<BaseResultBean> quitGroup(int id) {
        return RetrofitClient.getInstance().createApiService()
                .quitGroup(id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


}
