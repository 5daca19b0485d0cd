/*
 * Abstract base implementing ResponseListener; concrete subclasses must supply onResult.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

public abstract class BaseResponseListener implements ResponseListener {

}
