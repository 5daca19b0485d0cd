/*
 * Wraps each login and account API call in an Observable that subscribes on the RxJava io
 * scheduler and observes on the Android main thread, so LoginPresenter's observers can touch the
 * view directly. Each method gets the API service through the RetrofitClient singleton on every
 * call and passes the caller's map through unchanged. Subscribing is left to the presenter.
 */
package com.ixrorio.tiyu.login.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel {

    public Observable<BaseResultBean<LoginBean>> requestPasswordLogin(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().passwordLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<LoginBean>> requestCodeLogin(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().codeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same sendSmsCode API call as requestSmsCode. Only LoginPresenter's handling
     * differs: bindPhone checks the result code, while sendSmsCode forwards any non-null response.
     */
    public Observable<BaseResultBean> requestBindPhone(Map<String, String> params){
        return RetrofitClient.getInstance().createApiService().sendSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> requestSmsCode(Map<String, String> params){
        return RetrofitClient.getInstance().createApiService().sendSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> requestUpdatePassword(Map<String, String> params){
        return RetrofitClient.getInstance().createApiService().updatePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends to the API's updateUserInfo call. LoginPresenter.checkSmsCode hands the result to
     * LoginView.onBindResult.
     */
    public Observable<BaseResultBean> requestCheckCode(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends to the API's checkSmsCode call. LoginPresenter.logout passes the response to
     * onCheckCode.
     */
    public Observable<BaseResultBean> requestLogout(Map<String, String> params){
        return RetrofitClient.getInstance().createApiService().checkSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only call here typed with VerifyPhoneBean. The two login calls carry LoginBean, and the
     * other five return a raw BaseResultBean.
     */
    public Observable<BaseResultBean<VerifyPhoneBean>> requestVerifyPhone(Map<String, Object> params){
        return RetrofitClient.getInstance().createApiService().verifyPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
