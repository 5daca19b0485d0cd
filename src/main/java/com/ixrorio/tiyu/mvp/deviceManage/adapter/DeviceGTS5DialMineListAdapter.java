/*
 * Binds the user's DialInfo watch faces and marks one as checked. setSelectedId stores a custom id
 * and redraws all rows, and convert shows the selected icon on the row whose getCustomId equals
 * that id. Each row also shows its title text and, when a url exists, its preview picture. Row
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

import app.net.model.DialInfo;
import com.ixrorio.tiyu.R;

public class DeviceGTS5DialMineListAdapter extends BaseQuickAdapter<DialInfo, BaseViewHolder> {
    /**
     * -1 leaves every dial unchecked unless some dial's custom id is -1.
     */
    private int selectedId = -1;

    public void setSelectedId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, DialInfo item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_dial_name, !TextUtils.isEmpty(item.getBinUrl()) ? item.getBinUrl() : "");
        if(!TextUtils.isEmpty(item.getPicUrl())){
            CustomRoundImageView iv_pic= helper.getView(R.id.iv_pic_7f0a0180);
            ImageLoader.loadUrl(AppApplication.instance,iv_pic,item.getPicUrl());
        }
        ImageView checkedImage = helper.getView(R.id.checked_image);

        // Both branches set an icon, so a recycled row never keeps an earlier mark.
        if(selectedId==item.getCustomId()){
            checkedImage.setImageResource(R.drawable.icon_check_selected);
        }else
            checkedImage.setImageResource(R.drawable.icon_check_default);
        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Layout id 0 is handed to the base adapter. Because the constructor is protected, only this
     * package or subclasses can call it.
     */
    protected DeviceGTS5DialMineListAdapter() {
        super(0);
    }
}
