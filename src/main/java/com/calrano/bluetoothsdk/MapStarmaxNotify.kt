/*
 * Turns reply and push packets from the device into StarmaxMapResponse objects, each pairing a
 * string-keyed map with the NotifyType that names the reply. Each handler gets the payload as a
 * ByteArray whose first byte is usually a status, with 0 meaning success. Many handlers tell a set
 * acknowledgement from a get reply by payload length: a one-byte payload gives the Set type, and a
 * longer one is decoded field by field into the Get type. Blood pressure, temperature and sport
 * history replies can span several packets, so they collect partial payloads in the inherited
 * waitStoreData buffer and decode once the expected length is reached; packets of two such
 * transfers must not interleave. File transfer and version replies also update BleFileSender.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CallControlType
import com.calrano.bluetoothsdk.data.CameraControlType
import com.calrano.bluetoothsdk.data.Clock
import com.calrano.bluetoothsdk.data.EventReminder
import com.calrano.bluetoothsdk.data.MusicControlType
import com.calrano.bluetoothsdk.data.NotifyType
import com.calrano.bluetoothsdk.data.RealTimeType
import kotlin.math.min

/**
 * Implements every handler of AbstractStarmaxNotify with StarmaxMapResponse as the result type.
 * Besides BleFileSender, the only state it changes is the inherited waitStoreData buffer, which is
 * shared by the three multi-packet history handlers.
 */
