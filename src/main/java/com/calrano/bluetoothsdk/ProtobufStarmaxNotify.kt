/*
 * Turns the raw payload bytes of each device notification into a protobuf message for that kind of
 * notification. In most of the implemented decoders, byte 0 is a status code. Short or failed
 * replies fall back to a bare Notify.Reply that carries only that status, while longer payloads
 * are read at fixed byte offsets. Multi-byte numbers go through Utils.byteArray2Sum. notifyVersion
 * also passes the reported buffer size to BleFileSender, so decoding a version reply changes state
 * outside this class.
 */
package com.calrano.bluetoothsdk

import com.google.protobuf.GeneratedMessageLite

class ProtobufStarmaxNotify : AbstractStarmaxNotify<GeneratedMessageLite<*, *>>() {
    override fun notifyBloodOxygenHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyBloodPressureHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyBloodSugarHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyCameraControl(data: ByteArray): GeneratedMessageLite<*, *> {
        // The status is always set to 0 here, and the camera action type comes from byte 0 through
        // the generated enum's forNumber.
        return Notify.CameraControl.newBuilder()
            .setStatus(0)
            .setType(Notify.CameraControl.CameraControlType.forNumber(data[0].toInt()))
            .build()
    }

    override fun notifyCloseDevice(data: ByteArray): GeneratedMessageLite<*, *> {
        // Only byte 0 is read, so an empty payload throws ArrayIndexOutOfBoundsException before
        // any message is built.
        return Notify.Reply.newBuilder().setStatus(data[0].toInt()).build()
    }

