/*
 * Shows event tags as a single-choice list: each row has a name, a coloured dot chosen by tag type
 * and a check icon that reflects the bean's select flag. selectById rewrites the flags across the
 * whole list and redraws it, and getSelected reads the result back as a fresh bean.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.EventTagBeanList;

import java.util.List;

/**
 * @功能描述: 健康事件 标签列表适配器
 */
public class EventTagListAdapter extends BaseQuickAdapter<EventTagBeanList, BaseViewHolder> {
    /**
     * The same list object passed to the base adapter, so flag changes made through it appear on
     * the next redraw.
     */
    private List<EventTagBeanList> tags;

    public EventTagListAdapter(int layoutResId, List<EventTagBeanList> data) {
        super(layoutResId, data);
        this.tags = data;
    }

    /**
     * Sets select to true on every entry whose id equals the argument and false on all others; an
     * id with no match clears the whole selection. notifyDataSetChanged then rebinds every row so
     * the check icons follow.
     */
    public void selectById(int id) {
        for (int i = 0; i < tags.size(); i++) {
            if (id == tags.get(i).getId()) {
                tags.get(i).setSelect(true);
            } else {
                tags.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, EventTagBeanList item) {
        helper.getAdapterPosition();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        View vw_color = helper.getView(R.id.vw_color);
        // Tag types 1 to 4 map to four dot colours; any other type leaves the dot's background
        // unchanged.
        if (item.getTagType() == 1) {
            vw_color.setBackgroundResource(R.drawable.shape_circle_yellow);
        } else if (item.getTagType() == 2) {
            vw_color.setBackgroundResource(R.drawable.shape_circle_deep_blue);
        } else if (item.getTagType() == 3) {
            vw_color.setBackgroundResource(R.drawable.shape_circle_green3);
        } else if (item.getTagType() == 4) {
            vw_color.setBackgroundResource(R.drawable.shape_circle_green_blue);
        }

        ImageView iv_select = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_check_selected);
        } else {
            iv_select.setImageResource(R.drawable.icon_check_default);
        }

        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Walks getData() and copies the selected entry into a new bean; if several are flagged the
     * last one wins, and null comes back when none is selected. Changing the returned copy does
     * not touch the list.
     */
    public EventTagBeanList getSelected() {
        EventTagBeanList selected = null;
        List<EventTagBeanList> data = getData();
        for (EventTagBeanList item : data) {
            if (item.isSelect()) {
                selected = new EventTagBeanList(item.getId(), item.getTagType(), item.getName(), item.isSelect());
            }
        }

        return selected;
    }

}
