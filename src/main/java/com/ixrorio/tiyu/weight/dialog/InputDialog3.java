/*
 * Shows a titled dialog with two text inputs and cancel and confirm buttons. Confirm does not
 * close the dialog. It passes both inputs, trimmed, to onConfirm and leaves closing to the caller
 * through close(), for example once the values have been checked. Cancel closes the dialog unless
 * keepOpen is true and then calls cancel on the listener. The views are assigned in initView, so
 * the setters only work after it.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import com.ixrorio.tiyu.R;

public class InputDialog3 extends BaseDialog {

    private OnInputListener listener;

    private TextView titleView;
    private AppCompatEditText firstInput;
    private AppCompatEditText secondInput;
    private TextView cancelButton;
    private TextView confirmButton;


    /**
     * The confirm handler never dismisses the dialog, so a caller closes it here once the input is
     * accepted.
     */
    public void close() {
        dismiss();
    }

    public interface OnInputListener {
        void onConfirm(String string, String string2);

        void cancel();
    }

    public InputDialog3(Activity activity, OnInputListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input3;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        titleView = parent.findViewById(R.id.title_view);
        firstInput = parent.findViewById(R.id.first_input);
        secondInput = parent.findViewById(R.id.second_input);
        cancelButton = parent.findViewById(R.id.tv_cancel_7f0a0084);
        confirmButton = parent.findViewById(R.id.title_bar_7f0a0087);

        // keepOpen is false by default, so the dialog closes before cancel is reported. When it is
        // true, the listener still hears cancel but the dialog stays open.
        cancelButton.setOnClickListener(v -> {
            if(!keepOpen) {
                dismiss();
            }
            if (listener != null) {
                listener.cancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                // Both values are trimmed, so input of "  abc " arrives as "abc" and input of only
                // spaces arrives as an empty string.
                listener.onConfirm(firstInput.getText().toString().trim(), secondInput.getText().toString().trim());
            }
        });
    }

    // 为 true 时点击取消不关闭弹窗
    private boolean keepOpen;
    public void setCancelText(String cancel) {
        if (TextUtils.isEmpty(cancel)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancel);
        }
    }

    /**
     * 确认按钮设置文本
     */
    public void setConfirmText(String confirm) {
        if (TextUtils.isEmpty(confirm)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirm);
        }
    }

    /**
     * Null or empty text clears the second input and does not leave its old value in place.
     */
    public void setSecondInputText(String text) {
        if (TextUtils.isEmpty(text)) {
            secondInput.setText("");
        } else {
            secondInput.setText(text);
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