class MapStarmaxNotify : AbstractStarmaxNotify<StarmaxMapResponse>() {
    /**
     * Header layout: byte 0 status, byte 1 interval, bytes 2-4 year (offset from 2000), month and
     * day, bytes 5-6 sample count, then one byte per sample from byte 7. A non-zero status or a
     * one-byte payload leaves only "status" in the map.
     */
    override fun notifyBloodOxygenHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte() && data.size > 1) {
            // dataLength is both the expected number of one-byte samples and the divisor that
            // spreads them evenly over 24 hours.
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["interval"] = data[1].toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength

            val itemList = arrayListOf<Any>()
            // The slice ends at whichever comes first, the declared count or the end of the
            // packet, so a short packet yields fewer items rather than an index error.
            data.slice(7 until min(dataLength + 7, data.size)).forEachIndexed { index, o2 ->
                val itemMap = hashMapOf<String, Any>()
                // Integer minutes per sample times the sample index. For example, dataLength 288
                // gives 1440/288 = 5 minutes, so index 13 is 65 minutes, which is hour 1, minute
                // 5. With dataLength 100 the step truncates to 14, so index 99 lands at 23:06.
                val total = (index * (24 * 60 / dataLength))
                itemMap["hour"] = total / 60
                itemMap["minute"] = total % 60
                // Masking makes the byte unsigned, and % 255 then maps the raw value 0xFF to 0.
                // Every other value 0..254 passes unchanged, for example 0x62 becomes 98.
                itemMap["blood_oxygen"] = ((o2.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }

            dataMap["blood_oxygen_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.BloodOxygenHistory)
    }

    /**
     * Same 7-byte header as the one-byte histories, but the samples are byte pairs and the payload
     * may be split over several packets, each expected to repeat the header.
     */
    override fun notifyBloodPressureHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = status.toInt()
        if (status == 0.toByte() && data.size > 1) {
            val interval = data[1]
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["status"] = data[0].toInt()
            dataMap["interval"] = interval.toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength
            // Everything after the header in this packet. It is either buffered or, together with
            // the earlier parts, decoded.
            val storeData = data.sliceArray(7 until data.size)
            // The payload may span several packets; keep the partial data until it is complete
            val hasNext = waitStoreData.size + storeData.size != dataLength
            // has_next tells the caller that blood_pressure_list is empty only because more
            // packets are awaited. For example, with dataLength 96 a first packet carrying 60
            // sample bytes gives 60 != 96 and is buffered. A second packet carrying 36 makes 96
            // and triggers decoding.
            dataMap["has_next"] = hasNext

            val itemList = arrayListOf<Any>()
            if (hasNext) {
                waitStoreData += storeData
            } else {
                // The buffer is cleared before decoding, so the next transfer of any buffered
                // history type starts from empty.
                val nowData = waitStoreData + storeData
                waitStoreData = byteArrayOf()
                // Walks whole pairs only. A trailing odd byte is ignored, and an empty nowData
                // gives the range 0..-2, which runs no iterations.
                for (i in 0..nowData.size - 2 step 2) {
                    val itemMap = hashMapOf<String, Any>()
                    // The time slot is derived from the total byte count, not from the interval
                    // byte. For example, 48 bytes are 24 pairs, so 2880/48 = 60 minutes each, and
                    // the pair at i = 4 (index 2) is 120 minutes, which is 02:00.
                    val total = (i / 2) * (24 * 60 * 2 / nowData.size)
                    itemMap["hour"] = total / 60
                    itemMap["minute"] = total % 60
                    // The first byte of each pair is stored as "ss" and the second as "fz", with
                    // the same unsigned mask and 0xFF-to-0 rule as the other readings.
                    itemMap["ss"] = ((nowData[i].toInt() and 0xff) % 255)
                    itemMap["fz"] = ((nowData[i + 1].toInt() and 0xff) % 255)
                    itemList.add(itemMap)
                }
            }
            dataMap["blood_pressure_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.BloodPressureHistory)
    }

    /**
     * Decoded exactly like notifyBloodOxygenHistory, with one unsigned, modulo-255 reading per
     * sample under the key blood_sugar.
     */
    override fun notifyBloodSugarHistory(data: ByteArray): StarmaxMapResponse {
        val map = hashMapOf<String, Any>()
        var status = data[0]
        map["status"] = data[0].toInt()
        if (status == 0.toByte() && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            map["interval"] = data[1].toInt()
            map["year"] = data[2] + 2000
            map["month"] = data[3].toInt()
            map["day"] = data[4].toInt()
            map["data_length"] = dataLength

            val itemList = arrayListOf<Any>()
            // For example, dataLength 24 gives 1440/24 = 60 minutes per sample, so index 5 maps to
            // 05:00. Samples past the end of the packet are dropped.
            data.slice(7 until min(dataLength + 7, data.size)).forEachIndexed { index, o2 ->
                val itemMap = hashMapOf<String, Any>()
                val total = (index * (24 * 60 / dataLength))
                itemMap["hour"] = total / 60
                itemMap["minute"] = total % 60
                itemMap["blood_sugar"] = ((o2.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }

            map["blood_sugar_list"] = itemList
        }
        return StarmaxMapResponse(map, NotifyType.BloodSugarHistory)
    }

    /**
     * The payload carries only the control code in byte 0, so status is fixed at 0 and the code is
     * mapped through CameraControlType.fromEnumType.
     */
    override fun notifyCameraControl(data: ByteArray): StarmaxMapResponse {
        val cameraControlInterface = CameraControlType.fromEnumType(data[0].toInt())
        val dataMap = mapOf("status" to 0, "type" to cameraControlInterface)
        return StarmaxMapResponse(dataMap, NotifyType.CameraControl)
    }

    /**
     * Reports only the status byte and reads nothing else from the payload.
     */
    override fun notifyCloseDevice(data: ByteArray): StarmaxMapResponse {
        val map = hashMapOf<String, Any>()
        map["status"] = data[0].toInt()
        return StarmaxMapResponse(map, NotifyType.CloseDevice)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise byte 1 is the contact count, and records
     * follow from byte 2: a name length byte, that many bytes of UTF-16 little-endian name, then a
     * fixed 16-byte UTF-8 phone field.
     */
    override fun notifyContact(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        dataMap["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxMapResponse(dataMap, NotifyType.SetContact)
        }
        // count is a signed byte. Any value above 127 is negative, so the loop runs zero times and
        // the list is empty.
        val count = data[1]
        val contactList = arrayListOf<Any>()
        var startIndex = 2
        for (i in 0 until count) {
            // Both guards stop parsing at the first record that would run past the payload, so a
            // truncated packet returns the contacts decoded so far. The length is also signed, so
            // lengths of 128 or more stop the loop.
            if (startIndex >= data.size) break
            val itemMap = hashMapOf<String, Any>()
            var length = data[startIndex]
            if (length < 0 || startIndex + 1 + length + 16 > data.size) break
            // Prepending the FF FE byte-order mark makes the UTF_16 decoder read the name bytes as
            // little-endian.
            val bom = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
            var bytes = bom + data.sliceArray(startIndex + 1 until startIndex + 1 + length)
            var name = String(bytes, Charsets.UTF_16)
            // The phone field is always 16 bytes. Any padding bytes are decoded too, so zero
            // padding appears as U+0000 characters in the string.
            var phone =
                String(data.sliceArray(startIndex + 1 + length until startIndex + 1 + length + 16), Charsets.UTF_8)
            itemMap["name"] = name
            itemMap["phone"] = phone
            contactList.add(itemMap)
            // Moves past the length byte, the name and the phone field. For example, a name length
            // of 6 makes the record 23 bytes, so the next one starts at 2 + 23 = 25.
            startIndex += 1 + length + 16
        }
        dataMap["contacts"] = contactList
        return StarmaxMapResponse(dataMap, NotifyType.GetContact)
    }

    /**
     * Takes no payload and returns an empty map tagged CrcFailure.
     */
    override fun notifyCrcFailure(): StarmaxMapResponse {
        return StarmaxMapResponse(mapOf<String, Any>(), NotifyType.CrcFailure)
    }

    /**
     * On success, entries of 6 bytes start at byte 1: a selected flag, a 2-byte dial id, a 2-byte
     * colour and an align byte. A non-zero status returns the status alone under
     * NotifyType.Failure.
     */
    override fun notifyDialInfo(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte()) {
            val dialList = arrayListOf<Any>()
            // The upper bound keeps a full 6-byte entry inside the array. For example, size 13
            // gives i = 1 and 7, two entries, with the last ending at byte 12. Size 12 gives only
            // i = 1.
            for (i in 1 until data.size - 5 step 6) {
                val itemMap = hashMapOf<String, Any>()
                itemMap["is_selected"] = (data[i].toInt())
                itemMap["dial_id"] = (Utils.byteArray2Sum(data.slice(i + 1..i + 2)))
                itemMap["dial_color"] = (Utils.byteArray2Sum(data.slice(i + 3..i + 4)))
                itemMap["align"] = (data[i + 5].toInt())
                dialList.add(itemMap)
            }
            dataMap["dial_list"] = dialList
            return StarmaxMapResponse(dataMap, NotifyType.DialInfo)
        }
        return StarmaxMapResponse(dataMap, NotifyType.Failure)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise byte 1 is the event count, read unsigned so
     * counts up to 255 work, and each record is decoded into an EventReminder and then into a map.
     */
    override fun notifyEventReminder(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetEventReminder)
        }
        val eventCount = data[1].toUByte().toInt()
        val eventList = arrayListOf<Any>()
        // startIndex sits one byte before each record's base, so every field below is addressed as
        // startIndex + 1 + offset. Date and time are at offsets 1-5, the content length at 6, the
        // remind and repeat types at 7 and 8, repeat bits at 9, and content from offset 11.
        var startIndex = 1
        for (i in 0 until eventCount) {
            // Stops when the fixed part of the next record would reach the end of the payload.
            // Events already decoded are still returned.
            if (startIndex + 1 + 9 >= data.size) break
            val info = EventReminder()
            // Adding 2000 to a Byte already gives an Int, so year bytes 0..127 map to 2000..2127.
            info.year = (data[startIndex + 1 + 1] + 2000).toInt()
            info.month = (data[startIndex + 1 + 2].toInt())
            info.day = (data[startIndex + 1 + 3].toInt())
            info.hour = (data[startIndex + 1 + 4].toInt())
            info.minute = (data[startIndex + 1 + 5].toInt())
            val length = (data[startIndex + 1 + 6].toUByte()).toInt()
            // The content length is checked only after it is read, so a record whose text would
            // overrun the payload ends the loop without being added.
            if (startIndex + 1 + 9 + 2 + length > data.size) break
            info.remindType = (data[startIndex + 1 + 7].toInt())
            info.repeatType = (data[startIndex + 1 + 8].toInt())
            // For example, a repeat byte of 69 (binary 1000101) gives repeats [1,0,1,0,0,0,1].
            var reInt = (data[startIndex + 1 + 9].toUByte()).toInt()
            // One bit per weekday, lowest bit first
            val repeats = IntArray(7)
            for (i in 0 until 7) {
                repeats[i] = reInt % 2
                reInt /= 2
            }
            info.repeats = repeats
            // The same little-endian byte-order mark trick as the contact names, so the content is
            // read as UTF-16LE.
            val bom = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
            val bytes = bom + data.sliceArray(startIndex + 1 + 9 + 2 until startIndex + 1 + 9 + 2 + length)
            info.content = String(bytes, Charsets.UTF_16)

            eventList.add(info.toMap())
            // Each record takes 12 fixed bytes plus its content length. For example, content of 10
            // bytes moves startIndex from 1 to 23.
            startIndex += (1 + 9 + 2 + length)
        }
        return StarmaxMapResponse(mapOf("status" to status.toInt(), "event_reminders" to eventList), NotifyType.GetEventReminder)
    }

    /**
     * Takes no payload and returns an empty map tagged Failure.
     */
    override fun notifyFailure(): StarmaxMapResponse {
        return StarmaxMapResponse(mapOf<String, Any>(), NotifyType.Failure)
    }

    /**
     * Each acknowledged file chunk drives BleFileSender: status 0 calls onProgress and is reported
     * as SendFile, and any other status calls onFailure and is reported as Failure.
     */
    override fun notifyFile(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte()) {
            BleFileSender.onProgress()
            return StarmaxMapResponse(dataMap, NotifyType.SendFile)
        }
        BleFileSender.onFailure()
        return StarmaxMapResponse(dataMap, NotifyType.Failure)
    }

    /**
     * A successful file-info reply also calls BleFileSender.onProgress. A failed one returns only
     * the Failure response, and BleFileSender is not told here.
     */
    override fun notifyFileInfo(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte()) {
            BleFileSender.onProgress()
            return StarmaxMapResponse(dataMap, NotifyType.SendFileInfo)
        }
        return StarmaxMapResponse(dataMap, NotifyType.Failure)
    }

    /**
     * is_find is true only when byte 0 is exactly 1. Every other value, including 2, counts as
     * false.
     */
    override fun notifyFindDevice(data: ByteArray): StarmaxMapResponse {
        val dataMap = mapOf("is_find" to (data[0] == 0x1.toByte()))
        return StarmaxMapResponse(dataMap, NotifyType.FindDevice)
    }

    /**
     * Same single-flag layout as notifyFindDevice, reported as FindPhone.
     */
    override fun notifyFindPhone(data: ByteArray): StarmaxMapResponse {
        val dataMap = mapOf("is_find" to (data[0] == 0x1.toByte()))
        return StarmaxMapResponse(dataMap, NotifyType.FindPhone)
    }

    /**
     * A payload longer than one byte is a get reply with a 4-byte step goal at bytes 1-4, a 2-byte
     * heat goal at 5-6 and a 2-byte distance goal at 7-8. A one-byte payload is the set
     * acknowledgement.
     */
    override fun notifyGoals(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size > 1) {
            val steps = Utils.byteArray2Sum(data.slice(1..4))
            val heat = Utils.byteArray2Sum(data.slice(5..6))
            val distance = Utils.byteArray2Sum(data.slice(7..8))
            return StarmaxMapResponse(
                mapOf(
                    "status" to status.toInt(),
                    "steps" to steps,
                    "heat" to heat,
                    "distance" to distance
                ), NotifyType.GetGoals
            )
        }
        return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetGoals)
    }

    /**
     * On success, fixed offsets hold the day totals (steps, heat and distance in 4 bytes each,
     * then three 2-byte sleep values) followed by one-byte current readings from byte 19. A
     * non-zero status gives only the status under Failure.
     */
    override fun notifyHealth(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte()) {
            dataMap["total_steps"] = Utils.byteArray2Sum(data.slice(1..4))
            dataMap["total_heat"] = Utils.byteArray2Sum(data.slice(5..8))
            dataMap["total_distance"] = Utils.byteArray2Sum(data.slice(9..12))
            dataMap["total_sleep"] = Utils.byteArray2Sum(data.slice(13..14))
            dataMap["total_deep_sleep"] = Utils.byteArray2Sum(data.slice(15..16))
            dataMap["total_light_sleep"] = Utils.byteArray2Sum(data.slice(17..18))
            // Heart rate and both blood pressure values get the unsigned mask with 0xFF mapped to
            // 0. MET at byte 24 is read plain unsigned.
            dataMap["current_heart_rate"] = ((data[19].toInt() and 0xff) % 255)
            dataMap["current_fz"] = ((data[20].toInt() and 0xff) % 255)
            dataMap["current_ss"] = ((data[21].toInt() and 0xff) % 255)
            dataMap["current_blood_oxygen"] = (data[22].toInt())
            dataMap["current_pressure"] = (data[23].toInt())
            dataMap["current_met"] = (data[24].toUByte().toInt())
            // Trailing fields depend on payload length, so shorter payloads get defaults: mai 100
            // below 26 bytes, temperature 0 below 28 bytes, and blood sugar 0 below 29 bytes.
            dataMap["current_mai"] = (if (data.size > 25) data[25].toUByte().toInt() else 100)
            dataMap["current_temp"] = (if (data.size > 27) Utils.byteArray2Sum(data.slice(26..27)) else 0)
            dataMap["current_blood_sugar"] =
                (if (data.size > 28) ((data[28].toInt() and 0xff) % 255) else 0)
            return StarmaxMapResponse(dataMap, NotifyType.HealthDetail)
        }
        return StarmaxMapResponse(dataMap, NotifyType.Failure)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise bytes 1-5 are on/off flags, each true only
     * when exactly 1, and the blood sugar flag at byte 6 is false when the payload stops before
     * it.
     */
    override fun notifyHealthOpen(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        dataMap["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxMapResponse(dataMap, NotifyType.SetHealthOpen)
        }

        dataMap["heart_rate"] = data[1] == 1.toByte()
        dataMap["blood_pressure"] = data[2] == 1.toByte()
        dataMap["blood_oxygen"] = data[3] == 1.toByte()
        dataMap["pressure"] = data[4] == 1.toByte()
        dataMap["temp"] = data[5] == 1.toByte()
        dataMap["blood_sugar"] = data.size > 6 && data[6] == 1.toByte()

        return StarmaxMapResponse(dataMap, NotifyType.GetHealthOpen)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise bytes 1-6 are the monitoring window, the
     * period and the alarm threshold.
     */
    override fun notifyHeartRate(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        dataMap["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxMapResponse(dataMap, NotifyType.SetHeartRate)
        }
        dataMap["start_hour"] = data[1].toInt()
        dataMap["start_minute"] = data[2].toInt()
        dataMap["end_hour"] = data[3].toInt()
        dataMap["end_minute"] = data[4].toInt()
        dataMap["period"] = data[5].toInt()
        // Only the threshold is masked to 0..255, so a value such as 0xB4 reads as 180 instead of
        // a negative number.
        dataMap["alarm_threshold"] = data[6].toInt() and 0xFF
        return StarmaxMapResponse(dataMap, NotifyType.GetHeartRate)
    }

    /**
     * Same header and one-byte sample layout as blood oxygen history, so each sample gets an hour
     * and minute from index * (1440 / dataLength).
     */
    override fun notifyHeartRateHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = status.toInt()
        if (status == 0.toByte() && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            val interval = data[1]
            dataMap["status"] = data[0].toInt()
            dataMap["interval"] = interval.toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = Utils.byteArray2Sum(data.slice(5..6))

            val itemList = arrayListOf<Any>()
            data.slice(7 until min(dataLength + 7, data.size)).forEachIndexed { index, hr ->
                val itemMap = hashMapOf<String, Any>()
                val total = (index * (24 * 60 / dataLength))
                itemMap["hour"] = total / 60
                itemMap["minute"] = total % 60
                itemMap["heart_rate"] = ((hr.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }

            dataMap["heart_rate_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.HeartRateHistory)
    }

    /**
     * The payload is ignored, and the result is an empty map tagged Log.
     */
    override fun notifyLog(data: ByteArray): StarmaxMapResponse {
        return StarmaxMapResponse(mapOf<String, Any>(), NotifyType.Log)
    }

    /**
     * Same header as the other one-byte histories, but the items carry only the value and no hour
     * or minute. Their position in mai_list is the only time information.
     */
    override fun notifyMai(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte() && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["interval"] = data[1].toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength

            val itemList = arrayListOf<Any>()
            data.slice(7 until min(dataLength + 7, data.size)).forEach {
                val itemMap = hashMapOf<String, Any>()
                itemMap["mai"] = ((it.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }

            dataMap["mai_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.Mai)
    }

    /**
     * Decoded like notifyMai, with unsigned, modulo-255 values under met and no per-item time.
     */
    override fun notifyMetHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte() && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["interval"] = data[1].toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength

            val itemList = arrayListOf<Any>()
            data.slice(7 until min(dataLength + 7, data.size)).forEach {
                val itemMap = hashMapOf<String, Any>()
                itemMap["met"] = ((it.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }
            dataMap["met_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.MetHistory)
    }

    /**
     * Like camera control, byte 0 is the control code and status is always 0.
     */
    override fun notifyMusicControl(data: ByteArray): StarmaxMapResponse {
        val musicControlInterface = MusicControlType.fromEnumType(data[0].toInt())
        val dataMap = mapOf("status" to 0, "type" to musicControlInterface)
        return StarmaxMapResponse(dataMap, NotifyType.MusicControl)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise bytes 1 and 2 are flags, true only when
     * exactly 1, and bytes 3-6 are the start and end hour and minute.
     */
    override fun notifyNotDisturb(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetNotDisturb)
        }
        return StarmaxMapResponse(
            mapOf(
                "status" to status.toInt(),
                "all_day_on_off" to (data[1] == 1.toByte()),
                "on_off" to (data[2] == 1.toByte()),
                "start_hour" to data[3].toInt(),
                "start_minute" to data[4].toInt(),
                "end_hour" to data[5].toInt(),
                "end_minute" to data[6].toInt()
            ), NotifyType.GetNotDisturb
        )
    }

    /**
     * Always reads two bytes, so the payload must carry both the status and the pair status.
     */
    override fun notifyPair(data: ByteArray): StarmaxMapResponse {
        return StarmaxMapResponse(mapOf("status" to data[0].toInt(), "pair_status" to data[1].toInt()), NotifyType.Pair)
    }

    /**
     * A single byte is just the control type. Longer payloads use byte 0 as an encoding flag, byte
     * 1 as the type, and the rest as text for Incoming and Exit. Other types leave value empty.
     */
    override fun notifyPhoneControl(data: ByteArray): StarmaxMapResponse {
        var type: CallControlType
        var value = ""
        if (data.size > 1) {
            val isContains = data[0] == 1.toByte()
            type = CallControlType.fromEnumType(data[1].toInt())
            if (type == CallControlType.Incoming) {
                // Flag 1 means the text is UTF-8. Any other flag means UTF-16 little-endian,
                // decoded by prepending the FF FE byte-order mark.
                if (isContains) {
                    value = String(data.sliceArray(2 until data.size), Charsets.UTF_8)
                } else {
                    val bom = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
                    val bytes = bom + data.sliceArray(2 until data.size)
                    value = String(bytes, Charsets.UTF_16)
                }
            } else if (type == CallControlType.Exit) {
                // Exit text is always decoded as UTF-8, whatever the flag byte says.
                value = String(data.sliceArray(2 until data.size), Charsets.UTF_8)
            }
        } else {
            type = CallControlType.fromEnumType(data[0].toInt())
        }

        val dataMap = mapOf("status" to 0, "type" to type, "value" to value)
        return StarmaxMapResponse(dataMap, NotifyType.PhoneControl)
    }

    /**
     * Byte 1 packs the charge state into bit 7 and the level into bits 0-6. For example, 0xD0 =
     * 208 gives power 208 and 0x7F = 80 and is_charge true, because 208 ushr 7 = 1.
     */
    override fun notifyPower(data: ByteArray): StarmaxMapResponse {
        val powerInfo = data[1].toUByte().toInt()
        return StarmaxMapResponse(
            mapOf(
                "status" to data[0].toInt(),
                "power" to (powerInfo and 0x7F),
                "is_charge" to (powerInfo ushr 7 == 1)
            ), NotifyType.Power
        )
    }

    /**
     * Decoded like blood oxygen history, with one unsigned, modulo-255 reading per sample under
     * pressure, timed by index * (1440 / dataLength).
     */
    override fun notifyPressureHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte() && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["interval"] = data[1].toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength

            val itemList = arrayListOf<Any>()
            data.slice(7 until min(dataLength + 7, data.size)).forEachIndexed { index, o2 ->
                val itemMap = hashMapOf<String, Any>()
                val total = (index * (24 * 60 / dataLength))
                itemMap["hour"] = total / 60
                itemMap["minute"] = total % 60
                itemMap["pressure"] = ((o2.toInt() and 0xff) % 255)
                itemList.add(itemMap)
            }

            dataMap["pressure_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.PressureHistory)
    }

    /**
     * The payload is a run of blocks, each a type byte followed by a fixed number of value bytes.
     * Every type not present in this packet stays null in the resulting map.
     */
    override fun notifyRealTime(data: ByteArray): StarmaxMapResponse {
        var gsensorList: ArrayList<Any>? = null
        var steps: Int? = null
        var calore: Int? = null
        var distance: Int? = null
        var heartRate: Int? = null
        var bloodPressureSS: Int? = null
        var bloodPressureFZ: Int? = null
        var bloodOXygen: Int? = null
        var temp: Int? = null
        var bloodSugar: Int? = null

        // totalIndex always points at the type byte of the block being decoded, and each branch
        // advances it by that block's full size.
        var totalIndex = 0
        do {
            val type = RealTimeType.fromEnumType(data[totalIndex].toInt())
            // Accelerometer data reads 6-byte x/y/z triples from byte 1 regardless of totalIndex,
            // then jumps totalIndex past the end, so no block after it is decoded.
            if (type == RealTimeType.Gsensor) {
                gsensorList = arrayListOf()
                // For example, a 13-byte payload gives i = 1 and 7, two samples, with the last
                // using bytes 7-12.
                for (i in 1 until data.size - 5 step 6) {
                    val itemMap = hashMapOf<String, Any>()
                    itemMap["x"] = (Utils.byteArray2SumDesign(data.slice(i..i + 1)))
                    itemMap["y"] = (Utils.byteArray2SumDesign(data.slice(i + 2..i + 3)))
                    itemMap["z"] = (Utils.byteArray2SumDesign(data.slice(i + 4..i + 5)))
                    gsensorList.add(itemMap)
                }
                totalIndex += data.size
            } else if (type == RealTimeType.Steps) {
                steps = Utils.byteArray2Sum(data.slice(totalIndex + 1..totalIndex + 4))
                calore = Utils.byteArray2Sum(data.slice(totalIndex + 5..totalIndex + 6))
                distance = Utils.byteArray2Sum(data.slice(totalIndex + 7..totalIndex + 8))
                totalIndex += 9
            } else if (type == RealTimeType.HeartRate) {
                heartRate = ((data[totalIndex + 1].toInt() and 0xff) % 255)
                totalIndex += 2
            } else if (type == RealTimeType.BloodPressure) {
                bloodPressureSS = ((data[totalIndex + 1].toInt() and 0xff) % 255)
                bloodPressureFZ = ((data[totalIndex + 2].toInt() and 0xff) % 255)
                totalIndex += 3
            } else if (type == RealTimeType.BloodOxygen) {
                bloodOXygen = ((data[totalIndex + 1].toInt() and 0xff) % 255)
                totalIndex += 2
            } else if (type == RealTimeType.Temp) {
                // Each temperature byte is masked and taken modulo 255 before the two are
                // combined, so a 0xFF byte counts as 0.
                val tmpData = data.slice(totalIndex + 1..totalIndex + 2).map {
                    ((it.toInt() and 0xff) % 255).toByte()
                }
                temp = Utils.byteArray2Sum(tmpData)
                totalIndex += 3
            } else if (type == RealTimeType.BloodSugar) {
                bloodSugar = ((data[totalIndex + 1].toInt() and 0xff) % 255)
                totalIndex += 2
            } else {
                // An unrecognised type ends decoding. Values already read are kept.
                break
            }
        } while (totalIndex < data.size - 1)
        val dataMap = mapOf(
            "gsensor_list" to gsensorList,
            "steps" to steps,
            "calore" to calore,
            "distance" to distance,
            "heart_rate" to heartRate,
            "blood_pressure_ss" to bloodPressureSS,
            "blood_pressure_fz" to bloodPressureFZ,
            "blood_oxygen" to bloodOXygen,
            "temp" to temp,
            "blood_sugar" to bloodSugar
        )
        // The cast is unchecked at run time, so entries with null values stay in the returned map.
        return StarmaxMapResponse(dataMap as Map<String, Any>, NotifyType.RealTimeData)
    }

    /**
     * A successful reply longer than one byte is a get, with flags at bytes 1-6 that are true only
     * when exactly 1, and blood sugar at byte 7 read only if present. Every other payload is
     * reported as the set acknowledgement.
     */
    override fun notifyRealTimeOpen(data: ByteArray): StarmaxMapResponse {
        var status = data[0]
        if (status == 0.toByte() && data.size > 1) {
            return StarmaxMapResponse(
                mapOf(
                    "status" to status.toInt(),
                    "gsensor" to (data[1] == 1.toByte()),
                    "steps" to (data[2] == 1.toByte()),
                    "heart_rate" to (data[3] == 1.toByte()),
                    "blood_pressure" to (data[4] == 1.toByte()),
                    "blood_oxygen" to (data[5] == 1.toByte()),
                    "temp" to (data[6] == 1.toByte()),
                    "blood_sugar" to (data.size > 7 && data[7] == 1.toByte())),
                NotifyType.GetRealTimeOpen
            )
        }
        return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetRealTimeOpen)
    }

    /**
     * Reports only the status byte.
     */
    override fun notifySendMessage(data: ByteArray): StarmaxMapResponse {
        val dataMap = mapOf("status" to data[0].toInt())
        return StarmaxMapResponse(dataMap, NotifyType.SendMessage)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise alarms are read as 4-byte records from byte
     * 2, and byte 1 is not read.
     */
    override fun notifySetClock(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetClock)
        }

        var clockList: ArrayList<Any> = arrayListOf()
        // The bound keeps each 4-byte record inside the payload. For example, size 10 gives i = 2
        // and 6. Bytes i, i+1 and i+3 go to Clock unchanged, and byte i+2 holds the flags.
        for (i in 2 until data.size - 3 step 4) {
            // Bits 0-6 are the weekdays, bit 7 is the on/off flag
            var weekByte = ((data[i + 2]).toUByte()).toInt()
            var weekArray = IntArray(7)
            var isOpen = false
            // For example, a flag byte of 131 (binary 10000011) gives weekArray [1,1,0,0,0,0,0]
            // and isOpen true.
            for (j in 0 until 8) {
                if (j < 7) {
                    weekArray[j] = weekByte % 2
                } else {
                    isOpen = weekByte % 2 == 1
                }
                weekByte /= 2
            }
            clockList.add(
                Clock(
                    data[i].toInt(),
                    data[i + 1].toInt(),
                    isOpen,
                    weekArray,
                    data[i + 3].toInt()
                ).toMap()
            )
        }

        return StarmaxMapResponse(
            mapOf("status" to status.toInt(), "clock_list" to clockList), NotifyType.GetClock
        )
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise byte 1 is the on/off flag, bytes 2-5 the
     * window and byte 6 the interval.
     */
    override fun notifySetDrinkWater(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(
                mapOf("status" to status.toInt()), NotifyType.SetDrinkWater
            )
        }
        return StarmaxMapResponse( mapOf(
                "status" to status.toInt(),
                "on_off" to (data[1] == 1.toByte()),
                "start_hour" to data[2].toInt(),
                "start_minute" to data[3].toInt(),
                "end_hour" to data[4].toInt(),
                "end_minute" to data[5].toInt(),
                "interval" to data[6].toInt()
            ), NotifyType.GetDrinkWater
        )
    }

    /**
     * Uses the same 7-byte layout as the drink water reminder, reported as GetLongSit or
     * SetLongSit.
     */
    override fun notifySetLongSit(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(
                mapOf("status" to status.toInt()), NotifyType.SetLongSit
            )
        }
        return StarmaxMapResponse(mapOf(
                "status" to status.toInt(),
                "on_off" to (data[1] == 1.toByte()),
                "start_hour" to data[2].toInt(),
                "start_minute" to data[3].toInt(),
                "end_hour" to data[4].toInt(),
                "end_minute" to data[5].toInt(),
                "interval" to data[6].toInt()), NotifyType.GetLongSit
        )
    }

    /**
     * Any payload longer than one byte is treated as a full get reply and read through byte 7.
     * wrist_up is true only when that byte is exactly 1.
     */
    override fun notifySetState(data: ByteArray): StarmaxMapResponse {
        if (data.size > 1) {
            return StarmaxMapResponse(
                mapOf(
                "status" to data[0].toInt(),
                "time_format" to data[1].toInt(),
                "unit_format" to data[2].toInt(),
                "temp_format" to data[3].toInt(),
                "language" to data[4].toInt(),
                "backlighting" to data[5].toInt(),
                "screen" to data[6].toInt(),
                "wrist_up" to (data[7] == 1.toByte())
            ), NotifyType.GetState)
        }
        return StarmaxMapResponse(mapOf("status" to data[0].toInt()), NotifyType.SetState)
    }

    /**
     * Reports only the status byte.
     */
    override fun notifySetTime(data: ByteArray): StarmaxMapResponse {
        val dataMap = mapOf("status" to data[0].toInt())
        return StarmaxMapResponse(dataMap, NotifyType.SetTime)
    }

    /**
     * A get reply has sex and age at bytes 1 and 2, and 2-byte height and weight at bytes 3-4 and
     * 5-6.
     */
    override fun notifySetUserInfo(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size > 1) {
            return StarmaxMapResponse(mapOf(
                "status" to status.toInt(),
                "sex" to data[1].toInt(),
                "age" to data[2].toInt(),
                "height" to Utils.byteArray2Sum(data.slice(3..4)),
                "weight" to Utils.byteArray2Sum(data.slice(5..6))), NotifyType.GetUserInfo)
        }
        return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetUserInfo)
    }

    /**
     * Reports only the status byte.
     */
    override fun notifySetWeather(data: ByteArray): StarmaxMapResponse {
        val dataMap = mapOf("status" to data[0].toInt())
        return StarmaxMapResponse(dataMap, NotifyType.SetWeather)
    }

    /**
     * Parsed exactly like notifyContact: a count at byte 1, then records of a length byte, a
     * UTF-16LE name and a 16-byte UTF-8 phone field, reported as GetSos or SetSos.
     */
    override fun notifySos(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        dataMap["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxMapResponse(dataMap, NotifyType.SetSos)
        }
        val count = data[1]
        val contactList = arrayListOf<Any>()
        var startIndex = 2
        for (i in 0 until count) {
            if (startIndex >= data.size) break
            val itemMap = hashMapOf<String, Any>()
            var length = data[startIndex]
            if (length < 0 || startIndex + 1 + length + 16 > data.size) break
            val bom = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
            var bytes = bom + data.sliceArray(startIndex + 1 until startIndex + 1 + length)
            var name = String(bytes, Charsets.UTF_16)
            var phone = String(data.sliceArray(startIndex + 1 + length until startIndex + 1 + length + 16), Charsets.UTF_8)
            itemMap["name"] = name
            itemMap["phone"] = phone
            contactList.add(itemMap)
            startIndex += 1 + length + 16
        }
        dataMap["contacts"] = contactList
        return StarmaxMapResponse(dataMap, NotifyType.GetSos)
    }

    /**
     * When byte 1 (the number of stored sports) is positive, bytes 2-6 give the current sport id
     * and its total data length. The record after byte 7 is buffered across packets like blood
     * pressure and decoded only once complete.
     */
    override fun notifySportHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = status.toInt()
        // sport_length starts at 0 so failed or empty replies still carry the key. Byte 1 is
        // signed, so values of 128 or more also fail the > 0 test.
        dataMap["sport_length"] = 0
        if (status == 0.toByte() && data.size > 1) {
            val sportLength = data[1]
            dataMap["sport_length"] = sportLength.toInt()
            if (sportLength > 0) {
                val currentDataLength = Utils.byteArray2Sum(data.slice(3..6))
                dataMap["current_sport_id"] = data[2].toInt()
                dataMap["current_sport_data_length"] = currentDataLength

                val storeData = data.sliceArray(7 until data.size)
                // Both values compare the buffered plus new bytes with the expected length. For
                // example, expecting 100 with 60 buffered, 40 new bytes complete the record, while
                // 50 new bytes give 110 > 100, which sets not_valid.
                val hasNext = waitStoreData.size + storeData.size != currentDataLength
                val isEmpty = waitStoreData.size + storeData.size > currentDataLength
                dataMap["has_next"] = hasNext
                dataMap["not_valid"] = isEmpty
                // An overshoot discards the earlier buffer and restarts it with just this packet,
                // so not_valid and has_next are both true and no fields are decoded.
                if (isEmpty) {
                    waitStoreData = storeData
                } else if (hasNext) {
                    waitStoreData += storeData
                } else {
                    val nowData = waitStoreData + storeData
                    waitStoreData = byteArrayOf()

                    // Completed records begin with the start date and time in bytes 0-5, then
                    // duration, type, steps, distance, speed, calories, pace and step frequency
                    // through byte 25. Bytes 26-41 are not read here.
                    dataMap["year"] = nowData[0] + 2000
                    dataMap["month"] = nowData[1].toInt()
                    dataMap["day"] = nowData[2].toInt()
                    dataMap["hour"] = nowData[3].toInt()
                    dataMap["minute"] = nowData[4].toInt()
                    dataMap["second"] = nowData[5].toInt()
                    dataMap["sport_seconds"] = Utils.byteArray2Sum(nowData.slice(6..7))
                    dataMap["type"] = nowData[8].toInt()
                    dataMap["steps"] = Utils.byteArray2Sum(nowData.slice(9..12))
                    dataMap["distance"] = Utils.byteArray2Sum(nowData.slice(13..16))
                    dataMap["speed"] = Utils.byteArray2Sum(nowData.slice(17..18))
                    dataMap["calorie"] = Utils.byteArray2Sum(nowData.slice(19..22))
                    dataMap["pace_time"] = Utils.byteArray2Sum(nowData.slice(23..24))
                    dataMap["step_frequency"] = (nowData[25].toInt())

                    // The heart-rate curve length sits at bytes 42-43, with one byte per value
                    // from byte 44. The loop takes whichever is smaller, the declared length or
                    // the bytes actually present.
                    val heartRateLength = Utils.byteArray2Sum(nowData.slice(42..43))
                    val sportCurveList = arrayListOf<Any>()
                    for (i in 0 until min(heartRateLength, nowData.size - 44)) {
                        // Curve values are only masked to 0..255, so 0xFF stays 255 here, unlike
                        // the other readings.
                        val value = nowData[i + 44].toInt() and 0xff
                        sportCurveList.add(value)
                    }

                    dataMap["heart_rate_length"] = heartRateLength
                    dataMap["heart_rate_list"] = sportCurveList
                }
            }
        }
        return StarmaxMapResponse(dataMap, NotifyType.SportHistory)
    }

    /**
     * A one-byte payload acknowledges a set. Otherwise byte 1 is the number of sport mode ids that
     * follow, each returned as a signed Int.
     */
    override fun notifySportMode(data: ByteArray): StarmaxMapResponse {
        val status = data[0]
        if (data.size == 1) {
            return StarmaxMapResponse(mapOf("status" to status.toInt()), NotifyType.SetSportMode)
        }
        // The end index is capped at the payload size, so a count larger than the packet returns
        // only the ids present. A count byte of 128 or more is negative and gives an empty list.
        val sportList = data.slice(2 until min(data[1] + 2, data.size)).map {
            it.toInt()
        }
        return StarmaxMapResponse(mapOf("status" to status.toInt(), "sport_modes" to sportList), NotifyType.GetSportMode)
    }

    /**
     * On status 0 the 7-byte header is followed by 6-byte records. Each starts with a 16-bit
     * little-endian word holding a 4-bit record type and a 12-bit value, and records are sorted
     * into step and sleep lists by that type.
     */
    override fun notifyStepHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = status.toInt()
        if (status == 0.toByte()) {
            // Byte 1 is reported as interval and also used as the minutes per record slot.
            val sectionCount = data[1]
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["status"] = data[0].toInt()
            dataMap["interval"] = sectionCount.toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = Utils.byteArray2Sum(data.slice(5..6))

            val stepList = arrayListOf<Any>()
            val sleepList = arrayListOf<Any>()
            // Limits the walk to the declared data length and to size - 12, which keeps the last
            // record's bytes 7+i through 12+i inside the array.
            for (i in 0 until min(dataLength, data.size - 12) step 6) {
                val index = i / 6
                val itemMap = hashMapOf<String, Any>()
                val byte1 = data[7 + i]
                val byte2 = data[7 + i + 1]
                // Upper 4 bits hold the record type, lower 12 bits the value
                val infoShort = (byte2.toUByte().toInt() shl 8) + byte1.toUByte().toInt()
                // For example, byte1 0x2C and byte2 0x11 give infoShort 0x112C = 4396, so the type
                // is 1 and the steps are 0x12C = 300.
                val dataType = infoShort shr 12
                // For example, with an interval of 15 the record at index 5 starts at 75 minutes,
                // which is 01:15.
                val total = (index * sectionCount)
                itemMap["hour"] = total / 60
                itemMap["minute"] = total % 60
                itemMap["data_type"] = dataType
                // Only types 1 and 2 are kept. Records of any other type are built but added to
                // neither list.
                when (dataType) {
                    1 -> {
                        itemMap["steps"] = infoShort and 4095
                        // Step records carry 2-byte calorie and distance values in record bytes
                        // 2-3 and 4-5. Sleep records use only the packed word.
                        itemMap["calorie"] = Utils.byteArray2Sum(data.slice(9 + i..10 + i))
                        itemMap["distance"] = Utils.byteArray2Sum(data.slice(11 + i..12 + i))
                        stepList.add(itemMap)
                    }
                    2 -> {
                        itemMap["sleep_status"] = infoShort and 4095
                        sleepList.add(itemMap)
                    }
                }
            }
            dataMap["step_list"] = stepList
            dataMap["sleep_list"] = sleepList
        }
        return StarmaxMapResponse(dataMap, NotifyType.StepHistory)
    }

    /**
     * Status 0 reports SwitchDial, and anything else reports Failure, each with the status only.
     */
    override fun notifySwitchDial(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        if (status == 0.toByte()) {
            return StarmaxMapResponse(dataMap, NotifyType.SwitchDial)
        }
        return StarmaxMapResponse(dataMap, NotifyType.Failure)
    }

    /**
     * Buffered across packets exactly like blood pressure history, sharing the same waitStoreData,
     * but each byte pair is one 2-byte temperature.
     */
    override fun notifyTempHistory(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = status.toInt()
        if (status == 0.toByte() && data.size > 1) {
            val interval = data[1]
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            dataMap["status"] = data[0].toInt()
            dataMap["interval"] = interval.toInt()
            dataMap["year"] = data[2] + 2000
            dataMap["month"] = data[3].toInt()
            dataMap["day"] = data[4].toInt()
            dataMap["data_length"] = dataLength
            val storeData = data.sliceArray(7 until data.size)
            val hasNext = waitStoreData.size + storeData.size != dataLength
            dataMap["has_next"] = hasNext
            val itemList = arrayListOf<Any>()
            if (hasNext) {
                waitStoreData += storeData
            } else {
                val nowData = waitStoreData + storeData
                waitStoreData = byteArrayOf()
                for (i in 0..nowData.size - 2 step 2) {
                    val itemMap = hashMapOf<String, Any>()
                    // As with blood pressure, the slot comes from the total byte count. For
                    // example, 96 bytes are 48 readings of 2880/96 = 30 minutes, so i = 6 (reading
                    // 3) is 01:30.
                    val total = (i / 2) * (24 * 60 * 2 / nowData.size)
                    itemMap["hour"] = total / 60
                    itemMap["minute"] = total % 60
                    // Each byte is masked and taken modulo 255 before the pair is combined, so
                    // 0xFF counts as 0.
                    itemMap["temp"] = Utils.byteArray2Sum(nowData.slice(i..i + 1).map {
                        ((it.toInt() and 0xff) % 255).toByte()
                    })
                    itemList.add(itemMap)
                }
            }
            dataMap["temp_list"] = itemList
        }
        return StarmaxMapResponse(dataMap, NotifyType.TempHistory)
    }

    /**
     * On success, dates follow from byte 1 as 3-byte year/month/day entries, with the year read
     * unsigned plus 2000. valid_history_dates is present even on failure, as an empty list.
     */
    override fun notifyValidHistoryDates(data: ByteArray): StarmaxMapResponse {
        val dataMap = hashMapOf<String, Any>()
        val status = data[0]
        dataMap["status"] = data[0].toInt()
        val dateList = arrayListOf<Any>()
        if (status == 0.toByte() && data.size > 1) {
            // For example, size 7 gives i = 1 and 4, two dates. Leftover bytes that do not form a
            // full entry are ignored.
            for (i in 1 until data.size - 2 step 3) {
                val itemMap = hashMapOf<String, Any>()
                itemMap["year"] = (data[i].toUByte().toInt()) + 2000
                itemMap["month"] = data[i + 1].toInt()
                itemMap["day"] = data[i + 2].toInt()
                dateList.add(itemMap)
            }
        }
        dataMap["valid_history_dates"] = dateList
        return StarmaxMapResponse(dataMap, NotifyType.ValidHistoryDates)
    }

    /**
     * Fixed layout: firmware and UI version triples at bytes 1-6, buffer size at 7-8, screen size
     * at 9-12, screen type at 13, a 16-byte model field at 14-29, and flag bytes from 30.
     */
    override fun notifyVersion(data: ByteArray): StarmaxMapResponse {
        val bufferSize = Utils.byteArray2Sum(data.slice(7..8))
        // Every version reply overwrites BleFileSender.bufferSize before the response is built, so
        // file transfers begun afterwards see the device's value.
        BleFileSender.bufferSize = bufferSize
        // The model name is zero-terminated within its fixed-size field
        val modelBytes = data.sliceArray(14..29)
        // Bytes are signed, so the model name stops at the first zero or at any byte of 0x80 or
        // above.
        val validModelBytes = modelBytes.takeWhile { it > 0 }.toByteArray()
        // Version strings join the raw signed byte values, so bytes 2, 1 and 15 give "v2.1.15".
        // buffer_size is stored as a String, and the last two flags are false when the payload is
        // shorter than 32 or 33 bytes.
        return StarmaxMapResponse(mapOf<String, Any>(
            "status" to data[0].toInt(),
            "version" to ("v" + data[1] + "." + data[2] + "." + data[3]),
            "ui_version" to ("v" + data[4] + "." + data[5] + "." + data[6]),
            "buffer_size" to bufferSize.toString(),
            "lcd_width" to Utils.byteArray2Sum(data.slice(9..10)),
            "lcd_height" to Utils.byteArray2Sum(data.slice(11..12)),
            "screen_type" to data[13].toInt(),
            "model" to String(validModelBytes, Charsets.UTF_8),
            "ui_force_update" to (data[30] == 1.toByte()),
            "ui_support_differential_upgrade" to (data.size >= 32 && data[31] == 1.toByte()),
            "support_sugar" to (data.size >= 33 && data[32] == 1.toByte())
        ), NotifyType.Version)
    }

    /**
     * Passes byte 0 through unchanged as is_wear, without converting it to a boolean.
     */
    override fun notifyWristDetachment(data: ByteArray): StarmaxMapResponse {
        return StarmaxMapResponse( mapOf("is_wear" to data[0].toInt()), NotifyType.WristDetachment)
    }
}
