/*
 * Fits text into a TextView after layout, once the view's width is known. A one-shot global-layout
 * listener either shows the full text or cuts it with an end ellipsis to roughly n lines' worth of
 * width. When nothing was cut, it also sets a companion container's visibility.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextEllipsizer {

    /**
     * Returns at once for null or empty text, leaving the view and container untouched. The
     * listener runs on the next layout pass and removes itself after that first run, so later
     * layouts do not truncate the text again.
     */
    public static void applyEllipsis(final Context context, final TextView textView, final int n, final String originalText,
                                     final int colorResId, final boolean showFullText, final LinearLayout lutContainer) {
        // 1. 空值检查
        if (TextUtils.isEmpty(originalText)) {
            return;
        }

        // 2. 添加布局监听器
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (showFullText) {
                    // 直接显示完整文本
                    textView.setText(originalText);
                } else {
                    // 处理折叠显示逻辑
                    int paddingStart = textView.getPaddingLeft();
                    int paddingEnd = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();
                    float textSize = textView.getTextSize();

                    float maxWidth = textView.getWidth() - paddingStart - paddingEnd;
                    // The budget is the content width times n, minus one text size of room. For
                    // example, a 300 px content width, n = 2 and 40 px text give 600 - 40 = 560
                    // px, and ellipsize cuts when the single-line width of the text exceeds that.
                    float targetWidth = maxWidth * n - textSize;

                    CharSequence shortenedText = TextUtils.ellipsize(
                            originalText, paint, targetWidth, TextUtils.TruncateAt.END);

                    // A shorter result means the text was cut. On this branch the container's
                    // visibility is left as it was.
                    if(shortenedText.length() < originalText.length()){
                        SpannableStringBuilder spannable = new SpannableStringBuilder(shortenedText );
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), shortenedText.length(), shortenedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(spannable);
                    }else{
                        textView.setText( originalText);
                        // Hides the container when the view reports n or fewer lines, and shows it
                        // otherwise.
                        lutContainer.setVisibility(textView.getLineCount()  <= n ? View.GONE : View.VISIBLE);
                    }
                }
                // 3. 移除监听器
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
