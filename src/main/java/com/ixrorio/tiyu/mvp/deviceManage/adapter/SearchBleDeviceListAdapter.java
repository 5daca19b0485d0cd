/*
 * Lists BleDevice entries, one row per device, showing each device's name in a row whose taps
 * reach the adapter's child-click listener.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;

import java.util.List;
import com.ixrorio.tiyu.R;

/**
 * @功能描述: 蓝牙设备搜索列表适配器
 */
public class SearchBleDeviceListAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    /**
     * The given list is rendered as is; devices added to it later appear only after the adapter is
     * notified of the change.
     */
    public SearchBleDeviceListAdapter(int layoutResId, List<BleDevice> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        helper.getAdapterPosition();
        // Rows show only item.getName(); the whole row is registered for the adapter's child-click
        // listener.
        helper.setText(R.id.tv_device_name_7f0a04e3, item.getName());

        helper.addOnClickListener(R.id.rel_item);
    }

}
