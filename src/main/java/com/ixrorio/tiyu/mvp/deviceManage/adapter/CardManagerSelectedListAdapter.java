/*
 * Binds the drag-capable list of health indicator cards already chosen. Each row shows the card
 * title. Taps on the row or on its delete icon go to the adapter's child click listener, so the
 * owning screen decides what they do.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;

import java.util.List;

public class CardManagerSelectedListAdapter extends BaseItemDraggableAdapter<HealthIndicatorCardListBean, BaseViewHolder> {
    public CardManagerSelectedListAdapter(int layoutResId, List<HealthIndicatorCardListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HealthIndicatorCardListBean item) {
        int layoutPosition = helper.getAdapterPosition();
        // An empty or null title is shown as empty text.
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");

        helper.addOnClickListener(R.id.rel_item)

                .addOnClickListener(R.id.iv_delete_card_state);
    }
}
