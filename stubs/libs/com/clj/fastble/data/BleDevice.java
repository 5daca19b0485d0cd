// Stand-in for FastBle 2.4.0 (com.clj.fastble; not served by any registry reachable here): only the members this app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote BLE device as a scan saw it (name, RSSI, advertising record). Parcelable, so the app can store it;
 * the parcel keeps the MAC and the platform device is looked up again from it when read back.
 */
public class BleDevice implements Parcelable {

    private BluetoothDevice mDevice;
    private String mName;
    private byte[] mScanRecord;
    private int mRssi;
    private long mTimestampNanos;

    public BleDevice(BluetoothDevice device) {
        this(device, 0, null, 0L);
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this(device, null, rssi, scanRecord, timestampNanos);
    }

    public BleDevice(BluetoothDevice device, String advertisedName, int rssi, byte[] scanRecord, long timestampNanos) {
        this.mDevice = device;
        this.mName = advertisedName;
        this.mRssi = rssi;
        this.mScanRecord = scanRecord;
        this.mTimestampNanos = timestampNanos;
    }

    protected BleDevice(Parcel in) {
        String mac = in.readString();
        mName = in.readString();
        mRssi = in.readInt();
        mScanRecord = in.createByteArray();
        mTimestampNanos = in.readLong();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mac != null && adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            mDevice = adapter.getRemoteDevice(mac);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMac());
        dest.writeString(getName());
        dest.writeInt(mRssi);
        dest.writeByteArray(mScanRecord);
        dest.writeLong(mTimestampNanos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    /** The device's own name, or the name it advertised when the platform does not know (or may not tell) it. */
    public String getName() {
        String name = null;
        if (mDevice != null) {
            try {
                name = mDevice.getName();
            } catch (SecurityException ignored) {
                // BLUETOOTH_CONNECT not granted: fall back to the advertised name
            }
        }
        return name != null ? name : mName;
    }

    public String getMac() {
        return mDevice != null ? mDevice.getAddress() : null;
    }

    public String getKey() {
        return getName() + getMac();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }
}
