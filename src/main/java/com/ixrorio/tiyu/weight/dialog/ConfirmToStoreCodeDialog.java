/*
 * The views are bound by ButterKnife into these package-visible fields, and initView wires their
 * click handlers. Both close paths run the same dismiss-then-callback steps, with a null check on
 * the listener.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.ImageLoader;

/**
 * Shows a cover image. Tapping outArea or the close button dismisses it and calls onClose on the
 * optional listener.
 */
public class ConfirmToStoreCodeDialog extends BaseDialog {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_close_pop)
    RelativeLayout rlClosePop;

    @BindView(R.id.out_area)
    View outArea;
    @BindView(R.id.dialog_layout)
    RelativeLayout dialogLayout;

    public ConfirmToStoreCodeDialog(Activity context, OnCloseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_to_store_code;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        outArea.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
        // 拦截弹窗内容区域的点击，避免触发外部区域的关闭
        dialogLayout.setOnClickListener(view1 -> {

        });
        rlClosePop.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }
    /**
     * The image is loaded into ivCover using AppApplication.instance. A null or empty url leaves
     * the current image unchanged.
     */
    public void loadCoverImage(Context context,String url){
        if (!TextUtils.isEmpty(url)){
            ImageLoader.loadUrl(AppApplication.instance, ivCover, url);
        }
    }

    /**
     * The listener is set only in the constructor and may be null.
     */
    private OnCloseListener listener;


    public interface OnCloseListener {
        void onClose();

    }

}
