/*
 * Connects the search screen's views to the fields of SearchRecordActivity and sends clicks on the
 * close, search and clear views to its onViewClicked. The constructor looks up each view by id in
 * the given root and stores it in the activity. It also keeps the three clickable views so unbind
 * can detach their listeners. After unbind, both the activity's view fields and the listeners are
 * released, and a second unbind is rejected.
 */
package com.ixrorio.tiyu.mvp.search.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.ClearEditText;
import com.ixrorio.tiyu.weight.FlexTags;

public class SearchRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SearchRecordActivity target;

    /**
     * Clickable views are also kept here so unbind can remove their listeners without going
     * through the target.
     */
    private View viewClosePage;

    private View viewSearch;

    private View viewDeleteClear;

    @UiThread
    public SearchRecordActivity_ViewBinding(final SearchRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_close_page, "field 'rlClosePage' and method 'onViewClicked'");
        target.rlClosePage = Utils.castView(view, R.id.rl_close_page, "field 'rlClosePage'", RelativeLayout.class);
        viewClosePage = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddTagsLayout_FT = Utils.findRequiredViewAsType(source, R.id.addLayout_FT, "field 'mAddTagsLayout_FT'", FlexTags.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", ClearEditText.class);
        target.mLLSearchRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_record_layout, "field 'mLLSearchRecordLayout'", LinearLayout.class);
        target.mRLSearchListLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_list_layout, "field 'mRLSearchListLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_clear, "field 'mRLDeleteClear' and method 'onViewClicked'");
        target.mRLDeleteClear = Utils.castView(view, R.id.rl_delete_clear, "field 'mRLDeleteClear'", RelativeLayout.class);
        viewDeleteClear = view;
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
        // The target is copied to a local first, so the field can be cleared before the views are
        // released.
        SearchRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlClosePage = null;
        target.mAddTagsLayout_FT = null;
        target.etSearchContent = null;
        target.mLLSearchRecordLayout = null;
        target.mRLSearchListLayout = null;
        target.refreshLayout = null;
        target.mRvList = null;
        target.mTvSearch = null;
        target.mRLDeleteClear = null;

        // Detaching the listeners drops the anonymous classes, which each hold a reference to the
        // activity.
        viewClosePage.setOnClickListener(null);
        viewClosePage = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDeleteClear.setOnClickListener(null);
        viewDeleteClear = null;
    }
}
