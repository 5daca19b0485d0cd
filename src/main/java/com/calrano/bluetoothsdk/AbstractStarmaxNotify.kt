package com.calrano.bluetoothsdk

/**
 *  Data notification processing
 * @property header Int
 * @property allNotifyData ByteArray
 * @property originData ByteArray
 * @property waitStoreData ByteArray
 */
abstract class AbstractStarmaxNotify<T> {
    var header = 0xda
    var allNotifyData = ByteArray(0)
    var originData = ByteArray(0)
    var waitStoreData = ByteArray(0)
    fun notify(data: ByteArray): T {
        if (data[0] == Utils.check(header)) {
            allNotifyData = ByteArray(0)
        }
        allNotifyData = Utils.mergeBytes(allNotifyData, data)
        val check = CrcCode().ble_core_calcu_checksum(allNotifyData.slice(0..allNotifyData.size - 3).toByteArray())
        val bytes = Utils.int2byte(check)
        if (bytes[0] == allNotifyData[allNotifyData.size - 2]
            && bytes[1] == allNotifyData[allNotifyData.size - 1]) {
            return notifyData(allNotifyData)
        } else {
            return notifyCrcFailure()
        }
    }

    private fun notifyData(data: ByteArray): T {
        val sum = Utils.byteArray2Sum(data.slice(2..3).toByteArray())
        originData = data.slice(4..3 + sum).toByteArray()
        return when (data[1]) {
            0x81.toByte() -> notifyPair(originData)
            0x82.toByte() -> notifySetState(originData)
            0x03.toByte() -> notifyFindPhone(originData)
            0x83.toByte() -> notifyFindDevice(originData)
            0x04.toByte() -> notifyCameraControl(originData)
            0x84.toByte() -> notifyCameraControl(originData)
            0x05.toByte() -> notifyPhoneControl(originData)
            0x85.toByte() -> notifyPhoneControl(originData)
            0x86.toByte() -> notifyPower(originData)
            0x87.toByte() -> notifyVersion(originData)
            0x88.toByte() -> notifySetTime(originData)
            0x89.toByte() -> notifySetUserInfo(originData)
            0x8A.toByte() -> notifyGoals(originData)
            0x8D.toByte() -> notifyHealth(originData)
            0x8E.toByte() -> notifyHealthOpen(originData)
            0x90.toByte() -> notifyCloseDevice(originData)
            0xB1.toByte() -> notifyHeartRate(originData)
            0xB2.toByte() -> notifyContact(originData)
            0xB3.toByte() -> notifySos(originData)
            0xB4.toByte() -> notifyNotDisturb(originData)
            0xB5.toByte() -> notifySetClock(originData)
            0xB6.toByte() -> notifySetLongSit(originData)
            0xB7.toByte() -> notifySetDrinkWater(originData)
            0xB8.toByte() -> notifySendMessage(originData)
            0xB9.toByte() -> notifySetWeather(originData)
            0x3A.toByte() -> notifyMusicControl(originData)
            0xBB.toByte() -> notifyEventReminder(originData)
            0xBC.toByte() -> notifySportMode(originData)
            0xE1.toByte() -> notifySportHistory(originData)
            0xE2.toByte() -> notifyStepHistory(originData)
            0xE3.toByte() -> notifyHeartRateHistory(originData)
            0xE4.toByte() -> notifyBloodPressureHistory(originData)
            0xE5.toByte() -> notifyBloodOxygenHistory(originData)
            0xE6.toByte() -> notifyPressureHistory(originData)
            0xE7.toByte() -> notifyMetHistory(originData)
            0xE8.toByte() -> notifyTempHistory(originData)
            0xF2.toByte() -> notifyBloodSugarHistory(originData)
            0xE9.toByte() -> notifyValidHistoryDates(originData)
            0xEA.toByte() -> notifyFileInfo(originData)
            0xEB.toByte() -> notifyFile(originData)
            0xEC.toByte() -> notifyDialInfo(originData)
            0xED.toByte() -> notifySwitchDial(originData)
            0xEE.toByte() -> notifyMai(originData)
            0xF0.toByte() -> notifyRealTimeOpen(originData)
            0x71.toByte() -> notifyRealTime(originData)
            0x11.toByte() -> notifyWristDetachment(originData)
            0x7F.toByte() -> notifyLog(originData)
            else -> notifyFailure()
        }
    }

