/*
 * Routes service reminder requests from a ServiceRemindView through ServiceRemindModel and back to
 * matching callbacks. Mark-read, delete and clear use plain Observers that drop the Disposable and
 * pass null to the view when the request errors. The message list uses BaseObserver and passes
 * null on both server failure and exception. No method here calls stopLoading.
 */
package com.ixrorio.tiyu.serviceremind.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.serviceremind.model.ServiceRemindModel;
import com.ixrorio.tiyu.serviceremind.view.ServiceRemindView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ServiceRemindPresenter extends BasePresenter<ServiceRemindView> {

    /**
     * Set once in the constructor and used by every callback.
     */
    private ServiceRemindView view;
    private ServiceRemindModel model;

    public ServiceRemindPresenter(ServiceRemindView view) {
        this.view = view;
        model = new ServiceRemindModel();
    }

    public void markRead(Map<String, Object> params) {
        // A null bean from onNext is skipped, so the view hears nothing in that case; only onError
        // delivers null.
        model.requestMarkRead(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean bean) {
                if (bean != null)
                    view.onMarkRead(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onMarkRead(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void delete(Map<String, Object> params) {
        // Same pattern as markRead, reporting through onDelete.
        model.requestDelete(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean bean) {
                if (bean != null)
                    view.onDelete(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onDelete(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void clear(Map<String, Object> params) {
        // Same pattern again, reporting through onClear.
        model.requestClear(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean bean) {
                if (bean != null)
                    view.onClear(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onClear(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadMessageList(Map<String, Object> params) {
        // onFailure and onException both pass null, so the view cannot tell a server-side failure
        // from a thrown exception. The error code and message are not passed on.
        model.requestMessageList(params).subscribe(new BaseObserver<ServiceRemindMessageListBean>() {

            @Override
            public void onFailure(String errCode, String errMsg) {
                view.onMessageList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onMessageList(null);
            }

            @Override
            public void onSuccess(ServiceRemindMessageListBean listBean) {
                view.onMessageList(listBean);
            }
        });
    }
}
