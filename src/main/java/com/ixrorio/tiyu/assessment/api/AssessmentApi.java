/*
 * Exposes five assessment and service requests from the shared Retrofit service as Observables
 * that run on the IO scheduler and emit on the Android main thread. AssessmentPresenter subscribes
 * to each one and forwards the outcome to its view. Four methods return a typed BaseResultBean
 * payload. One returns the raw bean, so its caller reads the result code itself.
 */
package com.ixrorio.tiyu.assessment.api;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AssessmentApi {

    public Observable<BaseResultBean<List<AssessmentDiagnosticItemListBean>>> fetchDiagnosticItems(Map<String, String> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getAssessmentDiagnosticItemList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<ServiceProviderInfoBean>> fetchServiceProvider(Map<String, String> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getServiceProviderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<StoreInfoBean>> fetchStoreInfo(Map<String, String> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getStoreInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls updateUserServiceConfigureByInfoId rather than a list query. The result is an untyped
     * BaseResultBean, so the presenter reads getCode() and getMsg() directly instead of going
     * through BaseObserver.
     */
    public Observable<BaseResultBean> fetchServiceList(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .updateUserServiceConfigureByInfoId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<UserServiceStoreInfoBean>> fetchUserServiceStore(Map<String, String> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getUserServiceStoreInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
