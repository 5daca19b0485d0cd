/*
 * Describes one Bluetooth device: its name, address, signal strength, version, product text, raw
 * bytes and a parcel id. Equality rests on the address alone, while sorting rests on RSSI alone,
 * so the two notions of sameness differ.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;

/**
 * File name:BLEDevice
 * 设备基本信息实体类
 */

public class BLEDevice implements Serializable, Comparable<BLEDevice> {


    /**
     * Declared explicitly, so adding fields keeps earlier serialized instances readable as long as
     * this number stays the same.
     */
    public static final long serialVersionUID = -5217710157640312976L;
    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;
    public String mDeviceVersion;
    public int power;
    public String mDeviceProduct;
    public byte[] mBytes;
    public String parcelId;

    public BLEDevice() {

    }





    @Override
    public boolean equals(Object o) {
        if ( o == null) {
            return false;
        }
        BLEDevice tab = (BLEDevice)o;

        return this.mDeviceAddress.equals(tab.mDeviceAddress);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the address alone, with 0 for a null address, so hash-based
        // sets keep one entry per address.
        return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
    }

    public String getParcelId() {
        return parcelId;
    }

    public byte[] getmBytes() {
        return mBytes;
    }

    public void setParcelId(String parcelId) {
        this.parcelId = parcelId;
    }

    public void setmBytes(byte[] mBytes) {
        this.mBytes = mBytes;
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "mDeviceName='" + mDeviceName + '\'' +
                ", mDeviceAddress='" + mDeviceAddress + '\'' +
                ", mDeviceProduct='" + mDeviceProduct + '\'' +
                ", mDeviceVersion='" + mDeviceVersion + '\'' +
                ", mRssi=" + mRssi +
                '}';
    }

    @Override
    public int compareTo(BLEDevice o) {
        int res = -2;
        if (mRssi > o.mRssi) {
            res = -1;
        } else if (mRssi == o.mRssi) {
            res = 0;
        } else if (mRssi < o.mRssi) {
            res = 1;
        }
        return res;
    }
}
