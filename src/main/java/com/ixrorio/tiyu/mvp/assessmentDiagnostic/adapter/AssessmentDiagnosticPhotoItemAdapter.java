/*
 * Binds one attached file of a diagnostic item as a rounded image thumbnail loaded from its URL.
 * Taps on layout_file reach the adapter's child click listener, where
 * StoreAssessmentDiagnosticItemAdapter opens a full-screen image pager.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class AssessmentDiagnosticPhotoItemAdapter extends BaseQuickAdapter<AssessmentDiagnosticItemListBean.ItemList, BaseViewHolder> {
    public AssessmentDiagnosticPhotoItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, AssessmentDiagnosticItemListBean.ItemList item) {
        helper.addOnClickListener(R.id.layout_file);
        // The layout's iv view must be a CustomRoundImageView, or this cast fails.
        CustomRoundImageView iv = helper.getView(R.id.iv);
        // With an empty URL no load is started, so the view shows whatever it already held.
        if (!TextUtils.isEmpty(item.getFileUrl())) {
            // The application-wide instance is passed as the loader's context instead of the
            // adapter's context.
            ImageLoader.loadUrl(AppApplication.instance, iv, item.getFileUrl());

        }
    }

}
