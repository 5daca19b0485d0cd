package com.calrano.bluetoothsdk

import java.io.InputStream

/**
 *  文件发送器: holds the file being sent to the watch (dial, UI, character or firmware) and
 *  cuts it into the slices that StarmaxSend.sendFile() packs into command 107.
 *  Each slice is bufferSize / sliceBuffer bytes, bufferSize being the watch's buffer size from
 *  its version reply. Every accepted file info (0xEA) or file packet (0xEB) reply calls
 *  onProgress(), which reports the share sent so far and then asks for the next packet (onSend)
 *  or reports the end (onSuccess).
 */
object BleFileSender {
    @JvmField
    var bufferSize = 0
    private var sliceBuffer = 1
    private var allFileData = ByteArray(0)
    private var dataIndex = 0
    private var offset = 0
    private var listener: BleFileSenderListener? = null

    fun initFile(inputStream: InputStream, listener: BleFileSenderListener) {
        allFileData = FileUtils.inputStream2Bytes(inputStream) ?: ByteArray(0)
        dataIndex = 0
        offset = 0
        this.listener = listener
    }

    fun setBufferSize(size: Int) {
        bufferSize = size
    }

    fun setSliceBuffer(slice: Int) {
        sliceBuffer = slice
    }

    fun getAllFileData(): ByteArray = allFileData

    /**
     * Index of the next slice, from 0.
     */
    fun getDataIndex(): Int = dataIndex

    fun hasNext(): Boolean = offset < allFileData.size

    /**
     * Returns the next slice and moves past it. Without a known buffer size a slice is the most
     * that the frame's 2-byte length can carry beside the 2-byte packet number.
     */
    fun sendFile(): ByteArray {
        val size = if (bufferSize > 0) maxOf(1, bufferSize / maxOf(1, sliceBuffer)) else 0xFFFF - 2
        val end = minOf(offset + size, allFileData.size)
        val slice = allFileData.sliceArray(offset until end)
        offset = end
        dataIndex++
        return slice
    }

    fun onStart() {
        listener?.onStart()
    }

    fun onProgress() {
        val progress = if (allFileData.isEmpty()) 100.0 else offset * 100.0 / allFileData.size
        listener?.onProgress(progress)
        if (hasNext()) listener?.onSend() else listener?.onSuccess()
    }

    fun onFailure() {
        listener?.onFailure()
    }
}
