/*
 * Fetches version info for the map's parameters, returning an Observable that subscribes on the io
 * scheduler and emits the VersionBean result on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class VersionRepository {
    public Observable<BaseResultBean<VersionBean>> getVersion(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getVersion(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
