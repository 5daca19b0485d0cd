/*
 * Shows repeat-type options as a single-choice list, each row with a name and a check icon drawn
 * from the bean's select flag. selectById rewrites the flags on the constructor list and redraws,
 * and getSelected returns a copy of the chosen option.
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
import com.ixrorio.tiyu.bean.RepeatTypeBeanList;

import java.util.List;

/**
 * @功能描述: 健康事件 重复类型列表适配器
 */
public class RepeatTypeListAdapter extends BaseQuickAdapter<RepeatTypeBeanList, BaseViewHolder> {
    /**
     * Same list the base adapter renders, so flags set through it show after a redraw.
     */
    private List<RepeatTypeBeanList> items;

    public RepeatTypeListAdapter(int layoutResId, List<RepeatTypeBeanList> data) {
        super(layoutResId, data);
        this.items = data;
    }

    /**
     * Marks every entry whose id matches as selected and all others as not; an unknown id leaves
     * nothing selected. The list is then fully rebound.
     */
    public void selectById(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (id == items.get(i).getId()) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, RepeatTypeBeanList item) {
        helper.getAdapterPosition();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());


        ImageView iv_select = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_check_selected);
        } else {
            iv_select.setImageResource(R.drawable.icon_check_default);
        }

        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Copies the flagged entry from getData() into a new bean; the last flagged entry wins and
     * null means nothing is selected.
     */
    public RepeatTypeBeanList getSelected() {
        RepeatTypeBeanList selected = null;
        List<RepeatTypeBeanList> data = getData();
        for (RepeatTypeBeanList item : data) {
            if (item.isSelect()) {
                selected = new RepeatTypeBeanList(item.getId(), item.getName(), item.isSelect());
            }
        }

        return selected;
    }

}
