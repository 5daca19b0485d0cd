/*
 * A tip dialog with an image and a confirm button, whose views ButterKnife binds into these
 * package-visible fields. Close and confirm each call dismiss first and then the matching callback
 * on the listener passed to the constructor, which may be null. setConfirmText and setTipsImageRes
 * write to the bound views, so they need binding to have taken place.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixrorio.tiyu.R;

public class BackgroundHighPowerSettingsTipsDialog extends BaseDialog {
    @BindView(R.id.iv_tips_image)
    ImageView ivTipsImage;
    @BindView(R.id.out_area)
    View outArea;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The listener is stored here and is read only inside the click handlers that initView sets.
     */
    public BackgroundHighPowerSettingsTipsDialog(Activity context, BackgroundHighPowerTipsListener listener) {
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
     * Null is allowed; the click handlers then only dismiss.
     */
    private BackgroundHighPowerTipsListener listener;

    public interface BackgroundHighPowerTipsListener {
        void cancel();

        void confirm();
    }

}
