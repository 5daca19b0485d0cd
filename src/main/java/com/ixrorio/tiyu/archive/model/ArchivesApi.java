/*
 * Wraps three archive report requests as RxJava Observables built from
 * RetrofitClient.getInstance().createApiService(). Each method passes the caller's map straight to
 * the service call. It subscribes on the IO scheduler and observes on the Android main thread, so
 * subscribers can update views directly. Nothing is cached, and each call goes back through the
 * client.
 */
package com.ixrorio.tiyu.archive.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.EnrollLastVisionBean;
import com.ixrorio.tiyu.bean.SportsArchivesReportBean;
import com.ixrorio.tiyu.bean.UserArchiveReportBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ArchivesApi {

    public Observable<BaseResultBean<EnrollLastVisionBean>> fetchEnrollLastVision(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getEnrollLastVision(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other two methods, this one takes a String-only map, which is the map type the
     * service call is given.
     */
    public Observable<BaseResultBean<UserArchiveReportBean>> fetchUserArchiveReport(Map<String, String> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getUserArchiveReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<SportsArchivesReportBean>> fetchSportsArchivesReport(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getSportsArchivesReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
