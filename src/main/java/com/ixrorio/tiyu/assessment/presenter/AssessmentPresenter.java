/*
 * Drives a ServiceInfoView from AssessmentApi: each load method starts one request, subscribes,
 * and pushes the outcome to the view on the main thread. Typed requests go through BaseObserver,
 * which splits results into success, failure and exception. loadServiceList instead reads the raw
 * result code. Some error paths stay silent and others hand the view null, so views must accept
 * null where noted. No Disposable is kept, so requests cannot be cancelled from this class.
 */
package com.ixrorio.tiyu.assessment.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;
import com.ixrorio.tiyu.assessment.api.AssessmentApi;
import com.ixrorio.tiyu.service.view.ServiceInfoView;
import com.ixrorio.tiyu.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class AssessmentPresenter extends BasePresenter<ServiceInfoView> {
    /**
     * Set once in the constructor and used by every callback; it is never cleared here.
     */
    private ServiceInfoView view;
    private AssessmentApi api;

    public AssessmentPresenter(ServiceInfoView view) {
        this.view = view;
        api = new AssessmentApi();
    }

    public void loadDiagnosticItems(Map<String, String> params) {
        api.fetchDiagnosticItems(params)
                .subscribe(new BaseObserver<List<AssessmentDiagnosticItemListBean>>() {
                    @Override
                    public void onSuccess(List<AssessmentDiagnosticItemListBean> bean) {
                        view.showDiagnosticItems(bean);
                    }

                    // Failures and exceptions are ignored, so the view gets no call and keeps
                    // whatever it showed before.
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onException(Throwable e) {

                    }
                });
    }

    /**
     * Unlike the other typed loads, both error paths call showServiceProvider(null), so the view
     * hears back on errors too and must treat null as no provider.
     */
    public void loadServiceProvider(Map<String, String> params) {
        api.fetchServiceProvider(params)
                .subscribe(new BaseObserver<ServiceProviderInfoBean>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        view.showServiceProvider(null);
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.showServiceProvider(null);
                    }

                    @Override
                    public void onSuccess(ServiceProviderInfoBean bean) {
                        view.showServiceProvider(bean);
                    }
                });
    }


    public void loadStoreInfo(Map<String, String> params) {
        api.fetchStoreInfo(params)
                .subscribe(new BaseObserver<StoreInfoBean>() {
                    @Override
                    public void onSuccess(StoreInfoBean bean) {
                        view.showStoreInfo(bean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onException(Throwable e) {

                    }
                });
    }

    /**
     * Sends the configuration update and handles the reply by hand. The code decides whether the
     * view gets the result or null, the server message is toasted, and loading is stopped.
     */
    public void loadServiceList(Map<String, Object> params) {
        api.fetchServiceList(params)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean o) {
                        // "00000" counts as success, and the whole result object goes to
                        // showDataView.
                        if ("00000".equals(o.getCode())) {
                            view.showDataView(o);
                        } else if ("00002".equals(o.getCode())) {
                            view.showDataView(null);
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        }
                        // Runs for every code, including success, so the server's message is shown
                        // each time a result arrives.
                        ToastUtil.showToast(o.getMsg());
                        view.stopLoading();
                    }

                    // A stream error gets no toast, only a cleared view and stopped loading.
                    @Override
                    public void onError(Throwable e) {
                        view.showDataView(null);
                        view.stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadUserServiceStore(Map<String, String> params) {
        api.fetchUserServiceStore(params)
                .subscribe(new BaseObserver<UserServiceStoreInfoBean>() {
                    @Override
                    public void onSuccess(UserServiceStoreInfoBean bean) {
                        view.showUserServiceStore(bean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onException(Throwable e) {

                    }
                });
    }
}
