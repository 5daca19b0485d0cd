/*
 * Adapter for a list of text labels in which one row, tracked by selectedPosition, is drawn with
 * the selected background and bold text. Every other row gets the normal background, grey text and
 * regular weight. Taps on a row's container are reported through the base adapter's child-click
 * mechanism, and setSelectedPosition moves the highlight and redraws the rows.
 */
package com.ixrorio.tiyu.mvp.chart.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;

import java.util.List;

public class ChangeTimeDataAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public static String stepsType = "steps";
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition = 0;
    private String dataType = "";

    public ChangeTimeDataAdapter(int layoutResId, List<String> data,String dataType) {
        super(layoutResId, data);
        this.dataType = dataType;
    }

    public void setSelectedPosition(int  selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds both the previously selected row and the new one. For example,
        // moving from 0 to 2 redraws row 0 as normal and row 2 as selected.
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        if (selectedPosition == position) {
            // Only the "steps" data type also sets the blue text colour on the selected row. For
            // other types, the selected branch changes only the background and the weight.
            if (stepsType.equals(dataType)) {
                //步数类型
                helper.setBackgroundRes(R.id.ll_data_container,R.drawable.it_change_time_data_selected_bg);
                helper.setTextColor(R.id.tv_time_data,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_2e54d4));
            }else{
                helper.setBackgroundRes(R.id.ll_data_container,R.drawable.it_change_time_data_selected_bg);
            }
            helper.setTypeface(R.id.tv_time_data, Typeface.defaultFromStyle(Typeface.BOLD)); // 选中时加粗
        } else {
            helper.setBackgroundRes(R.id.ll_data_container,R.drawable.it_change_time_data_nomal_bg);
            helper.setTextColor(R.id.tv_time_data,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_A6B1CC));
            helper.setTypeface(R.id.tv_time_data, Typeface.defaultFromStyle(Typeface.NORMAL)); // 未选中时平常
        }
        helper.setText(R.id.tv_time_data,item);
        // Registers the container as a child view, so its clicks reach the adapter's item-child
        // click listener rather than its item click listener.
        helper.addOnClickListener(R.id.ll_data_container);
    }

}
