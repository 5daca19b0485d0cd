package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Config;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Command frames for the watch, laid out like its replies: [id][lenLo][lenHi][payload][checksum],
 * where len counts the payload and the checksum is checksum() of the frame with 0 in its last slot.
 * The watch answers a command with its id | 0x80 (0x23 is answered by 0xA3, see
 * BleCommands.getActivityNext and HealthDataParser), parsed by PacketDispatcher:
 * 0x01 device info, 0x02 device state, 0x03 user profile, 0x04 control (answered by 0x84 true),
 * 0x05 alarms, 0x06 long sit, 0x07 notice switches, 0x08 heart-rate ranges, 0x09 goal, 0x0A message,
 * 0x0C heart switch, 0x10 time (0x90 true), 0x20 steps and step history (0xA0; a day's history is
 * 144 samples at 10 minutes, 294 bytes, whose low length byte is the 38 the dispatcher tests),
 * 0x21 health (0xA1, sub-code in byte 3), 0x22 ECG and sleep frames, 0x23 activities, 0x27 battery,
 * 0x2A do-not-disturb (0xAA), 0x2C sport mode, 0x2F temperature (0xAF), 0x44 lists and files (0xC4).
 * A get carries no payload or only a sub-code; a set is answered with a one-byte payload, which the
 * dispatcher reports as complete without data. Frames longer than 20 bytes go out as 20-byte
 * packets and are joined by the declared length, as the parsers join the watch's replies.
 */
public class CommandBytes {

    public static final byte[] CMD_DEVICE_INFO = frame(0x01);
    public static final byte[] CMD_DEVICE_STATE = frame(0x02);
    public static final byte[] CMD_USER_INFO = frame(0x03);
    public static final byte[] CMD_ALARM_LIST = frame(0x05);
    public static final byte[] CMD_LONG_SIT = frame(0x06);
    public static final byte[] CMD_NOTICE = frame(0x07);
    public static final byte[] CMD_HART_RONG = frame(0x08);
    public static final byte[] CMD_TARGET = frame(0x09);
    /**
     * Third step of BleCommands.setMessage: closes the message.
     */
    public static final byte[] CMD_MESSAGE_STEP3 = frame(0x0A, 3);
    public static final byte[] CMD_HEART_OPEN = frame(0x0C);
    public static final byte[] CMD_CURRENT_STEP = frame(0x20);
    public static final byte[] CMD_ACTIVITY = frame(0x23, 0x00);
    public static final byte[] CMD_POWER = frame(0x27);
    public static final byte[] CMD_DISTURB_SETTING = frame(0x2A);

    /**
     * Size of one file chunk sent by BleCommands.sendChunks.
     */
    public static final int CHUNK_SIZE = 512;

