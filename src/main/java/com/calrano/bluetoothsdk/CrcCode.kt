package com.calrano.bluetoothsdk

/**
 *  Frame checksum: CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF, no final xor)
 *  over every byte of the frame before the checksum (0xDA, command, length, payload).
 *  The 16-bit result is sent low byte first (Utils.int2byte), as Modbus sends its CRC.
 */
class CrcCode {
    fun ble_core_calcu_checksum(data: ByteArray): Int {
        var crc = 0xFFFF
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF)
            for (i in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }
}
