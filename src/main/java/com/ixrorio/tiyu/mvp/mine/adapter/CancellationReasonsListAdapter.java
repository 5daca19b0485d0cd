/*
 * Shows cancellation reasons as a single-choice list. convert draws the checked icon only on the
 * row whose adapter position equals selectedPosition and the unchecked icon on every other row.
 * setSelectedPosition moves the choice and redraws every row. rl_data is registered as each row's
 * click target so the host can call setSelectedPosition with the tapped position.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.CancellationReasonsBean;

import java.util.List;

public class CancellationReasonsListAdapter extends BaseQuickAdapter<CancellationReasonsBean, BaseViewHolder> {

    /**
     * Public, and 0 by default, so the first row shows as checked before the user picks anything;
     * with an empty list, no row matches.
     */
    public int selectedPosition = 0; // 当前选中的位置，默认选中第一个

    public CancellationReasonsListAdapter(int layoutResId, List<CancellationReasonsBean> data) {
        super(layoutResId, data);
    }

    // 更新选中位置的方法
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the old row and the new row change their icon.
        notifyDataSetChanged(); // 刷新UI
    }


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, CancellationReasonsBean data) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_reasons, data.getReasons());
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        if (position == selectedPosition) {
            ivChoose.setImageResource(R.drawable.icon_check_selected);
        } else {
            ivChoose.setImageResource(R.drawable.icon_check_default);
        }
        helper.addOnClickListener(R.id.rl_data);
    }

}
