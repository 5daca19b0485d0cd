/*
 * Animates a view's height to open or close it in place. Each call creates its own ValueAnimator,
 * which writes the height into the view's existing LayoutParams and requests layout on every
 * frame. The end listener restores WRAP_CONTENT so later content changes resize the view normally.
 * The view must already have LayoutParams, meaning it has been added to a parent.
 */
package com.ixrorio.tiyu.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起动画：高度在 0 与内容高度之间渐变
 */
public class ViewAnimHelper {

    private static final long DURATION = 300;

    /**
     * 展开：先显示，再从 0 高度增长到测量出的内容高度，结束后恢复 WRAP_CONTENT
     */
    public static void expand(final View view) {
        // Measuring at the parent's exact width gives the height the content will wrap to at that
        // width. With no parent or a zero parent width, the width is left unconstrained.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The height is set to 0 before VISIBLE so the view does not show at full size for a
        // frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * 收起：高度从当前值降到 0，结束后隐藏(GONE)并恢复 WRAP_CONTENT
     */
    public static void collapse(final View view) {
        // Starts from the last measured height, so a view that has never been measured animates
        // from 0.
        final int initialHeight = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.setDuration(DURATION);
        animator.start();
    }
}
