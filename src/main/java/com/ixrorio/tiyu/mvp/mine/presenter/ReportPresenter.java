/*
 * Loads the report list for a MyReportView through a repository created in the constructor.
 * Success passes the bean to onReportList. A failure code or an exception passes null and then
 * calls startLoading, so the view receives the null before that call.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.repository.MyReportRepository;
import com.ixrorio.tiyu.mvp.mine.view.MyReportView;

import java.util.Map;

public class ReportPresenter extends BasePresenter<MyReportView> {
    private MyReportView view;
    private MyReportRepository model;

    public ReportPresenter(MyReportView view) {
        this.view = view;
        model = new MyReportRepository();
    }

    public void loadReportList(Map<String, Object> param) {
        // errorCode, errorMsg and the Throwable are not forwarded, so the view only learns that
        // the load failed.
        model.getMyReportList(param).subscribe(new BaseObserver<MyReportListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onReportList(null);
                view.startLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.onReportList(null);
                view.startLoading();
            }

            @Override
            public void onSuccess(MyReportListBean resultBean) {
                view.onReportList(resultBean);
            }
        });
    }

}
