/*
 * Supplies two course lists of the same MyCourseListBean type as Observables that subscribe on the
 * io scheduler and emit on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyCourseRepository {

    public Observable<BaseResultBean<MyCourseListBean>> getMyCourseList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyCourseList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    /**
     * Calls listLastVideoProgress rather than getMyCourseList, yet types the result as the same
     * MyCourseListBean, so that response is read into the same shape as the course list.
     */
    public Observable<BaseResultBean<MyCourseListBean>> getPurchasedCourseList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .listLastVideoProgress(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
