/*
 * Presenter-backed template activity. onCreate creates the presenter and attaches this activity as
 * its view before setting the layout and binding views, so initView and initData can use
 * presenter.
 */
package com.ixrorio.tiyu.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseDataActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    public T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Unchecked cast: the subclass must implement V, or using the view later fails with a
        // ClassCastException.
        presenter.attachView((V) this);
        setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        this.init();
    }

    public final void init() {
        this.initView();
        this.initData();
    }

    public abstract T createPresenter();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
