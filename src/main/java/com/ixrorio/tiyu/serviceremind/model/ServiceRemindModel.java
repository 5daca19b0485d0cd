/*
 * Wraps the service reminder API calls for marking messages read, deleting, clearing and listing
 * them. Each call returns an Observable that subscribes on the io scheduler and observes on the
 * Android main thread, leaving subscription to ServiceRemindPresenter.
 */
package com.ixrorio.tiyu.serviceremind.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ServiceRemindModel {

    /**
     * All four requests take Object-valued maps and pass them through unchanged.
     */
    public Observable<BaseResultBean> requestMarkRead(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().markRemindRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> requestDelete(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().deleteRemindMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> requestClear(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().clearRemindMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only typed call here; its ServiceRemindMessageListBean payload is read through
     * BaseObserver in the presenter.
     */
    public Observable<BaseResultBean<ServiceRemindMessageListBean>> requestMessageList(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().getRemindMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
