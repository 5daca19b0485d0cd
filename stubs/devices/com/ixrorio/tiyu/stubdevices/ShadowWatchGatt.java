// Stand-in for the GTS5 watch (a device) used by the tests: the GATT link of the app's BluetoothGatt to a Gts5Watch.
package com.ixrorio.tiyu.stubdevices;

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
 * Use with {@code @Config(shadows = ShadowWatchGatt.class)}. When connectGatt hands the app's callback to a gatt whose
 * address belongs to an installed {@link Gts5Watch}, the watch's service becomes discoverable and the link comes up;
 * every write on it is handed to the watch, which answers through {@link #notifyApp}.
 */
@Implements(BluetoothGatt.class)
public class ShadowWatchGatt extends ShadowBluetoothGatt {

    @RealObject
    private BluetoothGatt realGatt;
    private Gts5Watch watch;

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        String mac = realGatt.getDevice().getAddress();
        watch = Gts5Watch.at(mac);
        if (watch == null || callback == null) {
            return; // nothing in range answers: the app's connect times out
        }
        addDiscoverableService(watch.newService());
        allowCharacteristicNotification(watch.notifyCharacteristic);
        watch.gatt = this;
        new Handler(Looper.getMainLooper()).post(() -> notifyConnection(mac));
    }

    @Override
    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic c) {
        byte[] value = c.getValue() == null ? null : c.getValue().clone();
        boolean ok = super.writeCharacteristic(c);
        if (ok && watch != null && value != null) {
            watch.onWrite(value);
        }
        return ok;
    }

    @Override
    @Implementation
    protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
        int status = super.writeCharacteristic(c, value, writeType);
        if (status == BluetoothStatusCodes.SUCCESS && watch != null && value != null) {
            watch.onWrite(value.clone());
        }
        return status;
    }

    /** One notification on the watch's notify characteristic, delivered later on the main looper. */
    void notifyApp(byte[] value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isClosed() || getGattCallback() == null) {
                return;
            }
            watch.notifyCharacteristic.setValue(value);
            getGattCallback().onCharacteristicChanged(realGatt, watch.notifyCharacteristic, value);
        });
    }
}
