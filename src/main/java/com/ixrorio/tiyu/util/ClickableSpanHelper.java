/*
 * Turns agreement names inside a text into clickable spans. The caller sets the text and labels
 * with setContent, optionally sets a style with setLinkStyle, then calls bindTo. The spans read
 * linkColor and underline each time they draw, so a later style change shows on the next redraw.
 */
package com.ixrorio.tiyu.util;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixrorio.tiyu.listener.TwoStringCallback;

/**
 * 协议文字点击帮助类
 * Makes each label (e.g. "《用户协议》") inside a text clickable; a click hands the label and its url
 * to the callback as onResult(label, url).
 */
public class ClickableSpanHelper {

    private final Activity activity;
    private final TwoStringCallback callback;
    /**
     * Empty defaults let bindTo before setContent show an empty text instead of failing.
     */
    private String content = "";
    private String[] labels = new String[0];
    private String[] urls = new String[0];
    /**
     * A resolved colour int, not a resource id; 0 means keep the TextView's own link colour.
     */
    private int linkColor;
    private boolean underline;

    public ClickableSpanHelper(Activity activity, TwoStringCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 文本中含一个可点击的协议名
     */
    public void setContent(String content, String label, String url) {
        this.content = content == null ? "" : content;
        // Replaces any earlier labels. A null or empty label is stored and later skipped by
        // bindTo.
        this.labels = new String[]{label};
        this.urls = new String[]{url};
    }

    /**
     * 文本中含两个可点击的协议名
     */
    public void setContent(String content, String label1, String label2, String url1, String url2) {
        this.content = content == null ? "" : content;
        // Parallel arrays: the url at index i belongs to the label at index i.
        this.labels = new String[]{label1, label2};
        this.urls = new String[]{url1, url2};
    }

    /**
     * @param colorRes  链接文字颜色的资源 id，0 时保持 TextView 的链接颜色
     * @param underline 是否加下划线
     */
    public void setLinkStyle(int colorRes, boolean underline) {
        // Resolved once here through the activity's resources; 0 skips the lookup.
        this.linkColor = colorRes == 0 ? 0 : ContextCompat.getColor(activity, colorRes);
        this.underline = underline;
    }

    /**
     * 把带点击区域的文本设置到 textView 上；文中找不到的协议名被跳过
     */
    public void bindTo(TextView textView) {
        if (textView == null) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final String url = urls[i];
            if (label == null || label.isEmpty()) {
                continue;
            }
            // Only the first occurrence is made clickable; if a label appears twice, the second
            // stays plain text.
            int start = content.indexOf(label);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        callback.onResult(label, url);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super applies the TextView's link colour and underline; the lines below
                    // override them.
                    super.updateDrawState(ds);
                    if (linkColor != 0) {
                        ds.setColor(linkColor);
                    }
                    // Always set, so the default false removes the underline that super added.
                    ds.setUnderlineText(underline);
                }
            }, start, start + label.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise flash on the pressed
        // link.
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }
}
