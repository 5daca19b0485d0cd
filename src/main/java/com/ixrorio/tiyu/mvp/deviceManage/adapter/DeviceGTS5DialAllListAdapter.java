/*
 * Binds DialInfo watch faces from the network model. Each row gets a title text and, when a
 * picture url exists, a preview that ImageLoader loads. Row taps go to the adapter's child click
 * listener.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

import app.net.model.DialInfo;
import com.ixrorio.tiyu.R;

public class DeviceGTS5DialAllListAdapter extends BaseQuickAdapter<DialInfo, BaseViewHolder> {

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, DialInfo item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_dial_name, !TextUtils.isEmpty(item.getBinUrl()) ? item.getBinUrl() : "");
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            CustomRoundImageView iv_pic = helper.getView(R.id.iv_pic_7f0a0180);
            ImageLoader.loadUrl(AppApplication.instance, iv_pic, item.getPicUrl());
        }
        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Layout id 0 is handed to the base adapter. Because the constructor is protected, only this
     * package or subclasses can call it.
     */
    protected DeviceGTS5DialAllListAdapter() {
        super(0);
    }
}
