/*
 * Binds the list of DialCenterDetail watch faces. Each row shows the dial name and a preview
 * picture, which ImageLoader loads from the dial's url using the application instance as context.
 * Taps on a row go to the adapter's child click listener.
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
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;

import java.util.List;
import com.ixrorio.tiyu.R;

public class DeviceDialAllListAdapter extends BaseQuickAdapter<DialCenterDetail, BaseViewHolder> {

    public DeviceDialAllListAdapter(int layoutResId, List<DialCenterDetail> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, DialCenterDetail item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_dial_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        // The picture is loaded only when a url exists. Otherwise the image view is
        // cleared.
        CustomRoundImageView iv_pic = helper.getView(R.id.iv_pic_7f0a0180);
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            ImageLoader.loadUrl(AppApplication.instance, iv_pic, item.getPicUrl());
        } else {
            iv_pic.setImageDrawable(null);
        }
        // Only the row id is registered, so callers receive whole-row taps with the row's
        // position.
        helper.addOnClickListener(R.id.rel_item);
    }
}
