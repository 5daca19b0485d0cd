/*
 * Turns raw notification packets from the band into typed results. parsePacket first offers each
 * packet to the NotifyDispatcher. Otherwise, while parseState is 0, it switches on the unsigned
 * first byte and often on byte 1, 2 or 3 to pick an inline decoder or a helper parser. Commands
 * that span several packets hand their first packet to a helper and set parseState to that
 * helper's code. Later packets then go through parseStatePacket to the same helper. The
 * HandlerResult in result is reused across calls until reset() clears it, and complete stays false
 * while a multi-packet read is pending.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AlarmSettings;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BodyFatSample;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ScanResultCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleEventListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.HandshakeHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.MultiPacketAssembler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.NotifyDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers normally use the shared instance. Parse progress lives partly in the static parseState
 * and partly in the helpers' own buffers, so packets have to be fed in arrival order.
 */
public class PacketDispatcher {

    /**
     * Eagerly created shared dispatcher. The constructor is still public, and any extra instance
     * shares the static parseState with this one.
     */
    public static final PacketDispatcher instance = new PacketDispatcher();

    /**
     * Static, so shared by all instances. 0 means decode by command byte; 1, 2, 3, 5, 6, 7, 8 and
     * 85 route the next packet to session, statusHandler, measureHandler, weightHandler,
     * modeHandler, handshakeHandler, multiPacketAssembler or bodyDataHandler in parseStatePacket.
     */
    public static int parseState = 0;


    /**
     * Taken from SportDataParser's shared instance, unlike the other helpers, which are created
     * per dispatcher.
     */
    public final SportDataParser session;
    public final HealthDataParser measureHandler;
    public final AlarmParser weightHandler;
    public final HandshakeHandler handshakeHandler;
    public final UserInfoHandler userInfoHandler;
    public final SleepDataParser bodyDataHandler;
    public final HeartRateParser statusHandler;
    public final ExtraDataHandler extraHandler;
    public final MultiPacketAssembler multiPacketAssembler;
    public final LongSitParser ackHandler;

    public final RemindSettingsParser historyHandler;
    public final ModeHandler modeHandler;

    /**
     * Receives the packets its isValidPacket accepts, before any command decoding happens.
     */
    public NotifyDispatcher commandSender;
    /**
     * Created lazily and reused between parsePacket calls. Branches that set only some fields
     * leave the others from the previous packet, and reset() drops the object so a fresh one is
     * made.
     */
    public HandlerResult result;


    public static PacketDispatcher getInstance() {
        return instance;
    }

    public PacketDispatcher() {
        this.session = SportDataParser.getInstance();
        this.measureHandler = new HealthDataParser();
        this.weightHandler = new AlarmParser();
        this.handshakeHandler = new HandshakeHandler();
        this.multiPacketAssembler = new MultiPacketAssembler();

        this.ackHandler = new LongSitParser();
        this.userInfoHandler = new UserInfoHandler();
        this.historyHandler = new RemindSettingsParser();
        this.bodyDataHandler = new SleepDataParser();
        this.statusHandler = new HeartRateParser();
        this.modeHandler = new ModeHandler();
        this.extraHandler = new ExtraDataHandler();
        this.commandSender = new NotifyDispatcher();
    }

    /**
     * Hands the first mode packet to modeHandler and switches to state 6, so following packets go
     * to parseModeUpdate. The fresh result reports nothing ready and, unlike the other openers,
     * sets hasNext false.
     */
    public final HandlerResult startModeSetup(byte[] data) {
        this.modeHandler.startMode(data);
        this.parseState = 6;
        HandlerResult result = new HandlerResult();
        result.complete = false;
        result.hasNext = false;
        return result;
    }

    /**
     * Forgets only the cached result; parseState is left unchanged, so an interrupted multi-packet
     * read still continues with the next packet.
     */
    public void reset() {
        this.result = null;
    }

    /**
     * Registers the callback on commandSender, the object that takes the packets caught by the
     * first check in parsePacket.
     */
    public void setCommandCallback(BleEventListener callback) {
        this.commandSender.addListener(callback);
    }

    /**
     * Returned when no command or state matches: complete with no data. It also forces parseState
     * back to 0, so the next packet is decoded by command byte again.
     */
    public final HandlerResult createIdleResult() {
        HandlerResult idleResult = new HandlerResult();
        idleResult.complete = true;
        idleResult.data = null;
        idleResult.hasNext = false;
        this.parseState = 0;
        return idleResult;
    }

