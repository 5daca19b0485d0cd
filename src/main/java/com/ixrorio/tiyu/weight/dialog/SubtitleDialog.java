/*
 * Shows a dialog with a title, an optional subtitle, and cancel and confirm buttons. Each button
 * dismisses the dialog and then calls the matching listener method if a listener was given. The
 * subtitle and the cancel button disappear when they are given empty text, but the confirm button
 * always stays visible. Every setter uses views assigned in initView, so it only works after that
 * has run.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class SubtitleDialog extends BaseDialog {
    private OnSubtitleListener listener;

    private TextView titleView;
    private TextView subtitleView;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnSubtitleListener {
        void confirm();

        void cancel();
    }

    public SubtitleDialog(Activity activity, OnSubtitleListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subtitle;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.tv_title);
        // The subtitle is read from the message_view id.
        this.subtitleView = (TextView)parent.findViewById(R.id.message_view);
        this.confirmButton = (TextView)parent.findViewById(R.id.title_bar_7f0a0087);
        this.cancelButton = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        // With a null listener the click only dismisses the dialog.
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
     * Null or empty text hides the cancel button, and any other text shows it and sets its label.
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
     * Unlike setCancelText, empty text does not hide this button; it only blanks the label.
     */
    public void setConfirmText(String string) {
        this.confirmButton.setText(string);
    }

    /**
     * Null or empty text removes the subtitle with GONE, so it takes no space. Non-empty text
     * shows it again.
     */
    public void setSubtitle(String string) {
        if (TextUtils.isEmpty(string)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(string);
        }
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }
}
