/*
 * Shows a titled message dialog whose message view also acts as a cancel control. Tapping the
 * message dismisses the dialog and calls cancel, while the confirm button dismisses it and calls
 * confirm. A null listener means a tap only closes the dialog. The setters use views assigned in
 * initView, so they only work after it has run.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class MessageDialog2 extends BaseDialog {
    private OnMessageListener listener;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;

    public MessageDialog2(Activity activity, OnMessageListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message2;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.tv_title);
        this.confirmButton = (TextView)parent.findViewById(R.id.title_bar_7f0a0087);
        // The message view is found under the cancel_button_7f0a04af id, and the click handler
        // below is attached to it.
        this.messageView = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        this.messageView.setOnClickListener(view -> {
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
     * Null or empty text hides the message view, and that also removes the tap-to-cancel target.
     */
    public void setMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            this.messageView.setVisibility(View.GONE);
        } else {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(str);
        }
    }

    /**
     * Unlike setMessage, this never hides the view. Empty text leaves a confirm button with no
     * label.
     */
    public void setConfirmText(String str) {
        this.confirmButton.setText(str);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    public interface OnMessageListener {
        void confirm();

        void cancel();
    }
}
