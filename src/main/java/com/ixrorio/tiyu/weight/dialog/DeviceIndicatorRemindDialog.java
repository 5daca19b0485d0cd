/*
 * Reminder dialog with a title, body text and three tappable views that report back through
 * IndicatorRemindListener. Its views are filled by DeviceIndicatorRemindDialog_ViewBinding, which
 * also routes each tap to onViewClicked. The dialog is not animated. Title and content accept HTML
 * markup, while the two action labels are plain text.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.AppTools;

public class DeviceIndicatorRemindDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_call_emergency_contact)
    TextView tvCallEmergencyContact;
    @BindView(R.id.tv_remind_setting)
    TextView tvRemindSetting;
    /**
     * Set once in the constructor and never replaced.
     */
    private IndicatorRemindListener listener;

    public interface IndicatorRemindListener {
        void cancel();

        void onCallEmergencyContact();

        void onRemindLater();
    }

    public DeviceIndicatorRemindDialog(Activity activity, IndicatorRemindListener indicatorRemindListener) {
        super(activity);
        this.listener = indicatorRemindListener;
    }

    public void initView(View view) {
        setAnimated(false);
        // The dialog is marked not cancelable. Within this class, only the close icon and the
        // remind-setting tap call dismiss.
        setCancelable(false);
    }

    @OnClick
    public void onViewClicked(View view) {
        // A tap for which AppTools.isIntervalElapsed(800) returns false is dropped entirely,
        // before its id is even read.
        if (AppTools.isIntervalElapsed(800)) {
            int id = view.getId();
            // Close dismisses and then calls cancel. Setting dismisses and then calls
            // onRemindLater. The emergency-contact tap leaves the dialog open. A null listener
            // skips only the callback, never the dismiss.
            if (id != R.id.iv_close_dialog) {
                if (id != R.id.tv_call_emergency_contact) {
                    if (id == R.id.tv_remind_setting) {
                        dismiss();
                        if (this.listener != null) {
                            this.listener.onRemindLater();
                        }
                    }
                } else if (this.listener != null) {
                    this.listener.onCallEmergencyContact();
                }
            } else {
                dismiss();
                if (this.listener != null) {
                    this.listener.cancel();
                }
            }
        }
    }

    public void setCallEmergencyText(String str) {
        TextView textView = this.tvCallEmergencyContact;
        // Null or empty text clears the label rather than leaving the layout's default text.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setContent(String str) {
        // Unlike the action labels, null or empty input leaves the current text untouched. Any
        // other input is parsed as HTML, so markup renders instead of showing literally.
        if (!TextUtils.isEmpty(str)) {
            this.contentTv.setText(Html.fromHtml(str));
        }
    }

    public void setRemindSettingText(String str) {
        TextView textView = this.tvRemindSetting;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    public void setTitle(String str) {
        // Same rule as setContent: empty input keeps the old title, and anything else is rendered
        // as HTML.
        if (!TextUtils.isEmpty(str)) {
            this.titleTv.setText(Html.fromHtml(str));
        }
    }

    public int getLayoutId() {
        return R.layout.dialog_indicator_remind;
    }
}
