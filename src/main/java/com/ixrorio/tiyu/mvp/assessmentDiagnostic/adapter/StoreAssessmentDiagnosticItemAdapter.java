/*
 * Lists diagnostic items, each with a tested or untested status and an optional nested list of
 * attached files. The type field, changed through setType, picks which name is shown and which of
 * the divider and report button are visible in every row. For each row, convert builds fresh
 * nested adapters, shows the attachments as a horizontal image strip or a vertical file list
 * depending on the item's file format, and wires their taps to an image pager or a file web
 * viewer. Taps on the report button are left to the host through this adapter's child click
 * listener.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.mvp.photoViewer.ImagePagerActivity;
import com.ixrorio.tiyu.mvp.web.FileWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreAssessmentDiagnosticItemAdapter extends BaseQuickAdapter<AssessmentDiagnosticItemListBean, BaseViewHolder> {
    /**
     * Display mode: "3" shows the version name instead of the item name, and "1" versus any other
     * value switches the divider and report button rules below.
     */
    private String type = "1";

    public StoreAssessmentDiagnosticItemAdapter(int layoutResId, @Nullable List<AssessmentDiagnosticItemListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, AssessmentDiagnosticItemListBean item) {
        // Each row's holder is never reused, so every row keeps its own nested RecyclerView and
        // adapters instead of inheriting another item's.
        helper.setIsRecyclable(false);
        int position = helper.getAdapterPosition();
        helper.addOnClickListener(R.id.tv_view_diagnostic_reports);

        if ("3".equals(type)) {
            helper.setText(R.id.tv_item_name, !TextUtils.isEmpty(item.getVersionName()) ? item.getVersionName() : "");
        } else {
            helper.setText(R.id.tv_item_name, !TextUtils.isEmpty(item.getItemName()) ? item.getItemName() : "");
        }
        // A non-empty test time marks the item as tested: it shows 已检测 in color_3D6AFF and reveals
        // ll_see; an empty time shows 待检测 in color_FF951C and hides ll_see.
        helper.setText(R.id.tv_test_time, !TextUtils.isEmpty(item.getTestTime()) ? "检测时间：" + item.getTestTime() : "检测时间：");
        helper.setText(R.id.tv_is_test, !TextUtils.isEmpty(item.getTestTime()) ? "已检测" : "待检测");
        helper.setTextColor(R.id.tv_is_test, !TextUtils.isEmpty(item.getTestTime()) ? mContext.getColor(R.color.color_3D6AFF) : mContext.getColor(R.color.color_FF951C));
        helper.setGone(R.id.ll_see, !TextUtils.isEmpty(item.getTestTime()));

        if ("1".equals(type)) {
            // In mode "1", the view with id view is visible only when the item has no attachments,
            // and the report button is always hidden.
            helper.setGone(R.id.view, item.getList() != null && item.getList().size() > 0 ? false : true);
            helper.setGone(R.id.tv_view_diagnostic_reports, false);
        } else {
            // In other modes the report button shows only for tested items, and the view with id
            // view is always visible.
            helper.setGone(R.id.tv_view_diagnostic_reports, !TextUtils.isEmpty(item.getTestTime()));
            helper.setGone(R.id.view, true);
        }





        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Both nested adapters are created on every bind even though only one is attached to the
        // RecyclerView.
        AssessmentDiagnosticPdfItemAdapter assessmentDiagnosticPdfItemAdapter = new AssessmentDiagnosticPdfItemAdapter(R.layout.item_assessment_diagnostic_pdf);
        AssessmentDiagnosticPhotoItemAdapter assessmentDiagnosticPhotoItemAdapter = new AssessmentDiagnosticPhotoItemAdapter(R.layout.item_assessment_diagnostic_photo_img);

        // With no list, the test time label is hidden and the nested RecyclerView keeps its
        // layout-defined visibility; the label also hides for an empty list.
        if (item.getList() == null) {
            helper.getView(R.id.tv_test_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_test_time).setVisibility(item.getList()!=null&&item.getList().size() > 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(item.getList()!=null&&item.getList().size() > 0 ? View.VISIBLE : View.GONE);
            // Both adapters receive the same list, so positions in either one index directly into
            // item.getList().
            assessmentDiagnosticPhotoItemAdapter.setNewData(item.getList());
            assessmentDiagnosticPdfItemAdapter.setNewData(item.getList());
            // File format "1" gives a horizontal image strip; any other value, including null,
            // gives a vertical file-name list.
            if ("1".equals(item.getFileFormat())) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(assessmentDiagnosticPhotoItemAdapter);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(assessmentDiagnosticPdfItemAdapter);
            }

            // Only non-empty URLs are collected, in list order, so an index into imgUrls can
            // differ from an adapter position.
            List<String> imgUrls = new ArrayList<>();
            for (int m = 0; m < item.getList().size(); m++) {
                if (!TextUtils.isEmpty(item.getList().get(m).getFileUrl())) {
                    imgUrls.add(item.getList().get(m).getFileUrl());
                }
            }


            assessmentDiagnosticPhotoItemAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                int id = view.getId();
                if (id == R.id.layout_file) {
                    // The tapped thumbnail's measured size is handed to the pager.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // Converts the tapped position into an index in imgUrls by counting earlier
                    // items with a URL. Example: URLs ["a", "", "c"] and a tap at position 2 skip
                    // the empty entry, give index 1, and point at "c" in ["a", "c"].
                    int imgIndex = 0;
                    for (int k = 0; k < position1; k++) {
                        if (!TextUtils.isEmpty(item.getList().get(k).getFileUrl())) {
                            imgIndex++;
                        }
                    }
                    ImagePagerActivity.start(mContext, imgUrls, imgIndex, imageSize);
                }
            });

            assessmentDiagnosticPdfItemAdapter.setOnItemChildClickListener((adapter, view, position2) -> {
                int id = view.getId();
                if (id == R.id.layout_file) {
                    // Opens the tapped attachment's name and URL in the file web viewer, without
                    // checking whether the URL is empty.
                    FileWebViewActivity.start(mContext, item.getList().get(position2).getFileName(), item.getList().get(position2).getFileUrl());
                }
            });


        }
    }

    /**
     * Since the type changes how every row is bound, all rows are rebound after it is set.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }
}
