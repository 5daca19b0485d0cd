/*
 * Callback contract: one method receiving an int result code and a response object.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

public interface ResponseListener {

    void onResult(int resultCode, Object response);
}
