/*
 * Shows weekdays as a multi-choice list: toggleSelect flips one bean's flag and redraws, convert
 * draws a checked or unchecked icon from that flag, and getSelectedItems collects every flagged
 * day.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.RepeatWeekBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 健康事件 重复星期列表适配器
 */
public class RepeatWeekListAdapter extends BaseQuickAdapter<RepeatWeekBeanList, BaseViewHolder> {

    public RepeatWeekListAdapter(int layoutResId, List<RepeatWeekBeanList> data) {
        super(layoutResId, data);
    }

    /**
     * Flips only the given bean, so any number of days can be selected at once; every row is then
     * rebound.
     */
    public void toggleSelect(RepeatWeekBeanList repeatWeekBeanList) {
        repeatWeekBeanList.setSelect(!repeatWeekBeanList.isSelect());
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, RepeatWeekBeanList item) {
        helper.getAdapterPosition();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());


        ImageView iv_select = helper.getView(R.id.iv_select);
        // The icon reflects the bean's flag alone, so a recycled row always shows its current
        // item's state.
        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_check_selected);
        } else {
            iv_select.setImageResource(R.drawable.icon_check_default);
        }

        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Returns a new list holding the selected beans themselves in list order; it is empty when no
     * day is selected.
     */
    public List<RepeatWeekBeanList> getSelectedItems() {
        List<RepeatWeekBeanList> selected = new ArrayList<>();
        List<RepeatWeekBeanList> data = getData();
        for (RepeatWeekBeanList item : data) {
            if (item.isSelect()) {
                selected.add(item);
            }
        }

        return selected;
    }

}
