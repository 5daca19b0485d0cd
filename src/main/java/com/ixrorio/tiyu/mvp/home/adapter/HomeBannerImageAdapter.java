/*
 * Creates the ImageView holders for a banner and leaves the per-item binding to subclasses, so the
 * class is abstract. Each holder's view fills the banner and has a white background.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.util.ResUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class HomeBannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public HomeBannerImageAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //通过重写onCreateHolder方法，可以自定义ImageView的生成，ImageView的样式等
        ImageView imageView = new ImageView(parent.getContext());
        // The white shows wherever the image does not cover the view.
        imageView.setBackgroundColor(ResUtils.getColor(R.color.white));
        //宽高均为match_parent
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerImageHolder(imageView);
    }
}
