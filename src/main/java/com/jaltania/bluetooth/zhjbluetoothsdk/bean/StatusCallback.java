/*
 * Offers setters for a message, a connected flag and a progress value; none keeps its argument.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class StatusCallback {

    public void setMessage(String message) {
    }

    public void setConnected(boolean connected) {
    }

    public void setProgress(int progress) {
    }
}
