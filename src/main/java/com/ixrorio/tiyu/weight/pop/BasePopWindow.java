package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 底部弹窗基类
 * Subclasses give their layout in createContentView and call init() (or initView()) from their
 * constructor once their own fields are set; init() inflates the layout, binds its views and makes
 * the full-screen window. show() opens it at the bottom of the activity; a tap on the background
 * view (id layout) closes it.
 */
public abstract class BasePopWindow extends PopupWindow {

    protected Activity activity;
    protected View contentView;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract View createContentView(Activity activity);

    public void init() {
        contentView = createContentView(activity);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public void initView() {
        init();
    }

    /**
     * 在页面底部显示；页面已关闭时不显示
     */
    public void show() {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点击背景关闭
     */
    public void onViewClicked() {
        dismiss();
    }
}
