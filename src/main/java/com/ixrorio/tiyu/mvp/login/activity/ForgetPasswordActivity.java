/*
 * Runs the forgotten-password screen, where the user enters a phone number, an SMS code and a new
 * password. Requests go out through LoginPresenter as field maps, and results return through this
 * activity's LoginView callbacks. Tapping the get-code label sends verifyPhone with type 1. If
 * onVerifyPhone reports success and its data is not "0", the phone is checked again and bindPhone
 * is sent. Submit validates every field and then sends the phone and code through the presenter's
 * logout method. A successful onLogout starts the resend countdown, a successful onCheckCode sends
 * updatePassword, and a successful onSendCode posts event 7 and closes the screen.
 */
package com.ixrorio.tiyu.mvp.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.login.presenter.LoginPresenter;
import com.ixrorio.tiyu.login.view.LoginView;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the LoginView for its own LoginPresenter, so the presenter's results arrive through
 * the callbacks below. The callbacks for the login flows, onLogin and onQuickLogin, do nothing
 * here.
 */
public class ForgetPasswordActivity extends BaseDataActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cb_password_visible)
    CheckBox cbPasswordVisible;
    @BindView(R.id.et_phone_num)
    AppCompatEditText etPhoneNum;
    @BindView(R.id.et_sms_code)
    AppCompatEditText etSmsCode;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.iv_check_tips)
    ImageView ivCheckTips;
    /**
     * The seconds shown on the resend label. It starts at 59, drops by one per tick, and is set
     * back to 59 when a tick finds it at zero.
     */
    private int secondsLeft=59;

    // Resend countdown: ticks once per second until it reaches zero
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity,
        // which puts each tick on the UI thread, where the label may be changed.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Trace: the first message shows 59s and leaves 58. The tick that shows 1s
                    // leaves 0, so the next tick, about 59 seconds after the start, restores 59
                    // and re-enables the label.
                    if (secondsLeft == 0) {
                        secondsLeft = 59;
                        tvGetSmsCode.setText("重新发送");
                        tvGetSmsCode.setClickable(true);
                        tvGetSmsCode.setEnabled(true);
                    } else {
                        if (tvGetSmsCode != null) {
                            tvGetSmsCode.setText(secondsLeft + "s");
                        }
                        secondsLeft--;
                        tvGetSmsCode.setClickable(false);
                        tvGetSmsCode.setEnabled(false);
                        // Only this branch posts message 1 again, so the chain stops by itself at
                        // zero. It starts again only when onLogout reports success.
                        this.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Set only by createPresenter. Every request method below calls through it, so none of them
     * may run before the presenter is created.
     */
    private LoginPresenter presenter11;


    /**
     * Runs after onVerifyPhone accepts the phone. It asks for phone permissions, hides the
     * keyboard, and repeats the empty and format checks on the phone field before sending
     * bindPhone.
     */
    private void checkPhoneAndRequestCode() {
        requestPhonePermission();
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }

        requestVerifyPhone();
    }

    /**
     * Asks for the phone permissions when they are missing; the reset goes on either way. The
     * answer is posted as event 56 (granted) or 61 (denied) by PermissionUtil.
     */
    private void requestPhonePermission() {
        String[] phonePermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
        if (!XXPermissions.isGranted(this, phonePermissions)) {
            PermissionUtil.requestPermissions(this, phonePermissions);
        }
    }

    /**
     * Submit stays unclickable until all three fields hold at least two characters. Each watcher
     * repeats that test, so editing any field can flip the button. For example, a full phone
     * number, the code "1" and the password "abc" keep it disabled, because the code's length is
     * 1.
     */
    private void bindInputWatchers() {
        btnSubmit.setClickable(false);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field being edited, so its test repeats the phone length check. The two
                // states differ only in background drawable and clickability; the text colour is
                // white in both.
                if (s.length() > 1 && etPhoneNum.getText().length() > 1 && etPassword.getText().length() > 1 && etSmsCode.getText().length() > 1) {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(false);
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
                if (s.length() > 1 && etPhoneNum.getText().length() > 1 && etPassword.getText().length() > 1 && etSmsCode.getText().length() > 1) {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(false);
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
                if (s.length() >= 1) {
                    cbPasswordVisible.setVisibility(View.VISIBLE);
                    // The checkbox listener is set again on every keystroke while the field is
                    // non-empty. Each new one replaces the last, so only one is ever active.
                    cbPasswordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        // Moves the cursor back to the end of the current text after the input
                        // type is switched.
                        etPassword.setSelection(etPassword.getText().toString().length());
                    });
                } else {
                    // Hidden again once the password is cleared, which matches the GONE state set
                    // in initData.
                    cbPasswordVisible.setVisibility(View.GONE);
                }
                if (s.length() > 1 && etPhoneNum.getText().length() > 1 && etPassword.getText().length() > 1 && etSmsCode.getText().length() > 1) {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_rectangle_radius_20_light_blue);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Sends only the trimmed phone under mphone. The loading indicator shown here is stopped by
     * the result callbacks.
     */
    private void requestVerifyPhone() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        presenter11.bindPhone(map);
    }


    /**
     * The last step of the reset. It runs from onCheckCode only after that callback reports
     * success, and sends the trimmed phone and new password.
     */
    private void submitNewPassword() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        map.put("password", etPassword.getText().toString().trim());
        presenter11.updatePassword(map);
    }


    /**
     * Sends the phone and code through the presenter's logout method. Submit reaches this step
     * only after every field check has passed.
     */
    private void verifySmsCode() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        map.put("code", etSmsCode.getText().toString().trim());
        presenter11.logout(map);
    }


    /**
     * type is fixed at 1 and stored as an Integer, which is why this map is typed String to
     * Object, unlike the others.
     */
    private void requestSmsCode() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mphone", etPhoneNum.getText().toString().trim());
        map.put("type", 1);
        presenter11.verifyPhone(map);
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    /**
     * The extra is read back in initData, where a non-empty value locks the phone field.
     */
    public static void launchWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("KEY_PHONE_NUM", phone);
        context.startActivity(intent);
    }
    /**
     * The checks run in this order: phone empty, phone format, code empty, password empty,
     * password rule. The first failure shows its own toast and stops. The code is only checked for
     * presence; it is verified remotely through verifySmsCode.
     */
    private void submitResetPassword() {
        requestPhonePermission();
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
            return;
        } else if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.showToast("请设置新密码");
            return;
        } else if (!StringHelper.isValidPassword(etPassword.getText().toString().trim())) {
            requestPhonePermission();
            ToastUtil.showToast(getResources().getString(R.string.password_format_error));
            return;
        }

        verifySmsCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData() {
        cbPasswordVisible.setVisibility(View.GONE);

        // When a phone is passed in, the field is disabled, made unfocusable and stripped of its
        // key listener so the number cannot be edited, and then filled in.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_PHONE_NUM"))){
            etPhoneNum.setEnabled(false);
            etPhoneNum.setFocusable(false);
            etPhoneNum.setKeyListener(null);
            etPhoneNum.setText(getIntent().getStringExtra("KEY_PHONE_NUM"));
        }

    }

    @Override
    public void initView() {
        // Gives the screen dark status-bar icons on a white status bar, with the content laid out
        // below the system bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
        // The input watchers are attached here, and submit starts out unclickable.
        bindInputWatchers();
    }


    @Override
    public LoginPresenter createPresenter() {
        // Stores the presenter in presenter11 as well as returning it, because the request methods
        // call through that field.
        return presenter11 = new LoginPresenter(this);
    }

    @OnClick({R.id.btn_submit_7f0a0090, R.id.iv_close, R.id.tv_get_sms_code_7f0a0500})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Returns without acting whenever AppTools.isIntervalElapsed(800) is false, which adds a
        // time gate on top of ButterKnife's click handling.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (view.getId()) {
            case R.id.btn_submit_7f0a0090:
                submitResetPassword();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_sms_code_7f0a0500:
                // Getting a code needs only a valid phone. The code and password fields are not
                // checked on this path.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                } else if (!StringHelper.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确手机号");
                    return;
                }
                requestSmsCode();
                break;
            default:
                break;
        }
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
    public void onLoginError(String code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onLogin(LoginBean bean) {

    }

    @Override
    public void onSendCode(BaseResultBean baseResultBean) {
        stopLoading();
        if (baseResultBean.isSuccess()) {
            // On success, posts a BaseEvent with code 7 on the default EventBus and closes the
            // screen. On failure the screen stays open and shows the returned message.
            EventBus.getDefault().post(new BaseEvent<>(7));
            finish();
        } else {
            ToastUtil.showToast(baseResultBean.getMsg());
        }
    }

    @Override
    public void onCheckCode(BaseResultBean baseResultBean) {
        stopLoading();
        if (baseResultBean.isSuccess()) {
            // On success the password update is sent, so the new password goes out only after this
            // check passes.
            submitNewPassword();
        } else {
            ToastUtil.showToast(baseResultBean.getMsg());
        }
    }

    @Override
    public void onQuickLogin(LoginBean bean) {

    }

    @Override
    public void onLogout(BaseResultBean baseResultBean) {
        stopLoading();
        if (baseResultBean.isSuccess()) {
            // A success starts the resend countdown by posting message 1. The returned message is
            // shown whether or not the call succeeded.
            timerHandler.sendEmptyMessage(1);
        }
        ToastUtil.showToast(baseResultBean.getMsg());
    }

    @Override
    public void onBindResult(BaseResultBean baseResultBean) {
    }

    @Override
    public void onVerifyPhone(VerifyPhoneBean bean) {
        stopLoading();
        if (bean.isSuccess()) {
            // A successful reply whose data is the string "0" is shown as a missing account, and
            // nothing more is requested. Any other data goes on to checkPhoneAndRequestCode.
            if ("0".equals(bean.getData())) {
                ToastUtil.showToast("账号不存在");
            } else {
                checkPhoneAndRequestCode();
            }
        } else {
            ToastUtil.showToast(bean.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the countdown cannot touch the label after the activity is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            default:
                break;
        }
    }
}
