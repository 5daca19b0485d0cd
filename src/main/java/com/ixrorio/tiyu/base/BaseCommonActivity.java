/*
 * Template activity: onCreate sets the layout from getLayoutId, binds ButterKnife views, then runs
 * init. init is final and calls initView, initBackButton and initData in that order. Binding comes
 * first, so the views are non-null in every step.
 */
package com.ixrorio.tiyu.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseCommonActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        this.init();
    }

    public final void init() {
        this.initView();
        this.initBackButton();
        this.initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
