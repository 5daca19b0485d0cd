/*
 * Shows a popup offering to call one phone number. setPhoneNumber stores the number and shows it
 * as the row label. Tapping that row hands the stored number to CallPhoneCallback.onCall and then
 * dismisses, while cancel dismisses without notifying.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;

/**
 * 呼叫电话号码
 */
public class CallPhonePopWindow extends BasePopWindow {

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rl_phone_num;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    private String phoneNumber;
    private CallPhoneCallback callback;

    public CallPhonePopWindow(Activity activity, CallPhoneCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_call_phone, null);
    }

    /**
     * tv_phone_num is used here, so it must already be bound. The number 12345 gives the label 呼叫
     * 12345. A null or empty number gives a blank label, but the value is still stored and later
     * passed unchanged to onCall.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        String phone = TextUtils.isEmpty(phoneNumber) ? "" : "呼叫 " + phoneNumber;
        tv_phone_num.setText(phone);
    }

    @OnClick({R.id.rl_phone_num, R.id.ll_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_num:
                if (callback != null) {
                    callback.onCall(phoneNumber);
                }
                dismiss();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }

    public interface CallPhoneCallback {
        void onCall(String phoneNumber);
    }
}
