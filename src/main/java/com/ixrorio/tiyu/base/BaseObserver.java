/*
 * Routes each BaseResultBean by its code: "00000" calls onSuccess with the data, and "00002" posts
 * BaseEvent(0) on EventBus without calling either callback. Any other code, null included, calls
 * onFailure with the code and message, and stream errors go to onException. The success flag is
 * not consulted.
 */
package com.ixrorio.tiyu.base;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> implements Observer<BaseResultBean<T>> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull BaseResultBean<T> bean) {

        if ("00000".equals(bean.getCode())) {
            onSuccess(bean.getResultData());
        } else if ("00002".equals(bean.getCode())) {
            EventBus.getDefault().post(new BaseEvent<>(0));
        } else {
            onFailure(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onException(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String message);

    public abstract void onException(Throwable e);
}
