/*
 * Title dialog on dialog_confirm2 with a cancel and a confirm button. Each button closes the
 * dialog and then calls the matching TitleCancelListener method. Null or empty cancel text hides
 * the cancel button.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class TitleCancelDialog extends BaseDialog {


    private TitleCancelListener listener;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;

    /**
     * listener is stored after super() runs initView. The lambdas fetch it at click time, so
     * clicks still reach it.
     */
    public TitleCancelDialog(Activity activity, TitleCancelListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        titleView = view.findViewById(R.id.tv_title);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);
        // messageView holds the cancel button; its click runs the cancel path and setCancelText
        // controls it.
        messageView = view.findViewById(R.id.cancel_button_7f0a04af);
        messageView.setOnClickListener(view1 -> {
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
        // Null or empty hides the cancel button held in messageView, leaving confirm alone.
        if (TextUtils.isEmpty(cancelText)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(cancelText);
        }
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm2;
    }

    public interface TitleCancelListener {
        void cancel();

        void confirm();
    }
}
