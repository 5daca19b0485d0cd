/*
 * Shows a list of strings as selectable chips: the row at selectedPosition gets an orange
 * background with white text, and every other row gets a grey background with accent_blue text.
 * setSelectedPosition changes the highlighted row and redraws the list, and rl_data is registered
 * as the click target that the host uses to pass the tapped position.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;

import java.util.List;

public class ChangeStudyTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first chip is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public ChangeStudyTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    // 更新选中位置的方法
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 刷新UI
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int position = helper.getAdapterPosition();

        // 选中状态
        if (selectedPosition == position) {
            // Both branches set the background and the text color because a recycled row would
            // otherwise keep the previous row's highlight.
            helper.setBackgroundRes(R.id.rl_data, R.drawable.shape_rectangle_radius_12_orange);
            helper.setTextColor(R.id.tv_course_name, mContext.getColor(com.tencent.liteav.demo.vodcommon.R.color.white));
        }else {
            helper.setBackgroundRes(R.id.rl_data, R.drawable.shape_rectangle_radius_12_grey);
            helper.setTextColor(R.id.tv_course_name, mContext.getColor(R.color.accent_blue));
        }

        helper.setText(R.id.tv_course_name, item);

        // 类型列表
        helper.addOnClickListener(R.id.rl_data);

    }
}
