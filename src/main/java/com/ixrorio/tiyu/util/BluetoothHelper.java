/*
 * Wraps the device's default Bluetooth adapter and relays its on/off changes to the rest of the
 * app. The adapter is looked up once in a static initializer, so the static query and enable
 * methods work without an instance. Receiving broadcasts needs the singleton: registerReceiver
 * hooks a StateReceiver into a Context, and each on/off change shows a toast, logs a line and
 * posts a BaseEvent on the default EventBus. unregisterReceiver must get the same Context, and it
 * drops the receiver so that a later register builds a new one.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.ixrorio.tiyu.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class BluetoothHelper {
    private static BluetoothAdapter adapter;
    private StateReceiver receiver;

    @SuppressLint("StaticFieldLeak")
    private static BluetoothHelper instance = null;

    public static boolean isBluetoothEnabled() {
        return adapter.isEnabled();
    }

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }


    static {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }


    @SuppressLint("MissingPermission")
    public static boolean enableBluetooth() {
        // Returns true at once when the adapter is already on. Otherwise enable() only reports
        // whether startup began, and the actual ON state arrives later as a STATE_CHANGED
        // broadcast.
        if (isBluetoothEnabled()) return true;
        return adapter.enable();
    }


    public void registerReceiver(Context context) {
        // The receiver object is kept in a field so that unregisterReceiver can remove exactly the
        // instance registered here.
        if (this.receiver == null) {
            this.receiver = new StateReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        context.registerReceiver(this.receiver, intentFilter);
    }

    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @SuppressLint("MissingPermission")
    class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only STATE_CHANGED is acted on; the ACL and other registered actions reach the
            // default branch and return without effect.
            switch (action) {
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    // The extra holds the new adapter state, and 10 and 12 match
                    // BluetoothAdapter.STATE_OFF and STATE_ON. Transitional states, and a missing
                    // extra (read as 0), fall to default.
                    switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                        case 10:
                            Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                            LogUtils.logDebug("BluetoothUtil", "onReceive: 蓝牙已关闭:");
                            // Subscribers tell the two changes apart by event code: 79 when the
                            // adapter is off, 80 when it is on.
                            EventBus.getDefault().post(new BaseEvent<>(79));
                            break;
                        case 12:
                            Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                            LogUtils.logDebug("BluetoothUtil", "onReceive: 蓝牙已开启:");
                            EventBus.getDefault().post(new BaseEvent<>(80));
                            break;
                        default:
                            break;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
