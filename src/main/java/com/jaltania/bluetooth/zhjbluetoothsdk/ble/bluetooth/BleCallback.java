package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;

/**
 * Answer to one command. onSuccess gets every parsed reply while the callback is registered, so
 * implementations check complete (and hasNext) themselves; onFailure is called when the write
 * cannot reach the watch. data is the key a callback was registered under through
 * BleManager.sendWithCallback.
 */
public abstract class BleCallback {

    public Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public abstract void onSuccess(HandlerResult result);

    public abstract void onFailure(WriteBleException exception);
}
