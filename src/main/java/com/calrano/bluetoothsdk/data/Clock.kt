/*
 * Holds one alarm's time, on/off state, repeat array and type, and exposes them as a string-keyed
 * map.
 */
package com.calrano.bluetoothsdk.data

class Clock(var hour: Int, var minute: Int, var onOff: Boolean, var repeats: IntArray, var type: Int) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "hour" to hour,
            "minute" to minute,
            "onOff" to onOff,
            "repeats" to repeats,
            "type" to type
        )
    }
}
