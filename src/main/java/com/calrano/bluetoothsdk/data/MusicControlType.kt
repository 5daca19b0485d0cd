/*
 * Music-control codes start at 0x00 with Play; fromEnumType returns the matching entry, falling
 * back to Stop for unknown codes.
 */
package com.calrano.bluetoothsdk.data

enum class MusicControlType(val enumType: Int) {
    Play(0x00), Stop(0x01), Continue(0x02), Next(0x03), Previous(0x04), AddVol(0x05), SubVol(0x06);

    companion object {
        fun fromEnumType(enumType: Int): MusicControlType {
            values().forEach {
                if (it.enumType == enumType) { return it }
            }
            return Stop
        }
    }
}
