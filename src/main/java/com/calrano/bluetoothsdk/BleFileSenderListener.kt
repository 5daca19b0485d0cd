/*
 * Abstract callbacks reporting the start, progress, each send, success and failure of a file
 * transfer.
 */
package com.calrano.bluetoothsdk

/**
 *  发送文件监听器
 */
abstract class BleFileSenderListener {
    abstract fun onStart()
    abstract fun onSuccess()
    abstract fun onFailure()
    abstract fun onProgress(progress: Double)
    abstract fun onSend()
}
