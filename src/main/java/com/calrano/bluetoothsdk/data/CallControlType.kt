/*
 * Call-control codes 0x01–0x04 as enum values; fromEnumType scans them and returns HangUp for any
 * unknown code.
 */
package com.calrano.bluetoothsdk.data

enum class CallControlType(val enumType: Int) {
    HangUp(0x01),
    Answer(0x02),
    Incoming(0x03),
    Exit(0x04);

    companion object {
        fun fromEnumType(enumType: Int): CallControlType {
            values().forEach {
                if (it.enumType == enumType) { return it }
            }
            return HangUp
        }
    }
}
