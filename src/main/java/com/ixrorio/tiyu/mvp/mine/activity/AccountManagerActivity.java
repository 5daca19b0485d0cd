/*
 * Shows the user's phone number in masked form and sends taps on three rows to the bind-phone,
 * reset-password and account-cancellation screens. initData reads the number from SpUtils under
 * "userPhone", masks it with StringHelper and puts it in tvPhoneNum. A main-thread event with code
 * 17 repeats that read, and codes 32, 27 and 28 close the screen. Taps are dropped whenever
 * AppTools.isIntervalElapsed(800) returns false.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.mvp.login.activity.ForgetPasswordActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends BaseCommonActivity {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;


    /**
     * Holds the last number read from storage. It is empty until initData runs.
     */
    private String phone = "";


    public static void start(Context context) {
        Intent starter = new Intent(context, AccountManagerActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        setTitle("账号管理");

        // "" is passed as the fallback value. The cast assumes that whatever is stored under
        // "userPhone" is a String.
        phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        String ph = StringHelper.maskPhoneNumber(phone);
        // A null or empty mask result is shown as an empty string rather than being passed to
        // setText.
        tvPhoneNum.setText(!TextUtils.isEmpty(ph) ? ph : "");


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Code 17 re-reads and re-masks the stored number so the text view matches storage. The
        // three codes grouped below close the screen.
        switch (event.getCode()) {
            case 17:
                phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
                String ph = StringHelper.maskPhoneNumber(phone);
                tvPhoneNum.setText(!TextUtils.isEmpty(ph) ? ph : "");
                break;
            case 32:
            case 27:
            case 28:
                finish();
                break;

        }
    }

    @OnClick
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bind_phone:
                // Passes the masked text that is currently shown, not the raw stored number.
                BindPhoneActivity.start(getSelf(), tvPhoneNum.getText().toString());
                break;
            case R.id.ll_fg:
                // Reads the raw, unmasked number fresh from storage for the reset-password screen.
                // This local shadows the phone field.
                String phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
                ForgetPasswordActivity.launchWithPhone(getSelf(), phone);
                break;
            case R.id.ll_cancel_account:
                CancellationAccountReasonsActivity.start(getSelf());
                break;
        }
    }


}
