/*
 * Title dialog on dialog_title_confirm whose cancel and confirm buttons close it first and then
 * call the matching TitleCancelConfirmListener method. Null or empty cancel text hides the cancel
 * button.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.vodcommon.R;

public class TitleCancelConfirmDialog extends BaseDialog {


    private TitleCancelConfirmListener listener;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * listener is set after super() has already called initView. The click lambdas read the field
     * when clicked, so they still reach it.
     */
    public TitleCancelConfirmDialog(Activity activity, TitleCancelConfirmListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        // No exit animation, so dismiss() cancels immediately, before the listener runs.
        setAnimated(false);
        titleView = view.findViewById(R.id.tv_title);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);
        cancelView = view.findViewById(R.id.cancel_button_7f0a04af);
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
        // Null or empty hides cancel so only confirm remains. Other text shows it again.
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
    public void setTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_confirm;
    }

    public interface TitleCancelConfirmListener {
        void cancel();
        void confirm();
    }
}
