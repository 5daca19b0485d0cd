package com.ixrorio.tiyu.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 加载中对话框
 * Shows the given layout in a window of the given size and gravity, with the given dialog theme
 * and window animation style.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int width, int height, int layoutResId, int themeResId, int gravity, int animStyleResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            window.setAttributes(params);
            window.setWindowAnimations(animStyleResId);
        }
    }
}
