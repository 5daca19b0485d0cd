/*
 * Fills one list row for each BLE device found by a scan, writing its mDeviceName into the row's
 * name view and registering the row root for child clicks, which BaseQuickAdapter forwards to its
 * item-child click listener together with the row position.
 */
package com.ixrorio.tiyu.mvp.view.deviceManage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;

import java.util.List;
import com.ixrorio.tiyu.R;

public class SearchBleDeviceListAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {
    /**
     * The row layout id and the starting device list go straight to BaseQuickAdapter.
     */
    public SearchBleDeviceListAdapter(int layoutResId, List<BLEDevice> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, BLEDevice bleDevice) {
        int adapterPosition = holder.getAdapterPosition();
        holder.setText(R.drawable.tv_ble_device_name, bleDevice.mDeviceName);
        holder.addOnClickListener(R.drawable.ble_item_root);
    }

}
