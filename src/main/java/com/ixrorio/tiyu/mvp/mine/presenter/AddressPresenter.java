/*
 * Turns address-book requests into view callbacks. Each public method hands its parameter map to a
 * repository created in the constructor, subscribes to the returned stream and reports the outcome
 * to the one MyAddressView passed in. Results reach the view as the reply bean on success and as
 * null on failure, so the view's callbacks must accept null. The set-default and save calls read
 * the reply's code string themselves, while the list call relies on BaseObserver's split into
 * success, failure and exception.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.repository.AddressRepository;
import com.ixrorio.tiyu.mvp.mine.view.MyAddressView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddressPresenter extends BasePresenter<MyAddressView> {
    /**
     * Set once in the constructor and called directly from every callback below; each callback
     * uses this field.
     */
    private MyAddressView view;
    private AddressRepository model;

    public AddressPresenter(MyAddressView view) {
        this.view = view;
        model = new AddressRepository();
    }

    /**
     * 设置默认地址
     */
    public void updateAddress(Map<String, Object> param) {
        // The Disposable given to onSubscribe is not stored, so nothing in this class can cancel
        // the request once it starts.
        model.updateAddress(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // Only two codes reach the view: "00000" passes the reply, and "00002" passes null
                // and also posts BaseEvent(0) to the default EventBus. Any other code leaves the
                // view with no callback at all.
                if ("00000".equals(resultBean.getCode())) {
                    view.onSetDefault(resultBean);
                } else if ("00002".equals(resultBean.getCode())) {
                    view.onSetDefault(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onSetDefault(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 刪除地址
     */
    public void deleteAddress(Map<String, Object> param) {
        model.deleteAddress(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // If the reply is null, no callback runs; a failed stream reports null through
                // onError instead.
                if (null != resultBean){
                    view.onDeleteAddress(resultBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onDeleteAddress(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 保存地址
     */
    public void addAddress(Map<String, Object> param) {
        model.addAddress(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // Same code split as updateAddress: "00000" gives the reply to onSave, "00002"
                // gives null plus a BaseEvent(0) post, and other codes give no callback.
                if ("00000".equals(resultBean.getCode())) {
                    view.onSave(resultBean);
                } else if ("00002".equals(resultBean.getCode())) {
                    view.onSave(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onSave(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取地址列表
     */
    public void loadAddressList(Map<String, Object> param) {
        model.getAddressList(param).subscribe(new BaseObserver<MyAddressListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Both failure paths pass null and then call startLoading, in that order; success
                // only calls onAddressList and skips startLoading.
                view.onAddressList(null);
                view.startLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.onAddressList(null);
                view.startLoading();
            }

            @Override
            public void onSuccess(MyAddressListBean resultBean) {
                view.onAddressList(resultBean);
            }
        });
    }
}
