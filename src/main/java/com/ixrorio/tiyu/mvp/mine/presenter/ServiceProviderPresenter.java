/*
 * Drives the store and provider screens for a StoreView through a StoreRepository created in the
 * constructor: applying as a provider, submitting provider info, and loading provider and store
 * info. The two write calls read the reply in different ways, one by checking the code string and
 * one by checking isSuccess. The two loads use BaseObserver's callbacks and report null on
 * failure. Only the apply call calls stopLoading.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.repository.StoreRepository;
import com.ixrorio.tiyu.mvp.mine.view.StoreView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ServiceProviderPresenter extends BasePresenter<StoreView> {

    private StoreView view;
    private StoreRepository model;

    public ServiceProviderPresenter(StoreView view) {
        this.view = view;
        model = new StoreRepository();
    }
    /**
     * 申请认证
     */
    public void applyServiceProvider(Map<String, Object> param) {
        model.applyServiceProvider(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // The reply always reaches onStoreError first, whatever its code. Only "00002"
                // adds a BaseEvent(0) post and a toast of the reply's message, and stopLoading
                // runs last on this path.
                view.onStoreError(resultBean);
                if ("00002".equals(resultBean.getCode())) {
                    EventBus.getDefault().post(new BaseEvent<>(0));
                    ToastUtil.showToast(resultBean.getMsg());
                }
                view.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                // On a stream error only stopLoading runs; onStoreError is not called, so the view
                // gets no result callback.
                view.stopLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadServiceProviderInfo(Map<String, String> param) {
        model.getServiceProviderInfo(param).subscribe(new BaseObserver<ServiceProviderInfoBean>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure code and an exception both give null; no loading call is made on any
                // path of this load.
                view.onProviderInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onProviderInfo(null);
            }

            @Override
            public void onSuccess(ServiceProviderInfoBean resultBean) {
                view.onProviderInfo(resultBean);
            }
        });
    }
    /**
     * 预约到店（按服务单更新服务进度）
     */
    public void submitServiceProviderInfo(Map<String, Object> param) {
        model.submitServiceProviderInfo(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // The reply is read with isSuccess: a successful reply goes to onProviderError
                // unchanged, and anything else, or a stream error, goes there as null. There is no
                // EventBus post or toast here.
                if (resultBean.isSuccess()) {
                    view.onProviderError(resultBean);
                } else {
                    view.onProviderError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onProviderError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 获取服务商信息
     */
    public void loadStoreInfo(Map<String, String> param) {
        model.getStoreInfo(param).subscribe(new BaseObserver<StoreInfoBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure code and an exception both give null to onStoreInfo, with no
                // startLoading or stopLoading call.
                view.onStoreInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onStoreInfo(null);
            }

            @Override
            public void onSuccess(StoreInfoBean resultBean) {
                view.onStoreInfo(resultBean);
            }
        });
    }
}
