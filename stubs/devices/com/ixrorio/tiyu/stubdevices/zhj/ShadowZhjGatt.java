// Stand-in for the older zhj watch (a device) used by the tests: the GATT link of the app's BluetoothGatt to a ZhjWatch.
package com.ixrorio.tiyu.stubdevices.zhj;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Use with {@code @Config(shadows = ShadowZhjGatt.class)}. When connectGatt hands the SDK's callback to a gatt whose
 * address belongs to an installed {@link ZhjWatch}, the watch's service becomes discoverable and the link comes up;
 * every write on it goes to the watch, whose answers arrive as notifications on the main looper.
 */
@Implements(BluetoothGatt.class)
public class ShadowZhjGatt extends ShadowBluetoothGatt {

    @RealObject
    private BluetoothGatt realGatt;
    private ZhjWatch watch;

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        String mac = realGatt.getDevice().getAddress();
        watch = ZhjWatch.at(mac);
        if (watch == null || callback == null) {
            return; // nothing in range answers
        }
        addDiscoverableService(watch.service);
        allowCharacteristicNotification(watch.notifyCharacteristic);
        watch.link = this;
        new Handler(Looper.getMainLooper()).post(() -> notifyConnection(mac));
    }

    boolean linkUp() {
        return isConnected() && !isClosed();
    }

    @Override
    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic c) {
        byte[] value = c.getValue() == null ? null : c.getValue().clone();
        boolean ok = super.writeCharacteristic(c);
        if (ok && watch != null && value != null && linkUp()) {
            watch.onWrite(value);
        }
        return ok;
    }

    @Override
    @Implementation
    protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
        int status = super.writeCharacteristic(c, value, writeType);
        if (status == BluetoothStatusCodes.SUCCESS && watch != null && value != null && linkUp()) {
            watch.onWrite(value.clone());
        }
        return status;
    }

    /** One notification on the watch's notify characteristic, delivered later on the main looper. */
    void notifyApp(byte[] value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!linkUp() || getGattCallback() == null) {
                return;
            }
            watch.notifyCharacteristic.setValue(value);
            getGattCallback().onCharacteristicChanged(realGatt, watch.notifyCharacteristic, value);
        });
    }
}