    /**
     * Sum of all bytes, low 8 bits. The checksum slot is still 0 when this runs.
     */
    public static byte checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        return (byte) sum;
    }

    /**
     * Builds [id][lenLo][lenHi][payload][checksum].
     */
    public static byte[] frame(int id, int... payload) {
        byte[] bytes = new byte[payload.length + 4];
        bytes[0] = (byte) id;
        bytes[1] = (byte) payload.length;
        bytes[2] = (byte) (payload.length >> 8);
        for (int i = 0; i < payload.length; i++) {
            bytes[3 + i] = (byte) payload[i];
        }
        bytes[bytes.length - 1] = checksum(bytes);
        return bytes;
    }

    /**
     * Same frame for a byte payload after a header of ints.
     */
    public static byte[] frame(int id, byte[] data, int... header) {
        byte[] bytes = new byte[header.length + data.length + 4];
        int length = header.length + data.length;
        bytes[0] = (byte) id;
        bytes[1] = (byte) length;
        bytes[2] = (byte) (length >> 8);
        for (int i = 0; i < header.length; i++) {
            bytes[3 + i] = (byte) header[i];
        }
        System.arraycopy(data, 0, bytes, 3 + header.length, data.length);
        bytes[bytes.length - 1] = checksum(bytes);
        return bytes;
    }

    /**
     * Cuts a frame into 20-byte packets.
     */
    public static List<byte[]> packets(byte[] frame) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < frame.length; i += 20) {
            list.add(Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length)));
        }
        return list;
    }

    /**
     * Notice switches, three bit groups as RemindSettingsParser reads them back. The named
     * switches take their places in the first group.
     */
    public static byte[] settingsCommand(HeartRateBean bean) {
        int first = bit(bean.incoming, 0) | bit(bean.sms, 1) | bit(bean.wechat, 3) | bit(bean.qq, 4)
                | bit(bean.dingtalk, 5) | bit(bean.linked, 6) | bit(bean.group1Bit7, 7);
        int second = bit(bean.group2Bit0, 0) | bit(bean.group2Bit1, 1) | bit(bean.group2Bit2, 2) | bit(bean.group2Bit3, 3)
                | bit(bean.group2Bit4, 4) | bit(bean.group2Bit5, 5) | bit(bean.group2Bit6, 6) | bit(bean.group2Bit7, 7);
        int third = bit(bean.group3Bit0, 0) | bit(bean.group3Bit1, 1) | bit(bean.group3Bit2, 2);
        return frame(0x07, first, second, third);
    }

    public static int bit(boolean on, int index) {
        return on ? 1 << index : 0;
    }

    /**
     * Goals, each state flag before its value: sleep hours, steps (4 bytes LE), calories (2 bytes
     * LE), distance in km. The watch reports the step goal back in a 4-byte 0x89 reply.
     */
    public static byte[] goalCommand(int sleepState, int goalSleep, int stepState, int goalStep, int calState, int goalCal, int distanceState, int goalDistance) {
        return frame(0x09, sleepState, goalSleep, stepState, goalStep, goalStep >> 8, goalStep >> 16, goalStep >> 24,
                calState, goalCal, goalCal >> 8, distanceState, goalDistance);
    }

    /**
     * Three 4-byte alarm slots as AlarmParser reads them: mode (1 = on, no repeat), hour, minute,
     * type. Slots from alarmCount on are sent empty (all 0xFF).
     */
    public static byte[] alarmCommand(int alarmCount, Config config, Config config2, Config config3) {
        Config[] configs = new Config[]{config, config2, config3};
        int[] payload = new int[12];
        for (int i = 0; i < 3; i++) {
            if (i < alarmCount && configs[i] != null) {
                payload[i * 4] = configs[i].getMode();
                payload[i * 4 + 1] = configs[i].getHour();
                payload[i * 4 + 2] = configs[i].getMinute();
                payload[i * 4 + 3] = configs[i].getUnit();
            } else {
                Arrays.fill(payload, i * 4, i * 4 + 4, 0xFF);
            }
        }
        return frame(0x05, payload);
    }

    public static byte[] answerCallCommand() {
        return frame(0x04, 1, 1);
    }

    public static byte[] endCallCommand() {
        return frame(0x04, 1, 2);
    }

    public static byte[] findPhoneCommand() {
        return frame(0x04, 2, 0);
    }

    /**
     * 1 opens the camera screen on the watch, 3 closes it.
     */
    public static byte[] cameraCommand(int mode) {
        return frame(0x04, 3, mode);
    }

    /**
     * 1 clears the data, 2 restores the settings, 3 reboots.
     */
    public static byte[] deviceControlCommand(int action) {
        return frame(0x04, 4, action);
    }

    public static byte[] enterUpdateCommand() {
        return frame(0x04, 5, 0);
    }

    public static byte[] cleanHeartDataCommand() {
        return frame(0x04, 6, 1);
    }

    public static byte[] cleanStepAndSleepCommand() {
        return frame(0x04, 6, 2);
    }

    public static byte[] cleanTempCommand() {
        return frame(0x04, 6, 3);
    }

    public static byte[] cleanActivityCommand() {
        return frame(0x04, 6, 4);
    }

    /**
     * Dial switch: the dial id, 2 bytes LE.
     */
    public static byte[] switchCommand(int id) {
        return frame(0x44, 1, id, id >> 8);
    }

    /**
     * Heart-rate, SpO2 and blood-pressure history of one day (0xA1 history header).
     */
    public static byte[] paramsBCommand(int year, int month, int day) {
        return frame(0x21, 1, year, year >> 8, month, day);
    }

    /**
     * Temperature history of one day (0xC4 list, type 2).
     */
    public static byte[] paramsCCommand(int year, int month, int day) {
        return frame(0x44, 0, 2, year, year >> 8, month, day);
    }

    /**
     * Step and sleep-slot history of one day (0xA0 history header).
     */
    public static byte[] paramsDCommand(int year, int month, int day) {
        return frame(0x20, 1, year, year >> 8, month, day);
    }

    public static byte[] sportModeCommand() {
        return frame(0x2C, 0);
    }

    /**
     * Answered by the 0xA1 sub-code 7 settings (DeviceStatus).
     */
    public static byte[] drinkWaterWarmCommand() {
        return frame(0x21, 7);
    }

    /**
     * Answered by the 0xA1 sub-code 10 reading (SensorReading).
     */
    public static byte[] sensorDataCommand() {
        return frame(0x21, 10);
    }

    /**
     * Answered by the 0xA1 sub-code 32 map of seven values.
     */
    public static byte[] mettInfoCommand() {
        return frame(0x21, 32);
    }

    /**
     * Answered by the 0xA1 sub-code 8 switch.
     */
    public static byte[] tempWarningCommand() {
        return frame(0x21, 8);
    }

    public static byte[] datumLineCommand() {
        return frame(0x21, 11);
    }

    /**
     * 0 asks for the current heart rate, SpO2 and blood pressure (0xA1 with a 5-byte payload).
     */
    public static byte[] heartRateCommand(int type) {
        return frame(0x21, type);
    }

    /**
     * 5 starts a heart-rate test, 6 ends it.
     */
    public static byte[] heartTestCommand(int type) {
        return frame(0x21, type);
    }

    /**
     * 1 starts an ECG, 2 asks for the recorded ones; both come back as 0xA2 frames.
     */
    public static byte[] ecgCommand(int type) {
        return frame(0x22, type);
    }

    public static byte[] currentTempCommand() {
        return frame(0x2F, 1);
    }

    public static byte[] startTemperatureCommand() {
        return frame(0x2F, 2);
    }

    public static byte[] endTemperatureCommand() {
        return frame(0x2F, 3);
    }

    public static byte[] tempTestCommand() {
        return frame(0x2F, 4);
    }

    /**
     * Dials on the watch (0xC4 list, type 1).
     */
    public static byte[] dialInfoCommand() {
        return frame(0x44, 0, 1);
    }

    /**
     * Sets the watch clock to the phone's: year (2 bytes LE), month, day, hour, minute, second.
     */
    public static byte[] deviceDataCommand() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return frame(0x10, year, year >> 8, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /**
     * The eleven settings in the order the 0x82 reply carries them.
     */
    public static byte[] deviceStateCommand(DeviceState state) {
        return frame(0x02, state.screenLight, state.screenTime, state.theme, state.language, state.unit, state.timeFormat,
                state.upHander, state.alarmState, state.sedentaryState, state.findPhoneState, state.wristState);
    }

    /**
     * Opens a message of the given notice type; the watch answers 0x8A with step 0.
     */
    public static byte[] messageStartCommand(int type) {
        return frame(0x0A, 0, type);
    }

    /**
     * Part 1 (title or number) or part 2 (content) of a message as UTF-8, in 20-byte packets; the
     * watch answers 0x8A with the part number once the whole frame is in.
     */
    public static List<byte[]> messageCommands(int part, String text) {
        byte[] data = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return packets(frame(0x0A, data, part));
    }

    /**
     * Chunk index of a file: up to CHUNK_SIZE bytes after the chunk index (2 bytes LE), in 20-byte
     * packets. The watch answers 0xC4 sub-code 3 once the chunk is in.
     */
    public static List<byte[]> splitPackets(byte[] bytes, int index) {
        int from = Math.min(index * CHUNK_SIZE, bytes.length);
        int to = Math.min(from + CHUNK_SIZE, bytes.length);
        return packets(frame(0x44, Arrays.copyOfRange(bytes, from, to), 3, index, index >> 8));
    }

    /**
     * Announces a file: its type (the dial id, 2 bytes LE) and length (4 bytes LE).
     */
    public static byte[] fileHeaderCommand(int type, int length) {
        return frame(0x44, 2, type, type >> 8, length, length >> 8, length >> 16, length >> 24);
    }

    /**
     * Event frames the watch sends on its own: [0x90][8][0][event][7 zero bytes][checksum], padded
     * to the 20 bytes NotifyDispatcher compares. Events 1 to 13 (start to measureEnd below) reach
     * the BleEventListener methods in their declared order: 1 onBleEnable, 2 onHangUpCall (the call
     * was rejected on the watch), 3 onBleFiveMinutes ... 13 onBleTemperature.
     */
    public static byte[] eventPacket(int event) {
        return Arrays.copyOf(frame(0x90, event, 0, 0, 0, 0, 0, 0, 0), 20);
    }

    public static byte[] startPacket() {
        return eventPacket(1);
    }

    public static byte[] stopPacket() {
        return eventPacket(2);
    }

    public static byte[] pausePacket() {
        return eventPacket(3);
    }

    public static byte[] resumePacket() {
        return eventPacket(4);
    }

    public static byte[] resetPacket() {
        return eventPacket(5);
    }

    public static byte[] unitPacket() {
        return eventPacket(6);
    }

    public static byte[] modePacket() {
        return eventPacket(7);
    }

    public static byte[] lowBatteryPacket() {
        return eventPacket(8);
    }

    public static byte[] powerOffPacket() {
        return eventPacket(9);
    }

    public static byte[] syncStartPacket() {
        return eventPacket(10);
    }

    public static byte[] syncEndPacket() {
        return eventPacket(11);
    }

    public static byte[] measureStartPacket() {
        return eventPacket(12);
    }

    public static byte[] measureEndPacket() {
        return eventPacket(13);
    }
}
