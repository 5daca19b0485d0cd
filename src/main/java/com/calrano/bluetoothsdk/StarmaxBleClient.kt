/*
 * Declares StarmaxBleClient, shown here as a class with an empty body.
 */
package com.calrano.bluetoothsdk

class StarmaxBleClient
