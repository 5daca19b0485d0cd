/*
 * Camera-control codes 0x01–0x03 as enum values; fromEnumType returns the matching entry, or
 * CameraExit when none matches.
 */
package com.calrano.bluetoothsdk.data

enum class CameraControlType(val enumType: Int) {
    CameraIn(0x01),
    CameraExit(0x02),
    TakePhoto(0x03);

    companion object {
        fun fromEnumType(enumType: Int): CameraControlType {
            values().forEach {
                if (it.enumType == enumType) { return it }
            }
            return CameraExit
        }
    }
}
