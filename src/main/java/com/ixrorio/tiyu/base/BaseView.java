/*
 * Lighter template activity extending AppCompatActivity directly: it sets the layout, binds views
 * and runs initView then initData. It has no EventBus registration, loading dialog or back button.
 * Its init is not final, so subclasses may override the order.
 */
package com.ixrorio.tiyu.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseView extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        this.init();
    }

    public void init() {
        this.initView();
        this.initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
