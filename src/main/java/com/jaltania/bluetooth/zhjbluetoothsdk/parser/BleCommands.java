/*
 * Builds device command frames, mostly with CommandBytes, and sends each one with the caller's
 * BleCallback through the BleManager singleton. Most methods make a single writeCharacteristic
 * call, so the reply or write failure reaches the caller's callback through BleManager. A few
 * methods run a longer exchange. setMessage registers a keyed SETMESSAGE handler whose reply
 * values pick each next step. uploadFile writes a header and then sends the file in 512-byte
 * chunks, and the success of each chunk's last packet starts the next chunk. Some commands first
 * change parser state (SportDataParser, SleepDataParser) and then write their frame.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import android.content.Context;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Config;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.FileUtils;

import java.io.File;
import java.util.List;

public class BleCommands {

    /**
     * Static and public, so any caller may replace it; it stays null until setContext or a direct
     * assignment sets it.
     */
    public static Context appContext;

    /**
     * Returns appContext as stored, so the result is null until a context has been set.
     */
    public static Context getContext() {
        if (appContext != null) {
            return appContext;
        }
        return null;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 获取活动
     */
    public static void getActivity(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_ACTIVITY, callback);
    }

    /**
     * 获取活动下一条
     */
    public static void getActivityNext(BleCallback callback) {
        // The trailing 0 is a placeholder for the checksum byte, which is filled in below.
        byte[] bytes = new byte[]{
                (byte) 0x23, 0x01, 0x00, (byte) 0xED, 0,
        };
        // The checksum is computed over the whole array while the last slot still holds 0, then
        // written into that slot.
        bytes[bytes.length - 1] = CommandBytes.checksum(bytes);
        BleManager.getInstance().writeCharacteristic(bytes, callback);
    }

    /**
     * 获取设备信息
     */
    public static void getDeviceInfo(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_DEVICE_INFO, callback);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_USER_INFO, callback);
    }

    public static void sendSettings(HeartRateBean heartBean, BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.settingsCommand(heartBean), callback);
    }

    /**
     * 设置目标
     */
    public static void sendPersonalInfo(Goal goal, BleCallback callback) {
        // The goal's fields are passed as four state/value pairs in the order sleep, step,
        // calories, distance; goalCommand receives them in that order.
        BleManager.getInstance().writeCharacteristic(CommandBytes.goalCommand(goal.sleepState, goal.goalSleep, goal.stepState, goal.goalStep, goal.calState, goal.goalCal, goal.distanceState, goal.goalDistanceKm), callback);
    }

    /**
     * 获取闹铃列表
     */
    public static void getAlarmList(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_ALARM_LIST, callback);
    }

    /**
     * 获取当前步数
     */
    public static void getCurrentStep(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_CURRENT_STEP, callback);
    }

    /**
     * 设置闹铃
     */
    public static void sendAlarmSet(int alarmCount, Config config, Config config2, Config config3, BleCallback callback) {
        // alarmCount is passed to alarmCommand along with all three Config slots.
        BleManager.getInstance().writeCharacteristic(CommandBytes.alarmCommand(alarmCount, config, config2, config3), callback);
    }

    /**
     * 获取久坐提醒
     */
    public static void getLongSit(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_LONG_SIT, callback);
    }

    /**
     * 接收来电
     */
    public static void answerRingingCallToDevice(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.answerCallCommand(), callback);
    }

    /**
     * 拒接来电
     */
    public static void endRingingCallToDevice(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.endCallCommand(), callback);
    }

    /**
     * 开关接口
     */
    public static void sendSwitch(int type, BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.switchCommand(type), callback);
    }

    public static void sendParamsB(int first, int second, int third, BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.paramsBCommand(first, second, third), callback);
    }

    public static void sendParamsC(int drink, int blood, int value, BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.paramsCCommand(drink, blood, value), callback);
    }

    public static void sendParamsD(int cmd, int isOpen, int period, BleCallback callback) {
        // Sets the sport parser's profile to (0, 0, -1, -1) before the D-parameters frame is
        // written.
        SportDataParser.getInstance().setUserProfile(0, 0, -1, -1);
        BleManager.getInstance().writeCharacteristic(CommandBytes.paramsDCommand(cmd, isOpen, period), callback);
    }

    /**
     * 获取运动模式
     */
    public static void getSportMode(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.sportModeCommand(), callback);
    }

    public static void getNotice(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_NOTICE, callback);
    }

    /**
     * 喝水信息
     */
    public static void getDrinkWaterWarm(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.drinkWaterWarmCommand(), callback);
    }

    /**
     * 传感器数据
     */
    public static void getSensordata(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.sensorDataCommand(), callback);
    }

    /**
     * 日目标
     */
    public static void getTarget(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_TARGET, callback);
    }

    /**
     * 获取mett信息
     */
    public static void getMettInfo(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.mettInfoCommand(), callback);
    }

    /**
     * 获取消勿扰
     */
    public static void getDisturbSetting(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_DISTURB_SETTING, callback);
    }

    public static void getHartRong(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_HART_RONG, callback);
    }

    /**
     * Sends the same CMD_HART_RONG frame as getHartRong.
     */
    public static void getHartRongGJ(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_HART_RONG, callback);
    }

    public static void getHeartOpen(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_HEART_OPEN, callback);
    }

    public static void getTempTest(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.tempTestCommand(), callback);
    }

    public static void getTempWaring(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.tempWarningCommand(), callback);
    }

    /**
     * 清除心率数据
     */
    public static void cleanHeartData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.cleanHeartDataCommand(), callback);
    }

    /**
     * 获取表盘信息
     */
    public static void getDialInfo(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.dialInfoCommand(), callback);
    }

    /**
     * 获取基准线信息
     */
    public static void getDatumLine(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.datumLineCommand(), callback);
    }

    /**
     * 获取当前设备体温检测数据
     */
    public static void getCurrentTmp(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.currentTempCommand(), callback);
    }

    /**
     * 获取电池电量
     */
    public static void getPower(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_POWER, callback);
    }

    /**
     * 查找手机
     */
    public static void findPhone(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.findPhoneCommand(), callback);
    }

    /**
     * 获取设备状态
     */
    public static void getDeviceState(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.CMD_DEVICE_STATE, callback);
    }

    public static void setDeviceData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.deviceDataCommand(), callback);
    }

    public static void setDeviceshock(BleCallback callback) {
        // Writes findPhoneCommand(), the same frame that findPhone sends.
        BleManager.getInstance().writeCharacteristic(CommandBytes.findPhoneCommand(), callback);
    }

    public static void getHeartRate(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.heartRateCommand(0), callback);
    }

    public static void startEcg(BleCallback callback) {
        // Calls setEnabled(false) on a newly created SleepDataParser and then sends ecgCommand
        // mode 1; getEcgHistory uses true with mode 2.
        new SleepDataParser().setEnabled(false);
        BleManager.getInstance().writeCharacteristic(CommandBytes.ecgCommand(1), callback);
    }

    public static void startHeartTest(BleCallback callback) {
        // heartTestCommand takes 5 here to start the test; endHeartTest passes 6 to stop it.
        BleManager.getInstance().writeCharacteristic(CommandBytes.heartTestCommand(5), callback);
    }

    public static void endHeartTest(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.heartTestCommand(6), callback);
    }

    public static void startTemperatureMonitoring(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.startTemperatureCommand(), callback);
    }

    public static void endTemperatureMonitoring(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.endTemperatureCommand(), callback);
    }

    public static void enterCamare(BleCallback callback) {
        // cameraCommand takes 1 here and 3 in exitCamare.
        BleManager.getInstance().writeCharacteristic(CommandBytes.cameraCommand(1), callback);
    }

    public static void exitCamare(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.cameraCommand(3), callback);
    }

    public static void getEcgHistory(BleCallback callback) {
        new SleepDataParser().setEnabled(true);
        BleManager.getInstance().writeCharacteristic(CommandBytes.ecgCommand(2), callback);
    }

    public static void rebootDevice(BleCallback callback) {
        // deviceControlCommand selects the action by code: 3 here, 2 in recoverSet and 1 in
        // cleanData.
        BleManager.getInstance().writeCharacteristic(CommandBytes.deviceControlCommand(3), callback);
    }

    public static void recoverSet(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.deviceControlCommand(2), callback);
    }

    public static void cleanData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.deviceControlCommand(0x01), callback);
    }

    public static void enterUpdate(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.enterUpdateCommand(), callback);
    }

    public static void sendBeanData(DeviceState deviceState, BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.deviceStateCommand(deviceState), callback);
    }

    /**
     * 发送编辑短信
     */
    public static void setMessage(int cmds, String str1, String str2, BleCallback callback) {
        // BleManager is reset before the SETMESSAGE handler is registered and before the start
        // frame at the end of this method is written.
        BleManager.getInstance().reset();
        // A multi-step exchange. The integer in each reply picks the next step. 1 sends the frames
        // for str1, 2 sends the frames for str2, 3 sends the fixed step-3 frame, and 4 finishes.
        // The caller's callback is notified at step 4, or when a write fails.
        BleManager.getInstance().sendWithCallback("SETMESSAGE", new BleCallback() {
            @Override
            public void onSuccess(HandlerResult data) {
                // The reply payload is cast to int, so a null or non-Integer payload throws here.
                // Values other than 1 to 4 are ignored and do not notify the caller.
                int bytesIndex = (int) data.data;
                if (bytesIndex == 1) {
                    // Every frame for the text is written back to back with writeBytes, with no
                    // callback per frame; the device's next reply drives the next step.
                    List<byte[]> bytes = CommandBytes.messageCommands(1, str1);
                    for (int i = 0; i < bytes.size(); i++) {
                        BleManager.getInstance().writeBytes(bytes.get(i));
                    }
                } else if (bytesIndex == 2) {
                    List<byte[]> bytes = CommandBytes.messageCommands(2, str2);
                    for (int i = 0; i < bytes.size(); i++) {
                        BleManager.getInstance().writeBytes(bytes.get(i));
                    }
                } else if (bytesIndex == 3) {
                    BleManager.getInstance().writeBytes(CommandBytes.CMD_MESSAGE_STEP3);
                } else if (bytesIndex == 4) {
                    //结束这次编辑
                    BleManager.getInstance().send("SETMESSAGE");
                    // The caller gets the step-4 reply only after send("SETMESSAGE") has run.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(WriteBleException exception) {
                callback.onFailure(exception);
            }
        });

        // The handler is registered above before this start frame is written, so the device's
        // first reply already has a step handler waiting for it.
        BleManager.getInstance().writeBytes(CommandBytes.messageStartCommand(cmds));
    }

    public static void cleanStepAndSleepData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.cleanStepAndSleepCommand(), callback);
    }

    public static void cleanTempData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.cleanTempCommand(), callback);
    }

    public static void cleanActivityData(BleCallback callback) {
        BleManager.getInstance().writeCharacteristic(CommandBytes.cleanActivityCommand(), callback);
    }

    /**
     * 分包发送
     */
    public static void sendChunked(byte[] bytes, int index, BleCallback callback) {
        // Delegates straight to sendChunks; sendChunks calls this method to start each following
        // chunk.
        sendChunks(bytes, index, callback);
    }

    /**
     * 分包发送的方法
     */
    public static void sendChunks(byte[] bytes, int index, BleCallback callback) {
        // Number of 512-byte chunks, rounded up: 1300 bytes gives 2 full chunks plus 276 bytes, so
        // 3; 1024 gives 2; an empty array gives 0.
        int packetCount = bytes.length % 512 == 0 ? (bytes.length / 512) : (bytes.length / 512) + 1;
        //需要分几个包
        List<byte[]> list = CommandBytes.splitPackets(bytes, index);
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                //最后一个包单独存出来
                int finalIndex = index;
                // Only the last packet of the chunk carries a callback, so per-chunk progress and
                // the next chunk both depend on that write succeeding.
                BleManager.getInstance().writeCharacteristic(list.get(i), new BleCallback() {
                    @Override
                    public void onSuccess(HandlerResult data) {
                        // The reply payload is replaced with percent progress using integer
                        // division. With 3 chunks, index 0, 1 and 2 give 0, 50 and 100. With 0 or
                        // 1 chunk the value is 100.
                        data.data = packetCount > 1 ? (finalIndex * 100) / (packetCount - 1) : 100;
                        // The next chunk is started before the caller's onSuccess, so the caller
                        // sees one success per chunk. Nothing more is sent after the last index,
                        // packetCount - 1.
                        if (finalIndex < packetCount - 1) {
                            sendChunked(bytes, finalIndex + 1, callback);
                        }
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(WriteBleException exception) {
                        callback.onFailure(exception);
                    }
                });
            } else {
                BleManager.getInstance().writeBytes(list.get(i));
            }
        }
    }

    /**
     * 上传文件
     */
    public static void uploadFile(int type, File file, BleCallback callback) {
        // The whole file is read into memory first, because the header needs the total length
        // before any data is sent.
        byte[] fileBytes = FileUtils.readFileBytes(file);
        BleManager.getInstance().writeCharacteristic(CommandBytes.fileHeaderCommand(type, fileBytes.length), new BleCallback() {
            @Override
            public void onSuccess(HandlerResult data) {
                // Chunks start at index 0 only after the header write succeeds; if the header
                // fails, only onFailure reaches the caller and no data is sent.
                sendChunked(fileBytes, 0, callback);
            }

            @Override
            public void onFailure(WriteBleException exception) {
                callback.onFailure(exception);
            }
        });
    }
}
