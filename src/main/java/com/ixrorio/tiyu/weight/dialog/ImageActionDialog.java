/*
 * Dialog with a title, a message, optional action text, two images, and cancel, confirm and skip
 * buttons, reporting clicks to an ImageActionListener. It keeps the exit animation on, so closing
 * plays it first. Only the cancel button closes the dialog itself. Confirm and skip only notify
 * the listener, leaving the caller to call dismiss().
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixrorio.tiyu.R;

public class ImageActionDialog extends BaseDialog {

    /**
     * Holds the same Activity as the inherited activity field.
     */
    private Activity activity3;

    private ImageActionListener listener;
    private TextView titleView;
    private TextView messageView;
    private TextView actionView;
    private Button cancelButton;
    private Button confirmButton;
    private Button skipButton;
    private ImageView primaryImage;
    private ImageView secondaryImage;

    public ImageActionDialog(Activity activity, ImageActionListener listener) {
        super(activity);
        this.activity3 = activity;
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        // Keeps the exit animation, so dismiss() plays it and the dialog is cancelled from the
        // animation's end callback.
        setAnimated(true);
        titleView = view.findViewById(R.id.title_view);
        messageView = view.findViewById(R.id.content_view3);
        actionView = view.findViewById(R.id.action_view_7f0a02dd);
        secondaryImage = view.findViewById(R.id.secondary_image);
        primaryImage = view.findViewById(R.id.primary_image);
        skipButton = view.findViewById(R.id.skip_button);
        cancelButton = view.findViewById(R.id.cancel_button_7f0a0092);
        confirmButton = view.findViewById(R.id.confirm_button_7f0a0093);
        // Confirm does not dismiss; the listener decides whether to close the dialog.
        confirmButton.setOnClickListener(view1 -> {
            if (listener != null)
                listener.confirm();
        });
        cancelButton.setOnClickListener(view1 -> {
            // dismiss() only starts the exit animation, so cancel() runs while the dialog is still
            // visible.
            dismiss();
            if (listener != null)
                listener.cancel();
        });
        skipButton.setOnClickListener(view1 -> {// 按钮文字为“跳过”时回调onClose()，否则回调onSkip()
            if (listener != null) {
                // The check compares the displayed label, so any other text set through
                // setSkipText routes to onSkip(). Neither path closes the dialog.
                if ("跳过".equals(skipButton.getText().toString())){
                    listener.onClose();
                }else {
                    listener.onSkip();
                }

            }
        });
    }


    public void setSkipText(String skipText) {
        // Null or empty hides the skip button. Any other text shows it and, through the label
        // check in the click handler, decides whether onClose or onSkip fires.
        if (!TextUtils.isEmpty(skipText)) {
            skipButton.setText(skipText);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setActionText(String actionText) {
        // Null or empty hides the action text instead of setting it.
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setText(actionText);
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }


    /**
     * Shows the primary image and hides the secondary image, the action text and both action
     * buttons. The title, message and skip button keep their current state.
     */
    public void showImageOnly() {
        primaryImage.setVisibility(View.VISIBLE);
        secondaryImage.setVisibility(View.GONE);
        actionView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_action;
    }

    public interface ImageActionListener {
        void onSkip();

        void onClose();

        void cancel();

        void confirm();
    }
}