    /**
     * Main packet parsing method
     */
    public HandlerResult parsePacket(byte[] packet) {
        // Check if it's a command response packet
        if (this.commandSender.isValidPacket(packet)) {
            // Arrays.copyOf truncates or zero-pads to exactly 20 bytes; the null return tells the
            // caller this packet produced no parse result.
            this.commandSender.dispatch(Arrays.copyOf(packet, 20));
            return null;
        }

        // Masking gives the unsigned command, e.g. byte 0x81 becomes 129 rather than -127.
        int commandId = packet[0] & 0xFF;

        if (this.result == null) {
            this.result = new HandlerResult();
        }

        // Only an idle parser decodes by command. During a multi-packet read every packet,
        // whatever its first byte, goes to the active helper.
        if (parseState == 0) {
            switch (commandId) {
                case 129: {
                    // --- Device Information ---
                    this.result.data = this.parseDeviceInfo(packet);
                    this.result.complete = true;
                    break;
                }
                case 137: {
                    // Byte 1 equal to 4 selects the goal payload decoded by userInfoHandler; any
                    // other value finishes with no data.
                    if (packet[1] == 4) {
                        // --- User Goal Settings ---
                        this.result.complete = true;
                        this.result.data = this.parseElectrodeData(packet);

                    } else {
                        this.parseState = 0;
                        this.result.complete = true;
                        this.result.data = null;
                        this.result.hasNext = false;

                    }
                    break;
                }
                case 138: {

                    {
                        this.result.complete = true;
                        this.result.hasNext = false;
                        // commandId is already 0x8A here, so only byte 3 matters: values 0 to 3
                        // map to 1 to 4, e.g. byte 3 = 2 gives data 3, and anything else gives
                        // null.
                        if ((packet[0] & 0xFF) == 0x8A && (packet[3] & 0xFF) == 0x00) {
                            this.result.data = 1;
                        } else if ((packet[0] & 0xFF) == 0x8A && (packet[3] & 0xFF) == 0x01) {
                            this.result.data = 2;
                        } else if ((packet[0] & 0xFF) == 0x8A && (packet[3] & 0xFF) == 0x02) {
                            this.result.data = 3;
                        } else if ((packet[0] & 0xFF) == 0x8A && (packet[3] & 0xFF) == 0x03) {
                            this.result.data = 4;
                        } else {
                            this.result.data = null;
                        }
                        // This break sits inside a nested block but still ends the switch, so case
                        // 167 is not reached by fall-through.
                        break;
                    }
                }
                case 167: {
                    // --- Battery Level ---
                    this.result.complete = true;
                    this.result.data = this.parseBatteryLevel(packet);
                    break;
                }
                case 170: {
                    // --- Alarm Settings ---
                    this.result = this.parseAlarmSettings(packet);
                    break;
                }
                case 172: {
                    // Byte 3 picks the sub-command. 0 parses at once, and 1 starts a mode session
                    // unless byte 1 is 2. 5 and 6 go to modeHandler, 7 and 8 acknowledge with data
                    // true, and any other value leaves result as it was.
                    if (packet[3] == 0) {
                        this.parseState = 0;
                        this.result = this.modeHandler.parseMode(packet);
                        break;
                    } else if (packet[3] == 1) {
                        // Byte 1 of 2 is a short reply with nothing to collect, so no mode session
                        // is started.
                        if (packet[1] == 2) {
                            this.result.complete = true;
                            this.result.data = null;
                            this.result.hasNext = false;
                            this.parseState = 0;
                            break;
                        }
                        this.result = this.startModeSetup(packet);
                        break;
                    } else {
                        if (packet[3] == 0x06) {
                            this.result = this.modeHandler.parseModeStatus(packet);
                            break;
                        } else if (packet[3] == 0x05) {
                            // --- Mode Settings ---
                            this.result = this.modeHandler.parseModeSettings(packet);
                            break;
                        } else {
                            if (packet[3] != 0x07 && packet[3] != 0x08) {
                                break;
                            }
                            this.result.complete = true;
                            this.result.data = true;
                            this.result.hasNext = false;
                            this.parseState = 0;
                            break;
                        }
                    }
                }
                case 130: {
                    // Byte 1 of 16 carries the eleven settings bytes read by parseBodyComposition.
                    if (packet[1] == 16) {
                        this.result.complete = true;
                        // --- Device Status ---
                        this.result.data = this.parseBodyComposition(packet);
                        break;
                    }
                    this.parseState = 0;
                    this.result.complete = true;
                    this.result.data = null;
                    this.result.hasNext = false;
                    break;
                }
                case 133: {
                    this.result.complete = true;
                    // complete is set before the branch, so the empty reply reports it.
                    // beginWeightSession returns a new object with complete false instead.
                    if (packet[1] == 1) {
                        this.parseState = 0;
                        this.result.data = null;
                        this.result.hasNext = false;
                        break;
                    }
                    this.result = this.beginWeightSession(packet);
                    break;
                }
                case 140: {
                    this.result.hasNext = false;
                    this.result.complete = true;
                    // data becomes the raw signed byte at index 3, boxed as a Byte.
                    this.result.data = packet[3];
                    break;
                }
                case 160: {
                    // Byte 1 selects the reply. 13 is a one-packet summary and 2 an empty reply.
                    // 38 is the first packet of a stream handed to session under state 1, and any
                    // other value returns result unchanged.
                    if (packet[1] == 13) {
                        // --- Parsing sport summary data ---
                        this.parseState = 0;
                        this.result.complete = true;
                        this.result.data = this.session.parseSummary(packet);
                        break;
                    } else if (packet[1] == 2) {
                        this.result.complete = true;
                        this.result.data = null;
                        this.result.hasNext = false;
                        this.parseState = 0;
                        break;
                    } else if (packet[1] == 38) {
                        this.session.startPacket(packet);
                        this.parseState = 1;
                        this.result.complete = false;
                        this.result.hasNext = true;
                        break;
                    }
                    break;
                }
                case 161: {
                    // Tests run in order: bytes 2–3 equal to 0 and 7 or 0 and 8, then byte 3
                    // alone, then byte 1. So a packet with byte 3 = 10 is a sensor reading
                    // whatever its byte 1.
                    if (packet[2] == 0 && packet[3] == 7) {
                        this.result = this.statusHandler.parseDeviceStatus(packet);
                        break;
                    } else if (packet[2] == 0 && packet[3] == 8) {
                        this.result.complete = true;
                        // True only when byte 4 equals 1.
                        this.result.data = packet[4] == 1;
                        break;
                    }
                    if (packet[3] == 10) {
                        this.result = this.statusHandler.parseSensorReading(packet);
                        break;
                    } else if (packet[3] == 32) {
                        this.result = this.parseSensorMap(packet);
                        break;
                    } else if (packet[1] == 5) {
                        this.parseState = 0;
                        this.result.complete = true;
                        this.result.data = this.statusHandler.parseCurrentHeartRate(packet);
                        break;
                    } else if (packet[1] == 2) {
                        // Both sub-branches give the same empty result; the early return yields
                        // what break followed by the final return would.
                        if (packet[3] == 3 || packet[3] == 4) {
                            this.parseState = 0;
                            this.result.complete = true;
                            this.result.data = null;
                            this.result.hasNext = false;
                            return this.result;
                        }
                        this.result.complete = true;
                        this.result.hasNext = false;
                        this.result.data = null;
                        this.parseState = 0;
                        break;
                    } else {
                        // Any other packet starts a multi-packet status read in state 2 with
                        // complete and hasNext both false. parseStatePacket keeps this result
                        // until statusHandler yields data.
                        this.statusHandler.startPacket(packet);
                        this.parseState = 2;
                        this.result.complete = false;
                        this.result.hasNext = false;
                        return this.result;
                    }
                }
                case 134: {
                    if (packet[1] == 5) {
                        this.result.complete = true;
                        this.result.data = this.ackHandler.parseLongSitSettings(packet);
                        break;
                    } else {
                        this.parseState = 0;
                        this.result.complete = true;
                        this.result.data = null;
                        this.result.hasNext = false;
                        break;
                    }
                }

                case 174: {
                    // Byte 3 of 1 begins a handshake that continues in state 7 through
                    // continueWith; other values end with no data.
                    if (packet[3] == 1) {
                        this.handshakeHandler.begin(packet);
                        this.parseState = 7;
                        this.result.complete = false;
                        this.result.hasNext = true;
                        break;
                    } else {
                        this.result.complete = true;
                        this.parseState = 0;
                        this.result.data = null;
                        this.result.hasNext = false;
                        break;
                    }
                }
                case 175: {
                    this.result.complete = true;
                    this.result.hasNext = false;
                    this.result.data = this.extraHandler.parseExtra(packet);
                    break;
                }
                case 162:
                case 85: {
                    // --- Sleep Data Start ---
                    this.parseState = 85;
                    this.result = this.bodyDataHandler.parseFrame(packet);
                    break;
                }
                case 196: {
                    if (packet[3] == 0) {
                        // --- Multi Packet Header ---
                        int length = ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 1, 3));
                        // The payload plus 4 must fit one 20-byte frame. A length of 16 gives 20
                        // and is assembled now as a one-element list; a length of 17 gives 21 and
                        // starts state 8 to collect more frames.
                        if (length + 4 > 20) {
                            this.multiPacketAssembler.startPacket(packet);

                            this.result.hasNext = true;
                            this.result.complete = false;
                            this.parseState = 8;
                            break;
                        }
                        List<byte[]> packets = new ArrayList<>();
                        packets.add(packet);

                        this.result = this.multiPacketAssembler.assemble(packets);

                    } else {
                        // A non-zero byte 3 is answered as a plain acknowledgement with data true.
                        this.result.complete = true;
                        this.parseState = 0;
                        this.result.data = true;
                        this.result.hasNext = false;
                    }
                    break;
                }
                case 136: {
                    // These fields are set on the cached object, but the statistics branch
                    // replaces that object with a new result anyway.
                    this.result.complete = true;
                    this.parseState = 0;
                    this.result.hasNext = false;
                    if (packet[1] == 1) {
                        this.result.data = null;
                    } else {
                        this.result = this.parseUserStatistics(packet);
                    }
                    break;
                }
                case 131: {
                    // Byte 1 of 1 marks an empty reply; any other value is decoded as a profile.
                    if (packet[1] != 1) {
                        this.result.complete = true;
                        this.result.data = this.parseUserProfile(packet);
                        break;
                    } else {
                        this.parseState = 0;
                        this.result.complete = true;
                        this.result.data = null;
                        this.result.hasNext = false;
                        break;
                    }
                }
                case 135: {
                    this.result.complete = true;
                    if (packet[1] == 1) {
                        this.parseState = 0;
                        this.result.data = null;
                        this.result.hasNext = false;
                        break;
                    } else {
                        // Delegated to historyHandler.parseRemindSettings, which returns a
                        // HeartRateBean.
                        this.result.data = this.parseHeartRate(packet);
                        break;
                    }
                }
                case 163: {
                    // measureHandler decides whether the packet is complete; if not, state 3 sends
                    // the following packets to its receivePacket.
                    this.result = this.measureHandler.parsePacket(packet);
                    if (!this.result.complete) {
                        this.parseState = 3;
                        break;
                    } else {
                        this.parseState = 0;
                        break;
                    }
                }
                case 132:
                case 144: {
                    // Both commands are answered as acknowledgements with data true.
                    this.result.hasNext = false;
                    this.result.complete = true;
                    this.result.data = true;
                    break;
                }
                default: {
                    // Unknown command while idle: parseStatePacket falls to its default branch and
                    // returns the idle result.
                    this.result = this.parseStatePacket(packet);
                    break;
                }
            }

        } else {
            // A multi-packet read is active, so the command byte is not examined.
            this.result = this.parseStatePacket(packet);
        }
        // The object returned is the one kept in result. A caller holding it sees it change on the
        // next packet unless a branch replaced it.
        return this.result;
    }

    /**
     * Stores the first packet in weightHandler and switches to state 5, where appendAndParse takes
     * every following packet. The returned result is new, so stale data is not reported.
     */
    public final HandlerResult beginWeightSession(byte[] packet) {
        this.weightHandler.setBuffer(packet);
        this.parseState = 5;
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.complete = false;
        handlerResult.hasNext = true;
        return handlerResult;
    }

    /**
     * Needs at least 19 bytes: name in bytes 3–10 (platform default charset), version in bytes
     * 11–12, address in bytes 13–18.
     */
    public final BLEDevice parseDeviceInfo(byte[] data) {

        String deviceName = new String(Arrays.copyOfRange(data, 3, 11));
        byte[] versionBytes = Arrays.copyOfRange(data, 11, 13);
        StringBuilder versionBuilder = new StringBuilder();
        versionBuilder.append(versionBytes[0] & 0xff).append(".");
        // The minor version is padded to two digits: bytes 1 and 5 give 1.05, bytes 2 and 12 give
        // 2.12.
        if ((versionBytes[1] & 0xff) < 10) {
            versionBuilder.append("0");
        }
        versionBuilder.append(versionBytes[1] & 0xff);
        StringBuilder macBuilder = new StringBuilder();
        byte[] addressBytes = Arrays.copyOfRange(data, 13, 19);
        for (byte b : addressBytes) {
            int val = b & 0xff;
            // Pad to two hex digits
            if (val < 16) {
                macBuilder.append("0");
            }
            // Each byte becomes uppercase hex followed by a colon, e.g. 0x0A becomes 0A:.
            macBuilder.append(Integer.toHexString(val).toUpperCase()).append(":");
        }

        // Drops the trailing colon left by the loop, giving six pairs such as AA:BB:CC:DD:EE:0F.
        macBuilder.deleteCharAt(macBuilder.length() - 1);

        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = macBuilder.toString();
        device.mDeviceProduct = deviceName;
        device.mDeviceVersion = versionBuilder.toString();
        return device;
    }

    /**
     * Copies bytes 3 to 13 unchanged as signed bytes into DeviceState with no range checks; the
     * packet needs at least 14 bytes.
     */
    public final DeviceState parseBodyComposition(byte[] data) {
        byte screenLight = data[3];
        byte screenTime = data[4];
        byte theme = data[5];
        byte language = data[6];
        byte unit = data[7];
        byte timeFormat = data[8];
        byte upHander = data[9];
        byte alarmState = data[10];
        byte sedentaryState = data[11];
        byte findPhoneState = data[12];
        byte wristState = data[13];
        DeviceState state = new DeviceState();
        state.screenLight = screenLight;
        state.screenTime = screenTime;
        state.theme = theme;
        state.language = language;
        state.unit = unit;
        state.timeFormat = timeFormat;
        state.upHander = upHander;
        state.alarmState = alarmState;
        state.sedentaryState = sedentaryState;
        state.findPhoneState = findPhoneState;
        state.wristState = wristState;
        return state;
    }

    /**
     * Seven two-byte readings from bytes 4–17, keyed 0 to 6 in order; e.g. key 3 comes from bytes
     * 10–11.
     */
    public final HandlerResult parseSensorMap(byte[] data) {
        HandlerResult result = new HandlerResult();
        Map<Integer, Integer> readings = new HashMap<>();
        readings.put(0, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 4, 6)));
        readings.put(1, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 6, 8)));
        readings.put(2, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 8, 10)));
        readings.put(3, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 10, 12)));
        readings.put(4, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 12, 14)));
        readings.put(5, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 14, 16)));
        readings.put(6, ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 16, 18)));
        result.data = readings;
        result.complete = true;
        result.hasNext = false;

        return result;
    }

    public final HeartRateBean parseHeartRate(byte[] packet) {
        return this.historyHandler.parseRemindSettings(packet);
    }

    public final int parseBatteryLevel(byte[] packet) {
        // Only the first byte of the copied tail, packet[3], is used.
        byte[] levelBytes = Arrays.copyOfRange(packet, 3, packet.length);
        // Levels above 100 are capped: 120 gives 100, while 85 stays 85.
        return Math.min(levelBytes[0], 100);
    }

    public final HandlerResult parseAlarmSettings(byte[] packet) {
        HandlerResult result = new HandlerResult();
        result.complete = true;
        result.hasNext = false;
        AlarmSettings alarmSettings = new AlarmSettings();
        // Hour, minute, weekdays and enabled come from bytes 4–7 as unsigned values. The start
        // time spans four bytes (8–11) and the end time two bytes (12–13).
        alarmSettings.setHour(ByteUtils.toUnsigned(packet[4]));
        alarmSettings.setMinute(ByteUtils.toUnsigned(packet[5]));
        alarmSettings.setWeekdays(ByteUtils.toUnsigned(packet[6]));
        alarmSettings.setEnabled(ByteUtils.toUnsigned(packet[7]));
        alarmSettings.setStartTime(ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 8, 12)));
        alarmSettings.setEndTime(ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 12, 14)));
        result.data = alarmSettings;
        return result;
    }

    public final HandlerResult parseUserStatistics(byte[] packet) {
        HandlerResult result = new HandlerResult();
        List<BodyFatSample> samples = new ArrayList<>();
        BodyFatSample sample1 = new BodyFatSample();
        // Each sample is five bytes, in groups starting at bytes 3, 8 and 13. The flag is element
        // 0 of ByteUtils.intToBits of the group's first byte, followed by hour, minute, levelA and
        // levelB.
        sample1.setEnabled(ByteUtils.intToBits(ByteUtils.toUnsigned(packet[3]))[0] == 1);
        sample1.setHour(ByteUtils.toUnsigned(packet[4]));
        sample1.setMinute(ByteUtils.toUnsigned(packet[5]));
        sample1.setLevelA(ByteUtils.toUnsigned(packet[6]));
        sample1.setLevelB(ByteUtils.toUnsigned(packet[7]));
        BodyFatSample sample2 = new BodyFatSample();
        sample2.setEnabled(ByteUtils.intToBits(ByteUtils.toUnsigned(packet[8]))[0] == 1);
        sample2.setHour(ByteUtils.toUnsigned(packet[9]));
        sample2.setMinute(ByteUtils.toUnsigned(packet[10]));
        sample2.setLevelA(ByteUtils.toUnsigned(packet[11]));
        sample2.setLevelB(ByteUtils.toUnsigned(packet[12]));
        BodyFatSample sample3 = new BodyFatSample();
        sample3.setEnabled(ByteUtils.intToBits(ByteUtils.toUnsigned(packet[13]))[0] == 1);
        sample3.setHour(ByteUtils.toUnsigned(packet[14]));
        sample3.setMinute(ByteUtils.toUnsigned(packet[15]));
        sample3.setLevelA(ByteUtils.toUnsigned(packet[16]));
        sample3.setLevelB(ByteUtils.toUnsigned(packet[17]));
        samples.add(sample1);
        samples.add(sample2);
        samples.add(sample3);
        ScanResultCallback statisticsData = new ScanResultCallback();
        statisticsData.setResults(samples);
        // Byte 18 is an overall flag, true only when it equals 1.
        statisticsData.setEnabled(ByteUtils.toUnsigned(packet[18]) == 1);
        result.data = statisticsData;
        result.complete = true;
        result.hasNext = false;
        return result;
    }

    /**
     * Used for command 137 when byte 1 is 4; the decoding itself is in userInfoHandler.parseGoal.
     */
    public final Goal parseElectrodeData(byte[] packet) {
        return this.userInfoHandler.parseGoal(packet);
    }



    public final UserBean parseUserProfile(byte[] packet) {
        UserBean profile = new UserBean();
        // Age is byte 4 and gender byte 3; height and weight are two-byte values at bytes 5–6 and
        // 7–8.
        profile.setAge(ByteUtils.toUnsigned(packet[4]));
        profile.setGender(ByteUtils.toUnsigned(packet[3]));
        profile.setHeight(ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 5, 7)));
        profile.setWeight(ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 7, 9)));
        return profile;
    }

    /**
     * Multi-packet parsing method
     */
    public final HandlerResult parseStatePacket(byte[] packet) {
        // Covers direct calls made before parsePacket has created the cached result.
        if (this.result == null) {
            this.result = new HandlerResult();
        }
        // Only the helper matching parseState sees the packet. Nothing in the numbered branches
        // changes parseState, so the same helper keeps receiving packets until parseState is
        // changed.
        switch (this.parseState) {
            case 1: {
                // In continuous sport data parsing
                this.result = this.session.addPacket(packet);
                break;
            }
            case 2: {
                // Keep the previous result until the parser yields data
                HandlerResult partialResult = this.statusHandler.addPacket(packet);
                // While data is null, callers get back the earlier result, with complete and
                // hasNext false from the start packet.
                if (partialResult.data != null) {
                    this.result = partialResult;
                    break;
                }
                break;
            }
            case 3: {
                this.result = this.measureHandler.receivePacket(packet);
                break;
            }
            case 5: {
                this.result = this.weightHandler.appendAndParse(packet);
                break;
            }

            case 6:
                // Every packet in state 6 goes to parseModeUpdate, the follow-up to
                // startModeSetup.
                this.result = this.modeHandler.parseModeUpdate(packet);
                break;

            case 7: {
                // Each handshake packet after the first one handled by begin goes to continueWith.
                this.result = this.handshakeHandler.continueWith(packet);
                break;
            }

            case 8: {
                // In multi-packet data parsing
                this.result = this.multiPacketAssembler.addPacket(packet);
                break;
            }

            case 85: {
                // In sleep data parsing
                this.result = this.bodyDataHandler.parseFrame(packet);
                break;
            }
            default: {
                // Reached for state 0 (an unknown command from parsePacket) and for any unlisted
                // state such as 4; the idle result also puts parseState back to 0.
                this.result = this.createIdleResult();
                break;
            }
        }
        return this.result;
    }
}
