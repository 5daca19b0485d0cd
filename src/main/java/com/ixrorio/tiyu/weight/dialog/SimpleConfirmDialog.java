/*
 * Two-button confirmation dialog. initView binds the title, confirm and cancel views, and wires
 * each button to dismiss the dialog and then notify ConfirmListener. The setters only change
 * labels and must run after initView, because the fields are null before it.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrorio.tiyu.R;

public class SimpleConfirmDialog extends BaseDialog {

    private ConfirmListener listener;

    private TextView confirmButton;
    private TextView cancelButton;

    private TextView titleText;

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }

    public SimpleConfirmDialog(Activity activity, ConfirmListener confirmListener) {
        super(activity);
        this.listener = confirmListener;
    }

    public void initView(View view) {
        setAnimated(false);
        titleText = view.findViewById(R.id.tv_title);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });

        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    public void setCancelText(String str) {

        // Empty or null text hides the cancel button, leaving a one-button dialog. Any other text
        // shows the button again.
        if (TextUtils.isEmpty(str)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(str);
        }
    }

    public void setConfirmText(String str) {
        // Unlike setCancelText, there is no empty check here: the confirm button stays visible
        // with whatever text is given.
        confirmButton.setText(str);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple_choose;
    }
}
