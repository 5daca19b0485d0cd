/*
 * Reacts to system Bluetooth broadcasts. It switches on the intent action, and only adapter state
 * changes have any visible effect. Turning the adapter on or off shows a short toast and posts
 * BaseEvent code 74 on the default EventBus. For ACL connect it only checks the BLUETOOTH_CONNECT
 * permission, and for ACL disconnect it takes no action.
 */
package com.ixrorio.tiyu.receiver;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixrorio.tiyu.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙状态变化广播接收器
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    //接收蓝牙广播
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // The intent must carry an action, because a switch on a null String throws
        // NullPointerException.
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED: {//已手动连接蓝牙设备
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED: {//已手动断开蓝牙设备
            }
            break;

            case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙状态变化
                // A missing extra reads as 0, which matches neither STATE_ON nor STATE_OFF, so no
                // toast or event follows; the intermediate TURNING_ON and TURNING_OFF states are
                // ignored as well.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {

                    case BluetoothAdapter.STATE_ON:    //蓝牙已开
                        Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                        // Both on and off post the same code 74, so the event's code alone does
                        // not say which state was reached.
                        EventBus.getDefault().post(new BaseEvent<>(74));
                        break;
                    case BluetoothAdapter.STATE_OFF:    //蓝牙已关
                        Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new BaseEvent<>(74));
                        break;
                }

                break;
        }
    }
}
