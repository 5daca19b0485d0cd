/*
 * Fills one row per OrganizationRankListBean with the sponsor name, an optional detail line and a
 * join state taken from getJoinStatus. A status of "0" shows the join button, hides the joined
 * label and colours the detail with one colour. Any other value, null included, does the reverse
 * and uses the second colour. Taps on the join button and on the row container both go to the
 * adapter's child-click listener.
 */
package com.ixrorio.tiyu.mvp.sportsrank.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;

import java.util.List;

public class ChangeOrganizationRankListAdapter extends BaseQuickAdapter<OrganizationRankListBean, BaseViewHolder> {

    public ChangeOrganizationRankListAdapter(int layoutResId, @Nullable List<OrganizationRankListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrganizationRankListBean item) {
        int positions = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getSponsorName()) ? item.getSponsorName() : "");
        helper.setText(R.id.tv_distance, !TextUtils.isEmpty(item.getDetail()) ? item.getDetail() : "");
        // The detail view is hidden when the detail is empty, so no blank line is left in the row.
        helper.setGone(R.id.tv_distance, !TextUtils.isEmpty(item.getDetail()));
        // The joined label text is the same for every row; only its visibility changes in the
        // branch below.
        helper.setText(R.id.tv_is_nearby, "已加入");
        if ("0".equals(item.getJoinStatus())) {
            helper.setGone(R.id.tv_is_nearby, false);
            helper.setGone(R.id.tv_join, true);
            // Context.getColor(int) needs API 23, which is why convert carries the RequiresApi
            // annotation.
            helper.setTextColor(R.id.tv_distance, mContext.getColor(R.color.text_color_7581FE));
        } else {
            helper.setGone(R.id.tv_is_nearby, true);
            helper.setGone(R.id.tv_join, false);
            helper.setTextColor(R.id.tv_distance, mContext.getColor(R.color.text_color_2ADC92));
        }
        // Both ids are registered so the host can tell a join tap from a row tap by the clicked
        // view's id.
        helper.addOnClickListener(R.id.tv_join).addOnClickListener(R.id.rl_main);
    }
}
