package com.ixrorio.tiyu.history;

import android.os.Build;
import androidx.annotation.RequiresApi;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.calrano.bluetoothsdk.data.HistoryType;
import com.calrano.bluetoothsdk.data.WeatherDay;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class DeviceDataLoader {
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    private String currentDate = "";

    private int retryCount;

    private int failureCount;

    private DeviceBaseInfoManager deviceBase;
    private BloodOxygenDao bloodOxygenDao;

    /**
     * 同步【消息通知开关】
     */
    private void syncNoticeSwitches() {
        // Missing preferences default to true, so every notice type stays enabled until it is
        // switched off.
        boolean switchQQ = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_QQ", true);
        boolean switchSMS = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_SMS", true);
        boolean switchOther = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_OTHER", true);
        boolean switchEmail = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_EMAIL", true);
        boolean switchWeChat = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_WECHAT", true);
        boolean switchCallPhone = (boolean) SpUtils.get(AppApplication.context, "NOTICE_SWITCH_CALL_PHONE", true);

        LogUtils.logDebug(LOG_TAG, "setNoticeSwitchStatus --> switchQQ = " + switchQQ + " /switchSMS = " + switchSMS +
                " /switchOther = " + switchOther + " /switchEmail = " + switchEmail + " /switchWeChat = " + switchWeChat + " /switchCallPhone = " + switchCallPhone);

        // All six switches are pushed together as one object, so a partial update is not possible
        // here.
        DeviceDataManagerBean.NoticeSwitchStatus switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
        switchStatus.setQq(switchQQ);
        switchStatus.setSms(switchSMS);
        switchStatus.setOther(switchOther);
        switchStatus.setEmail(switchEmail);
        switchStatus.setWechat(switchWeChat);
        switchStatus.setIncoming(switchCallPhone);

        // The status is only stored in the shared bean. This method sends nothing over Bluetooth.
        DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);

    }

    /**
     * 读取【MET】
     */
    private void requestMetHistory(Calendar date) {
        // Each request builds a new StarmaxSend just to encode the command bytes for the given
        // day.
        StarmaxSend accDataSend = new StarmaxSend();
        byte[] data = accDataSend.getMetHistory(date);
        sendBleData(data);
    }

    /**
     * 读取【PRESSURE】
     */
    private void requestPressureHistory(Calendar date) {
        StarmaxSend accDataSend = new StarmaxSend();
        byte[] data = accDataSend.getPressureHistory(date);
        sendBleData(data);
    }


    /**
     * 同步【天气】预报
     */
    private void sendWeather(ArrayList<WeatherDay> arrayList) {

        LogUtils.logDebug(LOG_TAG, "~~~~~ 获取经纬度  ~~~~~ 同步天气 " + "setWeather");

        StarmaxSend requestWeatherSend = new StarmaxSend();
        // The weather list is encoded in the order given, with no filtering or sorting here.
        byte[] weatherData = requestWeatherSend.setWeather(arrayList);
        sendBleData(weatherData);
    }

    /**
     * 读取【目标】
     */
    private void requestGoals() {
        StarmaxSend readDeviceSend = new StarmaxSend();
        byte[] sendData = readDeviceSend.getGoals();
        sendBleData(sendData);
    }

    /**
     * 读取【计步】
     */
    private void requestStepHistory(Calendar date) {
        StarmaxSend accDataSend = new StarmaxSend();
        byte[] data = accDataSend.getStepHistory(date);
        sendBleData(data);
    }

    /**
     * 同步【手机时间】
     */
    private void syncTime() {
        //设置手机时间到手环
        StarmaxSend accDataSend = new StarmaxSend();
        // setTime takes no argument, so the time it encodes is decided inside StarmaxSend.
        byte[] data = accDataSend.setTime();
        sendBleData(data);
    }


    /**
     * 读取【ValidHistoryDates】
     */
    private void requestValidHistoryDates(String type) {
        // Matching uses exact, case-sensitive type names.
        LogUtils.logInfo(LOG_TAG, "获取同步数据：getValidHistoryDates => [ValidHistoryDates] {" + type + "} ");
        byte[] historyData;
        switch (type) {
            case "Step":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.Step);
                // currentDate records the type of the most recent valid-dates request. An
                // unrecognized type sends nothing and leaves it unchanged.
                currentDate = "Step";
                sendBleData(historyData);
                break;

            case "HeartRate":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.HeartRate);
                currentDate = "HeartRate";
                sendBleData(historyData);
                break;

            case "BloodOxygen":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.BloodOxygen);
                currentDate = "BloodOxygen";
                sendBleData(historyData);
                break;

            case "BloodPressure":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.BloodPressure);
                currentDate = "BloodPressure";
                sendBleData(historyData);
                break;

            case "BloodSugar":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.BloodSugar);
                currentDate = "BloodSugar";
                sendBleData(historyData);
                break;

            case "Pressure":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.Pressure);
                currentDate = "Pressure";
                sendBleData(historyData);
                break;

            case "Met":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.Met);
                currentDate = "Met";
                sendBleData(historyData);
                break;
        }
    }


    /**
     * 同步完成：结束加载状态，进度置为 100，并发送完成事件
     */
    private void finishSync(String type) {
        // retryCount resets on every finish, but failureCount only grows by 2 per call and is
        // logged as a percentage. Progress is set to 100 regardless.
        retryCount = 0;
        failureCount = failureCount + 2;

        DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
        DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);
        LogUtils.logInfo(LOG_TAG, " <同步天气信息> [" + type + "] progress loading ---> " + failureCount + "%");
        LogUtils.logInfo(LOG_TAG, " ~~~~~~~~~~~~~~~~~~~~ 执行完毕 " + "启动定时服务" + " ~~~~~~~~~~~~~~~~~~~~~~~~ ");

        // These three events are posted in this fixed order after the loading flag is cleared.
        EventBus.getDefault().post(new BaseEvent<>(55));
        EventBus.getDefault().post(new BaseEvent<>(70));
        EventBus.getDefault().post(new BaseEvent<>(93));

    }



    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleBloodOxygenHistoryData(Map<String, Object> hashMap) {
        // The casts unbox Object values, so a missing key throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        int year = (int) hashMap.get("year"); // 日期
        int month = (int) hashMap.get("month");
        int day = (int) hashMap.get("day");
        // This is an unchecked cast. A missing list fails at the size() call in the log below.
        List<HashMap<String, Object>> bloodOxygenList = (ArrayList<HashMap<String, Object>>) hashMap.get("blood_oxygen_list");

        LogUtils.logInfo("handleBloodOxygenHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / blood_oxygen_list = " + bloodOxygenList.size());

        List<HealthHeartRateItem> healthHeartRateItems = new ArrayList<>();
        for (int i = 0; i < bloodOxygenList.size(); i++) {

            HashMap<String, Object> bloodOxygenMap = bloodOxygenList.get(i);
            int hour = (int) bloodOxygenMap.get("hour"); // 小时
            int minute = (int) bloodOxygenMap.get("minute");  // 分钟
            int oxygen = (int) bloodOxygenMap.get("blood_oxygen"); // 血氧


            HealthHeartRateItem heartRateItem = new HealthHeartRateItem();
            heartRateItem.setYear(year);
            heartRateItem.setMonth(month);
            heartRateItem.setDay(day);
            // 每 15 条取一条
            if (i % 15 == 0) {
                heartRateItem.setHour(hour);
                heartRateItem.setMinuter(minute);
                heartRateItem.setOxygen(oxygen);
                healthHeartRateItems.add(heartRateItem);

            }

        }

        // 末尾补一个 24:00 的空值点
        HealthHeartRateItem heartRateItemNew = new HealthHeartRateItem();
        heartRateItemNew.setYear(year);
        heartRateItemNew.setMonth(month);
        heartRateItemNew.setDay(day);
        heartRateItemNew.setHour(24);
        heartRateItemNew.setMinuter(0);
        heartRateItemNew.setOxygen(0);

        // The 24:00 closing point is appended only when at least one sample was kept, so a day
        // with no readings stays an empty list. Its oxygen of 0 keeps it out of the statistics.
        if (healthHeartRateItems.size() > 0) {
            healthHeartRateItems.add(healthHeartRateItems.size(), heartRateItemNew);
        }

        // 血氧
        BloodOxygenDayBean oxygenDay = new BloodOxygenDayBean();

        List<BloodOxygenInfoBean> items = new ArrayList<>();
        List<Integer> oxygenList = new ArrayList<>();
        for (int j = 0; j < healthHeartRateItems.size(); j++) {
            // 血氧
            BloodOxygenInfoBean item = new BloodOxygenInfoBean();
            // Labels are "HH:mm". The closing point appears as "24:00", which is outside a normal
            // clock range.
            item.setTime(String.format("%02d:%02d", healthHeartRateItems.get(j).getHour(), healthHeartRateItems.get(j).getMinuter()));
            item.setOxygen(healthHeartRateItems.get(j).getOxygen());

            items.add(item);

            // Only positive readings count toward mean, max and min, so zero readings and the
            // closing point never lower the minimum.
            if (healthHeartRateItems.get(j).getOxygen() > 0) {
                oxygenList.add(healthHeartRateItems.get(j).getOxygen());
            }
        }

        // This guard is required because Collections.max and Collections.min throw
        // NoSuchElementException on an empty list.
        if (oxygenList.size() > 0) {
            int sumOfSuccess = oxygenList.stream().reduce(Integer::sum).orElse(0);
            // Integer division truncates, e.g. 97 + 98 = 195 over 2 readings gives 97.
            int mean = (oxygenList.size() > 0) ? sumOfSuccess / oxygenList.size() : 0;
            int max = Collections.max(oxygenList); // 最大值
            int min = Collections.min(oxygenList); // 最小值

            oxygenDay.setMean(mean); // 平均值
            oxygenDay.setMinimum(max); // 最大值
            oxygenDay.setMaximum(min); // 最小值

            // "%02d" pads month and day but leaves the year whole, e.g. 2024, 3, 5 becomes
            // "2024-03-05".
            oxygenDay.setDate(String.format("%02d-%02d-%02d", year, month, day));
            oxygenDay.setItems(items);
        } else {
            oxygenDay.setMean(0); // 平均值
            oxygenDay.setMinimum(0); // 最大值
            oxygenDay.setMaximum(0); // 最小值

            oxygenDay.setDate(String.format("%02d-%02d-%02d", year, month, day));
            oxygenDay.setItems(items);

        }

        List<BloodOxygenDayBean> bloodOxygenDayBeans = new ArrayList<>();
        bloodOxygenDayBeans.add(oxygenDay);
        saveBloodOxygenHistory(bloodOxygenDayBeans);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveDeviceBaseInfo() {
        DeviceBaseInfoBean baseInfoBean = new DeviceBaseInfoBean();

        // Every write and every read-back of the base info uses this fixed key 1111.
        baseInfoBean.setRowId(1111L);
        // 设备基本信息
        baseInfoBean.setHeight(DeviceDataManagerBean.getInstance().getPower()); // 电量
        baseInfoBean.setMuscleMass(DeviceDataManagerBean.getInstance().getOxygen()); // 血氧
        baseInfoBean.setHeartRate(DeviceDataManagerBean.getInstance().getHeartRate()); // 心率
        baseInfoBean.setWaterPercent(DeviceDataManagerBean.getInstance().getMettValue()); // 梅脱
        baseInfoBean.setProtein(DeviceDataManagerBean.getInstance().getCurrentBloodSugar()); // 血糖
        baseInfoBean.setBmr(DeviceDataManagerBean.getInstance().getTmpHandler()); // 温度
        baseInfoBean.setBodyFat(DeviceDataManagerBean.getInstance().getCurrentKal()); // 卡路里
        baseInfoBean.setBodyAge(DeviceDataManagerBean.getInstance().getSleepTotalTime()); // 睡眠
        baseInfoBean.setGender(DeviceDataManagerBean.getInstance().getCurrentStepsNum()); // 步数
        baseInfoBean.setAge(DeviceDataManagerBean.getInstance().getTargetStepsNum()); // 当前目标步数
        baseInfoBean.setWeight(DeviceDataManagerBean.getInstance().getCurrentDistance()); // 距离
        baseInfoBean.setScore(DeviceDataManagerBean.getInstance().getCurrentPressure()); // 压力


        baseInfoBean.setModel(DeviceDataManagerBean.getInstance().getDeviceName()); // 手环名称
        baseInfoBean.setBoneMass(DeviceDataManagerBean.getInstance().getBloodPressureFS()); // 血压 舒张压
        baseInfoBean.setVisceralFat(DeviceDataManagerBean.getInstance().getBloodPressureSS()); // 血压 收缩压
        baseInfoBean.setName(DeviceDataManagerBean.getInstance().getDeviceMacAddress()); // 设备MAC地址
        baseInfoBean.setSerial(DeviceDataManagerBean.getInstance().getDeviceProduct()); // 设备品牌名称 & 型号
        baseInfoBean.setVersion(DeviceDataManagerBean.getInstance().getDeviceVersion()); // 设备软件版本号


        deviceBase.add(baseInfoBean);

        // Event 55 is posted before the alerts are checked. The same code is also posted when sync
        // finishes.
        EventBus.getDefault().post(new BaseEvent<>(55));
        notifyHealthAlerts();

        // Each field in this log does its own getById lookup on key 1111.
        LogUtils.logDebug(LOG_TAG, "查询【设备基本信息和实时数据表】" + "\n 主键ID = " + deviceBase.getById(1111L).getRowId() + "\n 设备名称 = " + deviceBase.getById(1111L).getModel() + "\n 设备MAC = " + deviceBase.getById(1111L).getName() + "\n 设备型号 = " + deviceBase.getById(1111L).getSerial() + "\n 设备版本 = " + deviceBase.getById(1111L).getVersion() + "\n 设备电量 = " + deviceBase.getById(1111L).getHeight() + "\n 当前心率 = " + deviceBase.getById(1111L).getHeartRate() + "\n 当前步数 = " + deviceBase.getById(1111L).getGender() + "\n 当前睡眠时长 = " + deviceBase.getById(1111L).getBodyAge() + "\n 当前目标步数 = " + deviceBase.getById(1111L).getAge() + "\n 当前梅脱 = " + deviceBase.getById(1111L).getWaterPercent() + "\n 当前血氧 = " + deviceBase.getById(1111L).getMuscleMass() + "\n 当前温度 = " + deviceBase.getById(1111L).getBmr() + "\n 当前卡路里 = " + deviceBase.getById(1111L).getBodyFat() + "\n 当前距离 = " + deviceBase.getById(1111L).getWeight() + "\n 当前舒张压 = " + deviceBase.getById(1111L).getBoneMass() + "\n 当前收缩压 = " + deviceBase.getById(1111L).getVisceralFat());

    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleBloodPressureHistoryData(Map<String, Object> data) {


        int interval = (int) data.get("interval");
        int year = (int) data.get("year");
        int month = (int) data.get("month");
        int day = (int) data.get("day");
        boolean hasNext = (boolean) data.get("has_next");
        List<HashMap<String, Object>> bloodPressureList =
                (ArrayList<HashMap<String, Object>>) data.get("blood_pressure_list");

        LogUtils.logInfo("handleBloodPressureHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / blood_pressure_list = " + bloodPressureList.size() + " / has_next = " + hasNext);

        List<HealthHeartRateItem> healthHeartRateItems = new ArrayList<>();
        for (int i = 0; i < bloodPressureList.size(); i++) {
            HashMap<String, Object> bloodPressureMap = bloodPressureList.get(i);
            int hour = (int) bloodPressureMap.get("hour");
            int minute = (int) bloodPressureMap.get("minute");
            int ss = (int) bloodPressureMap.get("ss");
            int fz = (int) bloodPressureMap.get("fz");

            HealthHeartRateItem heartRateItem = new HealthHeartRateItem();
            heartRateItem.setYear(year);
            heartRateItem.setMonth(month);
            heartRateItem.setDay(day);
            // 每 15 条取一条
            if (i % 15 == 0) {
                heartRateItem.setHour(hour);
                heartRateItem.setMinuter(minute);
                heartRateItem.setSs(ss);
                heartRateItem.setFz(fz);
                healthHeartRateItems.add(heartRateItem);
            }

        }

        // 末尾补一个 24:00 的空值点
        HealthHeartRateItem heartRateItemNew = new HealthHeartRateItem();
        heartRateItemNew.setYear(year);
        heartRateItemNew.setMonth(month);
        heartRateItemNew.setDay(day);
        heartRateItemNew.setHour(24);
        heartRateItemNew.setMinuter(0);
        heartRateItemNew.setSs(0);
        heartRateItemNew.setFz(0);

        if (healthHeartRateItems.size() > 0) {
            healthHeartRateItems.add(healthHeartRateItems.size(), heartRateItemNew);
        }

        // 血压
        List<BloodPressureItem> items = new ArrayList<>();
        List<Integer> listMinimum = new ArrayList<>();
        List<Integer> listDiastolic = new ArrayList<>();
        for (int j = 0; j < healthHeartRateItems.size(); j++) {
            // 血压
            BloodPressureItem item = new BloodPressureItem();
            item.setLabel(String.format("%02d:%02d", healthHeartRateItems.get(j).getHour(), healthHeartRateItems.get(j).getMinuter()));
            // Each chart item holds fz as its value and ss as its status.
            item.setValue(healthHeartRateItems.get(j).getFz());
            item.setStatus(healthHeartRateItems.get(j).getSs());

            items.add(item);

            // Zero fz and zero ss values are collected separately, so each series' statistics skip
            // only its own empty readings.
            if (healthHeartRateItems.get(j).getFz() > 0) {
                listMinimum.add(healthHeartRateItems.get(j).getFz());
            }

            if (healthHeartRateItems.get(j).getSs() > 0) {
                listDiastolic.add(healthHeartRateItems.get(j).getSs());
            }
        }

        BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
        if (listMinimum.size() > 0) {
            int sumOfSuccess = listMinimum.stream().reduce(Integer::sum).orElse(0);
            int mean = (listMinimum.size() > 0) ? sumOfSuccess / listMinimum.size() : 0;
            int max = Collections.max(listMinimum); // 最大值
            int min = Collections.min(listMinimum); // 最小值

            bloodPressureRecord.setMinimum(mean);
            bloodPressureRecord.setSystolic(max);
            bloodPressureRecord.setPulse(min);

            bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
            bloodPressureRecord.setItems(items);

        } else {
            bloodPressureRecord.setMinimum(0);
            bloodPressureRecord.setSystolic(0);
            bloodPressureRecord.setPulse(0);

            bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
            bloodPressureRecord.setItems(items);
        }


        if (listDiastolic.size() > 0) {
            int sumOfSuccess = listDiastolic.stream().reduce(Integer::sum).orElse(0);
            int mean = (listDiastolic.size() > 0) ? sumOfSuccess / listDiastolic.size() : 0;
            int max = Collections.max(listDiastolic); // 最大值
            int min = Collections.min(listDiastolic); // 最小值

            bloodPressureRecord.setDiastolic(mean);
            bloodPressureRecord.setMaximum(max);
            bloodPressureRecord.setMean(min);

            bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
            bloodPressureRecord.setItems(items);
        } else {
            bloodPressureRecord.setDiastolic(0);
            bloodPressureRecord.setMaximum(0);
            bloodPressureRecord.setMean(0);

            bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
            bloodPressureRecord.setItems(items);

        }

        List<BloodPressureRecord> bloodPressureRecordList = new ArrayList<>();
        bloodPressureRecordList.add(bloodPressureRecord);
        // hasNext from the device is passed through unchanged, so the save step knows whether more
        // days are coming.
        saveBloodPressureHistory(bloodPressureRecordList, hasNext);


    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodOxygenHistory(List<BloodOxygenDayBean> report_oxygen) {
        // The new day is saved before the table is trimmed, so it counts toward the seven rows
        // kept.
        bloodOxygenDao.saveAll(report_oxygen);
        LogUtils.logDebug(LOG_TAG, "查询【血氧历史数据表】" + bloodOxygenDao.loadAll().size() + " 条");

        List<BloodOxygenDayBean> bloodOxygenDayBeans = bloodOxygenDao.loadAll();

        // 只保留最近 7 条，更早的记录删除
        for (int i = bloodOxygenDayBeans.size() - 1; i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【血氧历史数据表】" + bloodOxygenDayBeans.size() + " 条" + "\n / 时间(日) = " + bloodOxygenDayBeans.get(i).getDate() + "\n / List<BloodOxygenInfoBean>.size = " + bloodOxygenDayBeans.get(i).getItems().size());
            int offset = bloodOxygenDayBeans.size() - 1 - i;
            if (offset > 6) {
                // The delete is passed a fresh bean carrying the row's mean, minimum, maximum and
                // date with an empty item list, not the loaded object itself.
                BloodOxygenDayBean oxygenRecord = new BloodOxygenDayBean();
                LogUtils.logDebug(LOG_TAG, "\n 删除【血氧历史数据表】" + bloodOxygenDayBeans.get(i).getDate() + " / " + bloodOxygenDayBeans.get(i).getItems().size() + " 条");
                oxygenRecord.setMean(bloodOxygenDayBeans.get(i).getMean());
                oxygenRecord.setMinimum(bloodOxygenDayBeans.get(i).getMinimum());
                oxygenRecord.setMaximum(bloodOxygenDayBeans.get(i).getMaximum());
                oxygenRecord.setDate(bloodOxygenDayBeans.get(i).getDate());
                oxygenRecord.setItems(new ArrayList<>());
                bloodOxygenDao.delete(oxygenRecord);
            }
        }

        //完成获取
        if (TaskQueue.getInstance().getCurrentTask() != null)
            TaskQueue.getInstance().getCurrentTask().run();
    }

  }
