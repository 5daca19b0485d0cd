/*
 * Input dialog with a title, an edit field, and cancel and confirm buttons wired in initView.
 * Confirm hands the trimmed text to InputListener.confirm, and cancel calls InputListener.cancel.
 * Either tap may dismiss before notifying. The label setters hide a button whose text is empty and
 * show it otherwise.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrorio.tiyu.R;

public class InputDialog extends BaseDialog {

    private InputListener listener;

    private TextView titleText;
    private TextView confirmButton;
    private TextView cancelButton;
    private AppCompatEditText inputEdit;

    private boolean keepOpen;

    public interface InputListener {
        void confirm(String edit);

        void cancel();
    }

    public InputDialog(Activity activity, InputListener inputListener) {
        super(activity);
        this.listener = inputListener;
    }

    public void initView(View view) {
        setAnimated(false);
        titleText = view.findViewById(R.id.title_view);
        inputEdit = view.findViewById(R.id.edit_input);
        cancelButton = view.findViewById(R.id.tv_cancel_7f0a0084);
        confirmButton = view.findViewById(R.id.tv_confirm);

        // The listener is notified after any dismiss, and a null listener only skips the callback.
        cancelButton.setOnClickListener(v -> {
            if (!keepOpen) {
                dismiss();
            }
            if (listener != null) {
                listener.cancel();
            }
        });

        confirmButton.setOnClickListener(v -> {
            if (!keepOpen) {
                dismiss();
            }
            if (listener != null) {
                // Surrounding whitespace is removed, so "  42 " arrives as "42" and input made
                // only of spaces arrives as an empty string.
                listener.confirm(inputEdit.getText().toString().trim());
            }
        });
    }

    /**
     * The fields are assigned in initView, so this setter and the others throw a
     * NullPointerException if called before it.
     */
    public void setCancelText(String str) {
        if (TextUtils.isEmpty(str)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(str);
        }
    }

    public void setConfirmText(String str) {
        if (TextUtils.isEmpty(str)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(str);
        }
    }

    public void setInputText(String str) {
        // Null becomes an empty field, so setInputText(null) clears any earlier text.
        if (TextUtils.isEmpty(str)) {
            inputEdit.setText("");
        } else {
            inputEdit.setText(str);
        }
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_input;
    }
}
