package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner;

/**
 * What the advertisement of a found device carried: the raw scan record and the first advertised
 * service UUID (null when none is advertised).
 */
public class ScanType {

    public final byte[] bytes;
    public final String parcelId;

    public ScanType(byte[] bytes, String parcelId) {
        this.bytes = bytes;
        this.parcelId = parcelId;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getParcelId() {
        return parcelId;
    }
}
