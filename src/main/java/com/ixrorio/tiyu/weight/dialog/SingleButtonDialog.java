/*
 * One-button message dialog. The confirm tap dismisses the dialog and then calls
 * ButtonListener.confirm, and empty content hides the text view.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrorio.tiyu.R;

public class SingleButtonDialog extends BaseDialog {

    /**
     * May be null; the tap then only dismisses.
     */
    private ButtonListener listener;

    private TextView contentText;
    private TextView confirmButton;

    public interface ButtonListener {
        void confirm();

    }

    public SingleButtonDialog(Activity activity, ButtonListener buttonListener) {
        super(activity);
        this.listener = buttonListener;
    }

    /**
     * The views are looked up here, so both setters need initView to have run first.
     */
    public void initView(View view) {
        setAnimated(false);
        contentText = view.findViewById(R.id.tv_content);
        confirmButton = view.findViewById(R.id.tv_confirm);

        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    public void setConfirmText(String str) {
        confirmButton.setText(str);
    }

    public void setContentText(String str) {
        // Null or empty content hides the text view entirely instead of leaving a blank line, so
        // only the button remains.
        if (TextUtils.isEmpty(str)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_confirm;
    }
}
