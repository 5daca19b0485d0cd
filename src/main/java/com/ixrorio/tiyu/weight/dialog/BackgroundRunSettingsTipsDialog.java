/*
 * A tip dialog with an image and a confirm button, inflated from the same layout as the high-power
 * tips dialog, with its views bound by ButterKnife. Close and confirm each dismiss first and then
 * call cancel or confirm on the optional listener. The setters for the button text and the image
 * act on the bound views, so they need binding first.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixrorio.tiyu.R;

public class BackgroundRunSettingsTipsDialog extends BaseDialog {
    @BindView(R.id.iv_tips_image)
    ImageView ivTipsImage;
    @BindView(R.id.out_area)
    View outArea;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The listener is kept for the click handlers; passing null makes both buttons only dismiss.
     */
    public BackgroundRunSettingsTipsDialog(Activity context, BackgroundRunTipsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_background_high_power_settings;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        rlClose.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        btnConfirm.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    public void setConfirmText(String text){
        btnConfirm.setText(text);
    }

    public void setTipsImageRes(int resId){
        ivTipsImage.setImageResource(resId);
    }

    /**
     * This is set only by the constructor.
     */
    private BackgroundRunTipsListener listener;

    public interface BackgroundRunTipsListener {
        void cancel();

        void confirm();
    }

}
