/*
 * Shows each refund reason's remark as the row title and makes the row container clickable so a
 * reason can be picked.
 */
package com.ixrorio.tiyu.mvp.order.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.RefundReasonListBean;

import java.util.List;

/**
 * 退款原因列表
 */
public class RefundReasonListAdapter extends BaseQuickAdapter<RefundReasonListBean, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_title and cl_item, the two ids convert uses.
     */
    public RefundReasonListAdapter(int layoutResId, List<RefundReasonListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder viewHolder, RefundReasonListBean item) {
        viewHolder.getAdapterPosition();
        String refundName = "";
        // TextUtils.isEmpty treats null and the empty string alike, so a reason without a remark
        // shows a blank title instead of passing null to setText.
        if (!TextUtils.isEmpty(item.getRemark())) {
            refundName = item.getRemark();
        }
        viewHolder.setText(R.id.tv_title, refundName);

        // Only the item container is registered, so a selection arrives through the item-child
        // click callback.
        viewHolder.addOnClickListener(R.id.cl_item)

        ;

    }
}
