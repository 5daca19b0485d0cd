package com.calrano.bluetoothsdk

/**
 *  BLE常量
 */
object BleConstant {
    //version
    const val Version = "1.0.2"
}
