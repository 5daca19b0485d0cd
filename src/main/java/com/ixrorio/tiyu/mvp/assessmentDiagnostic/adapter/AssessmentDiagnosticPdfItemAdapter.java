/*
 * Binds one attached file of a diagnostic item as a row showing its file name. Taps on the row's
 * layout_file view reach the adapter's child click listener, which
 * StoreAssessmentDiagnosticItemAdapter uses to open the file in FileWebViewActivity.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.util.LogUtils;

public class AssessmentDiagnosticPdfItemAdapter extends BaseQuickAdapter<AssessmentDiagnosticItemListBean.ItemList, BaseViewHolder> {
    public AssessmentDiagnosticPdfItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, AssessmentDiagnosticItemListBean.ItemList item) {
        // Registering the child view is required for the OnItemChildClickListener to receive taps
        // with the row position.
        helper.addOnClickListener(R.id.layout_file);
        LogUtils.logInfo("AssessmentDiagnosticPhotoItemAdapter", "item.getFileUrl() = " + item.getFileUrl() + " >>>");
        // A missing or empty file name shows a blank label.
        helper.setText(R.id.tv_file_name, !TextUtils.isEmpty(item.getFileName()) ? item.getFileName() : "");
    }
}
