/*
 * Holds one piece of text and, on copy, puts it on the system clipboard, then asks
 * ThreadUtils.runOnUiThread to show a "copied" toast.
 */
package com.ixrorio.tiyu.util;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * @desc 复制
 */
public class ClipboardHelper {
    private Context context;
    private ClipboardManager clipboardManager;
    private String text = "";

    public ClipboardHelper(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void copy() {
        clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("已复制");
            }
        });
    }
}
