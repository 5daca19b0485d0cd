/*
 * Builds an outgoing frame: header byte 0xda, the command, a two-byte length with the low byte
 * first, one byte per payload value, then the bytes of a CrcCode checksum over all of these.
 */
package com.calrano.bluetoothsdk

@Suppress("ArrayInDataClass")
class StarmaxSendRequest(command: Int, data: IntArray) {
    var header = 0xda
    var datas: ByteArray = ByteArray(0)

    init {
        var sums = CrcCode()
        var len = data.count()
        datas = ByteArray(len + 4)
        datas[0] = Utils.check(0xda)
        datas[1] = Utils.check(command)
        // For example, 300 payload values give 0x2C here and 0x01 as the next byte.
        datas[2] = Utils.check(len and 0xff)
        datas[3] = Utils.check(len shr 8 and 0xff)
        for (i in 0 until len) {
            datas[i + 4] = Utils.check(data[i])
        }
        datas = Utils.mergeBytes(datas, Utils.int2byte(sums.ble_core_calcu_checksum(datas)))
    }
}
