/*
 * Byte-level helpers for the Bluetooth protocol: hex dumps, little-endian conversion between bytes
 * and Ints (unsigned and signed), padded copies, concatenation and character codes. The functions
 * keep no state, and the List overloads convert and delegate to the ByteArray versions.
 */
package com.calrano.bluetoothsdk

class Utils {
    companion object {
        /**
         * Upper-case, high nibble first; the 0xFF mask maps negative bytes to 0x80–0xFF, so -1
         * gives "FF".
         */
        fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                val v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v and 0x0F]
            }
            return String(hexChars)
        }

        private val hexArray = "0123456789ABCDEF".toCharArray()

        fun byteArray2Sum(b: List<Byte>): Int {
            return byteArray2Sum(b.toByteArray())
        }

        /**
         * Unsigned little-endian: byte i lands at bits 8i, so [0x34, 0x12] gives 0x1234.
         */
        fun byteArray2Sum(b: ByteArray): Int {
            var temp = 0
            for (i in b.indices) temp += b[i].toInt() and 0xFF shl i * 8
            return temp
        }

        fun byteArray2SumDesign(b: List<Byte>): Int {
            val sum = byteArray2Sum(b)
            var temp = 0
            // The top bit of the last byte is the sign bit and is left out of the value
            for (i in b.indices) temp += (b[i].toInt() and if (i == b.size - 1) 0x7F else 0xFF) shl i * 8
            // Equals temp minus the sign bit's weight when that bit is set: [0xFE, 0xFF] gives
            // temp 0x7FFE, minus 0x8000, so -2.
            return -(temp.inv() + ((0x80 shl (b.size - 1) * 8) and sum) + 1)
        }

        /**
         * Little-endian, keeping only the low size bytes: 0x1234 gives [0x34, 0x12].
         */
        fun int2byte(i: Int, size: Int = 2): ByteArray {
            val ret = ByteArray(size)
            for (n in 0 until size) {
                ret[n] = (i shr n * 8 and 0xFF).toByte()
            }
            return ret
        }

        /**
         * Truncates or zero-pads to size; bytes are sign-extended, so 0xFF becomes -1.
         */
        fun copyToArray(b: ByteArray, size: Int): IntArray {
            val ret = IntArray(size)
            for (i in 0 until size) {
                ret[i] = if (i < b.size) b[i].toInt() else 0
            }
            return ret
        }

        fun mergeBytes(data1: ByteArray, data2: ByteArray) : ByteArray {
            val data3 = ByteArray(data1.size + data2.size)
            System.arraycopy(data1, 0, data3, 0, data1.size)
            System.arraycopy(data2, 0, data3, data1.size, data2.size)
            return data3
        }

        fun encode(c: Char): Int {
            return c.code
        }

        fun encode(text: String): List<Int> {
            return text.toCharArray().map { encode(it) }
        }

        /**
         * Keeps only the low 8 bits, so 300 becomes 44.
         */
        fun check(i: Int): Byte = i.toByte()

        fun p(data: ByteArray) {
            println(data.map { String.format("0x%02X", it) })
        }
    }
}
