/*
 * Offers setters for a BodyFatSample list and a service-enabled flag; neither body keeps its
 * argument.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class ScanResultCallback {

    public void setResults(List<BodyFatSample> results) {
    }

    public void setEnabled(boolean serviceEnabled) {
    }
}