    /**
     * Data CRC error notification
     * @return T
     */
    abstract fun notifyCrcFailure(): T

    /**
     * Pairing
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyPair(data: ByteArray): T

    /**
     * Set the two-way communication status
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetState(data: ByteArray): T

    /**
     * Find your phone
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyFindPhone(data: ByteArray): T

    /**
     * Find your device
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyFindDevice(data: ByteArray): T

    /**
     * Camera control
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyCameraControl(data: ByteArray): T

    /**
     * Phone control
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyPhoneControl(data: ByteArray): T

    /**
     * Power Management
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyPower(data: ByteArray): T

    /**
     * Version information
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyVersion(data: ByteArray): T

    /**
     * Time setting
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetTime(data: ByteArray): T

    /**
     * User information
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetUserInfo(data: ByteArray): T

    /**
     * Target setting
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyGoals(data: ByteArray): T

    /**
     * 开启关闭健康数据
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyHealth(data: ByteArray): T

    /**
     * 开启关闭全天心率检测
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyHealthOpen(data: ByteArray): T

    /**
     * 发送关机指令
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyCloseDevice(data: ByteArray): T

    /**
     * 设置心率检测间隔
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyHeartRate(data: ByteArray): T

    /**
     * 设置紧急联系人
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyContact(data: ByteArray): T

    /**
     * SOS开关
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySos(data: ByteArray): T

    /**
     * 免打扰开关
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyNotDisturb(data: ByteArray): T

    /**
     * 设置闹钟功能
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetClock(data: ByteArray): T

    /**
     * 久坐提醒
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetLongSit(data: ByteArray): T

    /**
     * 喝水提醒
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetDrinkWater(data: ByteArray): T

    /**
     * 发送消息提醒
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySendMessage(data: ByteArray): T

    /**
     * 天气数据
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySetWeather(data: ByteArray): T

    /**
     * 音乐控制
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyMusicControl(data: ByteArray): T

    /**
     * 发送日程提醒
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyEventReminder(data: ByteArray): T

    /**
     * 发送运动模式
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySportMode(data: ByteArray): T

    /**
     * 获取运动历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySportHistory(data: ByteArray): T

    /**
     * 获取一天的步数数据
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyStepHistory(data: ByteArray): T

    /**
     * 获取一天的心率数据
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyHeartRateHistory(data: ByteArray): T

    /**
     * 获取血压历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyBloodPressureHistory(data: ByteArray): T

    /**
     * 获取血氧历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyBloodOxygenHistory(data: ByteArray): T

    /**
     * 获取压力历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyPressureHistory(data: ByteArray): T

    /**
     * 获取met历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyMetHistory(data: ByteArray): T

    /**
     * 获取温度历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyTempHistory(data: ByteArray): T

    /**
     * 获取血糖历史
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyBloodSugarHistory(data: ByteArray): T

    /**
     * 获取有效的数据日期
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyValidHistoryDates(data: ByteArray): T

    /**
     * 获取固件文件信息
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyFileInfo(data: ByteArray): T

    /**
     * 发送固件文件
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyFile(data: ByteArray): T

    /**
     * 获取表盘信息
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyDialInfo(data: ByteArray): T

    /**
     * 切换表盘
     * @param data ByteArray
     * @return T
     */
    abstract fun notifySwitchDial(data: ByteArray): T

    /**
     * 获取MAI接口
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyMai(data: ByteArray): T

    /**
     * 开启实时数据上报
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyRealTimeOpen(data: ByteArray): T

    /**
     * 实时数据上报
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyRealTime(data: ByteArray): T

    /**
     * 表带脱落上报
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyWristDetachment(data: ByteArray): T

    /**
     * 获取日志
     * @param data ByteArray
     * @return T
     */
    abstract fun notifyLog(data: ByteArray): T

    /**
     * 数据解析失败
     * @return T
     */
    abstract fun notifyFailure(): T
}
