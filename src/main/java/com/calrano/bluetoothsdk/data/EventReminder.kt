/*
 * Holds a dated reminder with text and repeat settings, built directly or from a Calendar, and
 * turns it into the integer payload for the watch or a string-keyed map.
 */
package com.calrano.bluetoothsdk.data

import java.util.Calendar

class EventReminder(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var content: String = "",
    var repeats: IntArray = IntArray(0),
    var remindType: Int = 1,
    var repeatType: Int = 1
) {
    constructor(calendar: Calendar, content: String, remindType: Int, repeatType: Int, repeats: IntArray) : this() {
        year = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so one is added: January gives 1.
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        this.content = content
        this.remindType = remindType
        this.repeatType = repeatType
        this.repeats = repeats
    }

    fun toBle(): IntArray {
        // UTF-16LE, as the watch keeps and returns it (notifyEventReminder); bytes above 0x7F become negative ints.
        val contentInt = content.toByteArray(Charsets.UTF_16LE).map { it.toInt() }
        // The length counts UTF-16LE bytes, so 254 allows 127 basic characters.
        val size = minOf(contentInt.size, 254)
        // Header: year minus 2000, month, day, hour, minute, content length, remind type, repeat
        // type, then a repeat mask with entry i shifted by i (repeats [1, 0, 1] give 5), a 0, and
        // the content bytes.
        return intArrayOf(
            year - 2000, month, day, hour, minute, size, remindType, repeatType
        ).plus(repeats.mapIndexed { i, r -> r.shl(i) }.sum()).plus(0).plus(contentInt.subList(0, size))
    }

    fun toMap(): Map<String, Any> {
        return mapOf(
            "year" to year,
            "month" to month,
            "day" to day,
            "hour" to hour,
            "minute" to minute,
            "repeats" to repeats,
            "content" to content,
            "remind_type" to remindType,
            "repeat_type" to repeatType
        )
    }
}
