/*
 * Collects a day of step data across several frames and turns it into per-interval records.
 * startPacket takes the first frame and works out the expected packet count from its declared
 * length. addPacket appends frames and, once that count is reached, calls parseSportData and
 * clears the buffer. Each 2-byte sample either marks a section (top four bits all set) or holds a
 * 12-bit count. Distance and calories come from that count, using the profile from setUserProfile
 * or the stored UserBean. parseSummary decodes a single summary frame on its own.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BodyRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ParamSet;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Reading;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DeviceStorage;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.StringUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SportDataParser {

    /**
     * Frames of the transfer in progress; cleared by startPacket and after a completed parse.
     */
    public List<byte[]> packets = new ArrayList<>();
    /**
     * 有多少条数据
     */
    public int expectedPackets = 0;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static SportDataParser dataParser;

    public int age;
    public int height;
    public int weight;
    /**
     * -1 means no profile has been set, which chooses the simpler calorie formula.
     */
    public int gender = -1;

    public static SportDataParser getInstance() {
        if (dataParser == null) {
            dataParser = new SportDataParser();
        }
        return dataParser;
    }

    /**
     * Bytes 4 to 7, 8 to 11 and 12 to 15 are read as version, level and battery; the date comes
     * from the phone's clock.
     */
    public Reading parseSummary(byte[] valus) {
        byte isSave = valus[3];
        //反转数组
        int versionCode = ByteUtils.reversedHexToInt(Arrays.copyOfRange(valus, 4, 8));
        int level = ByteUtils.reversedHexToInt(Arrays.copyOfRange(valus, 8, 12));
        int battery = ByteUtils.reversedHexToInt(Arrays.copyOfRange(valus, 12, 16));
        int[] times = TimeUtils.getCurrentDate();
        Reading reading = new Reading();
        reading.setLevel(level);
        reading.setBattery(battery);
        reading.setVersion(versionCode);
        reading.reserveLong(System.currentTimeMillis());
        reading.reserveC(times[0]);
        reading.reserveB(times[1]);
        reading.reserveA(times[2]);
        return reading;
    }

    //解析运动数据
    public final HandlerResult parseSportData(final List<byte[]> _packets) {
        PacketDispatcher.parseState = 0;
        HandlerResult handlerResult = new HandlerResult();
        List<BodyRecord> _objects = new ArrayList<>();
        int length;
        byte dataType;
        int year;
        byte month, day;
        byte interval;
        //拼接数据
        byte[] results;
        try {
            int index = 0;
            int wsIndex = 0;
            // An empty list throws here. The catch then returns a result with complete false and
            // no data.
            byte[] firstPacket = _packets.get(0);

            // Each packet gets a 20-byte slot, as in the heart-rate parser.
            length = _packets.size() * 20;
            results = new byte[length];
            for (int i = 0; i < _packets.size(); i++) {
                byte[] dst = _packets.get(i);
                for (int j = 0; j < dst.length; j++) {
                    results[i * 20 + j] = dst[j];
                }
            }

            // The header layout matches the heart-rate history: declared length, type, year,
            // month, day, interval.
            int dataTypeLength = ByteUtils.reversedHexToInt(Arrays.copyOfRange(firstPacket, 1, 3));
            dataType = firstPacket[3];
            year = ByteUtils.reversedHexToInt(Arrays.copyOfRange(firstPacket, 4, 6));
            month = firstPacket[6];
            day = firstPacket[7];
            interval = firstPacket[8];

            int[] args = TimeUtils.getCurrentDate();
            Date date = TimeUtils.toDate(year, month, day);

            List<BodyRecord> _items = new ArrayList<>();
            List<ParamSet> _psets = new ArrayList<>();
            // A zero interval throws here and ends in the catch.
            int segments = 1440 / interval;
            while (true) {
                // Each sample is 2 bytes starting at offset 9. The loop stops at the end of the
                // declared data, before the zero padding, or after a full day.
                if (wsIndex + 11 >= Math.min(length, dataTypeLength + 4) || index >= segments) {
                    break;
                }
                byte[] stepBytes = Arrays.copyOfRange(results, 9 + wsIndex, wsIndex + 11);

                // The second byte is the high byte: bytes 0x34, 0x12 give 0x1234, which is 4660.
                byte[] reversedBytes = new byte[]{stepBytes[1], stepBytes[0]};
                int rawValue = Integer.parseInt(ByteUtils.bytesToHex(reversedBytes), 16);

                // The binary digits are read as a decimal long so that %016d pads them to 16
                // characters, one per bit.
                long binaryValue = Long.parseLong(Integer.toBinaryString(rawValue));

                String bits = StringUtils.format("%016d", binaryValue);
                String highBits = bits.substring(0, 4);

                String lowBits = bits.substring(4);

                // The top 4 bits are the flag and the low 12 bits the count: 0x1234 gives flag 1
                // and count 564.
                int flag = Integer.parseInt(highBits, 2);
                int cadence = Integer.parseInt(lowBits, 2);
                //开始解析
                BodyRecord record = new BodyRecord();
                record.reserveC(year);
                record.reserveB(month);
                record.reserveA(day);

                record.reserveLong(date.getTime());
                // setBmi receives the hour and setScore the minute within it: with interval 10,
                // index 15 gives hour 2, minute 30.
                record.setBmi(index / (60 / interval));
                //算出时间偏移量
                record.setScore(index % (60 / interval) * interval);
                ParamSet set_p = new ParamSet();
                //所在天数的时间戳
                set_p.reserveLong(date.getTime());

                // The ParamSet holds the date and time in these setters: year, month, day, hour,
                // minute.
                set_p.setSex(year);
                set_p.setAge(month);
                set_p.setHeight(day);
                set_p.setTarget(index / (60 / interval));
                set_p.setMode(index % (60 / interval) * interval);
                float kcal;
                float distance;
                // A flag of 15 marks a section. The next four bits go to weight with the interval,
                // and the record gets no count, distance or calories.
                if (flag == 15)//0000 1111
                {
                    int sectionValue = Integer.parseInt(bits.substring(4, 8), 2);

                    set_p.setWeight(sectionValue);
                    set_p.reserveInt(interval);
                } else {
                    //获取用户配置
                    UserBean userBean = DeviceStorage.getUserBean();
                    int stepDistance;
                    int userWeight;

                    // Without a stored user, the defaults are weight 60 and stride 75; a stored
                    // weight is divided by 10.
                    if (userBean == null) {
                        userWeight = 60;
                        stepDistance = 75;
                    } else {
                        stepDistance = userBean.getStepDistance();
                        userWeight = userBean.getWeight() / 10;
                    }

                    int cadenceValue = cadence;
                    //距离  步幅
                    distance = cadenceValue * stepDistance / 100.000f;
                    //不为-1说明拥有身高体重生辰等的配置
                    if (this.gender != -1) {
                        double weight_1 = this.weight * 10.0;
                        double height_1 = this.height * 6.25;
                        double age_1 = this.age * 5;
                        //男生+5 女生-161
                        int gender_1 = this.gender == 0 ? 5 : -161;
                        double calorie = ((weight_1 + height_1 - age_1 + gender_1) * 1.15);
                        calorie += (this.weight * 75 * cadenceValue * 0.78 / 100000);
                        kcal = (int) calorie;
                    } else {
                        // Without a profile, 60 × 75 × 564 × 0.78 / 100000 gives about 19.80.
                        double base = userWeight * stepDistance * cadenceValue;
                        kcal = (float) (base * 0.78 / 100000);
                    }
                    record.setType(cadence);
                    record.setWeight(kcal);//kcal
                    record.setFat(distance);
                    record.setType(cadence);
                }

                // Each sample adds one record and one ParamSet, so both lists stay aligned by
                // index.
                _objects.add(record);
                index++;
                _psets.add(set_p);
                wsIndex += 2;
            }
            LogUtil.log("****************步数睡眠解析完毕*************");

            handlerResult.setData(_objects);
            handlerResult.items = _psets;
            handlerResult.setHasNext(true);
            handlerResult.setComplete(true);

            return handlerResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return handlerResult;
    }

    /**
     * Gender 0 selects the +5 term and any other value except -1 selects −161.
     */
    public void setUserProfile(int height, int weight, int age, int gender) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
    }

    public void startPacket(byte[] buffer) {
        packets.clear();

        //找出数据长度
        int dataLen = ByteUtils.reversedHexToInt(Arrays.copyOfRange(buffer, 1, 3)) + 4;


        // Declared length plus 4 is rounded up to whole 20-byte packets.
        if (dataLen % 20 == 0) {
            expectedPackets = dataLen / 20;
        } else {
            expectedPackets = dataLen / 20 + 1;
        }
        packets.add(buffer);

    }

    /**
     * Once the count is reached, the result is replaced by the parse result and the buffer is
     * cleared for the next transfer.
     */
    public HandlerResult addPacket(byte[] bytes) {
        packets.add(bytes);
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.setComplete(packets.size() == expectedPackets);
        if (handlerResult.isComplete()) {
            handlerResult = this.parseSportData(packets);
            packets.clear();
        } else {
            handlerResult.setHasNext(true);
        }
        return handlerResult;
    }
}
