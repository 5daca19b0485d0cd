/*
 * Binds home grid menu entries, each a name and an icon loaded from a URL. The entry in the last
 * position gets a local "all" icon instead, found by comparing the holder's position with the size
 * of the list kept in the data field.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.util.ImageLoader;

import java.util.List;

public class HomeGridMenuAdapter extends BaseQuickAdapter<HomeAppGoodsTypeListBean, BaseViewHolder> {
    /**
     * This must be the same list the adapter displays, because the last-position check reads its
     * size.
     */
    public List<HomeAppGoodsTypeListBean> data;

    public HomeGridMenuAdapter(int layoutResId, @Nullable List<HomeAppGoodsTypeListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder helper, final HomeAppGoodsTypeListBean item) {
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_menu, item.getName());
        ImageLoader.loadUrl(AppApplication.instance, (ImageView) helper.getView(R.id.img_menu), item.getImg());
        // 最后一项改用“全部”图标
        if (position == data.size() - 1) {
            // This runs after the URL load on the same view and replaces the icon; with 8 entries,
            // only position 7 gets it.
            ImageLoader.loadResource(AppApplication.instance, (ImageView) helper.getView(R.id.img_menu), item.getAllIconSrc());
        }
        helper.addOnClickListener(R.id.rl);
    }
}
