/*
 * Shows a titled dialog with cancel and confirm buttons. Each button dismisses the dialog and then
 * calls cancel or confirm on the listener, and with a null listener it only dismisses. initView
 * must run before the setters, because they use the views it looks up.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class TitleDialog extends BaseDialog {

    private OnTitleListener listener;

    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnTitleListener {
        void confirm();

        void cancel();
    }

    public TitleDialog(Activity activity, OnTitleListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.tv_title);
        this.confirmButton = (TextView)parent.findViewById(R.id.title_bar_7f0a0087);
        this.cancelButton = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        // Dismissing before the callback means the listener runs after the close has been
        // requested.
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
     * Null or empty text hides the cancel button, so the dialog offers confirm alone. Other text
     * makes the button visible with that label.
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
     * Never changes visibility. Null or empty text leaves a visible confirm button with no label.
     */
    public void setConfirmText(String string) {
        this.confirmButton.setText(string);
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }
}
