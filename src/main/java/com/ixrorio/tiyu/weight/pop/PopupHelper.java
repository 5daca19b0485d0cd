/*
 * Wraps one PopupWindow whose settings come from a Builder. Callers set the context, layout id,
 * size, animation, and touch and focus flags on the Builder. build() then passes the Builder to
 * the constructor, which inflates the layout and creates the window. The helper's methods then
 * find views inside that layout, show the popup as a drop-down, dismiss it and attach listeners,
 * all on the window made at construction.
 */
package com.ixrorio.tiyu.weight.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

public class PopupHelper {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    /**
     * Reads every Builder field once, so context and layoutId must be set before build(); the
     * layout is inflated with a null parent. A transparent ColorDrawable becomes the window
     * background. Soft input mode is adjust-resize, so the popup resizes when the keyboard
     * appears.
     */
    public PopupHelper(Builder builder) {
        this.context = builder.context;
        contentView = LayoutInflater.from(context).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setTouchable(builder.touchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(builder.animationStyle);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setClippingEnabled(builder.clippingEnabled);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Searches only the inflated content view, so an id that is not in the popup's layout gives
     * null.
     */
    public View findView(int id) {
        if (popupWindow != null) {

            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Shows the popup below anchor, shifted by the two offsets, with position passed as the
     * gravity argument of PopupWindow. That four-argument overload needs API 19, hence the
     * annotation. Returns this so calls can be chained.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public PopupHelper showAsDropDown(View anchor, int xOffSet, int yOffSet, int position) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOffSet, yOffSet, position);


        }
        return this;
    }

    /**
     * These two delegate straight to the window without a null check; the constructor assigns
     * popupWindow before either can be called.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setTouchInterceptor(View.OnTouchListener touchInterceptor) {
        popupWindow.setTouchInterceptor(touchInterceptor);
    }

    /**
     * Holds settings until build(). outsideTouchable defaults to true, the other flags to false,
     * and the sizes, layout id and animation style to 0.
     */
    public static class Builder {
        private Context context;
        private int layoutId;
        private int width;
        private int height;
        private int animationStyle;
        private boolean focusable;
        private boolean outsideTouchable = true;
        private boolean touchable;
        private boolean clippingEnabled;


        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setClippingEnabled(boolean clippingEnabled) {
            this.clippingEnabled = clippingEnabled;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int id) {
            this.animationStyle = id;
            return this;
        }


        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }


        /**
         * Each call inflates a fresh layout and creates a new window, so one Builder can produce
         * several independent popups.
         */
        public PopupHelper build() {

            return new PopupHelper(this);
        }
    }
}
