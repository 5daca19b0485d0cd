/*
 * Binds each expert card as a single image, loaded from the item's URL into the row's img view.
 * The row's rl view is registered for child clicks, so taps reach the base adapter's item-child
 * click listener, not its item click listener.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.HomeExpertCardListBean;
import com.ixrorio.tiyu.util.ImageLoader;

import java.util.List;

public class HomeExpertConsultAdapter extends BaseQuickAdapter<HomeExpertCardListBean, BaseViewHolder> {
    public HomeExpertConsultAdapter(int layoutResId, @Nullable List<HomeExpertCardListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder helper, final HomeExpertCardListBean item) {
        ImageLoader.loadUrl(AppApplication.instance, (ImageView) helper.getView(R.id.img), item.getImg());
        helper.addOnClickListener(R.id.rl);
    }
}
