/*
 * Fetches the user's report list through the shared API service as an Observable subscribed on the
 * io scheduler and observed on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyReportRepository {


    public Observable<BaseResultBean<MyReportListBean>> getMyReportList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyReportList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
