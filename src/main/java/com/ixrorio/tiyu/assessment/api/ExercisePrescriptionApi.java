/*
 * Fetches the exercise prescription list as an Observable of a BaseResultBean wrapping a list. It
 * subscribes on the IO scheduler and emits on the Android main thread, so
 * ExercisePrescriptionPresenter can hand the list straight to its view.
 */
package com.ixrorio.tiyu.assessment.api;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ExercisePrescriptionApi {

    public Observable<BaseResultBean<List<ExercisePrescriptionListBean>>> fetchExercisePrescriptions(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getExercisePrescriptionList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
