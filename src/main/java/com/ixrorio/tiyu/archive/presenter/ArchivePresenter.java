/*
 * Loads three archive reports through ArchivesApi and passes each result to ArchivesView. Each
 * public method subscribes to one model call. On success it forwards the bean, and on a failure
 * code or an exception it forwards null, so the view must treat null as "no data". Only the sports
 * report also ends the view's loading state, and it does so on every outcome.
 */
package com.ixrorio.tiyu.archive.presenter;

import com.ixrorio.tiyu.archive.model.ArchivesApi;
import com.ixrorio.tiyu.archive.view.ArchivesView;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.EnrollLastVisionBean;
import com.ixrorio.tiyu.bean.SportsArchivesReportBean;
import com.ixrorio.tiyu.bean.UserArchiveReportBean;

import java.util.Map;

public class ArchivePresenter extends BasePresenter<ArchivesView>{
    /**
     * Created once by the constructor and shared by all three loads.
     */
    private ArchivesApi model;
    /**
     * Set once by the constructor; every callback below reports through this reference.
     */
    private ArchivesView view;

    public ArchivePresenter(ArchivesView view) {
        this.view = view;
        this.model = new ArchivesApi();
    }

    /**
     * The map is passed unchanged to fetchEnrollLastVision; this load and the sports report take
     * Object values, while getUserArchiveReport takes String values.
     */
    public void getLastVision(Map<String, Object> data){
        model.fetchEnrollLastVision(data).subscribe(new BaseObserver<EnrollLastVisionBean>(){

            @Override
            public void onFailure(String resCode, String msg) {
                // A failure code and an exception both produce null, so the view cannot tell them
                // apart.
                view.showEnrollLastVision(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showEnrollLastVision(null);
            }

            @Override
            public void onSuccess(EnrollLastVisionBean bean) {
                view.showEnrollLastVision(bean);
            }
        });
    }
    /**
     * The view sees the same result for a server failure and a transport exception:
     * showUserArchiveReport(null).
     */
    public void getUserArchiveReport(Map<String, String> data){
        model.fetchUserArchiveReport(data).subscribe(new BaseObserver<UserArchiveReportBean>(){

            @Override
            public void onFailure(String resCode, String msg) {
                view.showUserArchiveReport(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showUserArchiveReport(null);
            }

            @Override
            public void onSuccess(UserArchiveReportBean bean) {
                view.showUserArchiveReport(bean);
            }
        });
    }
    /**
     * stopLoading follows showSportsArchivesReport in all three callbacks, so the view receives
     * the data or null before its loading state ends, whatever the outcome.
     */
    public void getSportsArchivesReport(Map<String, Object> data){
        model.fetchSportsArchivesReport(data).subscribe(new BaseObserver<SportsArchivesReportBean>(){

            @Override
            public void onFailure(String resCode, String msg) {
                view.showSportsArchivesReport(null);
                view.stopLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.showSportsArchivesReport(null);
                view.stopLoading();
            }

            @Override
            public void onSuccess(SportsArchivesReportBean bean) {
                view.showSportsArchivesReport(bean);
                view.stopLoading();
            }
        });
    }
}
