/*
 * Real-time measurement kinds with codes 0x01 to 0x07; fromEnumType maps a received code back,
 * defaulting to Gsensor when none matches.
 */
package com.calrano.bluetoothsdk.data

enum class RealTimeType(val enumType: Int) {
    Gsensor(0x01),
    Steps(0x02),
    HeartRate(0x03),
    BloodPressure(0x04),
    BloodOxygen(0x05),
    Temp(0x06),
    BloodSugar(0x07);

    companion object {
        fun fromEnumType(enumType: Int): RealTimeType {
            values().forEach {
                if (it.enumType == enumType) { return it }
            }
            return Gsensor
        }
    }
}
