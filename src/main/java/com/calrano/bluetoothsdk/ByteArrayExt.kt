package com.calrano.bluetoothsdk

/**
 *  Writes the bytes of byteArray into this array from offset, in their own order (first byte
 *  first); the rest of this array is left as it is.
 */
fun ByteArray.writeByteArrayBE(byteArray: ByteArray, offset: Int = 0) {
    System.arraycopy(byteArray, 0, this, offset, byteArray.size)
}
