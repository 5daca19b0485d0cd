/*
 * Tip dialog in which the outer area and the confirm button both dismiss it and then report cancel
 * or confirm through TipsListener. outArea is set by TipsDialog_ViewBinding, while the other views
 * are looked up in initView.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrorio.tiyu.R;

/**
 * 提示弹框
 */
public class TipsDialog extends BaseDialog {

    private TipsListener listener;

    @BindView(R.id.cl_outer)
    View outArea;

    private TextView contentText;
    private Button confirmButton;

    private TextView titleText;

    public interface TipsListener {
        void cancel();

        void confirm();
    }

    public TipsDialog(Activity activity, TipsListener tipsListener) {
        super(activity);
        this.listener = tipsListener;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        contentText = view.findViewById(R.id.tv_content);
        titleText = view.findViewById(R.id.tv_title);
        confirmButton = view.findViewById(R.id.tv_confirm);
        // This relies on outArea having been bound before initView runs. If outArea is still null,
        // this call throws.
        outArea.setOnClickListener(v -> {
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

    /**
     * Public wrapper around dismiss that, unlike the two taps, notifies no listener.
     */
    public void dismissDialog() {
        dismiss();
    }

    public void setConfirmText(String str){
        confirmButton.setText(str);
    }

    public void setContentText(String str) {
        // There is no empty check, so null or empty text leaves a blank content line.
        contentText.setText(str);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_consult_confirm;
    }
}
