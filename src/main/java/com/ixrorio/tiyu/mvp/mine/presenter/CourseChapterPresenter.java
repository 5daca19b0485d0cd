/*
 * Sends chapter study records and loads chapter details for a CourseChapterDetailsView through a
 * repository created in the constructor. The record call hands every reply, whatever its code, to
 * onChapterFail; when the stream errors, it logs the error message and passes null there instead.
 * The details call takes a plain int rather than a map and reports the bean to onChapterList, or
 * null on any failure.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.repository.CourseChapterRepository;
import com.ixrorio.tiyu.mvp.mine.view.CourseChapterDetailsView;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 课程
 */
public class CourseChapterPresenter extends BasePresenter<CourseChapterDetailsView> {

    private CourseChapterDetailsView view;
    private CourseChapterRepository model;

    public CourseChapterPresenter(CourseChapterDetailsView view) {
        this.view = view;
        model = new CourseChapterRepository();
    }

    /**
     * 同步学习数据
     */
    public void recordChapterStudy(Map<String, Object> param) {
        model.markChapterStudied(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // No code or isSuccess check happens here, so the view must inspect the reply
                // itself to tell success from failure.
                view.onChapterFail(resultBean);
            }

            @Override
            public void onError(Throwable e) {
                // The log is written before the view callback, and only the message is logged, not
                // the stack trace.
                LogUtils.logInfo("onError", "Throwable e = " + e.getMessage());
                view.onChapterFail(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 章节数据
     */
    public void loadChapterDetails(int param) {
        // The int goes straight to the repository with no range check in this method.
        model.getChapterDetails(param).subscribe(new BaseObserver<CourseChapterDetailsListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onChapterList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onChapterList(null);
            }

            @Override
            public void onSuccess(CourseChapterDetailsListBean resultBean) {
                view.onChapterList(resultBean);
            }
        });
    }

}
