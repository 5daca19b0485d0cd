/*
 * Renders one exercise prescription entry per row, showing user name, report time, sex and age.
 * The view report button is exposed through the adapter's child click listener, so the host
 * decides what to open.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;

public class ExercisePrescriptionAdapter extends BaseQuickAdapter<ExercisePrescriptionListBean, BaseViewHolder> {
    public ExercisePrescriptionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ExercisePrescriptionListBean item) {
        int position = helper.getAdapterPosition();
        // Registering the button is what lets the host's OnItemChildClickListener receive its
        // taps.
        helper.addOnClickListener(R.id.tv_view_report);
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : "");
        // With no creation time the row still shows the label alone.
        helper.setText(R.id.tv_test_time, !TextUtils.isEmpty(item.getCreatedTime()) ? "报告时间：" + item.getCreatedTime() : "报告时间：");
        // Sex "1" shows 男 and any other non-empty value shows 女, so "2" gives 女; an empty value
        // shows nothing.
        helper.setText(R.id.tv_sex, !TextUtils.isEmpty(item.getSex()) ? "1".equals(item.getSex()) ? "男" : "女" : "");
        // Age gets a 岁 suffix, e.g. "35" becomes "35岁", and an empty age shows "0岁".
        helper.setText(R.id.tv_age, !TextUtils.isEmpty(item.getAge()) ? item.getAge() + "岁" : "0岁");
    }
}
