/*
 * Loads the exercise prescription list through ExercisePrescriptionApi and passes it to an
 * ExercisePrescriptionView. Success passes the list, while a failure code or an exception passes
 * null. The view must therefore treat null as no data.
 */
package com.ixrorio.tiyu.assessment.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.assessment.api.ExercisePrescriptionApi;
import com.ixrorio.tiyu.service.view.ExercisePrescriptionView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ExercisePrescriptionPresenter extends BasePresenter<ExercisePrescriptionView> {
    private ExercisePrescriptionView view;
    private ExercisePrescriptionApi api;

    public ExercisePrescriptionPresenter(ExercisePrescriptionView view) {
        this.view = view;
        api = new ExercisePrescriptionApi();
    }

    public void loadExercisePrescriptions(Map<String, Object> params) {
        api.fetchExercisePrescriptions(params)
                .subscribe(new BaseObserver<List<ExercisePrescriptionListBean>>() {
                    // This empty override does not call super, so any work BaseObserver does on
                    // subscribe is skipped and the Disposable is discarded.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        view.showExercisePrescriptions(null);
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.showExercisePrescriptions(null);
                    }

                    @Override
                    public void onSuccess(List<ExercisePrescriptionListBean> bean) {
                        view.showExercisePrescriptions(bean);
                    }

                });
    }


}