    override fun notifyContact(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyCrcFailure(): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyDialInfo(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyEventReminder(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyFailure(): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyFile(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyFileInfo(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyFindDevice(data: ByteArray): GeneratedMessageLite<*, *> {
        // isFind is true only when byte 0 equals exactly 1, so a byte of 0 or 2 both give false.
        return Notify.Find.newBuilder().setIsFind(data[0].toInt() == 1).build()
    }

    override fun notifyFindPhone(data: ByteArray): GeneratedMessageLite<*, *> {
        return Notify.Find.newBuilder().setIsFind(data[0].toInt() == 1).build()
    }

    override fun notifyGoals(data: ByteArray): GeneratedMessageLite<*, *> {
        val status = data[0].toInt()
        // A payload longer than one byte must hold at least 9 bytes: status, 4 bytes of steps, 2
        // of heat and 2 of distance. If it is 2 to 8 bytes long, slice throws
        // IndexOutOfBoundsException; a 1-byte payload yields a bare Reply.
        return if (data.size > 1) {
            Notify.Goals.newBuilder()
                .setStatus(status)
                .setSteps(Utils.byteArray2Sum(data.slice(1..4)))
                .setHeat(Utils.byteArray2Sum(data.slice(5..6)))
                .setDistance(Utils.byteArray2Sum(data.slice(7..8)))
                .build()
        } else {
            Notify.Reply.newBuilder().setStatus(status).build()
        }
    }

    override fun notifyHealth(data: ByteArray): GeneratedMessageLite<*, *> {
        val status = data[0].toInt()
        // Only status 0 carries data. That path needs at least 25 bytes, because indices 0 to 24
        // are read unconditionally; any other status yields a Reply.
        return if (status == 0) {
            Notify.HealthDetail.newBuilder()
                .setTotalSteps(Utils.byteArray2Sum(data.slice(1..4)))
                .setTotalHeat(Utils.byteArray2Sum(data.slice(5..8)))
                .setTotalDistance(Utils.byteArray2Sum(data.slice(9..12)))
                .setTotalSleep(Utils.byteArray2Sum(data.slice(13..14)))
                .setTotalDeepSleep(Utils.byteArray2Sum(data.slice(15..16)))
                .setTotalLightSleep(Utils.byteArray2Sum(data.slice(17..18)))
                .setCurrentHeartRate(data[19].toInt())
                .setCurrentFz(data[20].toUByte().toInt() % 255)
                .setCurrentSs(data[21].toUByte().toInt() % 255)
                .setCurrentBloodOxygen(data[22].toInt())
                .setCurrentPressure(data[23].toInt())
                .setCurrentMet(data[24].toUByte().toInt())
                .setCurrentMai(if (data.size > 25) data[25].toUByte().toInt() else 100)
                .setCurrentTemp(if (data.size > 27) Utils.byteArray2Sum(data.slice(26..27)) else 0)
                .setCurrentBloodSugar(if (data.size > 28) data[28].toUByte().toInt() % 255 else 0)
                .build()
        } else {
            Notify.Reply.newBuilder().setStatus(status).build()
        }
    }

    override fun notifyHealthOpen(data: ByteArray): GeneratedMessageLite<*, *> {
        val status = data[0].toInt()
        // A 1-byte payload is only a status. Otherwise indices 1 to 6 must exist, and each flag is
        // true only when its byte is exactly 1.
        return if (data.size == 1) {
            Notify.Reply.newBuilder().setStatus(status).build()
        } else {
            Notify.HealthOpen
                .newBuilder()
                .setHeartRate(data[1].toInt() == 1)
                .setBloodPressure(data[2].toInt() == 1)
                .setBloodOxygen(data[3].toInt() == 1)
                .setPressure(data[4].toInt() == 1)
                .setTemp(data[5].toInt() == 1)
                .setBloodSugar(data[6].toInt() == 1)
                .build()
        }
    }

    override fun notifyHeartRate(data: ByteArray): GeneratedMessageLite<*, *> {
        val status = data[0].toInt()
        // The non-reply path reads indices 1 to 6. Only the alarm threshold is unsigned, so 0xB4
        // gives 180, while the hour, minute and period bytes are read signed.
        return if (data.size == 1) {
            Notify.Reply.newBuilder().setStatus(status).build()
        } else {
            Notify.HeartRate
                .newBuilder()
                .setStartHour(data[1].toInt())
                .setStartMinute(data[2].toInt())
                .setEndHour(data[3].toInt())
                .setEndMinute(data[4].toInt())
                .setPeriod(data[5].toInt())
                .setAlarmThreshold(data[6].toUByte().toInt())
                .build()
        }
    }

    override fun notifyHeartRateHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyLog(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyMai(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyMetHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyMusicControl(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyNotDisturb(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyPair(data: ByteArray): Notify.Pair {
        // At least two bytes are required: byte 0 is the status and byte 1 is the pair status.
        return Notify.Pair.newBuilder().setStatus(data[0].toInt())
            .setPairStatus(data[1].toInt()).build()
    }

    override fun notifyPhoneControl(data: ByteArray): GeneratedMessageLite<*, *> {
        var type: Notify.PhoneControl.CallControlType
        var value = ""
        // With more than one byte, byte 0 selects the text decoding, byte 1 the call type, and the
        // rest is text. A 1-byte payload holds only the type, and value stays empty.
        if (data.size > 1) {
            val isLittle =
                (data[0].toInt() == 1)
            type = Notify.PhoneControl.CallControlType.forNumber(data[1].toInt())
            if (type == Notify.PhoneControl.CallControlType.Incoming) {
                value = if (isLittle) {
                    // When byte 0 equals 1, the text bytes are decoded as UTF-8.
                    data.sliceArray(2 until data.size).toString(Charsets.UTF_8)
                } else {
                    (byteArrayOf(255.toByte(), 254.toByte()) + data.sliceArray(2 until data.size)).toString(Charsets.UTF_16)
                }
            } else if (type == Notify.PhoneControl.CallControlType.Exit) {
                // Exit also carries UTF-8 text from byte 2 onward. Any other type leaves value
                // empty.
                value = data.sliceArray(2 until data.size).toString(Charsets.UTF_8)
            }
        } else {
            type = Notify.PhoneControl.CallControlType.forNumber(data[0].toInt())
        }

        // The status is always 0 in this message, whatever the payload holds.
        return Notify.PhoneControl.newBuilder()
            .setStatus(0)
            .setType(type)
            .setValue(value)
            .build()
    }

    override fun notifyPower(data: ByteArray): GeneratedMessageLite<*, *> {
        // Byte 1 is read unsigned: its low 7 bits are the level and its top bit is the charging
        // flag. 0xE4 (228) gives power 100 and charging true, while 0x32 gives 50 and false.
        val power = data[1].toUByte().toInt()
        return Notify.Power.newBuilder()
            .setStatus(data[0].toInt())
            .setPower(power and 0x7f)
            .setIsCharge(power shr 7 == 1)
            .build()
    }

    override fun notifyPressureHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyRealTime(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyRealTimeOpen(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySendMessage(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySetClock(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySetDrinkWater(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySetLongSit(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySetState(data: ByteArray): GeneratedMessageLite<*, *> {
        // A payload longer than one byte must reach index 7. wristUp is true only when byte 7 is
        // 1.
        return if (data.size > 1) {
            Notify.State.newBuilder()
                .setStatus(data[0].toInt())
                .setTimeFormat(data[1].toInt())
                .setUnitFormat(data[2].toInt())
                .setTempFormat(data[3].toInt())
                .setLanguage(data[4].toInt())
                .setBacklighting(data[5].toInt())
                .setScreen(data[6].toInt())
                .setWristUp(data[7].toInt() == 1)
                .build()
        } else {
            Notify.Reply.newBuilder().setStatus(data[0].toInt()).build()
        }
    }

    override fun notifySetTime(data: ByteArray): GeneratedMessageLite<*, *> {
        // Only the status byte is used, and any further bytes are ignored.
        return Notify.Reply.newBuilder().setStatus(data[0].toInt()).build()
    }

    override fun notifySetUserInfo(data: ByteArray): GeneratedMessageLite<*, *> {
        val status = data[0].toInt()
        // The user-info path needs at least 7 bytes: sex, age, 2 bytes of height and 2 bytes of
        // weight after the status.
        return if (data.size > 1) {
            Notify.UserInfo.newBuilder()
                .setStatus(status)
                .setSex(data[1].toInt())
                .setAge(data[2].toInt())
                .setHeight(Utils.byteArray2Sum(data.slice(3..4)))
                .setWeight(Utils.byteArray2Sum(data.slice(5..6)))
                .build()
        } else {
            Notify.Reply.newBuilder().setStatus(status).build()
        }
    }

    override fun notifySetWeather(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySos(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySportHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySportMode(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyStepHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifySwitchDial(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyTempHistory(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyValidHistoryDates(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }

    override fun notifyVersion(data: ByteArray): GeneratedMessageLite<*, *> {

        // The buffer size is read from bytes 7 to 8 and handed to BleFileSender before the message
        // is built, so this side effect happens on every version reply, whatever its status byte.
        val bufferSize = Utils.byteArray2Sum(data.slice(7..8))
        BleFileSender.setBufferSize(bufferSize)
        // The version text joins signed bytes 1 to 3, so 1, 2, 15 gives "v1.2.15". Index 30 is
        // always read, which requires at least 31 bytes, and indices 31 and 32 are optional flags.
        return Notify.Version.newBuilder()
            .setStatus(data[0].toInt())
            .setVersion("v${data[1]}.${data[2]}.${data[3]}")
            .setBufferSize(bufferSize)
            .setLcdWidth(Utils.byteArray2Sum(data.slice(9..10)))
            .setLcdHeight(Utils.byteArray2Sum(data.slice(11..12)))
            .setScreenType(data[13].toInt())
            .setModel(data.sliceArray(14..29)
                .takeWhile {
                    // The model name takes bytes 14 to 29 up to the first byte that is not
                    // positive, so a zero or any byte of 0x80 or above ends it. For example, 'W',
                    // 'A', 0 gives "WA".
                    it > 0
                }.toByteArray().toString(Charsets.UTF_8))
            .setUiForceUpdate(data[30].toInt() == 1)
            .setUiSupportDifferentialUpgrade(if (data.size >= 32) data[31].toInt() == 1 else false)
            .setSupportSugar(if (data.size >= 33) data[32].toInt() == 1 else false).build()
    }

    override fun notifyWristDetachment(data: ByteArray): GeneratedMessageLite<*, *> {
        TODO("Not yet implemented")
    }
}
