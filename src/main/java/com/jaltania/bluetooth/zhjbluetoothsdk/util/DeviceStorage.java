/*
 * Stores the bound watch's name, address, version and product as keys of one preferences file and
 * rebuilds a BLEDevice from them. The stored address alone decides whether a watch counts as
 * bound. userBean is a static slot that is set from outside and read back through getUserBean.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;

/**
 * Keeps the bound watch in shared preferences; saving null forgets it. userBean is the profile the
 * step history is computed with; while it is null SportDataParser uses its defaults.
 */
public class DeviceStorage {

    public static final String PREFS = "zhj_bound_device";

    public static UserBean userBean;

    public static void saveDevice(Context context, BLEDevice device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // Null removes every key in the file, so a later getDevice finds no address and returns
        // null.
        if (device == null) {
            editor.clear();
        } else {
            editor.putString("name", device.mDeviceName)
                    .putString("address", device.mDeviceAddress)
                    .putString("version", device.mDeviceVersion)
                    .putString("product", device.mDeviceProduct);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getDevice right after this call already sees the change.
        editor.apply();
    }

    public static BLEDevice getDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String address = preferences.getString("address", null);
        // Without an address no device is rebuilt, whatever the other keys hold.
        if (address == null) {
            return null;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = address;
        device.mDeviceName = preferences.getString("name", null);
        device.mDeviceVersion = preferences.getString("version", null);
        device.mDeviceProduct = preferences.getString("product", null);
        return device;
    }

    public static UserBean getUserBean() {
        return userBean;
    }
}
