/*
 * Shows a two-button dialog with only a title. Cancel and confirm each dismiss it and then call
 * the matching listener method, and with a null listener they only close it. The views are looked
 * up in initView, so setTitle only works after that has run.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class ConfirmDialog2 extends BaseDialog {

    private OnConfirmListener listener;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnConfirmListener {
        void confirm();
        void cancel();
    }

    public ConfirmDialog2(Activity activity, OnConfirmListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm2;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.tv_title);
        this.confirmButton = (TextView)parent.findViewById(R.id.title_bar_7f0a0087);
        this.cancelButton = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        // The dialog is dismissed before the listener is notified, so listener code runs after the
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
     * titleView is null until initView has run.
     */
    public void setTitle(String str) {
        this.titleView.setText(str);
    }
}
