/*
 * Builds the byte frames that a phone sends to a Bluetooth wearable: each method gathers its
 * arguments into an IntArray payload and hands it, with a numeric command code, to
 * StarmaxSendRequest, then returns that request's datas. The class keeps no state of its own, so
 * calls can be made in any order. Many settings use one command code for both directions: the
 * setter sends values, and the matching getter sends the same code with an empty payload. The
 * file-transfer methods instead read shared state from BleFileSender. Start frames (106) report
 * its total data size, and chunk frames (107) carry its pieces, so that data must be loaded there
 * before either is built.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CallControlType
import com.calrano.bluetoothsdk.data.CameraControlType
import com.calrano.bluetoothsdk.data.Clock
import com.calrano.bluetoothsdk.data.Contact
import com.calrano.bluetoothsdk.data.EventReminder
import com.calrano.bluetoothsdk.data.HistoryType
import com.calrano.bluetoothsdk.data.MessageType
import com.calrano.bluetoothsdk.data.WeatherDay

import java.util.Calendar

class StarmaxSend : Any() {
    /**
     * Returns a fixed library version string without contacting the device; the device's own
     * version is requested by getVersion with command 7.
     */
    fun version(): String {
        return "1.0.2"
    }

    fun pair(): ByteArray {
        val datas = intArrayOf(1)
        return StarmaxSendRequest(1, datas).datas
    }

    /**
     * Sends seven entries in parameter order, with wristUp mapped to 1 or 0; getState reuses
     * command 2 with an empty payload.
     */
    fun setState(timeFormat: Int, unitFormat: Int, tempFormat: Int, language: Int, backlighting: Int, screen: Int, wristUp: Boolean): ByteArray {
        val datas = intArrayOf(
                timeFormat,
                unitFormat,
                tempFormat,
                language,
                backlighting,
                screen,
                if (wristUp) 1 else 0)
        return StarmaxSendRequest(2, datas).datas
    }

    fun findDevice(isFind: Boolean): ByteArray {
        val datas = intArrayOf(
                if (isFind) 1 else 0)
        return StarmaxSendRequest(3, datas).datas
    }

    fun close(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(16, datas).datas
    }

    fun reset(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(15, datas).datas
    }

    fun getVersion(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(7, datas).datas
    }

    fun setTime(): ByteArray {
        // Uses the phone's current local time, so the frame reflects the instant it is built
        // rather than the instant it is sent.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // The year is followed by year shr 8 as its high part, for example 2024 gives 2024 and 7.
        val datas = intArrayOf(
                year,
                (year shr 8),
                (c.get(Calendar.MONTH) + 1),
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND),
                c.get(Calendar.ZONE_OFFSET) / 3600000
        )
        return StarmaxSendRequest(8, datas).datas
    }

    fun getState(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(2, datas).datas
    }

    /**
     * Height and weight each go out as the value followed by value shr 8; for example height 175
     * gives 175 then 0.
     */
    fun setUserInfo(sex: Int, age: Int, height: Int, weight: Int): ByteArray {
        val datas = intArrayOf(
                sex,
                age,
                height,
                (height shr 8),
                weight,
                (weight shr 8)
        )
        return StarmaxSendRequest(9, datas).datas
    }

    fun getUserInfo(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(9, datas).datas
    }

    /**
     * Steps get four shifted entries, while calories and distance get two each; for example 10000
     * steps gives 10000, 39, 0, 0.
     */
    fun setGoals(steps: Int, calories: Int, distance: Int): ByteArray {
        val datas = intArrayOf(
                steps,
                (steps shr 8),
                (steps shr 16),
                (steps shr 24),
                calories,
                (calories shr 8),
                distance,
                (distance shr 8)
        )
        return StarmaxSendRequest(10, datas).datas
    }

    fun getGoals(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(10, datas).datas
    }

    /**
     * The first entry is 1 when number holds digits and 2 when it holds text such as a caller
     * name; the second is the call type's enumType.
     */
    fun phoneControl(callControlType: CallControlType, number: String, isNumber: Boolean): ByteArray {
        val pe: Int = callControlType.enumType
        var data: IntArray = intArrayOf(
                if (isNumber) 1 else 2,
                pe
        )
        if (callControlType === CallControlType.Incoming) {
            // Digits are encoded as ASCII, while names use Java's UTF-16, which is big-endian and
            // prefixed with a two-byte byte order mark.
            val phone = if (isNumber) number.toByteArray(Charsets.US_ASCII) else {
                val inBytes = number.toByteArray(Charsets.UTF_16)
                // drop the byte order mark
                inBytes.sliceArray(2 until inBytes.size)
            }
            // Only Incoming and Exit append a number field, of 32 and 16 bytes respectively; other
            // call types send just the two header entries.
            data += Utils.copyToArray(phone, 32)
        } else if (callControlType === CallControlType.Exit) {
            data += Utils.copyToArray(number.toByteArray(Charsets.US_ASCII), 16)
        }
        return StarmaxSendRequest(5, data).datas
    }

    fun getPower(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(6, datas).datas
    }

    fun cameraControl(cameraControlType: CameraControlType): ByteArray {
        // The when is exhaustive over CameraControlType, so adding a constant there makes this
        // fail to compile until it gets a code.
        val by = when (cameraControlType) {
            CameraControlType.CameraIn -> 1
            CameraControlType.CameraExit -> 2
            CameraControlType.TakePhoto -> 3
        }
        val datas = intArrayOf(
                by)
        return StarmaxSendRequest(4, datas).datas
    }

    /**
     * The layout is three control values, the title byte count, the lyric byte count, and then the
     * raw title and lyric bytes, with no length cap.
     */
    fun musicControl(playState: Int, volume: Int, maxVolume: Int, musicTitle: String, lyric: String): ByteArray {
        val inBytes = musicTitle.toByteArray(Charsets.UTF_8)
        val alBytes = lyric.toByteArray(Charsets.UTF_8)
        val datas = intArrayOf(
                playState,
                volume,
                maxVolume) +
                intArrayOf(
                        inBytes.size) +
                intArrayOf(
                        alBytes.size) +
                inBytes.map(Byte::toInt) +
                alBytes.map(Byte::toInt)
        return StarmaxSendRequest(58, datas).datas
    }

    /**
     * The header is a six-entry timestamp (year minus 2000), then the title and content lengths,
     * then the message type, followed by the bytes themselves.
     */
    fun sendMessage(messageType: MessageType, title: String, content: String): ByteArray {
        val inBytes = title.toByteArray(Charsets.UTF_8)
        val alBytes = content.toByteArray(Charsets.UTF_8)
        val c = Calendar.getInstance()
        val datas = intArrayOf(
                c.get(Calendar.YEAR) - 2000,
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND),
                Math.min(inBytes.size, 48) and 255,
                Math.min(alBytes.size, 255) and 255,
                messageType.enumType) +
                inBytes.slice(0..Math.min(inBytes.size, 48)
                        - 1).map { it.toInt() and 255 } +
                alBytes.slice(0..Math.min(alBytes.size, 255)
                        - 1).map { it.toInt() and 255 }

        return StarmaxSendRequest(56, datas).datas
    }

    /**
     * Three date entries are followed by nine entries per day, with no day count, so the device
     * must infer the count from the length; for example two days give 21 entries.
     */
    fun setWeather(weatherDays: List<WeatherDay>): ByteArray {
        val c = Calendar.getInstance()
        var datas = intArrayOf(
                c.get(Calendar.YEAR) - 2000,
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH))
        var i = 0
        while (i < weatherDays.size) {
            val weatherByDay = intArrayOf(
                    weatherDays[i].temp,
                    weatherDays[i].maxTemp,
                    weatherDays[i].minTemp,
                    weatherDays[i].windSpeed,
                    weatherDays[i].dampness,
                    weatherDays[i].seeing,
                    weatherDays[i].uv,
                    weatherDays[i].airQuality,
                    weatherDays[i].type)
            datas += weatherByDay
            i++
        }
        return StarmaxSendRequest(57, datas).datas
    }

    val clock: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(53, datas).datas
        }

    /**
     * Each clock takes four entries: hour, minute, a flag byte and a trailing 0, all after a
     * leading clock count.
     */
    fun setClock(clocks: List<Clock>): ByteArray {
        var datas = intArrayOf(clocks.size)
        for (i in clocks.indices) {
            // Each repeats element is shifted to its own bit index, so [1,0,1,0,0,0,0] gives 1 + 4
            // = 5; the sum assumes every element is 0 or 1, since a 2 would carry into the next
            // bit.
            var ru = clocks[i].repeats.withIndex()
                    .sumBy { (i, a) -> (a shl i) }
            // The on/off flag goes in the bit just above the repeat bits; with seven repeats that
            // is 128, so the example above becomes 133.
            if (clocks[i].onOff) ru += 1 shl clocks[i].repeats.size

            val dateByDay = intArrayOf(clocks[i].hour, clocks[i].minute, ru, 0)
            datas += dateByDay
        }
        return StarmaxSendRequest(53, datas).datas
    }

    /**
     * Long-sit and drink-water frames share one six-entry layout and differ only in command code,
     * 54 versus 55.
     */
    fun setLongSit(onOff: Boolean, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, interval: Int): ByteArray {
        val datas = intArrayOf(if (onOff) 1 else 0,
                startHour,
                startMinute,
                endHour,
                endMinute,
                interval)
        return StarmaxSendRequest(54, datas).datas
    }

    fun getLongSit(): ByteArray {
        val datas = intArrayOf()
        return StarmaxSendRequest(54, datas).datas
    }

    fun setDrinkWater(onOff: Boolean, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, interval: Int): ByteArray {
        val datas = intArrayOf(if (onOff) 1 else 0,
                startHour,
                startMinute,
                endHour,
                endMinute,
                interval)
        return StarmaxSendRequest(55, datas).datas
    }

    val drinkWater: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(55, datas).datas
        }

    /**
     * With hasBloodSugar false, the blood sugar flag is left out entirely rather than sent as 0,
     * giving five entries instead of six.
     */
    fun setHealthOpen(heartRate: Boolean, bloodPressure: Boolean, bloodOxygen: Boolean,
                      pressure: Boolean, temp: Boolean, bloodSugar: Boolean, hasBloodSugar: Boolean = true): ByteArray {
        var datas = intArrayOf(if (heartRate) 1 else 0,
                if (bloodPressure) 1 else 0,
                if (bloodOxygen) 1 else 0,
                if (pressure) 1 else 0,
                if (temp) 1 else 0)
        if (hasBloodSugar) datas += if (bloodSugar) 1 else 0
        return StarmaxSendRequest(14, datas).datas
    }

    val healthOpen: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(14, datas).datas
        }

    /**
     * The flags are collected as booleans and converted to 1 or 0 in one pass; omitting blood
     * sugar gives six entries instead of seven.
     */
    fun setRealTimeOpen(gsensor: Boolean, steps: Boolean, heartRate: Boolean,
                        bloodPressure: Boolean, bloodOxygen: Boolean, temp: Boolean, bloodSugar: Boolean, hasBloodSugar: Boolean = true): ByteArray {
        var a = booleanArrayOf(gsensor,
                steps,
                heartRate,
                bloodPressure,
                bloodOxygen,
                temp)
        if (hasBloodSugar) a += bloodSugar
        val datas = a.map { i -> if (i) 1 else 0 }.toIntArray()
        return StarmaxSendRequest(112, datas).datas
    }

    val realTimeOpen: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(112, datas).datas
        }

    val healthDetail: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(13, datas).datas
        }

    fun setHeartRateControl(startHour: Int, startMinute: Int,
                            endHour: Int, endMinute: Int, period: Int, alarmThreshold: Int): ByteArray {
        val datas = intArrayOf(startHour,
                startMinute,
                endHour,
                endMinute,
                period,
                alarmThreshold)
        return StarmaxSendRequest(49, datas).datas
    }

    val heartRateControl: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(49, datas).datas
        }

    /**
     * The wire order puts allDayOnOff before onOff, which is the reverse of the parameter order.
     */
    fun setNotDisturb(onOff: Boolean, allDayOnOff: Boolean, startHour: Int,
                      startMinute: Int, endHour: Int, endMinute: Int): ByteArray {
        val datas = intArrayOf(if (allDayOnOff) 1 else 0,
                if (onOff) 1 else 0,
                startHour,
                startMinute,
                endHour,
                endMinute)
        return StarmaxSendRequest(52, datas).datas
    }

    val notDisturb: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(52, datas).datas
        }

    /**
     * Removes every non-digit, including '+', spaces and dashes, so "+1 (555) 010-9999" becomes
     * "15550109999"; the result is cut to at most 16 digits to fit the 16-byte phone field.
     */
    protected fun parsePhone(input: String): String {
        val newStr = input.replace("[^0-9]".toRegex(), "")
                .trim()
        return newStr.substring(0, Math.min(newStr.length, 16))
    }

    /**
     * Each contact adds a name byte count, up to 48 name bytes in UTF-16LE (24 two-byte
     * characters) and a 16-byte phone field, after a leading contact count.
     */
    fun setSos(contacts: List<Contact>): ByteArray {
        var datas = intArrayOf(contacts.size)
        for (i in contacts.indices) {
            val name = contacts[i].name.toByteArray(Charsets.UTF_16LE)
            // The phone field starts as 16 zero bytes and the ASCII digits are written into it, so
            // its size is fixed whatever the number's length.
            val phone = ByteArray(16)
            val phoneBytes = parsePhone(contacts[i].number).toByteArray(Charsets.US_ASCII)
            phone.writeByteArrayBE(phoneBytes)
            // A contact named "Ann" encodes to 6 bytes, giving 1 + 6 + 16 = 23 entries for that
            // contact.
            datas += intArrayOf(Math.min(name.size, 48)
            ) + name.slice(0..Math.min(name.size, 48)
                    - 1).map { it.toInt() and 255 } +
                    phone.map { it.toInt() and 255 }
        }
        return StarmaxSendRequest(51, datas).datas
    }

    val sos: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(51, datas).datas
        }

    /**
     * Uses the same per-contact layout as setSos but command 50 instead of 51, so changes to the
     * encoding should be made in both.
     */
    fun setContacts(contacts: List<Contact>): ByteArray {
        var datas = intArrayOf(contacts.size)
        for (i in contacts.indices) {
            val name = contacts[i].name.toByteArray(Charsets.UTF_16LE)
            val phone = ByteArray(16)
            val phoneBytes = parsePhone(contacts[i].number).toByteArray(Charsets.US_ASCII)
            phone.writeByteArrayBE(phoneBytes)
            datas += intArrayOf(Math.min(name.size, 48)
            ) + name.slice(0..Math.min(name.size, 48)
                    - 1).map { it.toInt() and 255 } +
                    phone.map { it.toInt() and 255 }
        }
        return StarmaxSendRequest(50, datas).datas
    }

    val contacts: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(50, datas).datas
        }

    /**
     * An empty list sends a single 0; otherwise every reminder is preceded by the total count and
     * its one-based index, all within one payload.
     */
    fun setEventReminder(reminders: List<EventReminder>): ByteArray {
        var datas = intArrayOf()
        if (reminders.isEmpty()) {
            datas += reminders.size
        } else {
            for (i in reminders.indices) {
                val a = intArrayOf(reminders.size, i + 1)
                datas += a +
                        reminders[i].toBle()
            }
        }
        return StarmaxSendRequest(59, datas).datas
    }

    val eventReminder: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(59, datas).datas
        }

    /**
     * A leading mode count is followed by the mode values in list order.
     */
    fun setSportMode(modes: List<Int>): ByteArray {
        var datas: IntArray = intArrayOf() +
                modes.size
        for (i in modes.indices) {
            datas += modes[i]
        }
        return StarmaxSendRequest(60, datas).datas
    }

    val sportMode: ByteArray
        get() {
            val datas = intArrayOf()
            return StarmaxSendRequest(60, datas).datas
        }

    fun switchDial(id: Int): ByteArray {
        // The dial id is passed through Utils.int2byte with length 2 before being widened back to
        // ints.
        val datas: IntArray = intArrayOf() + Utils.int2byte(id, 2).map { it.toInt() }
        return StarmaxSendRequest(109, datas).datas
    }

    /**
     * The leading 2 marks a UI transfer, followed by the size of BleFileSender's data at call
     * time, the offset, and one entry per dotted version part; "1.2.3" gives 1, 2, 3, and a
     * non-numeric part makes toInt throw.
     */
    fun sendUi(offset: Int, version: String): ByteArray {
        val datas: IntArray = intArrayOf(
                2) + Utils.int2byte(BleFileSender.getAllFileData().size, 4).map { i -> i.toInt() } +
                Utils.int2byte(offset, 4).map { i -> i.toInt() } +
                version.split(".").map { i -> i.toInt() }.toIntArray()
        return StarmaxSendRequest(106, datas).datas
    }

    /**
     * The leading 1 marks a dial transfer, followed by the data size and then id, color and align.
     */
    fun sendDial(id: Int, color: Int, align: Int): ByteArray {
        val datas: IntArray = intArrayOf(
                1) + Utils.int2byte(BleFileSender.getAllFileData().size, 4).map { i -> i.toInt() } +
                Utils.int2byte(id).map { i -> i.toInt() } +
                Utils.int2byte(color).map { i -> i.toInt() } +
                intArrayOf(align)
        return StarmaxSendRequest(106, datas).datas
    }

    fun sendCharacter(id: Int, version: String): ByteArray {
        // Pads the dotted version to four parts, so "1.2" becomes 1, 2, 0, 0; versions with more
        // than four parts are kept unchanged.
        var b: IntArray = version.split('.').map { it.toInt() }.toIntArray()
        if (b.size < 4) b += IntArray(4 - b.size).apply { fill(0) }
        val datas: IntArray = intArrayOf(
                3) + Utils.int2byte(BleFileSender.getAllFileData().size, 4).map { i -> i.toInt() } +
                intArrayOf(id) + b
        return StarmaxSendRequest(106, datas).datas
    }

    fun sendFile(): ByteArray {
        // getDataIndex() is evaluated before BleFileSender.sendFile() in this expression, so the
        // number sent is the index read before that call, plus one.
        val datas: IntArray = intArrayOf() +
                Utils.int2byte(BleFileSender.getDataIndex() + 1)
                        .map { i -> i.toInt() } +
                BleFileSender.sendFile().map { i -> i.toInt() }
        return StarmaxSendRequest(107, datas).datas
    }

    fun sendFirmware(): ByteArray {
        // Uses the same leading 3 as sendCharacter but adds only the data size.
        val datas: IntArray = intArrayOf(
                3) + Utils.int2byte(BleFileSender.getAllFileData().size, 4).map { i -> i.toInt() }
        return StarmaxSendRequest(106, datas).datas
    }

    fun getHeartRateHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(99, getDate(calendar)).datas
    }

    fun getStepHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(98, getDate(calendar)).datas
    }

    val sportHistory: ByteArray
        get() {
            // Unlike the other history requests, it sends a fixed 0 rather than a date.
            return StarmaxSendRequest(97, intArrayOf(0)).datas
        }

    /**
     * Packs a date as year minus 2000, a one-based month and the day, so 5 March 2024 gives 24, 3,
     * 5; the history request methods share it.
     */
    fun getDate(calendar: Calendar): IntArray {
        return intArrayOf(
                calendar.get(Calendar.YEAR) - 2000,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun getBloodPressureHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(100, getDate(calendar)).datas
    }

    fun getBloodOxygenHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(101, getDate(calendar)).datas
    }

    fun getPressureHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(102, getDate(calendar)).datas
    }

    fun getTempHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(104, getDate(calendar)).datas
    }

    fun getMai(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(110, getDate(calendar)).datas
    }

    fun getMetHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(103, getDate(calendar)).datas
    }

    val dialInfo: ByteArray
        get() {
            return StarmaxSendRequest(108, intArrayOf()).datas
        }

    fun getBloodSugarHistory(calendar: Calendar): ByteArray {
        return StarmaxSendRequest(114, getDate(calendar)).datas
    }

    /**
     * The payload is the command code that the matching history request uses (97 to 114), sent
     * under command 105 instead.
     */
    fun getValidHistoryDates(historyType: HistoryType): ByteArray {
        val by = when (historyType) {
            HistoryType.Sport -> 97
            HistoryType.Step -> 98
            HistoryType.HeartRate -> 99
            HistoryType.BloodPressure -> 100
            HistoryType.BloodOxygen -> 101
            HistoryType.Pressure -> 102
            HistoryType.Met -> 103
            HistoryType.Temp -> 104
            HistoryType.Mai -> 110
            HistoryType.BloodSugar -> 114
        }
        return StarmaxSendRequest(105, intArrayOf(
                by)).datas
    }

}
