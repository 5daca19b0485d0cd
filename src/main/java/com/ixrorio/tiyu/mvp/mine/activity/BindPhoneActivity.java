/*
 * Screen for changing the account's phone number: it shows the number passed to start, checks a
 * new number with the server, requests an SMS code for it, and then submits number and code. Every
 * request goes through presenter18, the LoginPresenter made in createPresenter, and the answers
 * come back as LoginView callbacks on this activity. onVerifyPhone leads on to the SMS request,
 * onCheckCode leads on to updatePhone, and onBindResult calls UserManager.logoutAndExit and closes
 * the page. A Handler runs a once-per-second countdown on the get-code label, and two text
 * watchers keep the submit button in step with both fields.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.login.presenter.LoginPresenter;
import com.ixrorio.tiyu.login.view.LoginView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseDataActivity<LoginView, LoginPresenter> implements LoginView {

    /** Intent extra key for the currently bound phone number. */
    public static String phoneExtraKey = "KEY_PHONE";
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_phone_num)
    AppCompatEditText etPhoneNum;

    @BindView(R.id.et_sms_code)
    AppCompatEditText etSmsCode;

    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    /**
     * Set only by createPresenter and null until it has run; every request method below calls
     * through it.
     */
    private LoginPresenter presenter18;

    /** Remaining seconds for SMS cooldown; next button label value. */
    private int countdownSeconds = 59;

    /**
     * Handler() binds to the Looper of the thread that builds the activity, which is the main
     * thread, so handleMessage may touch views. Each what==1 message paints one tick and queues
     * the next one 1000 ms later, so the single sendEmptyMessage(1) in onLogout starts a chain
     * that stops only in the reset branch.
     */
    @SuppressLint("HandlerLeak") private Handler countdownHandler = new Handler()
    {
        @RequiresApi(api = Build.VERSION_CODES.M) @Override public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                // Countdown finished: restore button, allow re-requesting SMS.
                if (countdownSeconds == 0)
                {
                    countdownSeconds = 59;
                    tvGetSmsCode.setText("重新发送");
                    tvGetSmsCode.setClickable(true);
                    tvGetSmsCode.setEnabled(true);
                    return;
                }
                if (tvGetSmsCode != null)
                {
                    // Trace from 59: the first message shows "59s" and leaves 58. The message that
                    // shows "1s" leaves 0, and the next one, about 59 seconds after the start,
                    // takes the reset branch instead of showing "0s".
                    tvGetSmsCode.setText(countdownSeconds + "s");
                }
                countdownSeconds--;
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /** Validates phone, then requests the verification code. */
    private void validateAndSendCode()
    {
        // Reached from onVerifyPhone. The checks repeat those in onViewClicked against the field's
        // current text, which can differ from the verified number if the field was edited while
        // that request was pending.
        getSelf();
        KeyboardUtils.hideKeyboard(this);
        // Emptiness is tested on the untrimmed text, so a field of spaces passes here and is left
        // to isPhoneNumber on the trimmed value.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString()))
        {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim()))
        {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }
        requestSmsCode();
    }

    /**
     * Enables submit only when both phone and SMS code have more than one character.
     */
    private void setupInputWatchers()
    {
        // Starts unclickable to match the empty fields; the watchers below flip it as text
        // changes.
        btnSubmit.setClickable(false);
        // Both watchers test the live text of both fields, not just the field that changed, so
        // typing in either one can enable or disable the button. Example: phone "13" with code "1"
        // stays disabled, and a second code digit enables it. Text colour is white in both
        // branches; only the background and clickability change.
        etPhoneNum.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() > 1 && etPhoneNum.getText().length() > 1
                        && etSmsCode.getText().length() > 1)
                {
                    btnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(true);
                }
                else
                {
                    btnSubmit.setBackgroundResource(R.drawable.shape_login_btn_default_bg);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        });
        etSmsCode.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() > 1 && etPhoneNum.getText().length() > 1
                        && etSmsCode.getText().length() > 1)
                {
                    btnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(true);
                }
                else
                {
                    btnSubmit.setBackgroundResource(R.drawable.shape_login_btn_default_bg);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /** Requests an SMS verification code for the entered phone. */
    private void requestSmsCode()
    {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Only the trimmed number is sent, under "mphone".
        map.put("mphone", etPhoneNum.getText().toString().trim());
        presenter18.bindPhone(map);
    }

    /** Submits phone and SMS code for verification. */
    private void submitBind()
    {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        // The code was only checked for emptiness, so its length and content are left to the
        // server.
        map.put("code", etSmsCode.getText().toString().trim());
        presenter18.logout(map);
    }

    /** Verifies the new phone number before an SMS code is requested. */
    private void requestNewPhoneCode()
    {
        showLoading();
        // Raw Map because the values mix a String number with the Integer type 1.
        Map map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        map.put("type", 1);
        presenter18.verifyPhone(map);
    }

    /** Launches this activity with the current bound phone for display. */
    public static void start(Context context, String currentPhone) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        // The number is only displayed by initData; no request sends it.
        starter.putExtra(phoneExtraKey, currentPhone);
        context.startActivity(starter);
    }

    /** Validates phone and SMS code, then submits them. */
    private void validateAndSubmitBind()
    {
        getSelf();
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(etPhoneNum.getText().toString()))
        {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim()))
        {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText().toString()))
        {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        submitBind();
    }

    /** Updates the user's bound phone number. */
    private void updatePhone()
    {
        showLoading();
        // SpUtils returns Object, so the cast expects "userID" to be stored as an Integer; 0 is
        // used when nothing is stored.
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map map = new HashMap<>();
        map.put("id", userID);
        // "mphone" is left out when the field is empty, and the value here is trimmed.
        if (!TextUtils.isEmpty(etPhoneNum.getText().toString()))
        {
            map.put("mphone", etPhoneNum.getText().toString().trim());
        }
        presenter18.checkSmsCode(map);
    }

    @Override public int getLayoutId()
    {
        return R.layout.activity_bind_phone;
    }

    @Override public void initData()
    {
        setTitle("修改手机号");
        initBackButton();
        // Shows "" when the extra is missing or empty.
        tvCurrentPhone.setText(TextUtils.isEmpty(getIntent().getStringExtra(phoneExtraKey)) ? "" : getIntent().getStringExtra(phoneExtraKey));
    }

    @Override public LoginPresenter createPresenter()
    {
        // Assigning inside the return keeps a typed handle for the request methods and hands the
        // same instance to the base class.
        return presenter18 = new LoginPresenter(this);
    }

    @Override public void initView()
    {
        // Dark status-bar icons on a white status bar, with fitsSystemWindows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
        // Must run after the views are bound, since it dereferences btnSubmit and both edit texts.
        setupInputWatchers();
    }

    /** After SMS code is verified successfully, perform phone update. */
    @Override public void onCheckCode(BaseResultBean result)
    {
        // Loading stops first so it clears on both branches; on success updatePhone starts a new
        // request with its own showLoading.
        stopLoading();
        if (result.isSuccess())
        {
            updatePhone();
        }
        else
        {
            ToastUtil.showToast(result.getMsg());
        }
    }

    /**
     * Empty bodies: this page takes no action on login results.
     */
    @Override public void onLogin(LoginBean result)
    {

    }

    @Override public void onLoginError(String code, String msg)
    {
        // Shows only the message; loading is not stopped here.
        ToastUtil.showToast(msg);
    }

    @Override public void onQuickLogin(LoginBean result)
    {

    }

    @Override public void startLoading()
    {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick
    public void onViewClicked(View view)
    {
        // Clicks are dropped unless AppTools.isIntervalElapsed(800) returns true, on top of the
        // debouncing listener set in the binding class.
        if (!AppTools.isIntervalElapsed(800))
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.btn_submit:
                validateAndSubmitBind();
                break;
            case R.id.tv_get_sms_code:
                // The get-code label sends only the verify request here; the SMS request is sent
                // later, from onVerifyPhone.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim()))
                {
                    ToastUtil.showToast("请输入新手机号");
                    return;
                }
                if(!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim()))
                {
                    ToastUtil.showToast("请输入正确手机号");
                    return;
                }
                requestNewPhoneCode();
                break;
            default:
        }
    }

    /** On success starts the SMS resend countdown. */
    @Override public void onLogout(BaseResultBean result)
    {
        stopLoading();
        // Code 00002 hands over null.
        if (result == null) return;
        // Success starts the countdown by posting one message. The toast shows the server message
        // on both outcomes.
        if (result.isSuccess())
        {
            countdownHandler.sendEmptyMessage(1);
        }
        ToastUtil.showToast(result.getMsg());
    }

    /** Handles verify-phone result; if the new number has no account yet, requests the SMS code. */
    @Override public void onVerifyPhone(VerifyPhoneBean result)
    {
        stopLoading();
        if (result.isSuccess())
        {
            // A data value of "1" (the new number already has an account) stops the flow before any code is requested.
            if("1".equals(result.getData()))
            {
                ToastUtil.showToast("该手机号已注册");
                return;
            }
            validateAndSendCode();
        }
        else
        {
            ToastUtil.showToast(result.getMsg());
        }
    }

    /**
     * Empty: this page does not react here.
     */
    @Override public void onSendCode(BaseResultBean result)
    {

    }

    /** Handles the phone update result; logs out and finishes. */
    @Override public void onBindResult(BaseResultBean result)
    {
        stopLoading();
        // Any non-null result, successful or not, ends the page: logoutAndExit with false,
        // BaseEvent 32 posted, then finish. A null result only clears loading.
        if (result != null)
        {
            getSelf();
            UserManager.logoutAndExit(this, false);
            EventBus.getDefault().post(new BaseEvent<>(32));
            finish();
        }
    }
}
