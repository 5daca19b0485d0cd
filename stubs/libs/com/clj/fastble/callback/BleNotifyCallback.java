// Stand-in for FastBle 2.4.0 (com.clj.fastble; not served by any registry reachable here): only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Result of enabling notifications, then every notified value, delivered on the main thread. */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
