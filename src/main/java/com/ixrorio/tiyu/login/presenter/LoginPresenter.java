/*
 * Drives the login and account screen: each public method passes its map to one LoginModel
 * request, subscribes, and reports the outcome to LoginView on the main thread. Typed responses go
 * through BaseObserver's onSuccess, onFailure and onException hooks. Raw BaseResultBean responses
 * use a plain Observer whose onSubscribe and onComplete are empty, so the Disposable is not kept.
 * Callback names do not follow method names: bindPhone reports through onLogout, checkSmsCode
 * through onBindResult, logout through onCheckCode, and updatePassword shares onSendCode with
 * sendSmsCode.
 */
package com.ixrorio.tiyu.login.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.login.model.LoginModel;
import com.ixrorio.tiyu.login.view.LoginView;
import com.ixrorio.tiyu.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Set once by the constructor; every callback in this class calls the view through this
     * reference.
     */
    private LoginView view;
    /**
     * Created in the constructor, so each presenter owns its own model.
     */
    private LoginModel model;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = new LoginModel();
    }

    //密碼登錄
    public void passwordLogin(Map<String, Object> params) {
        // onSuccess does not call stopLoading, while both failure hooks do. onFailure passes the
        // server's code and message to onLoginError, and onException only shows the exception
        // message as a toast.
        model.requestPasswordLogin(params).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                view.onLoginError(errCode, errMsg);
                view.stopLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                view.onLogin(loginBean);
            }
        });
    }

    //登錄或注冊
    public void codeLogin(Map<String, Object> params) {
        // Handled the same way as passwordLogin, except that success goes to onQuickLogin instead
        // of onLogin.
        model.requestCodeLogin(params).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                view.onLoginError(errCode, errMsg);
                view.stopLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                view.onQuickLogin(loginBean);
            }
        });
    }

    //发送验证码（找回密码、换绑手机）
    public void bindPhone(Map<String, String> params) {
        model.requestBindPhone(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean response) {
                // Only codes 00000 and 00002 reach the view. For 00000 the response goes to
                // onLogout; for 00002, null goes to onLogout and a BaseEvent carrying 0 is posted
                // on the default EventBus. Any other code reaches no callback, and stopLoading is
                // not called.
                if ("00000".equals(response.getCode()))
                    view.onLogout(response);
                else if ("00002".equals(response.getCode())) {
                    view.onLogout(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request stops loading without a toast, unlike sendSmsCode.
                view.stopLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //发送验证码
    public void sendSmsCode(Map<String, String> params) {
        model.requestSmsCode(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean response) {
                // A null response is ignored. Any non-null one goes to onSendCode whatever its
                // code, so the view must inspect the code itself.
                if (response != null)
                    view.onSendCode(response);
            }

            @Override
            public void onError(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //更换绑定手机号
    public void checkSmsCode(Map<String, Object> params) {
        model.requestCheckCode(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean bean) {
                // Same 00000/00002 split as bindPhone, but through onBindResult. Here onError also
                // reports null to onBindResult rather than calling stopLoading.
                if ("00000".equals(bean.getCode()))
                    view.onBindResult(bean);
                else if ("00002".equals(bean.getCode())) {
                    view.onBindResult(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onBindResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //修改密码，结果经 onSendCode 返回
    public void updatePassword(Map<String, String> params) {
        model.requestUpdatePassword(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean response) {
                // The view receives password-change results and code-sending results through the
                // same onSendCode method.
                if (response != null)
                    view.onSendCode(response);
            }

            @Override
            public void onError(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //校验验证码
    public void logout(Map<String, String> params) {
        model.requestLogout(params).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean response) {
                // Any non-null response goes to onCheckCode; error handling matches sendSmsCode.
                if (response != null)
                    view.onCheckCode(response);
            }

            @Override
            public void onError(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //验证手机是否可用
    public void verifyPhone(Map<String, Object> params) {
        model.requestVerifyPhone(params).subscribe(new BaseObserver<VerifyPhoneBean>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                // Unlike the login calls, a server failure here shows errMsg as a toast rather
                // than going to onLoginError.
                view.stopLoading();
                ToastUtil.showToast(errMsg);
            }

            @Override
            public void onException(Throwable e) {
                view.stopLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyPhoneBean verifyPhoneBean) {
                view.onVerifyPhone(verifyPhoneBean);
            }
        });
    }
}
