/*
 * Runs a login screen with two switchable forms, phone plus SMS code and account plus password,
 * that share one agreement check image. Click handlers validate the input and build parameter maps
 * for LoginPresenter, and the presenter reports back through the LoginView callbacks such as
 * onSendCode, onCheckCode and onLogin. Code login takes two steps: verifySmsCode sends the code
 * for checking first, and onCheckCode calls loginByVerifyCode only on success. A successful login
 * saves the result through UserManager, posts EventBus events and closes the screen. A Handler
 * drives the 59-second resend countdown on the get-code view, and onDestroy clears its pending
 * messages.
 */
package com.ixrorio.tiyu.mvp.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.listener.TwoStringCallback;
import com.ixrorio.tiyu.login.presenter.LoginPresenter;
import com.ixrorio.tiyu.login.view.LoginView;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ClickableSpanHelper;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.PasswordToggleHelper;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own LoginView, so the presenter's results come back to the overrides below.
 */
public class LoginActivity extends BaseDataActivity<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.btn_login_password)
    Button btnLoginPassword;
    @BindView(R.id.btn_login_verify_code)
    Button btnLoginVerifyCode;
    @BindView(R.id.cb_password_visible_7f0a009c)
    CheckBox cbPasswordVisible;
    @BindView(com.ixrorio.tiyu.R.id.et_account_num)
    AppCompatEditText etAccountNum;
    @BindView(R.id.et_password_7f0a011e)
    AppCompatEditText etPassword;
    @BindView(R.id.et_phone_num_7f0a0120)
    AppCompatEditText etPhoneNum;
    @BindView(R.id.et_sms_code_7f0a0123)
    AppCompatEditText etSmsCode;
    @BindView(R.id.iv_check_tips_7f0a0173)
    ImageView ivCheckTips;
    @BindView(R.id.iv_heart_status_7f0a0196)
    LinearLayout llAccountPasswordLogin;
    /**
     * The code-login form; the two switch methods show one form and hide the other, and they copy
     * the phone or account text across when they do.
     */
    @BindView(R.id.ll_verification_code_login_7f0a01bc)
    LinearLayout llVerificationCodeLogin;
    /**
     * This is the same instance that createPresenter returns; the private request methods call it
     * directly.
     */
    private LoginPresenter presenter;
    @BindView(R.id.tv_get_sms_code_7f0a0500)
    TextView tvGetSmsCode;
    @BindView(R.id.tv_tips_read_agree_agreement_7f0a053c)
    TextView tvTipsReadAgreeAgreement;
    @BindView(R.id.tv_to_account_password_login)
    TextView tvToAccountPasswordLogin;
    @BindView(R.id.tv_to_verification_code_login)
    TextView tvToVerificationCodeLogin;
    /**
     * toggleAgreement always sets notAgreed and agreed as opposites. The validators read only
     * agreed, so login stays blocked until the check image has been tapped an odd number of times.
     */
    private boolean notAgreed = true;
    private boolean agreed = false;
    /**
     * Seconds left in the resend countdown. The handler shows this value, then decrements it, and
     * resets it to 59 when it reaches zero.
     */
    private int smsCountdown = 59;
    /**
     * Intent extra keys. enrollIdKey is read by both login methods, and deepLinkTypeKey is read by
     * onLogin and onQuickLogin.
     */
    public static String enrollIdKey = "enrollId";
    public static String deepLinkTypeKey = "KEY_DEEP_LINK_TYPE";
    /**
     * Each message with what equal to 1 is one countdown tick. Trace: onSendCode sends the first
     * tick at once, which shows 59s and leaves 58. Later ticks arrive every 1000 ms down to 1s,
     * which leaves 0. The next tick restores the label, the count and the view's clickability, so
     * the view stays disabled for about 59 seconds.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler countdownHandler = new Handler() {
        @RequiresApi(api = 23)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // This is checked before the label is updated, so the final tick re-enables the
                // view instead of showing 0s.
                if (LoginActivity.this.smsCountdown == 0) {
                    LoginActivity.this.smsCountdown = 59;
                    LoginActivity.this.tvGetSmsCode.setText("重新发送");
                    LoginActivity.this.tvGetSmsCode.setClickable(true);
                    LoginActivity.this.tvGetSmsCode.setEnabled(true);
                    return;
                }
                if (LoginActivity.this.tvGetSmsCode != null) {
                    LoginActivity.this.tvGetSmsCode.setText(LoginActivity.this.smsCountdown + "s");
                }
                LoginActivity.this.smsCountdown = LoginActivity.this.smsCountdown - 1;
                // The view is disabled again on every tick, so taps on it are ignored for as long
                // as the countdown runs.
                LoginActivity.this.tvGetSmsCode.setClickable(false);
                LoginActivity.this.tvGetSmsCode.setEnabled(false);
                sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initView() {
        // Sets dark status bar icons on a white status bar and keeps the layout fitted to the
        // system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        showAgreementDialog();
        initInputWatchers();

        PasswordToggleHelper.bindPasswordToggle(getSelf(), etPassword, cbPasswordVisible);
    }


    /**
     * 切换协议勾选状态
     */
    private void toggleAgreement() {
        // Each tap flips the image and both flags together; the flags start as not agreed.
        if (notAgreed) {
            ivCheckTips.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_selected));
            notAgreed = false;
            agreed = true;
        } else {
            ivCheckTips.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_default));
            notAgreed = true;
            agreed = false;
        }
    }


    /**
     * 检查手机号并发送验证码
     */
    private void checkPhoneAndSendCode() {
        // The empty check runs on the untrimmed text, while the format check trims it first. Input
        // made only of spaces therefore passes the first check and fails the second.
        KeyboardUtils.hideKeyboard(getSelf());
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
            ToastUtil.show("请输入正确手机号");
            return;
        }
        // This is reached only when both checks pass. The countdown starts later, in onSendCode,
        // and only if the result reports success.
        requestSmsCode();
    }


    /**
     * 设置用户协议提示文本及其链接
     */
    private void showAgreementDialog() {
        // The callback's first argument leads to AgreementActivity only when it contains 《. Both
        // bracket marks are stripped first, so a value wrapped as 《X》 is passed on as X together
        // with the second argument.
        final ClickableSpanHelper dialog = new ClickableSpanHelper(this, new TwoStringCallback() {
            @Override
            public void onResult(String url, String finishActivity) {
                if (url.contains("《")) {
                    url = url.replaceAll("《", "").replaceAll("》", "");
                    AgreementActivity.start(getSelf(), url, finishActivity);
                }
            }
        });
        // Hands the login agreement text, the two bracketed titles and the two UrlConstants URLs
        // to ClickableSpanHelper, which is then styled with the theme colour and attached to the
        // tips view.
        dialog.setContent(ResUtils.getContext().getString(R.string.login_agreement_text), "《用户协议》",
                "《隐私政策》", UrlConstants.serviceAgreementUrl,
                UrlConstants.privacySettingsUrl);
        dialog.setLinkStyle(R.color.theme_blue, false);
        dialog.bindTo(tvTipsReadAgreeAgreement);
    }

    /**
     * 设置输入框变化监听，动态更新按钮状态
     */
    private void initInputWatchers() {
        // Both buttons start unclickable. Each pair of watchers re-checks its button whenever
        // either field in the pair changes, and both fields must hold at least two characters.
        // Example: a phone of two digits and a one-digit code leaves the button light blue and
        // unclickable, and typing a second code digit turns it blue and clickable.
        btnLoginVerifyCode.setClickable(false);
        // 验证码登录输入监听
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, while the partner field is read directly, so the
                // check always sees both current values.
                if (s.length() > 1 && etSmsCode.getText().length() > 1) {
                    btnLoginVerifyCode.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnLoginVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btnLoginVerifyCode.setClickable(true);
                } else {
                    btnLoginVerifyCode.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnLoginVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btnLoginVerifyCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1 && etPhoneNum.getText().length() > 1) {
                    btnLoginVerifyCode.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnLoginVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btnLoginVerifyCode.setClickable(true);
                } else {
                    btnLoginVerifyCode.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnLoginVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btnLoginVerifyCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码登录输入监听
        btnLoginPassword.setClickable(false);
        // This pair of watchers mirrors the code-login pair for the account and password fields,
        // using the same rule of more than one character in each.
        etAccountNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1 && etPassword.getText().length() > 1) {
                    btnLoginPassword.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnLoginPassword.setTextColor(getResources().getColor(R.color.white));
                    btnLoginPassword.setClickable(true);
                } else {
                    btnLoginPassword.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnLoginPassword.setTextColor(getResources().getColor(R.color.white));
                    btnLoginPassword.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1 && etAccountNum.getText().length() > 1) {
                    btnLoginPassword.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnLoginPassword.setTextColor(getResources().getColor(R.color.white));
                    btnLoginPassword.setClickable(true);
                } else {
                    btnLoginPassword.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnLoginPassword.setTextColor(getResources().getColor(R.color.white));
                    btnLoginPassword.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 校验账号密码登录参数
     */
    private void validateAndLoginByPassword() {
        KeyboardUtils.hideKeyboard(getSelf());
        // The account field must pass the same phone-number check as the code form, so only a
        // phone number is accepted as the account.
        if (TextUtils.isEmpty(etAccountNum.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringHelper.isPhoneNumber(etAccountNum.getText().toString().trim())) {
            ToastUtil.show("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.show("请输入密码");
            return;
        }
        // The agreement is checked last, so missing or malformed input is reported before the
        // agreement reminder.
        if (!agreed) {
            ToastUtil.show("请勾选阅读并同意《用户协议》与《隐私条款》");
            return;
        }
        loginByPassword();
    }

    /**
     * 校验验证码登录参数
     */
    private void validateAndLoginByCode() {
        KeyboardUtils.hideKeyboard(getSelf());
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
            ToastUtil.show("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (!agreed) {
            ToastUtil.show("请勾选阅读并同意《用户协议》与《隐私条款》");
            return;
        }
        // This does not log in yet. It sends the phone and code for checking, and the login itself
        // follows in onCheckCode.
        verifySmsCode();
    }

    @OnClick({R.id.btn_login_password, R.id.btn_login_verify_code, R.id.iv_check_tips_7f0a0173, R.id.iv_close,
            R.id.tv_forget_password, R.id.tv_get_sms_code_7f0a0500, R.id.tv_to_account_password_login, R.id.tv_to_verification_code_login})
    @RequiresApi(api = 26)
    public void onViewClicked(View view) {
        // Taps are dropped whenever AppTools.isIntervalElapsed(800) returns false; the check runs
        // before the view id is read, so it applies to every bound view.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        // Dispatches by view id. An id that matches none of the branches does nothing.
        int i = view.getId();
        if (i == R.id.btn_login_password) {
            validateAndLoginByPassword();
        } else if (i == R.id.btn_login_verify_code) {
            validateAndLoginByCode();
        } else if (i == R.id.tv_forget_password) {
            KeyboardUtils.hideKeyboard(getSelf());
            ForgetPasswordActivity.launch(getSelf());
        } else if (i == R.id.tv_to_account_password_login) {
            switchToPasswordLogin();
        } else if (i == R.id.tv_to_verification_code_login) {
            switchToCodeLogin();
        } else if (i == R.id.tv_get_sms_code_7f0a0500) {
            checkPhoneAndSendCode();
        } else if (i == R.id.iv_check_tips_7f0a0173) {
            toggleAgreement();
        } else if (i == R.id.iv_close) {
            finish();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent event) {
        // Only event code 7 is handled here, and it switches the screen to the password form.
        if (event.getCode() == 7) {
            switchToPasswordLogin();
        }

    }

    @Override
    public LoginPresenter createPresenter() {
        // The presenter is stored so the private request methods can reach it without going
        // through the base class.
        presenter = new LoginPresenter(this);
        return presenter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLogin(LoginBean bean) {
        stopLoading();
        // A null bean only stops the loading indicator and keeps the screen open. Otherwise the
        // login info is saved before checkLogin runs and before event 4 is posted. Event 26
        // follows only when the screen was started with deep link type 2.
        if (bean != null) {
            UserManager.saveLoginInfo(getSelf(), bean);
            UserManager.checkLogin(getSelf());
            EventBus.getDefault().post(new BaseEvent<>(4));
            if (getIntent().getIntExtra(deepLinkTypeKey, 0) == 2) {
                EventBus.getDefault().post(new BaseEvent<>(26));
            }

            finish();
        }
    }


    @Override
    public void onQuickLogin(LoginBean bean) {
        stopLoading();
        if (bean != null) {
            UserManager.saveLoginInfo(getSelf(), bean);
            UserManager.checkLogin(getSelf());
            EventBus.getDefault().post(new BaseEvent<>(4));
            if (getIntent().getIntExtra(deepLinkTypeKey, 0) == 2) {
                EventBus.getDefault().post(new BaseEvent<>(26));
            }
            finish();
        }
    }

    @Override
    public void onSendCode(BaseResultBean baseResultBean) {
        stopLoading();
        // The countdown starts only on success, while the result message is shown in either case.
        if (baseResultBean.isSuccess()) {
            countdownHandler.sendEmptyMessage(1);
        }
        ToastUtil.show(baseResultBean.getMsg());

    }

    @Override
    public void onVerifyPhone(VerifyPhoneBean verifyPhoneBean) {

    }


    @Override
    public void onLoginError(String tag, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onCheckCode(BaseResultBean baseResultBean) {
        stopLoading();
        // On success this moves on to the actual code login. On failure it shows the message and
        // leaves both fields as they are, so the user can correct them.
        if (baseResultBean.isSuccess()) {
            loginByVerifyCode();
        } else {
            ToastUtil.show(baseResultBean.getMsg());
        }
    }

    /**
     * 切换为密码登录页
     */
    private void switchToPasswordLogin() {
        KeyboardUtils.hideKeyboard(getSelf());
        // The password is cleared on every call. The phone number is copied into the account
        // field, and the slide-in plays, only when the code form was the visible one.
        etPassword.setText("");
        if (llVerificationCodeLogin.getVisibility() == View.VISIBLE) {
            llVerificationCodeLogin.setVisibility(View.GONE);
            llAccountPasswordLogin.setVisibility(View.VISIBLE);
            etAccountNum.setText(etPhoneNum.getText().toString());
            llAccountPasswordLogin.startAnimation(AnimationUtils.loadAnimation(getSelf(), R.anim.login_slide_in_left));
        }
        cbPasswordVisible.setVisibility(View.GONE);
    }

    /**
     * 切换为验证码登录页
     */
    private void switchToCodeLogin() {
        KeyboardUtils.hideKeyboard(getSelf());
        // The SMS code is cleared on every call. The account text is copied into the phone field,
        // and the slide-in plays, only when the password form was the visible one.
        etSmsCode.setText("");
        if (llAccountPasswordLogin.getVisibility() == View.VISIBLE) {
            llAccountPasswordLogin.setVisibility(View.GONE);
            llVerificationCodeLogin.setVisibility(View.VISIBLE);
            etPhoneNum.setText(etAccountNum.getText().toString());
            llVerificationCodeLogin.startAnimation(AnimationUtils.loadAnimation(getSelf(), R.anim.login_slide_in_right));
        }
        cbPasswordVisible.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Type 2 is the value the login callbacks check before posting event 26. start leaves the
     * extra unset, and getIntExtra then falls back to 0.
     */
    public static void startWithDeepLinkType(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(deepLinkTypeKey, type);
        context.startActivity(intent);
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Both values are trimmed again here. The password was only checked for being non-empty,
        // so a password made only of spaces is sent as an empty string.
        paramsMap.put("userName", etAccountNum.getText().toString().trim());
        paramsMap.put("password", etPassword.getText().toString().trim());
        paramsMap.put("type", 1);
        // The enrollId key is added only for a non-empty extra, so an absent extra sends no key at
        // all.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(enrollIdKey))) {
            paramsMap.put("enrollId", getIntent().getStringExtra(enrollIdKey));
        }
        presenter.passwordLogin(paramsMap);
    }

    /**
     * 验证码登录
     */
    private void loginByVerifyCode() {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Code login sends mphone and code, while password login sends userName and password; both
        // send type 1 and the optional enrollId.
        paramsMap.put("mphone", etPhoneNum.getText().toString().trim());
        paramsMap.put("code", etSmsCode.getText().toString().trim());
        paramsMap.put("type", 1);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(enrollIdKey))) {
            paramsMap.put("enrollId", getIntent().getStringExtra(enrollIdKey));
        }
        presenter.codeLogin(paramsMap);
    }


    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        showLoading();
        // Only the trimmed phone number is sent. The countdown depends on the result arriving in
        // onSendCode.
        Map<String, String> smsParams = new HashMap<>();
        smsParams.put("mphone", etPhoneNum.getText().toString().trim());
        presenter.sendSmsCode(smsParams);
    }

    /**
     * 校验短信验证码
     */
    private void verifySmsCode() {
        showLoading();
        Map<String, String> codeParams = new HashMap<>();
        // Both values are trimmed exactly as loginByVerifyCode trims them, so the checked code and
        // the code used to log in match.
        codeParams.put("mphone", etPhoneNum.getText().toString().trim());
        codeParams.put("code", etSmsCode.getText().toString().trim());
        presenter.logout(codeParams);
    }


    @Override
    public void onBindResult(BaseResultBean baseResultBean) {
    }

    @Override
    public void onLogout(BaseResultBean baseResultBean) {
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so the handler no longer updates the views once the
        // screen is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

}
