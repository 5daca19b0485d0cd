/*
 * Binds the user's own DialCenterDetail dials, showing each name and preview picture and marking
 * one dial as checked. setSelectedId stores a custom id and redraws every row. convert compares
 * each item's getCustomId with that id, so the mark follows the dial rather than its position. Row
 * taps go to the adapter's child click listener.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;

import java.util.List;
import com.ixrorio.tiyu.R;

public class DeviceDialMineListAdapter extends BaseQuickAdapter<DialCenterDetail, BaseViewHolder> {
    /**
     * -1 leaves every dial unchecked until setSelectedId is called, unless some dial's custom id
     * is itself -1.
     */
    private int selectedId =-1;
    public DeviceDialMineListAdapter(int layoutResId, List<DialCenterDetail> data) {
        super(layoutResId, data);
    }
    public void setSelectedId(int index){
        // The argument is compared with each dial's custom id, not with a list position.
        selectedId=index;
        notifyDataSetChanged();
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, DialCenterDetail item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_dial_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        // The picture is loaded only when a url exists. Otherwise the image view is cleared.
        if(!TextUtils.isEmpty(item.getPicUrl())){
            CustomRoundImageView iv_pic= helper.getView(R.id.iv_pic_7f0a0180);
            ImageLoader.loadUrl(AppApplication.instance,iv_pic,item.getPicUrl());
        }else{
            CustomRoundImageView iv_pic= helper.getView(R.id.iv_pic_7f0a0180);
            iv_pic.setImageDrawable(null);
        }
        ImageView checkedImage = helper.getView(R.id.checked_image);
        // Both branches set an icon, so a recycled row never keeps the previous dial's mark.
        if(selectedId==item.getCustomId()){
            checkedImage.setImageResource(R.drawable.icon_check_selected);
        }else
            checkedImage.setImageResource(R.drawable.icon_check_default);
        helper.addOnClickListener(R.id.rel_item);
    }
}
