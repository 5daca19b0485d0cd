/*
 * Step-goal reminder dialog showing a title, content, the current step count and two actions
 * reported through StepsTargetListener. Its views are filled by
 * DeviceStepsNumTargetRemindDialog_ViewBinding, which also routes setting and sure taps to
 * onViewClicked. Every text setter writes plain text and turns null or empty input into an empty
 * label.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.AppTools;

public class DeviceStepsNumTargetRemindDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_current_steps_num)
    TextView tvCurrentStepsNum;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Held from construction. A null value only suppresses the callbacks; the sure tap still
     * dismisses.
     */
    private StepsTargetListener listener;

    public interface StepsTargetListener {
        void confirm();

        void onAdjustTarget();
    }

    public DeviceStepsNumTargetRemindDialog(Activity activity, StepsTargetListener stepsTargetListener) {
        super(activity);
        this.listener = stepsTargetListener;
    }

    public void initView(View view) {
        setAnimated(false);
        // Unlike the indicator reminder, this dialog is cancelable. No code here reports such a
        // dismissal to the listener.
        setCancelable(true);
    }

    @OnClick
    public void onViewClicked(View view) {
        // A tap for which AppTools.isIntervalElapsed(800) returns false is ignored before its id
        // is read.
        if (AppTools.isIntervalElapsed(800)) {
            int id = view.getId();
            // Setting leaves the dialog open and calls onAdjustTarget. Sure dismisses first and then
            // calls confirm. Any other id is ignored.
            if (id != R.id.tv_setting) {
                if (id == R.id.tv_sure) {
                    dismiss();
                    if (this.listener != null) {
                        this.listener.confirm();
                    }
                }
            } else if (this.listener != null) {
                this.listener.onAdjustTarget();
            }
        }
    }

    public void setSureText(String str) {
        // For example, setSureText(null) shows an empty button label rather than keeping the text
        // from the layout.
        TextView textView = this.tvSure;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setContent(String str) {
        TextView textView = this.contentTv;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setCurrentStepsText(String str) {
        TextView textView = this.tvCurrentStepsNum;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setSettingText(String str) {
        TextView textView = this.tvSetting;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setTitle(String str) {
        TextView textView = this.titleTv;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public int getLayoutId() {
        return R.layout.dialog_steps_num_target_remind;
    }
}
