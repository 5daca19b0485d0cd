/*
 * Binds the drag-capable list of health indicator cards not yet chosen. Each row shows the card
 * title. Taps on the row or on its add icon go to the adapter's child click listener, so the
 * owning screen handles adding the card.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardListBean;

import java.util.List;

public class CardManagerUnSelectedListAdapter extends BaseItemDraggableAdapter<HealthIndicatorUnselectedCardListBean, BaseViewHolder> {
    public CardManagerUnSelectedListAdapter(int layoutResId, List<HealthIndicatorUnselectedCardListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HealthIndicatorUnselectedCardListBean item) {
        int layoutPosition = helper.getAdapterPosition();
        // An empty or null title is shown as empty text.
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");

        helper.addOnClickListener(R.id.rel_item)
                .addOnClickListener(R.id.iv_add_card_state);
    }
}
