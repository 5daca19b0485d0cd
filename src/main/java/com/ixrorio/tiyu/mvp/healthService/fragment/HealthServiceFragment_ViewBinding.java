/*
 * Connects HealthServiceFragment to its inflated layout. The constructor fills the fragment's
 * three view fields and wires the search label's click to onViewClicked. unbind reverses all of
 * this, and the binding cannot be used again afterwards.
 */
package com.ixrorio.tiyu.mvp.healthService.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrorio.tiyu.R;

public class HealthServiceFragment_ViewBinding implements Unbinder {
    private HealthServiceFragment target;

    private View searchGoodsView;

    @UiThread
    public HealthServiceFragment_ViewBinding(final HealthServiceFragment target, View source) {
        this.target = target;

        View view;
        target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
        // The search label is kept in searchGoodsView so that unbind can remove its click listener
        // later. If a required view id is missing, the lookup throws instead of binding null.
        view = Utils.findRequiredView(source, R.id.tv_search_goods, "method 'onViewClicked'");
        searchGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthServiceFragment target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.mTabLayout = null;
        target.mViewpager = null;

        searchGoodsView.setOnClickListener(null);
        searchGoodsView = null;
    }
}
