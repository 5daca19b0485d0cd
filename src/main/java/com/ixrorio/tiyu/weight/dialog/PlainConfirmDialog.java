/*
 * Shows a titled dialog with cancel and confirm buttons. Each button dismisses the dialog first
 * and then calls the listener's cancel or confirm, skipping that call when the listener is null.
 * The setters use views looked up in initView, so they only work after it has run.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class PlainConfirmDialog extends BaseDialog {
    private OnPlainConfirmListener listener;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;

    public PlainConfirmDialog(Activity activity, OnPlainConfirmListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_plain_confirm;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.tv_title);
        this.confirmButton = (TextView)parent.findViewById(R.id.title_bar_7f0a0087);
        this.cancelButton = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        // The dialog is dismissed before the listener is told, so the listener runs after the
        // close has been requested.
        this.cancelButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        this.confirmButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });

    }

    /**
     * Null or empty text hides the cancel button, which leaves confirm as the only choice.
     * Non-empty text shows the button again.
     */
    public void setCancelText(String string) {
        if (TextUtils.isEmpty(string)) {
            this.cancelButton.setVisibility(View.GONE);
        } else {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(string);
        }
    }

    /**
     * Never hides the confirm button. Null or empty text leaves it visible with no label.
     */
    public void setConfirmText(String string) {
        this.confirmButton.setText(string);
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }

    public interface OnPlainConfirmListener {
        void confirm();

        void cancel();
    }
}
