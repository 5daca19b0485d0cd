/*
 * Fetches two course lists for a MyCourseView through a repository built in the constructor, and
 * each list has its own callback. loadCollectedCourses calls getPurchasedCourseList and reports to
 * onFreeCourseList, while loadCourseList calls getMyCourseList and reports to onPaidCourseList. In
 * both, a failure code and an exception each give null, so the view cannot tell the two apart.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.repository.MyCourseRepository;
import com.ixrorio.tiyu.mvp.mine.view.MyCourseView;

import java.util.Map;

public class CollectedCoursePresenter extends BasePresenter<MyCourseView> {

    private MyCourseView view;
    private MyCourseRepository model;

    public CollectedCoursePresenter(MyCourseView view) {
        this.view = view;
        model = new MyCourseRepository();
    }

    public void loadCollectedCourses(Map<String, Object> param) {
        // errorCode, errorMsg and the Throwable are dropped, so the view sees only the bean or
        // null.
        model.getPurchasedCourseList(param).subscribe(new BaseObserver<MyCourseListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onFreeCourseList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onFreeCourseList(null);
            }

            @Override
            public void onSuccess(MyCourseListBean resultBean) {
                view.onFreeCourseList(resultBean);
            }
        });
    }

    public void loadCourseList(Map<String, Object> param) {
        // The pairing of getMyCourseList with onPaidCourseList is what routes this list to that
        // view slot.
        model.getMyCourseList(param).subscribe(new BaseObserver<MyCourseListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onPaidCourseList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onPaidCourseList(null);
            }

            @Override
            public void onSuccess(MyCourseListBean resultBean) {
                view.onPaidCourseList(resultBean);
            }
        });
    }

}
