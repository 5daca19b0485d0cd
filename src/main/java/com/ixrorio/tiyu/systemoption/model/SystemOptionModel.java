/*
 * Sends a string-to-string parameter map as a request for the system option bean. The call runs on
 * the RxJava IO scheduler, and the result is delivered on the Android main thread.
 */
package com.ixrorio.tiyu.systemoption.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class SystemOptionModel {

    public Observable<BaseResultBean<GetSystemOptionBean>> fetchSystemOption(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().getSystemOption(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

}
