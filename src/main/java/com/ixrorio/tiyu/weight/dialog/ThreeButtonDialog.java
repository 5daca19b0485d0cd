/*
 * Shows a dialog with a title, content text and three actions. The confirm button calls
 * onBuyDevice, the neutral button calls onRescan, and the cancel_view view calls cancel. Each
 * action dismisses the dialog before notifying the listener and does nothing more when the
 * listener is null. The setters depend on views found in initView.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.ixrorio.tiyu.R;

public class ThreeButtonDialog extends BaseDialog {

    private OnThreeButtonListener listener;
    private TextView titleView;
    private TextView contentView3;
    private TextView neutralButton;
    private Button confirmButton;
    private Activity activity4;

    public interface OnThreeButtonListener {
        void onBuyDevice();

        void onRescan();

        void cancel();
    }

    public ThreeButtonDialog(Activity activity, OnThreeButtonListener listener) {
        super(activity);
        this.activity4 = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_three_button;
    }

    @Override
    public void initView(View parent) {
        // Animation is turned on here, while the other dialogs in this package turn it off.
        setAnimated(true);
        this.titleView = (TextView)parent.findViewById(R.id.title_view);
        this.contentView3 = (TextView)parent.findViewById(R.id.content_view3);
        this.confirmButton = (Button) parent.findViewById(R.id.confirm_button_7f0a0091);
        this.confirmButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onBuyDevice();
            }
        });
        // The cancel view is only needed for its click handler, so no field keeps it.
        parent.findViewById(R.id.cancel_view).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        this.neutralButton = (TextView)parent.findViewById(R.id.neutral_button);
        this.neutralButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onRescan();
            }
        });
    }

    /**
     * contentView3 is assigned in initView, so this only works after initView has run.
     */
    public void setContentText(String string) {
        this.contentView3.setText(string);
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }
}
