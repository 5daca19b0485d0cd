/*
 * Title-and-message dialog whose cancel and confirm buttons each close it and then call the
 * matching MessageAltListener method. Null or empty cancel text hides the cancel button. The other
 * setters write their text as given.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class MessageAltDialog extends BaseDialog {


    private MessageAltListener listener;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * listener is assigned after initView has run from super(). The lambdas read it at click time,
     * so clicks still reach it.
     */
    public MessageAltDialog(Activity activity, MessageAltListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        // No exit animation, so dismiss() closes the dialog at once, before the listener is
        // called.
        setAnimated(false);
        titleView = view.findViewById(R.id.tv_title);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);
        cancelView = view.findViewById(R.id.cancel_button_7f0a04af);
        messageView = view.findViewById(R.id.message_view);
        cancelView.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.cancel();
        });
        confirmView.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.confirm();
        });
    }

    public void setCancelText(String cancelText) {
        // Null or empty hides cancel, leaving confirm as the only button.
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_alt;
    }

    public interface MessageAltListener {
        void cancel();

        void confirm();
    }
}
