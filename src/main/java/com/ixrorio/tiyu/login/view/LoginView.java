/*
 * Callback contract for the login screen; stopLoading and the other loading hooks come from
 * LoadingView.
 */
package com.ixrorio.tiyu.login.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;

public interface LoginView extends LoadingView {
    void onLogin(LoginBean loginBean);
    void onLogout(BaseResultBean bean);
    void onBindResult(BaseResultBean bean);
    void onQuickLogin(LoginBean loginBean);
    /**
     * Fed by both LoginPresenter.sendSmsCode and LoginPresenter.updatePassword.
     */
    void onSendCode(BaseResultBean bean);
    void onCheckCode(BaseResultBean bean);
    void onVerifyPhone(VerifyPhoneBean verifyPhoneBean);
    void onLoginError(String errCode, String errMsg);
}
