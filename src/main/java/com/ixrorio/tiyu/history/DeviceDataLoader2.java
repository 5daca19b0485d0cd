/*
 * Keeps a paired watch's data in step with the phone over Bluetooth LE. loadBaseData or init opens
 * the local stores, and openNotify subscribes to the watch's notify characteristic; every
 * notification is parsed and routed by handleResponse. Once subscribed, startDeviceSync raises the
 * MTU and chains TaskQueue tasks, each writing one StarmaxSend command, and the reply (or, for a
 * few commands, the write callback) calls finish() so the next task gets added. Valid-date replies
 * go to loadHistoryDates, which queues one request per date; the per-type handlers reduce each day
 * to a summary record, save it and strip item detail from older days. The MET dates end in a
 * weather task whose completion ends the sync through finishSync, while currentDate, retryCount,
 * failureCount and several growing record lists are shared across all these callbacks.
 */
package com.ixrorio.tiyu.history;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calrano.bluetoothsdk.MapStarmaxNotify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.calrano.bluetoothsdk.Utils;
import com.calrano.bluetoothsdk.data.CallControlType;
import com.calrano.bluetoothsdk.data.Contact;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.calrano.bluetoothsdk.data.HistoryType;
import com.calrano.bluetoothsdk.data.MessageType;
import com.calrano.bluetoothsdk.data.NotifyType;
import com.calrano.bluetoothsdk.data.WeatherDay;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.HealthBloodSugarItem;
import com.ixrorio.tiyu.bean.HealthPressureItem;
import com.ixrorio.tiyu.bean.Weather3DayInfoBean;
import com.ixrorio.tiyu.bean.WeatherInfoBean;
import com.ixrorio.tiyu.config.BleConfig;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.exercise.bean.MinuteRecordBean;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.HttpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.NotificationHelper;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ParamSet;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BodyRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.lzx.optimustask.TaskRegistry;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The GTS5 (Starmax protocol) device loader: opens the notification channel, runs the sync chain
 * through TaskQueue, routes every device reply, stores history and base data, and sends the settings
 * commands. One shared instance is reached through getInstance().
 */
public class DeviceDataLoader2 {

    /**
     * Tag passed to most LogUtils calls in this class; the history handlers log their first line
     * under their own method-style tags instead, so filtering on this tag alone hides those lines.
     */
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    /**
     * Created by getInstance() on its first call and then returned to every caller; nothing in
     * this class sets it back to null, so all callers share one set of stores, counters and record
     * lists for the life of the process.
     */
    private static DeviceDataLoader2 INSTANCE = null;

    /**
     * Set only by init, and so by onConnected. loadBaseData takes a Context but does not store it
     * here, so the Answer branch of PhoneControl passes whatever init last stored, or null if init
     * never ran on this instance.
     */
    private Context context;
    /**
     * Written by requestValidHistoryDates just before each valid-dates request goes out and read
     * by loadHistoryDates when a reply arrives, so each reply is matched to the most recent
     * request. It starts as an empty string, which matches none of the branches in
     * loadHistoryDates, so a reply arriving before any request queues nothing.
     */
    private String currentDate = "";
    /**
     * MET day beans gathered by handleMetHistory. Entries are only appended in this class, so
     * every MET reply hands the whole list to saveMetHistory: after three replies, three beans
     * reach saveAll, two of them for the second or third time.
     */
    private List<MetteInfoBean> metRecords = new ArrayList<>();
    private List<SportsInfoBean> bloodPressureList = new ArrayList<>();
    /**
     * Heart-rate day records gathered by handleHeartRateHistory. Like metRecords it only grows,
     * and saveHeartRateHistory receives the full list on every reply, so each earlier day is
     * passed to saveAll again each time a new day arrives.
     */
    private List<HeartRateRecord> heartRateRecords = new ArrayList<>(); // 心率
    //定义列表  用于存储 使用数据库管理
    private List<SportsInfoBean> sportsRecords = new ArrayList<>();
    /**
     * Per-slot sleep entries for one step and sleep reply. saveSleepHistory clears and refills it,
     * then saveSleepRecords prepends 72 nulls to it in place, so its contents are only meaningful
     * between those two calls within the same reply.
     */
    private List<MinuteRecordBean> minuteRecordList = new ArrayList<>();
    /**
     * Posted as the payload of event 86 when the dial catalogue loads in requestDialLists; no code
     * in this class assigns it, so that event carries the initial value of 0.
     */
    private int requestCount = 0;
    /**
     * Counts SetEventReminder replies since the last GetEventReminder reply reset it. When it goes
     * above 3, handleResponse posts an empty list with event 92 and resets it to 0 instead of
     * queueing another read-back.
     */
    private int eventReminderCount = 0;
    /**
     * Despite its name, failureCount drives the refresh progress percentage in startDeviceSync,
     * and a dial-list error also adds 2 to it. Every onTaskFinished() body queued by loadHistoryDates raises
     * it by 2 as well.
     */
    private int failureCount = 0;
    /**
     * Counts ValidHistoryDates replies within one sync and is compared with 7, the number of
     * history types startDeviceSync asks about. onMtuChanged, finishSync and the dial-list error
     * path set it back to 0. Example: when each request gets one reply, Step's reply makes it 1
     * and Met's, the last, makes it 7.
     */
    private int retryCount = 0;
    /**
     * Dial id carrying is_selected == 1 in the latest dial list. If several entries carry the flag
     * the last one in the list wins, and if none does the value from the previous list stays.
     */
    private int selectedDialId;

    /**
     * Holds the SportsInfoManager for step, distance and calorie day records. This and the other
     * store fields are null until init or loadBaseData runs, so a reply that reaches a handler
     * before then throws NullPointerException when the store is used.
     */
    private SportsInfoManager heartRateDao;
    private SleepInfoDaoUtils sleepDao;
    /**
     * HeartRateManager store: saveHeartRateHistory writes and trims it, and the HeartRate branch
     * of loadHistoryDates reads the note of its last record to decide which dates still need
     * requesting.
     */
    private HeartRateManager heartRateDao2; // 心率
    private BloodOxygenDao bloodOxygenDao;
    private BloodPressureManager bloodPressureDao; // 血压
    /**
     * BloodSugarManager store: saveBloodSugarHistory writes and trims it, and the BloodSugar
     * branch of loadHistoryDates reads the note of its last record to pick the dates to request.
     */
    private BloodSugarManager stepDao; // 血糖历史数据
    /**
     * Pressure store written by savePressureHistory, whose trim rewrites old records through
     * update rather than save, and read by the Pressure branch of loadHistoryDates by record
     * title.
     */
    private PressureInfoDaoUtils pressureDao;
    private MetteInfoDaoUtils metDao;
    /**
     * Written only by notifyHealthAlerts, which inserts one message per alert raised and passes
     * the stored bean's id on in the event Bundle.
     */
    private MessageListManager messageListDao;
    /**
     * Device base-info store; saveDeviceBaseInfo adds one bean under the fixed id 1111 after each
     * HealthDetail reply and reads it back by that id for its log line.
     */
    private DeviceBaseInfoManager deviceBase;

    /****** 通知解析 ******/
    private MapStarmaxNotify notifyListener = new MapStarmaxNotify();

    /****** BLE 返回结果 ******/
    private StarmaxMapResponse lastResponse = new StarmaxMapResponse(new HashMap(),NotifyType.Failure);
    /**
     * Observable copy of every parsed reply. notifyListener decodes each raw notification into a
     * StarmaxMapResponse, which openNotify stores in lastResponse (itself starting as a Failure
     * with an empty map) and posts here with postValue; when several replies are posted before the
     * main thread runs, observers see only the last one.
     */
    MutableLiveData<StarmaxMapResponse> responseLiveData = new MutableLiveData<>(new StarmaxMapResponse(new HashMap(), NotifyType.Failure));

    // Blood sugar, heart rate, MET and pressure history: per-day maps become summary records, are
    // stored, and finish the current TaskQueue task where each method says.

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleBloodSugarHistory(Map<String, Object> map) {
        // Only status 0 carries data; any other status calls finish() on the current task without
        // saving anything. With status 0 the readings are thinned, summarised and saved, and
        // saveBloodSugarHistory calls finish(). year, month and day are unboxed to int, so a reply
        // missing one of them throws NullPointerException.
        if ((int) map.get("status") == 0) {
            int year = (int) map.get("year");
            int month = (int) map.get("month");
            int day = (int) map.get("day");

            // Each entry must hold hour, minute and blood_sugar as integers, since all three are
            // unboxed to int in the loop; an absent key throws before any item is built.
            List<Map<String, Integer>> blood_sugar_list = (ArrayList) map.get("blood_sugar_list");
            LogUtils.logInfo("handleBloodSugarHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / blood_sugar_list = " + blood_sugar_list.size());
            List<HealthBloodSugarItem> healthBloodSugarItems = new ArrayList<>();
            for (int i = 0; i < blood_sugar_list.size(); i++) {
                Map<String, Integer> one = blood_sugar_list.get(i);
                int hour = one.get("hour");
                int minute = one.get("minute");
                int blood_sugar = one.get("blood_sugar");
                // The raw reading is masked to 0..255, scaled by 0.1 and rounded half-up to one
                // decimal (setScale mode 4 is ROUND_HALF_UP). Example: 56 gives 5.6, and a raw 300
                // is masked to 44 and gives 4.4.
                int value = ((int) blood_sugar) & 0xff;
                double d_blood_sugar_value = new BigDecimal((double) value * 0.1).setScale(1, 4).doubleValue(); // 四舍五入保留一位小数

                HealthBloodSugarItem item = new HealthBloodSugarItem();
                item.setYear(year);
                item.setMonth(month);
                item.setDay(day);
                // Only every fifteenth reading, at indices 0, 15, 30 and so on, becomes a chart
                // point; the items built for other indices are discarded. Example: 60 readings
                // yield points from indices 0, 15, 30 and 45, so four points plus the closing one.
                if (i % 15 == 0) {
                    item.setHour(hour);
                    item.setMinuter(minute);
                    item.setBloodSugar(d_blood_sugar_value);
                    healthBloodSugarItems.add(item);
                }
            }
            /** 末尾添加24:00的点 **/
            HealthBloodSugarItem healthBloodSugarItem = new HealthBloodSugarItem();
            healthBloodSugarItem.setYear(year);
            healthBloodSugarItem.setMonth(month);
            healthBloodSugarItem.setDay(day);
            healthBloodSugarItem.setHour(24);
            healthBloodSugarItem.setMinuter(0);
            healthBloodSugarItem.setBloodSugar(0);
            // The 24:00 closing point is added only when at least one reading was sampled, so a
            // reply with an empty list stores a record with no chart items at all.
            if (healthBloodSugarItems.size() > 0) healthBloodSugarItems.add(healthBloodSugarItems.size(), healthBloodSugarItem);

            com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord bloodSugarRecord = new com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord();
            List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem> itemInfos = new ArrayList<>();
            List<Double> values = new ArrayList<>(); // 存储血糖值
            for (int i = 0; i < healthBloodSugarItems.size(); i++) {
                com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem bloodSugarInfoBean = new com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem();
                bloodSugarInfoBean.setLabel(String.format("%02d:%02d", healthBloodSugarItems.get(i).getHour(), healthBloodSugarItems.get(i).getMinuter()));
                bloodSugarInfoBean.setValue(healthBloodSugarItems.get(i).getBloodSugar());
                itemInfos.add(bloodSugarInfoBean);

                // Zero readings still appear as chart points but are kept out of the mean, maximum
                // and minimum; the 24:00 point holds 0 and therefore never affects the summary.
                if (healthBloodSugarItems.get(i).getBloodSugar() > 0) values.add(healthBloodSugarItems.get(i).getBloodSugar());
            }
            if (values.size() > 0) {
                // Mean of the non-zero sampled values, rounded half-up to one decimal. Example:
                // 5.0, 6.0 and 7.1 sum to 18.1, which divided by 3 gives 6.033 and rounds to 6.0;
                // 7.1 and 5.0 are the maximum and minimum used on the next lines.
                double d_blood_sugar_value = new BigDecimal(values.stream().reduce(Double::sum).orElse(0D) / values.size()).setScale(1, 4).doubleValue(); // 四舍五入保留一位小数
                LogUtils.logInfo(LOG_TAG, "d_blood_sugar_value = " + d_blood_sugar_value);
                bloodSugarRecord.setFasting(values.size() > 0 ? d_blood_sugar_value : 0); // 血糖平均值
                bloodSugarRecord.setGlucose(Collections.max(values)); // 血糖最大值
                bloodSugarRecord.setPostMeal(Collections.min(values)); // 血糖最小值
                // The note is year-month-day with month and day zero-padded, for example month 3
                // and day 7 become 03 and 07; loadHistoryDates compares the last stored note with
                // a requested date built by the same format string.
                bloodSugarRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                bloodSugarRecord.setItems(itemInfos);
            } else {
                bloodSugarRecord.setFasting(0.0);
                bloodSugarRecord.setGlucose(0.0);
                bloodSugarRecord.setPostMeal(0.0);
                bloodSugarRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                bloodSugarRecord.setItems(itemInfos);
            }

            // Unlike the heart-rate and MET handlers, a fresh one-element list is passed on here,
            // so earlier days are not written again by this reply.
            List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> list = new ArrayList<>();
            list.add(bloodSugarRecord);
            saveBloodSugarHistory(list); /** 保存血糖历史数据 **/
        } else {
            if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    /**
     * Saves the new day, then walks the sorted records from the last one backwards and strips item
     * detail from every record more than six positions from the end. finish() is called only when
     * config is false; handleBloodPressureHistoryData passes has_next, so while the device says
     * more pages follow, the current task stays open for the next page.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodPressureHistory(List<BloodPressureRecord> list, boolean config) {
        bloodPressureDao.saveAll(list);
        List<BloodPressureRecord> historys = bloodPressureDao.loadSortedByTime();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【血压历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getNote() + "\n / List<BloodPressureInfoBean>.size = " + historys.get(i).getItems().size());
            /** 删除6天前的血压数据 **/
            if (((historys.size() - 1) - i) > 6) {
                // Example: with 10 stored days at positions 0..9, the distance from the end is 9 -
                // i, which exceeds 6 for positions 0, 1 and 2, so those three are saved again as
                // copies that keep the summary fields and note but carry an empty item list.
                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                LogUtils.logDebug(LOG_TAG, "\n 删除【血压历史数据表】" + historys.get(i).getNote() + " / " + historys.get(i).getItems().size() + " 条");
                bloodPressureRecord.setMinimum(historys.get(i).getMinimum());
                bloodPressureRecord.setMaximum(historys.get(i).getMaximum());
                bloodPressureRecord.setSystolic(historys.get(i).getSystolic());
                bloodPressureRecord.setDiastolic(historys.get(i).getDiastolic());
                bloodPressureRecord.setPulse(historys.get(i).getPulse());
                bloodPressureRecord.setMean(historys.get(i).getMean());
                bloodPressureRecord.setNote(historys.get(i).getNote());
                bloodPressureRecord.setItems(new ArrayList<>());
                bloodPressureDao.save(bloodPressureRecord);
            }
        }
        if (!config) {
            if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    /**
     * Reads the device's dial list and hands the ids to requestDialLists on a new thread, because
     * that method makes a network call. A non-zero status does nothing at all here, not even
     * finish() on the current task. Every entry must carry dial_id, align, dial_color and
     * is_selected, since each one is unboxed to int.
     */
    private void handleDialList(Map<String, Object> map) {
        if ((int) map.get("status") == 0) {
            List<Map<String, Integer>> dial_list = (ArrayList) map.get("dial_list");
            List<Integer> dialIds = new ArrayList<>();
            for (int i = 0; i < dial_list.size(); i++) {
                Map<String, Integer> one = dial_list.get(i);
                int dial_id = one.get("dial_id");

                int align = one.get("align");
                int dial_color = one.get("dial_color");
                int is_selected = one.get("is_selected");

                if (is_selected == 1) selectedDialId = dial_id;

                dialIds.add(dial_id);
            }

            // The thread is started without waiting for it; requestDialLists itself calls finish()
            // on the current task as soon as its fetchDials call returns, so the queue does not
            // wait for the dial catalogue.
            new Thread(() -> requestDialLists(dialIds)).start();

        }
    }

    /**
     * Saves the new blood-sugar day and applies the same trim as the blood-pressure save: records
     * more than six positions from the end of loadSortedByTime's list are saved again with empty
     * item lists. finish() is called at the end whenever the queue reports a current task.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodSugarHistory(List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> list) {
        stepDao.saveAll(list);

        // loadSortedByTime is called once for this count and again for the trim loop below; only
        // the second result is used to decide which records lose their detail.
        LogUtils.logDebug(LOG_TAG, "查询【血糖历史数据表】" + stepDao.loadSortedByTime().size() + " 条");

        List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> historys = stepDao.loadSortedByTime();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【血糖历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getNote() + "\n / List<BloodSugarInfoBean>.size = " + historys.get(i).getItems().size());
            /** 删除6天前的血糖数据 **/
            if (((historys.size() - 1) - i) > 6) {
                com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord bloodSugarRecord = new com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord();
                LogUtils.logDebug(LOG_TAG, "\n 删除【血糖历史数据表】" + historys.get(i).getNote() + " / " + historys.get(i).getItems().size() + " 条");
                bloodSugarRecord.setFasting(historys.get(i).getFasting());
                bloodSugarRecord.setGlucose(historys.get(i).getGlucose());
                bloodSugarRecord.setPostMeal(historys.get(i).getPostMeal());
                bloodSugarRecord.setNote(historys.get(i).getNote());
                bloodSugarRecord.setItems(new ArrayList<>());
                stepDao.save(bloodSugarRecord);
            }
        }

        if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
    }

    /**
     * Unlike blood sugar, this handler checks no status field, so every HeartRateHistory reply
     * produces a record and a save. All date fields and the list must be present, since they are
     * unboxed or dereferenced without checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleHeartRateHistory(Map<String, Object> map) {
        int interval = (int) map.get("interval");
        int year = (int) map.get("year");
        int month = (int) map.get("month");
        int day = (int) map.get("day");

        List<Map<String, Integer>> heart_rate_list = (ArrayList) map.get("heart_rate_list");
        LogUtils.logInfo("handleHeartRateHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / heart_rate_list = " + heart_rate_list.size());

        List<HealthHeartRateItem> items = new ArrayList<>();
        for (int i = 0; i < heart_rate_list.size(); i++) {
            Map<String, Integer> one = heart_rate_list.get(i);
            int hour = one.get("hour");
            int minute = one.get("minute");
            int heart_rate = one.get("heart_rate");

            HealthHeartRateItem item = new HealthHeartRateItem();
            item.setYear(year);
            item.setMonth(month);
            item.setDay(day);
            // Every fifteenth sample becomes a chart point, as in the blood-sugar handler; the
            // heart rate is stored as received, without the 0..255 masking used for the live value
            // in HealthDetail.
            if (i % 15 == 0) {
                item.setHour(hour);
                item.setMinuter(minute);
                item.setHeartRaveValue(heart_rate);
                items.add(item);
            }
        }

        com.ixrorio.tiyu.db.heartrate.HeartRateRecord record = new com.ixrorio.tiyu.db.heartrate.HeartRateRecord();

        List<com.ixrorio.tiyu.db.heartrate.HeartRateItem> dataItems = new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < items.size(); j++) {
            com.ixrorio.tiyu.db.heartrate.HeartRateItem dataItem = new com.ixrorio.tiyu.db.heartrate.HeartRateItem();
            dataItem.setLabel(String.format("%02d:%02d", items.get(j).getHour(), items.get(j).getMinuter()));
            dataItem.setValue(items.get(j).getHeartRaveValue());
            dataItems.add(dataItem);

            if (items.get(j).getHeartRaveValue() > 0) list.add(items.get(j).getHeartRaveValue());
        }

        /** 末尾添加24:00的点 **/
        com.ixrorio.tiyu.db.heartrate.HeartRateItem dataItem = new com.ixrorio.tiyu.db.heartrate.HeartRateItem();
        // This 24:00 point is appended even when no sample was kept, so an empty day still stores
        // one item labelled 24:00 with value 0, unlike the blood-sugar, pressure and oxygen
        // handlers.
        dataItem.setLabel("24" + ":" + "00");
        dataItem.setValue(0);
        dataItems.add(dataItem);

        if (list.size() > 0) {
            // Integer mean of the non-zero samples, truncated by integer division. Example: 70, 75
            // and 81 sum to 226, and 226 / 3 gives 75; 81 and 70 become the maximum and minimum
            // set on the following lines.
            int averageRate = list.stream().reduce(Integer::sum).orElse(0) / list.size();
            record.setAverageRate(list.size() > 0 ? averageRate : 0);
            record.setHeartRate(Collections.max(list));
            record.setMinimumRate(Collections.min(list));
            record.setNote(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(dataItems);
        } else {
            record.setAverageRate(0);
            record.setHeartRate(0);
            record.setMinimumRate(0);
            record.setNote(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(dataItems);
        }

        // The new record joins every earlier one held in heartRateRecords and the whole list is
        // saved; saveHeartRateHistory then trims older records and calls finish() on the current
        // task.
        heartRateRecords.add(record);
        saveHeartRateHistory(heartRateRecords); /** 保存心率历史数据 **/
    }

    /**
     * Saves the given records, strips item detail from records more than six positions from the
     * end of the sorted list by saving copies with empty item lists, and finishes the current task
     * whenever the queue reports one.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveHeartRateHistory(List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> records) {
        heartRateDao2.saveAll(records);
        List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> historys = heartRateDao2.loadSortedByTime();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【心率历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getNote() + "\n / List<HeartRateInfoBean>.size = " + historys.get(i).getItems().size());
            /** 删除6天前的心率数据 **/
            if (((historys.size() - 1) - i) > 6) {
                com.ixrorio.tiyu.db.heartrate.HeartRateRecord heartRateRecord = new com.ixrorio.tiyu.db.heartrate.HeartRateRecord();
                LogUtils.logDebug(LOG_TAG, "\n 删除【心率历史数据表】" + historys.get(i).getNote() + " / " + historys.get(i).getItems().size() + " 条");
                heartRateRecord.setAverageRate(historys.get(i).getAverageRate());
                heartRateRecord.setHeartRate(historys.get(i).getHeartRate());
                heartRateRecord.setMinimumRate(historys.get(i).getMinimumRate());
                heartRateRecord.setNote(historys.get(i).getNote());
                heartRateRecord.setItems(new ArrayList<>());
                heartRateDao2.save(heartRateRecord);
            }
        }

        if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
    }

    /**
     * Builds one MET bean per reply, titled with the day in the same zero-padded year-month-day
     * form used elsewhere, adds it to metRecords and saves the whole list. No status field is
     * checked before the fields are read.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleMetHistory(Map<String, Object> map) {
        int interval = (int) map.get("interval");
        int year = (int) map.get("year");
        int month = (int) map.get("month");
        int day = (int) map.get("day");

        List<Map<String, Integer>> met_list = (ArrayList) map.get("met_list");
        LogUtils.logInfo("handleMETHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / met_list = " + met_list.size());

        MetteInfoBean metteInfoBean = new MetteInfoBean();
        metteInfoBean.setTitle(String.format("%02d-%02d-%02d", year, month, day));
        // setCount is called once per entry in list order, so the value left after the loop is the
        // last entry's met. Example: entries with met 3, 5 and 2 leave 2; an empty list leaves the
        // bean's initial count.
        for (int i = 0; i < met_list.size(); i++) {
            Map<String, Integer> one = met_list.get(i);
            metteInfoBean.setCount(one.get("met"));
        }
        metRecords.add(metteInfoBean);

        saveMetHistory(metRecords); /** 保存梅脱历史数据 **/
    }

    /**
     * Saves every accumulated MET bean, logs the stored table from its end, and finishes the
     * current task. No item detail is stripped here, unlike the other history saves.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveMetHistory(List<MetteInfoBean> records) {
        metDao.saveAll(records);
        List<MetteInfoBean> historys = metDao.loadAllSortedByDate();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【梅脱历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getTitle() + " / getMette = " + historys.get(i).getCount());
        }

        if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
    }

    /**
     * Pressure replies are also processed without a status check. Samples are thinned to every
     * fifteenth, a 24:00 point of 0 is added only if any sample was kept, and the non-zero values
     * supply the day's integer mean, maximum and minimum.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handlePressureHistory(Map<String, Object> map) {
        int year = (int) map.get("year");
        int month = (int) map.get("month");
        int day = (int) map.get("day");

        List<Map<String, Integer>> pressure_list = (ArrayList) map.get("pressure_list");
        LogUtils.logInfo("handlePressureHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / pressure_list = " + pressure_list.size());

        List<HealthPressureItem> items = new ArrayList<>();
        for (int i = 0; i < pressure_list.size(); i++) {
            Map<String, Integer> one = pressure_list.get(i);
            int hour = one.get("hour");
            int minute = one.get("minute");
            int pressure = one.get("pressure");

            HealthPressureItem item = new HealthPressureItem();
            item.setYear(year);
            item.setMonth(month);
            item.setDay(day);
            if (i % 15 == 0) {
                item.setHour(hour);
                item.setMinuter(minute);
                item.setPressure(pressure);
                items.add(item);
            }
        }
        /** 末尾添加24:00的点 **/
        HealthPressureItem healthBloodSugarItem = new HealthPressureItem();
        healthBloodSugarItem.setYear(year);
        healthBloodSugarItem.setMonth(month);
        healthBloodSugarItem.setDay(day);
        healthBloodSugarItem.setHour(24);
        healthBloodSugarItem.setMinuter(0);
        healthBloodSugarItem.setPressure(0);
        if (items.size() > 0) items.add(items.size(), healthBloodSugarItem);


        com.ixrorio.tiyu.db.pressure.PressureInfoBean record = new com.ixrorio.tiyu.db.pressure.PressureInfoBean();

        List<com.ixrorio.tiyu.db.pressure.PressureItemInfo> itemInfos = new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            com.ixrorio.tiyu.db.pressure.PressureItemInfo pressureItemInfo = new com.ixrorio.tiyu.db.pressure.PressureItemInfo();
            pressureItemInfo.setTitle(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinuter()));
            pressureItemInfo.setValue(items.get(i).getPressure());
            itemInfos.add(pressureItemInfo);

            if (items.get(i).getPressure() > 0) list.add(items.get(i).getPressure());
        }


        if (list.size() > 0) {
            // Integer mean of the non-zero samples. Example: 30, 40 and 62 sum to 132, and 132 / 3
            // gives 44; 62 is the maximum and 30 the minimum used on the next lines.
            int systolic = list.stream().reduce(Integer::sum).orElse(0) / list.size();
            record.setPulse(list.size() > 0 ? systolic : 0);
            record.setSystolic(Collections.max(list));
            record.setDiastolic(Collections.min(list));
            record.setTitle(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(itemInfos);
        } else {
            record.setSystolic(0);
            record.setDiastolic(0);
            record.setPulse(0);
            record.setTitle(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(itemInfos);
        }

        // Like blood sugar, only this one day's record is passed on, not an accumulated list, so
        // earlier pressure days are not saved again.
        List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> list2 = new ArrayList<>();
        list2.add(record);

        savePressureHistory(list2); /** 保存压力历史数据 **/
    }

    // Step, sleep and pressure history tables; the current task is finished when there is one.

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void savePressureHistory(List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> records) {
        // saveList writes the new day; queryAll is then read twice, once for the logged count and
        // once for the list the trim walks from its end.
        pressureDao.saveList(records);


        LogUtils.info(LOG_TAG, "查询【压力历史数据表】" + pressureDao.queryAll().size()+" 条");


        List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> infoBeanList=pressureDao.queryAll();
        for (int i=infoBeanList.size()-1;i>=0;i--){
            LogUtils.info(LOG_TAG, "\n 查询【压力历史数据表】"+infoBeanList.size()+" 条\n" +
                    " / 时间(日) = "+infoBeanList.get(i).getTitle()+"\n" +
                    " / List<PressureInfoBean>.size = "+infoBeanList.get(i).getItems().size());


            // Distance of this record from the end of queryAll's list. Records with a distance
            // above 6 are rewritten through update with an empty item list, so only the last seven
            // keep their chart points.
            int differ=infoBeanList.size()-1-i;


            // 只保留最后7条记录的明细
            if (differ>6){


                com.ixrorio.tiyu.db.pressure.PressureInfoBean pressureInfoBean=new com.ixrorio.tiyu.db.pressure.PressureInfoBean();
                LogUtils.info(LOG_TAG, "\n 删除【压力历史数据表】"+infoBeanList.get(i).getTitle()+" / "+
                        infoBeanList.get(i).getItems().size()+" 条");
                pressureInfoBean.setPulse(infoBeanList.get(i).getPulse());
                pressureInfoBean.setSystolic(infoBeanList.get(i).getSystolic());
                pressureInfoBean.setDiastolic(infoBeanList.get(i).getDiastolic());
                pressureInfoBean.setTitle(infoBeanList.get(i).getTitle());
                pressureInfoBean.setItems(new ArrayList<>());
                pressureDao.update(pressureInfoBean);

            }
        }


        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().finish();
        }

    }

    /**
     * Spreads one day's sleep entries over the fixed slots in ChartConstants.timeSlots, converts
     * them into minute records and hands them to saveSleepRecords, which sums, saves and finishes
     * the current task. It is reached from saveStepHistory with the same reply map, so the step
     * reply must also carry sleep_list and the date fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveSleepHistory(Map<String,Object> result) {

        int year = (int) result.get("year");
        int month = (int) result.get("month");
        int day = (int) result.get("day");
        List<HashMap<String, Object>> sleep_list = (ArrayList) result.get("sleep_list");
        LogUtils.debug("handleSportsHistoryData ==> ",
                "year:" + year +
                " / month:" + month +
                " / day:" + day +
                " / sleep_list = " + sleep_list.size());
        List<ParamSet> sleepInfoBeans = new ArrayList<>();
        // For each slot, the entries are scanned in order and the first one whose formatted time
        // equals the slot string supplies the hour, minute and sleep_status; a slot with no match
        // keeps the slot's own hour and minute and gets no status from this loop.
        if (sleep_list != null && sleep_list.size() > 0) {
            for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
                ParamSet sleepInfoBean = new ParamSet();
                String[] times = ChartConstants.timeSlots[i].split(":");
                int hour = Integer.parseInt(times[0]);
                int min = Integer.parseInt(times[1]);
                sleepInfoBean.setTarget(hour);
                sleepInfoBean.setMode(min);

                for (int j = 0; j < sleep_list.size(); j++) {
                    HashMap<String, Object> item = (HashMap) sleep_list.get(j);
                    int hour_t = (int) item.get("hour");
                    int min_t = (int) item.get("minute");
                    int sleep_status_t = (int) item.get("sleep_status");

                    // Entry times are formatted as zero-padded hour:minute before comparing with
                    // the slot string; for example hour 1 and minute 5 become 01:05. The values
                    // are formatted as the map holds them, so they must be integers for %02d.
                    String time = String.format("%02d:%02d", item.get("hour"), item.get("minute"));
                    if (ChartConstants.timeSlots[i].equals(time)) {
                        sleepInfoBean.setTarget(hour_t);
                        sleepInfoBean.setMode(min_t);
                        sleepInfoBean.setWeight(sleep_status_t);

                        break;
                    }
                }
                // ParamSet is used only as a carrier here: sex, age and height hold the year,
                // month and day, while target, mode and weight hold the hour, minute and sleep
                // status, as the copy into MinuteRecordBean below shows.
                sleepInfoBean.setSex(year);
                sleepInfoBean.setAge(month);
                sleepInfoBean.setHeight(day);

                sleepInfoBeans.add(sleepInfoBean);
            }
        } else {

            // With an empty list every slot gets status 0, so the day still produces one entry per
            // slot and, further on, sums of zero.
            for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
                ParamSet sleepInfoBean = new ParamSet();
                String[] times = ChartConstants.timeSlots[i].split(":");
                int hour = Integer.parseInt(times[0]);
                int min = Integer.parseInt(times[1]);
                sleepInfoBean.setTarget(hour);
                sleepInfoBean.setMode(min);
                sleepInfoBean.setWeight(0);
                sleepInfoBean.setSex(year);
                sleepInfoBean.setAge(month);
                sleepInfoBean.setHeight(day);

                sleepInfoBeans.add(sleepInfoBean);
            }
        }
        // The shared list is cleared before refilling so entries from an earlier reply, and the
        // padding nulls added by the previous saveSleepRecords call, do not leak into this day.
        minuteRecordList.clear();
        for (int i = 0; i < sleepInfoBeans.size(); i++) {

            MinuteRecordBean minuteRecord = new MinuteRecordBean();
            minuteRecord.setWeight(sleepInfoBeans.get(i).getWeight());
            minuteRecord.setTarget(sleepInfoBeans.get(i).getTarget());
            minuteRecord.setMode(sleepInfoBeans.get(i).getMode());
            minuteRecord.setDate(String.format("%02d-%02d-%02d",
                    sleepInfoBeans.get(i).getSex(),
                    sleepInfoBeans.get(i).getAge(),
                    sleepInfoBeans.get(i).getHeight()));
            minuteRecordList.add(minuteRecord);
        }

        saveSleepRecords();
    }

    /**
     * Turns minuteRecordList into one SleepInfoBean per 144-position group, adding 10 to one of
     * five sums for every counted slot with status 1 to 5, then saves the beans that received a
     * date and finishes the current task. It relies on saveSleepHistory having filled the list
     * just before.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveSleepRecords() {
        // 前补72个空位，之后每144个时间段为一组统计
        for (int i = 0; i < 72; i++) {
            minuteRecordList.add(0, null);
        }

        List<com.ixrorio.tiyu.db.sleep.SleepInfoBean> sleepRecordList = new ArrayList<>();
        Map<Integer, com.ixrorio.tiyu.db.sleep.SleepInfoBean> dayRecordMap = new HashMap<>();
        for (int index = 0; index < minuteRecordList.size(); index++) {
            if (minuteRecordList.get(index) == null) {
                continue;
            }
            // Example: list index 200 falls in group 200 / 144 = 1, whose offset is 144, so it
            // sits at position 56 of that group; positions decide which window below, if any,
            // counts the slot.
            int order = index / 144;
            int offset = order * 144;
            int tmp = index;
            com.ixrorio.tiyu.db.sleep.SleepInfoBean sleepRecord;
            int sumTotalSleepTime;
            int sumDeepSleepTime;
            int sumLightSleepTime;
            int sumWakeSleepTime;
            int sumOtherTime;
            // The sums are read back from the record, so each running sum stays in its own field.
            if (dayRecordMap.containsKey(order)) {
                sleepRecord = dayRecordMap.get(order);
                sumTotalSleepTime = sleepRecord.getDuration();
                sumDeepSleepTime = sleepRecord.getDeepSleep();
                sumLightSleepTime = sleepRecord.getLightSleep();
                sumWakeSleepTime = sleepRecord.getAwake();
                sumOtherTime = sleepRecord.getScore();
            } else {
                sleepRecord = new com.ixrorio.tiyu.db.sleep.SleepInfoBean();
                dayRecordMap.put(order, sleepRecord);
                sumTotalSleepTime = sumDeepSleepTime = sumLightSleepTime = sumWakeSleepTime = sumOtherTime = 0;
            }

            //前一天
            if (tmp >= offset + 54 && tmp < offset + 72) {
                // First window: positions 54 to 71 of a group, which for group 1 are indices 198
                // to 215, so index 200 counts here. Slots in this window add to the sums but never
                // set the record's date. In group 0 these positions are the padding nulls, which
                // the loop skips.
                boolean isSleep = minuteRecordList.get(tmp).getStatus() > 0;
                if (isSleep) {
                    if (minuteRecordList.get(index).getStatus() == 1) {
                        // Each status adds 10 to its own sum: 1 to duration, 2 to deep sleep, 3 to
                        // light sleep, 4 to awake and 5 to the score field. Any other status, 0
                        // included, adds nothing.
                        sumTotalSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getStatus() == 2) {
                        sumDeepSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getStatus() == 3) {
                        sumLightSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getStatus() == 4) {
                        sumWakeSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getStatus() == 5) {
                        sumOtherTime += 10;
                    }

                }
            }

            // Second window: positions 72 to 126 inclusive, after offset is moved 126 past the
            // group start. Only here is the date taken, so a group with no slot in this range
            // keeps an empty date and is dropped below. Example: index 216 (group 1, position 72)
            // counts and dates the record; index 271 (position 127) falls in neither window.
            if (tmp >= offset + 72) {

                offset += 126;

                if (tmp <= offset) {
                    // Each counted slot in this window sets the date again, so the record ends
                    // with the date of the last slot counted here. With the 72 padding nulls, the
                    // first real slot lands at position 72 of group 0.
                    sleepRecord.setDate(minuteRecordList.get(tmp).getDate());

                    boolean isSleep = minuteRecordList.get(tmp).getStatus() > 0;
                    if (isSleep) {

                        if (minuteRecordList.get(index).getStatus() == 1) {
                            sumTotalSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getStatus() == 2) {
                            sumDeepSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getStatus() == 3) {
                            sumLightSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getStatus() == 4) {
                            sumWakeSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getStatus() == 5) {
                            sumOtherTime += 10;
                        }

                    }

                }

            }

            // The sums are written back after every non-null slot, so the next slot of the same
            // group continues from them through the read-back at the top of the loop.
            sleepRecord.setAwake(sumWakeSleepTime);
            sleepRecord.setDuration(sumTotalSleepTime);
            sleepRecord.setDeepSleep(sumDeepSleepTime);
            sleepRecord.setLightSleep(sumLightSleepTime);
            sleepRecord.setScore(sumOtherTime);

            dayRecordMap.put(order, sleepRecord);
        }
        try {
            // Group keys run without gaps from 0, because the non-null slots are contiguous from
            // index 72 onward, so get(i) for every i below the map size finds a bean.
            for (int i = 0; i < dayRecordMap.size(); i++) {
                if (!TextUtils.isEmpty(dayRecordMap.get(i).getDate())) {

                    sleepRecordList.add(dayRecordMap.get(i));

                    //更新外部参数: 总睡眠时间
                    if (DateUtil.isToday(dayRecordMap.get(i).getDate())) {
                        // Example: a record dated today with duration 0, score 20, light 120,
                        // awake 10 and deep 60 sets the live sleep total to 210.
                        int sleepTotalTime=dayRecordMap.get(i).getDuration().intValue()+
                                dayRecordMap.get(i).getScore().intValue()+
                                dayRecordMap.get(i).getLightSleep().intValue()+
                                dayRecordMap.get(i).getAwake().intValue()+
                                dayRecordMap.get(i).getDeepSleep().intValue();
                        DeviceDataManagerBean.getInstance().setSleepTotalTime(sleepTotalTime);

                    }


                }
            }
        } catch (Exception e) {
            // An exception thrown anywhere in the loop ends it early and is only logged; beans
            // added to sleepRecordList before it are still saved below, and later groups are not.
            LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】" +
                    "catch Exception " +
                    e.getMessage());
        }

        sleepDao.saveList(sleepRecordList);



        LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】" + sleepDao.queryAll().size() + " 条");

        for (int i = 0; i < sleepDao.queryAll().size(); i++) {
            LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】 = " +
                    "\n 日期 = " + sleepDao.queryAll().get(i).getDate() +
                    "\n 入睡 = " + sleepDao.queryAll().get(i).getDuration() +
                    "\n 浅睡 = " + sleepDao.queryAll().get(i).getLightSleep() +
                    "\n 深睡 = " + sleepDao.queryAll().get(i).getDeepSleep() +
                    "\n 眼动 = " + sleepDao.queryAll().get(i).getScore() +
                    "\n 清醒 = " + sleepDao.queryAll().get(i).getAwake());
        }

        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    /**
     * Handles a StepHistory reply: fills one BodyRecord per time slot from step_list, folds the
     * slots into chart entries of six each, saves the day through saveSportsHistory, then passes
     * the same map to saveSleepHistory. saveSportsHistory does not finish the task, so it ends
     * only after the sleep part is stored as well.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveStepHistory(Map<String,Object> result) {
        int year = (int) result.get("year");
        int month = (int) result.get("month");
        int day = (int) result.get("day");
        List<HashMap<Object, Object>> step_list = (ArrayList) result.get("step_list");

        LogUtils.debug("handleSportsHistoryData ==> ",
                "year:" + year +
                " / month:" + month +
                " / day:" + day +
                " / step_list = " + step_list.size());
        List<BodyRecord> stepInfoBeans = new ArrayList<>();
        // BodyRecord is used only as a carrier: bmi and score hold the slot's hour and minute,
        // type the steps, fat the calories scaled by 0.001 and weight the distance scaled by 0.01,
        // and the reserve calls hold the date parts.
        for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
            BodyRecord stepInfoBean = new BodyRecord();

            String[] times = ChartConstants.timeSlots[i].split(":");
            int last_hour = Integer.parseInt(times[0]);
            int last_min = Integer.parseInt(times[1]);

            // The inner loop does not stop at a match: a match sets the step values, and each
            // non-matching entry sets hour and minute back to the slot's own, which are the same
            // numbers. If several entries share a slot time, the last one's values remain; with an
            // empty step_list hour and minute are never set.
            for (int j = 0; j < step_list.size(); j++) {
                HashMap<Object, Object> item = (HashMap) step_list.get(j);
                int step_t = (int) item.get("steps");
                int distance_t = (int) item.get("distance");
                int calorie_t = (int) item.get("calorie");
                int hour_t = (int) item.get("hour");
                int min_t = (int) item.get("minute");

                String time = String.format("%02d:%02d", item.get("hour"), item.get("minute"));
                if (ChartConstants.timeSlots[i].equals(time)) {
                    stepInfoBean.setBmi(hour_t);
                    stepInfoBean.setScore(min_t);
                    stepInfoBean.setType(step_t);
                    // Example of the scaling: calorie 2500 becomes 2.5 and distance 1234 becomes
                    // 12.34, both stored as float.
                    stepInfoBean.setFat((float) (calorie_t * 0.001));
                    stepInfoBean.setWeight((float) (distance_t * 0.01));
                } else {
                    stepInfoBean.setBmi(last_hour);
                    stepInfoBean.setScore(last_min);
                }
            }

            stepInfoBean.reserveC(year);
            stepInfoBean.reserveB(month);
            stepInfoBean.reserveA(day);
            stepInfoBeans.add(stepInfoBean);
        }
        com.ixrorio.tiyu.db.calorie.SportsInfoBean allInfoBean = new com.ixrorio.tiyu.db.calorie.SportsInfoBean();
        List<com.ixrorio.tiyu.db.calorie.ItemInfo> sportsInfoBeans = new ArrayList();
        int sports_steps_temp = 0;
        double colorie_temp = 0;
        double km_temp = 0;
        // Day totals over all slots: weight, the scaled distance, is summed into colorie_temp, and
        // fat, the scaled calories, into km_temp; each total later goes to the matching distance
        // or calorie setter.
        for (int i = 0; i < stepInfoBeans.size(); i++) {
            sports_steps_temp += stepInfoBeans.get(i).getType();
            colorie_temp += (double) stepInfoBeans.get(i).getWeight();
            km_temp += (double) stepInfoBeans.get(i).getFat();

            com.ixrorio.tiyu.db.calorie.ItemInfo sportsInfoBean = new com.ixrorio.tiyu.db.calorie.ItemInfo();
            if (i % 6 == 0) {
                //每6个时间段合并为一条
                sportsInfoBean.setTime(String.format("%02d:%02d",
                        stepInfoBeans.get(i).getBmi(),
                        stepInfoBeans.get(i).getScore()));
                sportsInfoBean.setCalorie((double) stepInfoBeans.get(i).getFat());
                sportsInfoBean.setDistance((double) stepInfoBeans.get(i).getWeight());
                sportsInfoBean.setSteps(stepInfoBeans.get(i).getType());
                sportsInfoBeans.add(sportsInfoBean);
            } else {
                // A continuation slot adds its steps, distance and calories to the last entry and
                // replaces it, keeping that entry's start time. Example: six slots with steps 10,
                // 0, 5, 0, 0, 20 become one entry timed at the first slot with 35 steps. Slot 0
                // always starts an entry, so the last entry exists whenever this branch runs.
                sportsInfoBean.setSteps(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getSteps() + stepInfoBeans.get(i).getType());
                sportsInfoBean.setDistance(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getDistance() + stepInfoBeans.get(i).getWeight());
                sportsInfoBean.setCalorie(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getCalories() + (double) stepInfoBeans.get(i).getFat());
                sportsInfoBean.setTime(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getTime());
                //修改至最后一条
                sportsInfoBeans.set(sportsInfoBeans.size() - 1, sportsInfoBean);
            }

        }
        com.ixrorio.tiyu.db.calorie.ItemInfo sportsInfoBean = new com.ixrorio.tiyu.db.calorie.ItemInfo();
        // The closing entry is timed 24:00 when the day had any steps and 00:00 otherwise, and
        // carries zero steps, distance and calories.
        if (sports_steps_temp > 0) {
            sportsInfoBean.setTime("24:00");
        } else {
            sportsInfoBean.setTime("00:00");
        }
        sportsInfoBean.setDistance(0.0);
        sportsInfoBean.setCalorie((double) 0);
        sportsInfoBean.setSteps(0);
        sportsInfoBeans.add(sportsInfoBean);


        allInfoBean.setDate(String.format("%02d-%02d-%02d", year, month, day));
        allInfoBean.setCalorie(km_temp);
        allInfoBean.setSteps(sports_steps_temp);
        allInfoBean.setDistance(colorie_temp);
        allInfoBean.setItems(sportsInfoBeans);
        // The day's summary joins every earlier one in sportsRecords and the whole list is saved
        // again, as with heart rate and MET.
        sportsRecords.add(allInfoBean);
        saveSportsHistory(sportsRecords);

        //睡眠
        saveSleepHistory(result);
    }

    /**
     * 保存运动历史
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveSportsHistory(List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> records) {
        // Saves the accumulated step days and strips item detail, via update, from every record
        // more than six positions from the end of queryAll's list. It leaves the current task
        // open; saveSleepRecords finishes it after the sleep part of the same reply.
        heartRateDao.saveList(records);

        List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> list=heartRateDao.queryAll();
        for (int i=list.size()-1;i>=0;i--){
            LogUtils.info(LOG_TAG, "\n 查询【步数历史数据表】"+list.size()+" 条\n" +
                    " / 时间(日) = "+list.get(i).getDate()+"\n" +
                    " / 卡路里 = "+list.get(i).getCalories()+"\n" +
                    " / 距\t离 = "+list.get(i).getDistance()+"\n" +
                    " / 步\t数 = "+list.get(i).getSteps()+"\n" +
                    " / List<SportsInfoBean>.size = "+list.get(i).getItems().size());

           int differ=list.size()-1-i;

           // 只保留最后7条记录的明细
           if (differ>6){
               com.ixrorio.tiyu.db.calorie.SportsInfoBean sportsInfoBean=new com.ixrorio.tiyu.db.calorie.SportsInfoBean();
               LogUtils.info(LOG_TAG, "\n 删除【步数历史数据表】"+list.get(i).getDate()+" / "+
                       list.get(i).getItems().size()+" 条");
               sportsInfoBean.setDate(list.get(i).getDate());
               sportsInfoBean.setCalorie(list.get(i).getCalories());
               sportsInfoBean.setDistance(list.get(i).getDistance());
               sportsInfoBean.setSteps(list.get(i).getSteps());
               sportsInfoBean.setItems(new ArrayList<>());
               heartRateDao.update(sportsInfoBean);
           }
        }
    }

    // Handles the responses that the device sends back and routes each one to its update logic.

    /**
     * Routes one device reply by its type, updates DeviceDataManagerBean or the database, and
     * calls finish() on the current queue task when one exists. Callable only on API 26 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleResponse(StarmaxMapResponse starmaxMapResponse) {
        // A reply with no type or no payload is dropped here. finish() is not called on the current
        // task on this path.
        if (starmaxMapResponse.getType() == null || starmaxMapResponse.getObj() == null) {
            return;
        }
        // objMap holds the reply's named fields. The cases cast them straight to int, boolean or
        // String, so a numeric or boolean field missing from a reply throws NullPointerException
        // on unboxing inside that case.
        Map<String, Object> objMap = starmaxMapResponse.getObj();
        int status;
        switch (starmaxMapResponse.getType()) {
            case Version: {
                // model and version are read with toString(), so both must be present; the
                // remaining Version fields are only printed. The model stored here is what
                // requestDialLists later sends when fetching dials.
                DeviceDataManagerBean.getInstance().setDeviceProduct(objMap.get("model").toString());
                DeviceDataManagerBean.getInstance().setDeviceVersion(objMap.get("version").toString());
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [Version] 获取固件版本信息：\n设备型号: " +
                        objMap.get("model") + "\n固件版本: " + objMap.get("version") + "\nui版本: " +
                        objMap.get("ui_version") + "\n屏幕类型: " + objMap.get("screen_type") +
                        "\nlcd宽: " + objMap.get("lcd_width") + "\nlcd高: " + objMap.get("lcd_height") +
                        "\n设备接收buf大小: " + objMap.get("buffer_size"));
                ChartConstants.onVersionReceived();
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;

            }
            case SetTime:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetTime] 同步时间成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            case GetState: {
                // Notice switches are loaded from preferences before the state fields are read.
                // The time format, backlight time, brightness and wrist-up flag stored in this
                // case are exactly what sendState, the next task in startDeviceSync, writes back
                // to the device.
                syncNoticeSwitches();
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetState] 获取设备状态信息：\n时间制: " + objMap.get("time_format") +
                        "\n单位制: " + objMap.get("unit_format") + "\n温度制: " + objMap.get("temp_format") +
                        "\n语言: " + objMap.get("language") + "\n背光时长: " + objMap.get("backlighting") +
                        "\n屏幕亮度: " + objMap.get("screen") + "\n抬手亮屏: " + (boolean) objMap.get("wrist_up"));
                SpUtils.put(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", objMap.get("time_format"));
                /**设置抬手亮屏*/
                DeviceDataManagerBean.getInstance().setWristUp((Boolean) objMap.get("wrist_up"));

                int backlighting = (int) objMap.get("backlighting");
                int screen = (int) objMap.get("screen");


                /**设置屏幕亮度和背光时间*/
                DeviceDataManagerBean.getInstance().setScreenLuminance(screen);
                DeviceDataManagerBean.getInstance().setBackLightingTime(backlighting);

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case SetState:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetState] 设置状态成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            case Power:
                // Battery fields are updated only when power is present, but finish() runs either
                // way. power is parsed from its string form, so a value of 87 is stored as the int
                // 87, and is_charge is read only in that branch.
                if (objMap.get("power") != null) {
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [Power] ：" + objMap.get("power") + "% / is_charge:" + (boolean) objMap.get("is_charge"));
                    /**设置电池电量*/
                    DeviceDataManagerBean.getInstance().setPower(Integer.parseInt(objMap.get("power").toString()));
                    /**设置充电状态*/
                    DeviceDataManagerBean.getInstance().setCharge((Boolean) objMap.get("is_charge"));
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            case SendMessage:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SendMessage] 消息发送成功!");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;

            case GetGoals:
                // The goal is stored and broadcast as event 1 only when steps is present; finish()
                // runs in both cases so the chain moves on to requestHealthDetail.
                if (objMap.get("steps") != null) {
                    int targetSteps = (int) objMap.get("steps");
                    DeviceDataManagerBean.getInstance().setTargetStepsNum(targetSteps);
                    /**设置目标步数*/
                    EventBus.getDefault().post(new BaseEvent<>(1, targetSteps));
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetGoals] 获取运动目标 步数：" + targetSteps);
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;

            case SetGoals:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetGoals] 设置运动目标！");
                // KEY_REMIND_DATE is removed so that notifyHealthAlerts, which skips the step
                // message when that key holds today's date, can raise the step-goal message again
                // after the goal changes.
                EventBus.getDefault().post(new BaseEvent<>(69));
                SpUtils.remove(AppApplication.instance, "KEY_REMIND_DATE");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                // After finish(), a task reading the goals back is added. Its onTaskFinished is
                // empty, so read-back tasks like this one, here and in the other Set cases, never
                // change failureCount or the progress shown.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestGoals();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });
                break;
            case HealthDetail: {
                // Every field read below is unboxed to int, so the reply must include each one.
                // Example of the scaling: total_heat 123456 gives 123.456, and total_distance 5400
                // gives 5.4.
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [HealthDetail] 获取健康数据: " + objMap.toString());


                /**设置卡路里*/
                DeviceDataManagerBean.getInstance().setCurrentKal(((int) objMap.get("total_heat")) * 0.001);

                /**保存步数*/
                DeviceDataManagerBean.getInstance().setCurrentStepsNum((int) objMap.get("total_steps"));

                /**设置当前步行距离*/
                DeviceDataManagerBean.getInstance().setCurrentDistance(((int) objMap.get("total_distance")) * 0.001);


                /**设置总睡眠时间*/
                DeviceDataManagerBean.getInstance().setSleepTotalTime((int) objMap.get("total_sleep"));


                /**设置心率*/
                Integer heartRate = (int) objMap.get("current_heart_rate") & 0xff;
                // The heart rate was masked to 0..255 just above, so a negative value such as -56
                // is stored as 200.
                DeviceDataManagerBean.getInstance().setHeartRate(heartRate);


                /**设置当前血氧*/
                DeviceDataManagerBean.getInstance().setOxygen((int) objMap.get("current_blood_oxygen"));

                /**设置代谢值*/
                DeviceDataManagerBean.getInstance().setMettValue((int) objMap.get("current_met"));
                /**设置血压*/
                DeviceDataManagerBean.getInstance().setBloodPressureSS((int) objMap.get("current_ss"));
                DeviceDataManagerBean.getInstance().setBloodPressureFS((int) objMap.get("current_fz"));

                // Blood sugar is masked, scaled by 0.1 and rounded half-up to one decimal, as in
                // the history handler: a raw 63 becomes 6.3.
                int sugar = (int) objMap.get("current_blood_sugar") & 0xff;
                BigDecimal temp = new BigDecimal(sugar * 0.1);
                BigDecimal bd = temp.setScale(1, BigDecimal.ROUND_HALF_UP);
                double sugarResult = bd.doubleValue();
                /**设置血糖*/
                DeviceDataManagerBean.getInstance().setCurrentBloodSugar(sugarResult);
                // 当前压力值
                DeviceDataManagerBean.getInstance().setCurrentPressure((int) objMap.get("current_pressure"));

                // saveDeviceBaseInfo stores the snapshot just assembled and runs the health alerts
                // before finish() lets the next chain task, the Step valid-dates request, be
                // added.
                this.saveDeviceBaseInfo();
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case ValidHistoryDates:
                // One count per valid-dates reply, whatever its type. When each of the seven
                // requests gets one reply, the seventh belongs to Met, the last type
                // startDeviceSync asks for.
                retryCount++;
                LogUtils.logInfo(LOG_TAG, " --- > validHistoryDatesCount = " + retryCount);

                status = (int) objMap.get("status");

                if (status == 0) {
                    ArrayList<String> historyList = (ArrayList<String>) objMap.get("valid_history_dates");
                    // When status is 0, valid_history_dates must be present. A non-empty list goes
                    // to loadHistoryDates, and this branch does not call finish() on the current task.
                    if (historyList.size() > 0) {
                        this.loadHistoryDates(historyList);
                    } else {
                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().finish();
                        }
                        // The seventh reply reaches this weather task only when its list is empty;
                        // a non-empty seventh list, Met's, goes to loadHistoryDates, which adds
                        // its own weather task after the last MET date.
                        if (retryCount == 7) {

                            // The weather task's doTask either starts the weather request on a new
                            // thread or finishes at once. When the request succeeds, the
                            // SetWeather reply calls finish(), and onTaskFinished then ends the
                            // whole sync through finishSync.
                            TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                @Override
                                public void doTask() {
                                    //判断gps权限
                                    if (AppTools.isGpsEnabled(AppApplication.instance)) {
                                        AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isSuccess) -> {

                                            // Weather is requested only for positive latitude and
                                            // longitude. Any other result, a failed lookup
                                            // included, calls finish() on the current task instead. The
                                            // callback receives longitude first, but
                                            // requestWeatherBriefCondition takes latitude first.
                                            if (isSuccess && latitude > 0 && longitude > 0) {

                                                new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                            } else {
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().finish();
                                                }
                                            }
                                        });
                                    } else {
                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                            TaskQueue.getInstance().getCurrentTask().finish();
                                        }
                                    }
                                }

                                @Override
                                public void onTaskFinished() {
                                    failureCount += 2;
                                    LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                    DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                    finishSync("");
                                }
                            });
                        }
                    }
                } else {
                    if (TaskQueue.getInstance().getCurrentTask() != null) {
                        TaskQueue.getInstance().getCurrentTask().finish();
                    }
                    // For non-zero status the test is also == 7, so only a failing seventh reply
                    // queues the weather task.
                    if (retryCount == 7) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                //判断gps权限
                                if (AppTools.isGpsEnabled(AppApplication.instance)) {
                                    AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isSuccess) -> {

                                        if (isSuccess && latitude > 0 && longitude > 0) {

                                            new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                        } else {
                                            if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                TaskQueue.getInstance().getCurrentTask().finish();
                                            }
                                        }
                                    });
                                } else {
                                    if (TaskQueue.getInstance().getCurrentTask() != null) {
                                        TaskQueue.getInstance().getCurrentTask().finish();
                                    }
                                }
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount += 2;
                                LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                finishSync("");
                            }
                        });
                    }

                }
                break;
            // The history replies are passed to their handlers, and this switch does not call finish()
            // on the current task for them.
            case StepHistory: {
                /**同步运动数据*/
                this.saveStepHistory(objMap);
                break;
            }
            case HeartRateHistory: {
                /**保存心率历史数据*/
                this.handleHeartRateHistory(objMap);
                break;
            }
            case BloodPressureHistory: {
                /**保存血压历史数据*/
                this.handleBloodPressureHistoryData(objMap);
                break;

            }
            case BloodOxygenHistory:
                /**保存血氧历史数据*/
                this.handleBloodOxygenHistoryData(objMap);
                break;
            case BloodSugarHistory:
                /**保存血糖历史数据*/
                this.handleBloodSugarHistory(objMap);
                break;
            case PressureHistory:
                /**保存压力历史数据*/
                this.handlePressureHistory(objMap);
                break;
            case MetHistory: {
                /**保存代谢历史数据*/
                this.handleMetHistory(objMap);
                break;
            }
            case SetWeather: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetWeather] 天气设置成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case PhoneControl:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [PhoneControl] 来电控制  / " + objMap.toString());
                // type must be a CallControlType. HangUp and Answer each queue a task; any other
                // value is only logged.
                CallControlType type = (CallControlType) objMap.get("type");

                if (type.getEnumType() == CallControlType.HangUp.getEnumType()) {
                    // The hang-up is echoed to the device through sendPhoneControl, whose write
                    // callback finishes this task; the phone call itself is ended in
                    // onTaskFinished, and only on API 28 or later.
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            DeviceDataLoader2.sendPhoneControl(CallControlType.HangUp, "");
                        }

                        @Override
                        public void onTaskFinished() {
                            // 判断手机系统的版本，API大于等于28（Android 9.0）时执行对应的代码
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                AppTools.endPhoneCall(AppApplication.instance);
                            }

                        }
                    });

                } else if (type.getEnumType() == CallControlType.Answer.getEnumType()) {

                    // For Answer the same echo is sent, and NotificationHelper.answerCall runs in
                    // onTaskFinished with the context stored by init.
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            DeviceDataLoader2.sendPhoneControl(CallControlType.Answer, "");
                        }

                        @Override
                        public void onTaskFinished() {
                            NotificationHelper.answerCall(context);

                        }
                    });

                }

                break;
            case DialInfo: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [DialInfo] 获取表盘信息!\n" + objMap.toString());
                this.handleDialList(objMap);
                break;
            }

            case SwitchDial:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [DialInfo] 切换表盘!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                // After a dial switch the dial list is read again, so handleDialList picks up the
                // new selectedDialId and the catalogue events are posted once more.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestDialInfo();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });

                break;

            case GetDrinkWater: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetDrinkWater] 获取喝水提醒：\nstatus: " + objMap.get("status") +
                        "\non_off: " + (boolean) objMap.get("on_off") + "\nstart_hour: " + objMap.get("start_hour") + "\nstart_minute: " +
                        objMap.get("start_minute") + "\nend_hour: " + objMap.get("end_hour") + "\nend_minute: " +
                        objMap.get("end_minute") + "\ninterval: " + ((int) objMap.get("interval") & 0xff));
                status = (int) objMap.get("status");
                // The reminder is stored only when status is 0. For any other status the stored
                // reminder stays as it was, but finish() is still called.
                if (status == 0) {
                    boolean on_off = (boolean) objMap.get("on_off");
                    int start_hour = (int) objMap.get("start_hour");
                    int start_minute = (int) objMap.get("start_minute");
                    int end_hour = (int) objMap.get("end_hour");
                    int end_minute = (int) objMap.get("end_minute");
                    // interval is masked to 0..255, so a negative raw value such as -106 is stored
                    // as 150.
                    int interval = (int) objMap.get("interval") & 0xff;

                    DeviceDataManagerBean.DrinkWaterReminder drinkWaterReminder = new DeviceDataManagerBean.DrinkWaterReminder();
                    drinkWaterReminder.setReminderStatus(on_off);
                    drinkWaterReminder.setStartHour(start_hour);
                    drinkWaterReminder.setStartMinute(start_minute);
                    drinkWaterReminder.setEndHour(end_hour);
                    drinkWaterReminder.setEndMinute(end_minute);
                    drinkWaterReminder.setInterval(interval);

                    DeviceDataManagerBean.getInstance().setDrinkWaterReminder(drinkWaterReminder);

                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;

            }
            case SetDrinkWater: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetDrinkWater] 设置喝水提醒!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestDrinkWater();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });
                break;
            }
            case GetLongSit: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetLongSit] 获取久坐成功：\nstatus: " + objMap.get("status") +
                        "\non_off: " + (boolean) objMap.get("on_off") + "\nstart_hour: " + objMap.get("start_hour") + "\nstart_minute: " +
                        objMap.get("start_minute") + "\nend_hour: " + objMap.get("end_hour") + "\nend_minute: " +
                        objMap.get("end_minute") + "\ninterval: " + ((int) objMap.get("interval") & 0xff));
                status = (int) objMap.get("status");
                // As for drink water, the stored long-sit reminder is replaced only when status is
                // 0; the fields are read only inside this branch, so a failing reply need not
                // carry them.
                if (status == 0) {
                    boolean on_off = (boolean) objMap.get("on_off");
                    int start_hour = (int) objMap.get("start_hour");
                    int start_minute = (int) objMap.get("start_minute");
                    int end_hour = (int) objMap.get("end_hour");
                    int end_minute = (int) objMap.get("end_minute");
                    int interval = (int) objMap.get("interval") & 0xff;

                    DeviceDataManagerBean.LongSitReminder longSitReminder = new DeviceDataManagerBean.LongSitReminder();
                    longSitReminder.setReminderStatus(on_off);
                    longSitReminder.setStartHour(start_hour);
                    longSitReminder.setStartMinute(start_minute);
                    longSitReminder.setEndHour(end_hour);
                    longSitReminder.setEndMinute(end_minute);
                    longSitReminder.setInterval(interval);

                    DeviceDataManagerBean.getInstance().setLongSitReminder(longSitReminder);
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;

            }
            case SetLongSit: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetLongSit] 设置久坐成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        queryLongSit();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });
                break;
            }
            case SetContact: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetContact] 设置常用联系人成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestContacts();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });
                break;
            }
            case GetContact: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetContact] 获取常用联系人成功!");
                status = (int) objMap.get("status");
                // The contact list is posted with event 88 only when status is 0; finish() runs in
                // both cases.
                if (status == 0) {
                    ArrayList<Map<String, String>> contactsList = (ArrayList<Map<String, String>>) objMap.get("contacts");
                    EventBus.getDefault().post(new BaseEvent<>(88, contactsList));
                }

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            }
            case SetSos: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetSos] 设置紧急联系人成功!");
                status = (int) objMap.get("status");
                // A non-zero status posts nothing and queues no read-back, but the current task is
                // still finished below.
                if (status == 0) {

                    EventBus.getDefault().post(new BaseEvent<>(90));
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            querySos();
                        }

                        @Override
                        public void onTaskFinished() {
                        }
                    });
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case GetSos: {
                status = (int) objMap.get("status");
                // On status 0 each contact's name and phone are logged and the list is posted with
                // event 91; phone is trimmed, so every entry must carry one.
                if (status == 0) {
                    List<Map<String, Object>> contacts = (ArrayList<Map<String, Object>>) objMap.get("contacts");
                    for (int i = 0; i < contacts.size(); i++) {
                        Map map = (HashMap) contacts.get(i);
                        String name = (String) map.get("name");
                        String phone = (String) map.get("phone");
                        LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetSos] 获取紧急联系人成功! name = " + name + " / phone = " + phone.trim());
                    }
                    EventBus.getDefault().post(new BaseEvent<>(91, contacts));
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case GetHealthOpen: {
                /**获取检测开关*/
                Boolean heart_rate = (Boolean) objMap.get("heart_rate");
                Boolean blood_pressure = (Boolean) objMap.get("blood_pressure");
                Boolean blood_oxygen = (Boolean) objMap.get("blood_oxygen");
                Boolean temp = (Boolean) objMap.get("temp");
                Boolean pressure = (Boolean) objMap.get("pressure");
                Boolean blood_sugar = (Boolean) objMap.get("blood_sugar");

                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetHealthOpen] 获取检测开关成功! \n--> temp:" + temp + "\n--> pressure:" + pressure + "\n--> heart_rate:" + heart_rate + "\n--> bloodOxygen:" + blood_oxygen + "\n--> bloodSugar:" + blood_sugar + "\n--> bloodPressure:" + blood_pressure + "\n"
                        + objMap.toString());
                // The switches were cast to Boolean rather than boolean, so an absent switch is
                // stored as null instead of throwing. No status is checked before storing them.
                DeviceDataManagerBean.HealthOpenStatus healthOpenStatus = new DeviceDataManagerBean.HealthOpenStatus();
                healthOpenStatus.setTemp(temp);
                healthOpenStatus.setPressure(pressure);
                healthOpenStatus.setHeart_rate(heart_rate);
                healthOpenStatus.setBloodSugar(blood_sugar);
                healthOpenStatus.setBloodPressure(blood_pressure);
                healthOpenStatus.setBloodOxygen(blood_oxygen);

                DeviceDataManagerBean.getInstance().setHealthOpenStatus(healthOpenStatus);
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            }
            case SetHealthOpen: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetHealthOpen] 设置检测开关成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestHealthOpen();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });
                break;
            }
            case GetHeartRate: {
                /**获取心率检测间隔和范围*/
                int start_hour = (int) objMap.get("start_hour");
                int start_minute = (int) objMap.get("start_minute");
                int end_hour = (int) objMap.get("end_hour");
                int end_minute = (int) objMap.get("end_minute");
                int period = (int) objMap.get("period");//心率间隔时间
                int alarm_threshold = (int) objMap.get("alarm_threshold");//心率报警值

                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetHeartRate] 获取心率检测间隔和范围成功! \n--> startTime: [" +
                        start_hour + ":" + start_minute + "]\n--> endTime: [" +
                        end_hour + ":" + end_minute + "]\n--> period: [" +
                        period + "]\n--> alarmThreshold: [" +
                        alarm_threshold + "]");

                // Unlike the reminder cases, no status is checked here; all six fields are unboxed
                // to int and must be present in the reply.
                DeviceDataManagerBean.HeartRateDetection heartRateDetection = new DeviceDataManagerBean.HeartRateDetection();
                heartRateDetection.setInterval(period);
                heartRateDetection.setEndHour(end_hour);
                heartRateDetection.setEndMinute(end_minute);
                heartRateDetection.setStartHour(start_hour);
                heartRateDetection.setStartMinute(start_minute);
                heartRateDetection.setAlarmThreshold(alarm_threshold);


                /**设置心率检测参数*/
                DeviceDataManagerBean.getInstance().setHeartRateDetection(heartRateDetection);
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }

                break;
            }
            case SetHeartRate: {
                /**设置心率检测间隔和范围*/
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetHeartRate] 设置心率检测间隔和范围成功!");
                // Here the follow-up query is queued before finish() is called on the current task. The
                // other Set cases call finish() first and then queue.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestHeartRateControl();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                break;
            }
            case SetEventReminder: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetEventReminder] 设置事件提醒! ==> " + objMap.toString());

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                // finish() has already run before the counter changes, so even the reply that
                // stops the read-back loop has released the current task.
                eventReminderCount++;

                // Example: without a GetEventReminder reply in between, the first three
                // SetEventReminder replies each queue a read-back; the fourth raises the count to
                // 4, posts an empty list with event 92, resets to 0 and returns without queueing.
                if (eventReminderCount > 3) {
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetEventReminder] 设置事件提醒! ==> setEventRemindCount = " + eventReminderCount);
                    eventReminderCount = 0;
                    ArrayList<Map<String, Object>> list = new ArrayList<>();
                    EventBus.getDefault().post(new BaseEvent<>(92, list));
                    return;
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        requestEventReminder();
                    }

                    @Override
                    public void onTaskFinished() {
                    }
                });

                break;
            }
            case GetEventReminder: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetEventReminder] 获取事件提醒! ==> " + objMap.toString());
                List<Map<String, Object>> event_reminders = (ArrayList<Map<String, Object>>) objMap.get("event_reminders");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                // Every GetEventReminder reply resets the counter and posts the device's list with
                // event 92; if the field is absent, the cast yields null and null is posted.
                eventReminderCount = 0;
                EventBus.getDefault().post(new BaseEvent<>(92, event_reminders));
                break;
            }
            // CrcFailure and Failure only post an event. Neither calls finish() on the current task.
            case CrcFailure:
                EventBus.getDefault().post(new BaseEvent<>(71));
                break;
            case Failure:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [Failure] 发送失败");
                EventBus.getDefault().post(new BaseEvent<>(72));
                break;
            default:
                break;
        }


    }

    // Writing to the device and queueing the history requests for each valid date.

    // Writes raw bytes to the stored BLE device; the result is ignored.
    private static void writeToDevice(byte[] data) {
        // The device is read from the stored parcel on every call rather than kept in a field, so
        // the device saved most recently is the one written to.
        BleDevice device = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        BleManager.getInstance().write(device, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), data, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException exception) {}

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {}
        });
    }

    // Queues a history request for every valid date of the current data type and,
    // after the last MET date, a weather sync task.
    @RequiresApi(api = 24)
    private void loadHistoryDates(List historyDateList) {
        LogUtils.logInfo(LOG_TAG, "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        // Each entry of historyDateList must be a HashMap holding int year, month and day. For
        // each date one branch, picked by currentDate, may add tasks to TaskQueue; the tasks are
        // only added here, and their requests go out when the queue runs them.
        for (int i = 0; i < historyDateList.size(); i++) {
            Map map = (HashMap) historyDateList.get(i);
            int year = (int) map.get("year");
            int month = (int) map.get("month");
            int day = (int) map.get("day");
            // Index of the final date in the list, recomputed on every pass but always the same
            // value. Example: five dates give 4, and the MET task built for index 4 is the one
            // that adds the weather task.
            int metLastIndex = historyDateList.size() - 1;
            LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [ValidHistoryDates] {" + currentDate + "} 获取有效日期:" + String.format("%02d-%02d-%02d", year, month, day) + " / " + historyDateList.size());
            // currentDate holds a data type name, not a date. Each branch reads only that type's
            // store and queues only that type's request. A name matching no branch queues nothing,
            // and only finish() below can run.
            if ("Step".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int stepDateLength = heartRateDao.queryAll().size();
                if (heartRateDao != null && stepDateLength > 0) {
                    List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> stepList = heartRateDao.queryList();
                    int stepLastDate = stepDateLength - 1;
                    String lastStepDate = stepList.get(stepLastDate).getDate();
                    // With stored step records, a date is queued only when
                    // isEndNotAfterStart(selectDate, lastStepDate, dateFormat) holds. With none, the else
                    // branch queues every date.
                    if (DateUtil.isEndNotAfterStart(selectDate, lastStepDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                // Each onTaskFinished() body in this method adds 2 and passes the sum to
                                // setRefreshProgressCount; the log shows it with a % sign. Twelve
                                // such calls take it from 0 to 24. Nothing here caps it at 100.
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }

                // The sleep store is checked separately with the same rule, and a date it accepts
                // adds a second task calling requestStepAndSleepHistory. Example: a date accepted
                // by both checks sends two step history requests, each adding 2 to the progress
                // count. With an empty sleep store no extra task is added.
                int sleepDateLength = sleepDao.queryAll().size();
                if (sleepDao != null && sleepDateLength > 0) {
                    List<com.ixrorio.tiyu.db.sleep.SleepInfoBean> sleepList = sleepDao.queryList();
                    int sleepLastDate = sleepDateLength - 1;
                    String lastSleepDate = sleepList.get(sleepLastDate).getDate();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastSleepDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestStepAndSleepHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取步数历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                }

            } else if ("HeartRate".equals(currentDate)) {
                // Every remaining type has the same shape: with stored records, only dates passing
                // isEndNotAfterStart against the last stored date are queued; with none, every date
                // is queued.
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                // The last heart-rate record's note is written by handleHeartRateHistory in the
                // same zero-padded year-month-day form as selectDate, so the two strings parse
                // with the same format.
                int hearRateDateLength = heartRateDao2.queryAll().size();
                if (heartRateDao2 != null && hearRateDateLength > 0) {
                    List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> heartRateList = heartRateDao2.queryList();
                    int heartRateLastDate = hearRateDateLength - 1;
                    String lastHeartRateDate = heartRateList.get(heartRateLastDate).getNote();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastHeartRateDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestHeartRateHistoryByDate(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取心率历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestHeartRateHistoryByDate(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取心率历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodOxygen".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                // Blood-oxygen records are compared by getDate, which handleBloodOxygenHistoryData
                // fills in the same zero-padded form.
                int oxygenDateLength = bloodOxygenDao.queryAll().size();
                if (bloodOxygenDao != null && oxygenDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean> oxygenList = bloodOxygenDao.queryList();
                    int oxygenLastDate = oxygenDateLength - 1;
                    String lastOxygenDate = oxygenList.get(oxygenLastDate).getDate();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastOxygenDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestBloodOxygenHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血氧历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestBloodOxygenHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血氧历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodPressure".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int bloodPressureDateLength = bloodPressureDao.queryAll().size();
                if (bloodPressureDao != null && bloodPressureDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord> bloodPressureList = bloodPressureDao.queryList();
                    int bloodPressureLastTime = bloodPressureDateLength - 1;
                    String lastBloodPressureDate = bloodPressureList.get(bloodPressureLastTime).getNote();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastBloodPressureDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestBloodPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血压历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestBloodPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血压历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("BloodSugar".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                // Blood-sugar dates come from stepDao, the BloodSugarManager, compared by each
                // record's note.
                int bloodSugarDateLength = stepDao.queryAll().size();
                if (stepDao != null && bloodSugarDateLength > 0) {
                    List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> bloodSugarList = stepDao.queryList();
                    int bloodSugarLastTime = bloodSugarDateLength - 1;
                    String lastBloodSugarDate = bloodSugarList.get(bloodSugarLastTime).getNote();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastBloodSugarDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestBloodSugarHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取血糖历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestBloodSugarHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取血糖历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("Pressure".equals(currentDate)) {
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int pressureDateLength = pressureDao.queryAll().size();
                if (pressureDao != null && pressureDateLength > 0) {
                    List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> pressureList = pressureDao.queryList();
                    int pressureLastTime = pressureDateLength - 1;
                    String lastPressureDate = pressureList.get(pressureLastTime).getTitle();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastPressureDate, DateUtil.dateFormat)) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取压力历史数据>  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            }
                        });
                    }
                } else {
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestPressureHistory(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取压力历史数据>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                        }
                    });
                }
            } else if ("Met".equals(currentDate)) {
                // The MET branch follows the same date rule as the others; it differs only in
                // adding the weather task once the last date has been handled.
                String selectDate = String.format("%02d-%02d-%02d", year, month, day);
                int metDateLength = metDao.queryAll().size();
                if (metDao != null && metDateLength > 0) {
                    List<com.ixrorio.tiyu.db.met.MetteInfoBean> metList = metDao.queryList();
                    int metLastTime = metDateLength - 1;
                    String lastMetDate = metList.get(metLastTime).getTitle();
                    if (DateUtil.isEndNotAfterStart(selectDate, lastMetDate, DateUtil.dateFormat)) {
                        // The loop index i changes on every pass and so cannot be captured by the
                        // anonymous task. finalI holds this pass's index so onTaskFinished() can compare it
                        // with metLastIndex.
                        int finalI = i;
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {
                                requestMetHistoryByDate(String.format("%02d-%02d-%02d", year, month, day));
                            }

                            @Override
                            public void onTaskFinished() {
                                failureCount = failureCount + 2;
                                LogUtils.logInfo(LOG_TAG, " <获取梅脱历史记录> [compareTime] progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                LogUtils.logInfo(LOG_TAG, "梅脱 - HISTORY_TYPE_MET - metLastIndex = " + metLastIndex + " / finalI = " + finalI);
                                // Only the last date's onTaskFinished() body adds the weather task, so it is
                                // added from within that body rather than from the loop itself.
                                if (finalI == metLastIndex) {
                                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                        @Override
                                        public void doTask() {
                                            boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                            if (isGpsOpen) {
                                                AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                                    if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                        LogUtils.logInfo(LOG_TAG, " <获取天气信息  3333333333> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                        new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                                    } else {
                                                        // Without permission or positive coordinates, the
                                                        // only action is finish() on the current task, when the
                                                        // queue has one.
                                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                            TaskQueue.getInstance().getCurrentTask().finish();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // With GPS off no location is requested at all; only
                                                // finish() is called on the current task, if any.
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onTaskFinished() {
                                            failureCount = failureCount + 2;
                                            LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                            // In this method finishSync is reached only through a
                                            // weather task's onTaskFinished() body. Types other than "Met"
                                            // never queue one here.
                                            finishSync("");
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // When the last date is rejected by the date check no MET request is
                        // queued for it, so the weather task is added directly during this loop
                        // pass instead of from a task's onTaskFinished. Example: with dates at
                        // indices 0 to 3 and index 3 rejected, the weather task is added here.
                        if (i == metLastIndex) {
                            TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                @Override
                                public void doTask() {
                                    boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                    if (isGpsOpen) {
                                        AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                            if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                LogUtils.logInfo(LOG_TAG, " <获取天气信息  444444> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                            } else {
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().finish();
                                                }
                                            }
                                        });
                                    } else {
                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                            TaskQueue.getInstance().getCurrentTask().finish();
                                        }
                                    }
                                }

                                @Override
                                public void onTaskFinished() {
                                    failureCount = failureCount + 2;
                                    LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                    DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                    finishSync("");
                                }
                            });
                        }
                    }
                } else {
                    // With no stored MET records every date is queued, and the last one's onTaskFinished() body
                    // again adds the weather task.
                    int finalI = i;
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                        @Override
                        public void doTask() {
                            requestMetHistoryByDate(String.format("%02d-%02d-%02d", year, month, day));
                        }

                        @Override
                        public void onTaskFinished() {
                            failureCount = failureCount + 2;
                            LogUtils.logInfo(LOG_TAG, " <获取梅脱历史记录>  progress loading ---> " + failureCount + "%");
                            DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                            LogUtils.logInfo(LOG_TAG, "梅脱 - HISTORY_TYPE_MET - metLastIndex = " + metLastIndex + " / finalI = " + finalI);
                            if (finalI == metLastIndex) {
                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                    @Override
                                    public void doTask() {
                                        boolean isGpsOpen = AppTools.isGpsEnabled(AppApplication.instance);
                                        if (isGpsOpen) {
                                            AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isRequestPermissions) -> {
                                                if (isRequestPermissions && longitude > 0 && latitude > 0) {
                                                    LogUtils.logInfo(LOG_TAG, " <获取天气信息  11111111111111111> isRequestPermissions:" + isRequestPermissions + " / latitude:" + latitude + " / longitude:" + longitude);
                                                    new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                                } else {
                                                    if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                        TaskQueue.getInstance().getCurrentTask().finish();
                                                    }
                                                }
                                            });
                                        } else {
                                            if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                TaskQueue.getInstance().getCurrentTask().finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTaskFinished() {
                                        failureCount = failureCount + 2;
                                        LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                        finishSync("");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
        // Runs once, after every task for the list has been added. finish() is called only when the
        // queue reports a current task.
        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    // Device data requests for history, contacts, dials and health settings, plus the startup chain
    // that syncs the device.

    /**
     * Writes to the BleDevice read back through ParcelUtils for AppApplication.instance, using the
     * fixed service and write UUIDs from BleConfig. The stored parcel must hold a BleDevice, or the
     * cast throws ClassCastException.
     */
    private static void sendBleDataWithRetry(byte[] data, boolean retryEnabled) {
        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);

        // 尝试发送数据
        com.clj.fastble.BleManager.getInstance().write(bleDevice, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), data, new BleWriteCallback() {
            // This callback takes an index and a total. A split write reports every packet, and
            // only the last one moves the task queue on.
            @Override
            public void onWriteSuccess(final int index, final int total, final byte[] justWroteOne) {
                if (index == total && TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
            }

            // An error on the first write sends the whole data array once more to the same
            // service and write characteristic.
            @Override
            public void onWriteFailure(BleException e) {
                com.clj.fastble.BleManager.getInstance().write(bleDevice, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), data, new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException e) {
                        // The second write's error callback and its last packet both call finish() on
                        // the current task.
                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().finish();
                        }
                    }

                    @Override
                    public void onWriteSuccess(int i, int i1, byte[] bytes) {
                        if (i == i1 && TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Static, so it needs no instance. It goes through sendBleDataWithRetry rather than
     * sendBleData, so the task queue advances from the write callbacks. The third argument to
     * phoneControl is always true.
     */
    public static void sendPhoneControl(CallControlType controlType, String content) {
        StarmaxSend mServiceUploadData = new StarmaxSend();

        byte[] data = mServiceUploadData.phoneControl(controlType, content, true);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.phoneControl> 源数据 => " + ByteUtils.bytesToHex(data));

        sendBleDataWithRetry(data, true);
    }

    /**
     * Turns a zero-padded year-month-day string into a Calendar and sends the request 300 ms
     * later. new Handler() without a Looper argument binds to the calling thread's Looper, so this
     * must run on a thread that has one.
     */
    private void requestBloodOxygenHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodOxygenHistory <获取血氧历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        // Setting the time to its own value leaves the moment unchanged; the Calendar is then
        // captured by the delayed runnable.
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodOxygenHistory(calendar), 300L);
    }

    /**
     * Same delayed pattern as the blood-oxygen request; the BloodPressureHistory reply arrives
     * page by page and is saved by handleBloodPressureHistoryData.
     */
    private void requestBloodPressureHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodPressureHistory <获取血压历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodPressureHistory(calendar), 300L);
    }

    /**
     * Same delayed pattern; the BloodSugarHistory reply is saved by handleBloodSugarHistory, or
     * finishes the task unsaved when its status is not 0.
     */
    private void requestBloodSugarHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodSugarHistory <获取血糖历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodSugarHistory(calendar), 300L);
    }

    /**
     * Fetches the dial catalogue for the stored device model and splits it into a list of dials
     * installed on the device and a custom list. On success the events go out in the order 86, 84,
     * 85; on failure event 103 carries the error text.
     */
    private void requestDialLists(List<Integer> dialIds) {
        final List<com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail> systemDialList = new ArrayList();
        final List<com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail> customDialList = new ArrayList();
        // The model comes from the Version reply handled at the start of the sync, so this runs
        // correctly only after that reply has been stored.
        final String deviceProduct = DeviceDataManagerBean.getInstance().getDeviceProduct();

        app.net.api.DialApi.INSTANCE.fetchDials(deviceProduct, /* success = */ (dials, responseCode) ->
        {
            LogUtils.logInfo(LOG_TAG, "requestDialLists -- onSuccess ==> List<Dial> size = " + dials.size());
            // Both lists are cleared at the start of each success callback, so a repeated callback
            // replaces rather than extends the earlier result.
            systemDialList.clear();
            customDialList.clear();

            for (app.net.model.DialInfo dial : dials) {
                // Every entry of dialIds equal to dial.getCustomId() adds its own copy, so a
                // duplicated id yields duplicate entries. Ids with no matching dial add nothing.
                for (int i2 = 0; i2 < dialIds.size(); i2++) {
                    if (dialIds.get(i2).intValue() == dial.getCustomId()) {
                        com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail systemDial = new com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail();
                        systemDial.setCustomId(dial.getCustomId());
                        systemDial.setAdapterId(dial.getLabelId());
                        systemDial.setName(dial.getTitle());
                        systemDial.setFileUrl(dial.getBinUrl());
                        systemDial.setPicUrl(dial.getPicUrl());
                        systemDialList.add(systemDial);
                    }
                }

                // This check does not depend on the id match: any dial with getCustomId() of 25000 or more
                // also goes into the custom list, so one dial can end up in both lists.
                if (dial.getCustomId() >= 25000) {
                    // 自定义表盘
                    com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail dialEntity = new com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail();
                    dialEntity.setCustomId(dial.getCustomId());
                    dialEntity.setAdapterId(dial.getLabelId());
                    dialEntity.setName(dial.getTitle());
                    dialEntity.setFileUrl(dial.getBinUrl());
                    dialEntity.setPicUrl(dial.getPicUrl());
                    customDialList.add(dialEntity);
                }
            }

            EventBus.getDefault().post(new BaseEvent<>(86, this.requestCount));
            EventBus.getDefault().post(new BaseEvent<>(84, systemDialList));
            EventBus.getDefault().post(new BaseEvent<>(85, customDialList));

            return null;
        }, /* error = */ (throwable) ->
        {
            // The cause's message is used when there is a cause, otherwise the throwable's own.
            LogUtils.logInfo(LOG_TAG, "requestDialLists -- onError ==> " + String.valueOf(throwable.getCause() != null ? throwable.getCause().getMessage() : throwable.getMessage()));

            // The error path ends the loading state itself: it resets retryCount, adds 2 to
            // failureCount and sets the progress shown to 100, as finishSync does, but posts event
            // 103 instead of 55, 70 and 93.
            this.retryCount = 0;
            this.failureCount += 2;

            DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
            DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);

            EventBus.getDefault().post(new BaseEvent<>(103, String.valueOf(throwable.getCause() != null ? throwable.getCause().getMessage() : throwable.getMessage())));

            return null;
        }, true);

        // finish() runs as soon as the call returns, not from the success or error lambda, so the queue
        // moves on whether or not either lambda has run yet.
        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    /**
     * Requests an MTU of 512 on the stored device and, once the stack reports the value granted,
     * clears earlier tasks and starts the chained sync. Nothing is started if the MTU request
     * fails.
     */
    private void startDeviceSync() {
        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);

        com.clj.fastble.BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {

            @Override
            @RequiresApi(api = 26)
            public void onMtuChanged(int mtu) {

                // Packets are split at MTU minus 3, the three bytes of the ATT header. Example: a
                // granted MTU of 512 gives 509-byte chunks, and a granted 247 gives 244.
                com.clj.fastble.BleManager.getInstance().setSplitWriteNum(mtu - 3);

                LogUtils.logInfo(LOG_TAG, "onMtuChanged 设置 MTU 成功 = " + mtu);
                retryCount = 0;

                // TaskRegistry is cleared and TaskQueue reset before the first task of this chain
                // is added; every chain task is added after this point.
                TaskRegistry.INSTANCE.clear();
                TaskQueue.reset();

                // The sixteen tasks are nested: each one is added from the onTaskFinished() of the task before
                // it. They therefore run strictly in order, and a task whose onTaskFinished() never runs stops
                // all later ones. The order is version, time, device state, sendState, health
                // switches, heart-rate control, power, goals and health detail, then valid history
                // dates for Step, HeartRate, BloodOxygen, BloodPressure, BloodSugar, Pressure and
                // Met.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {

                        requestVersion();
                    }

                    @Override
                    public void onTaskFinished() {

                        // Progress example: onNotifySuccess starts failureCount at 2 and each of
                        // the sixteen chain steps adds 2, giving 34 after the Met step when no
                        // other task finished in between; each finished history or weather task
                        // adds 2 more.
                        failureCount = failureCount + 2;
                        LogUtils.logInfo(LOG_TAG, " <设备版本信息>  progress loading ---> " + failureCount + "%");
                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                            @Override
                            public void doTask() {

                                syncTime();
                            }

                            @Override
                            public void onTaskFinished() {

                                failureCount = failureCount + 2;
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                    @Override
                                    public void doTask() {

                                        requestDeviceState();
                                    }

                                    @Override
                                    public void onTaskFinished() {

                                        failureCount = failureCount + 2;
                                        LogUtils.logInfo(LOG_TAG, " <设备状态信息>  progress loading ---> " + failureCount + "%");
                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                            @Override
                                            public void doTask() {

                                                sendState();
                                            }

                                            @Override
                                            public void onTaskFinished() {

                                                failureCount = failureCount + 2;
                                                LogUtils.logInfo(LOG_TAG, " <同步设备状态>  progress loading ---> " + failureCount + "%");
                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                    @Override
                                                    public void doTask() {

                                                        requestHealthOpen();
                                                    }

                                                    @Override
                                                    public void onTaskFinished() {

                                                        failureCount = failureCount + 2;
                                                        LogUtils.logInfo(LOG_TAG, " <获取检测开关状态> finishTask  progress loading ---> " + failureCount + "%");
                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                            @Override
                                                            public void doTask() {

                                                                requestHeartRateControl();
                                                            }

                                                            @Override
                                                            public void onTaskFinished() {

                                                                failureCount = failureCount + 2;
                                                                LogUtils.logInfo(LOG_TAG, " <获取心率检测间隔范围> finishTask  progress loading ---> " + failureCount + "%");
                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                    @Override
                                                                    public void doTask() {

                                                                        requestDevicePower();
                                                                    }

                                                                    @Override
                                                                    public void onTaskFinished() {

                                                                        failureCount = failureCount + 2;
                                                                        LogUtils.logInfo(LOG_TAG, " <获取电量>  progress loading ---> " + failureCount + "%");
                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                            @Override
                                                                            public void doTask() {

                                                                                requestGoals();
                                                                            }

                                                                            @Override
                                                                            public void onTaskFinished() {

                                                                                failureCount = failureCount + 2;
                                                                                LogUtils.logInfo(LOG_TAG, " <获取运动目标>  progress loading ---> " + failureCount + "%");
                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                    @Override
                                                                                    public void doTask() {

                                                                                        requestHealthDetail();
                                                                                    }

                                                                                    @Override
                                                                                    public void onTaskFinished() {

                                                                                        failureCount = failureCount + 2;
                                                                                        LogUtils.logInfo(LOG_TAG, " <获取当前健康信息>  progress loading ---> " + failureCount + "%");
                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                            @Override
                                                                                            public void doTask() {

                                                                                                // When the reply lists dates, loadHistoryDates adds
                                                                                                // this type's per-date tasks before it finishes this
                                                                                                // task, so they are added before the next type's
                                                                                                // request is added in onTaskFinished below.
                                                                                                requestValidHistoryDates("Step");
                                                                                            }

                                                                                            @Override
                                                                                            public void onTaskFinished() {

                                                                                                failureCount = failureCount + 2;
                                                                                                LogUtils.logInfo(LOG_TAG, " <获取步数有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                    @Override
                                                                                                    public void doTask() {

                                                                                                        requestValidHistoryDates("HeartRate");
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onTaskFinished() {

                                                                                                        failureCount = failureCount + 2;
                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取心率有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                            @Override
                                                                                                            public void doTask() {

                                                                                                                requestValidHistoryDates("BloodOxygen");
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onTaskFinished() {

                                                                                                                failureCount = failureCount + 2;
                                                                                                                LogUtils.logInfo(LOG_TAG, " <获取血氧有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                                    @Override
                                                                                                                    public void doTask() {

                                                                                                                        requestValidHistoryDates("BloodPressure");
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onTaskFinished() {

                                                                                                                        failureCount = failureCount + 2;
                                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取血压有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                                            @Override
                                                                                                                            public void doTask() {

                                                                                                                                requestValidHistoryDates("BloodSugar");
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onTaskFinished() {

                                                                                                                                failureCount = failureCount + 2;
                                                                                                                                LogUtils.logInfo(LOG_TAG, " <获取血糖有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                                                    @Override
                                                                                                                                    public void doTask() {

                                                                                                                                        requestValidHistoryDates("Pressure");
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onTaskFinished() {

                                                                                                                                        failureCount = failureCount + 2;
                                                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取压力有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                                                                                                                                            @Override
                                                                                                                                            public void doTask() {

                                                                                                                                                requestValidHistoryDates("Met");
                                                                                                                                            }

                                                                                                                                            @Override
                                                                                                                                            public void onTaskFinished() {

                                                                                                                                                // The Met step adds no further task; the sync ends
                                                                                                                                                // when the weather task's onTaskFinished calls
                                                                                                                                                // finishSync.
                                                                                                                                                failureCount = failureCount + 2;
                                                                                                                                                LogUtils.logInfo(LOG_TAG, " <获取梅脱有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                                                                                                                            }
                                                                                                                                        });
                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        });
                                                                                                                    }
                                                                                                                });
                                                                                                            }
                                                                                                        });
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onSetMTUFailure(BleException ex) {

                // On MTU failure only a log line is written: no task is added, and the loading
                // flag raised in onNotifySuccess stays set.
                LogUtils.logInfo(LOG_TAG, "设置 MTU 失败 BleException : " + ex.getDescription());
            }
        });
    }

    /**
     * Same delayed pattern as the other by-date requests; the HeartRateHistory reply goes to
     * handleHeartRateHistory, whose save finishes the task.
     */
    private void requestHeartRateHistoryByDate(String val) {
        LogUtils.logInfo(LOG_TAG, "requestHeartRateHistory <获取心率历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendHeartRateHistory(calendar), 300L);
    }

    /**
     * Writes the blood-oxygen history command for one day; the reply is saved by
     * handleBloodOxygenHistoryData, whose save finishes the task.
     */
    private void sendBloodOxygenHistory(Calendar calendar) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] command = mServiceUploadData.getBloodOxygenHistory(calendar);
        sendBleData(command);
    }

    /**
     * The MetHistory reply is saved by handleMetHistory, whose save finishes the task and, for the
     * last date, lets its task add the weather task.
     */
    private void requestMetHistoryByDate(String val) {
        LogUtils.logInfo(LOG_TAG, "requestMETHistory <获取梅脱历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> requestMetHistory(calendar), 300L);
    }

    /**
     * The GetContact reply posts the contact list with event 88 when its status is 0 and finishes
     * the task either way.
     */
    public void requestContacts() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] contactCommand = mServiceUploadData.getContacts();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getContacts> 源数据 => " + ByteUtils.bytesToHex(contactCommand));
        sendBleData(contactCommand);
    }

    /**
     * The Power reply updates the battery level and charge flag; it runs in startDeviceSync after
     * the heart-rate settings read.
     */
    public void requestDevicePower() {

        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] powerCommand = mServiceUploadData.getPower();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getDevicePower> 源数据 => " + ByteUtils.bytesToHex(powerCommand) + "  mServiceUploadData = " + DeviceDataManagerBean.getInstance().isServiceUploadData());
        sendBleData(powerCommand);
    }

    /**
     * Used by the SwitchDial read-back and by onBluetoothConnected; the DialInfo reply goes to
     * handleDialList.
     */
    public void requestDialInfo() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] getDialInfoCommand = mServiceUploadData.getDialInfo();
        LogUtils.logInfo(LOG_TAG, "<StarmaxSend.getDialInfo> 源数据 => " + ByteUtils.bytesToHex(getDialInfoCommand));
        sendBleData(getDialInfoCommand);
    }

    /**
     * Its GetDrinkWater reply replaces the stored drink-water reminder only when the reply's
     * status is 0.
     */
    public void requestDrinkWater() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] drinkingWaterCommand = mServiceUploadData.getDrinkWater();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getDrinkWater> 源数据 => " + ByteUtils.bytesToHex(drinkingWaterCommand));
        sendBleData(drinkingWaterCommand);
    }

    /**
     * Sends the full contact list; the SetContact reply finishes the task and queues
     * requestContacts to read it back.
     */
    public void setContacts(List<Contact> list) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] contacts = mServiceUploadData.setContacts(list);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setContacts> 源数据 => " + ByteUtils.bytesToHex(contacts));
        sendBleData(contacts);
    }

    /**
     * The GetEventReminder reply resets eventReminderCount and posts the device's reminders with
     * event 92.
     */
    public void requestEventReminder() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] eventReminder = mServiceUploadData.getEventReminder();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getEventReminder> 源数据 => " + ByteUtils.bytesToHex(eventReminder));
        sendBleData(eventReminder);
    }

    /**
     * The SetDrinkWater reply finishes the task and queues requestDrinkWater, so the stored
     * reminder is refreshed from the device.
     */
    public void setDrinkWater(boolean flag, int startHour, int startMinute, int endHour, int endMinute, int interval) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] drinkingWaterSetting = mServiceUploadData.setDrinkWater(flag, startHour, startMinute, endHour, endMinute, interval);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setDrinkWater> 源数据 => " + ByteUtils.bytesToHex(drinkingWaterSetting));
        sendBleData(drinkingWaterSetting);
    }

    /**
     * The HealthDetail reply refreshes the live values, saves them with saveDeviceBaseInfo and
     * runs the health alerts.
     */
    public void requestHealthDetail() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthDetailCommand = mServiceUploadData.getHealthDetail();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHealthDetail> 源数据 => " + ByteUtils.bytesToHex(healthDetailCommand) + "  mServiceUploadData = " + DeviceDataManagerBean.getInstance().isServiceUploadData());
        sendBleData(healthDetailCommand);
    }

    /**
     * The SetEventReminder reply queues requestEventReminder, up to the limit kept by
     * eventReminderCount.
     */
    public void setEventReminder(List<EventReminder> list) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] eventReminderSetting = mServiceUploadData.setEventReminder(list);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setEventReminder> 源数据 => " + ByteUtils.bytesToHex(eventReminderSetting));
        sendBleData(eventReminderSetting);
    }

    /**
     * First health-switch read in startDeviceSync, and also the read-back queued after every
     * SetHealthOpen reply.
     */
    public void requestHealthOpen() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthOpenCommand = mServiceUploadData.getHealthOpen();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHealthOpen> 源数据 => " + ByteUtils.bytesToHex(healthOpenCommand));
        sendBleData(healthOpenCommand);
    }

    /**
     * The SetHealthOpen reply finishes the task and queues requestHealthOpen, which refreshes the
     * stored HealthOpenStatus.
     */
    public void setHealthOpen(Boolean bloodPressure, Boolean stress, Boolean fever, Boolean bloodOxygen, Boolean bloodSugar, Boolean heartRate) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthOpenSetting = mServiceUploadData.setHealthOpen(bloodPressure, stress, fever, bloodOxygen, bloodSugar, heartRate, true);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setHealthOpen> 源数据 => " + ByteUtils.bytesToHex(healthOpenSetting));
        sendBleData(healthOpenSetting);
    }

    /**
     * The GetHeartRate reply stores the interval, time range and alarm threshold in
     * DeviceDataManagerBean.
     */
    public void requestHeartRateControl() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] heartRateControlCommand = mServiceUploadData.getHeartRateControl();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHeartRateControl> 源数据 => " + ByteUtils.bytesToHex(heartRateControlCommand));
        sendBleData(heartRateControlCommand);
    }

    // Settings senders, base data loading and the notification channel.

    public void sendHeartRateControl(int mode, int startHour, int startMinute, int endHour, int endMinute) {
        // The SetHeartRate reply queues requestHeartRateControl to read the settings back.
        byte[] heartRateControl = new StarmaxSend().setHeartRateControl(mode, startHour, startMinute, endHour, endMinute, 1000);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setHeartRateControl> 源数据 => " + ByteUtils.bytesToHex(heartRateControl));
        sendBleData(heartRateControl);
    }

    /**
     * The SetLongSit reply finishes the task and queues queryLongSit to read the reminder back.
     */
    public void sendLongSit(boolean enable, int startHour, int startMinute, int endHour, int endMinute, int repeatInterval) {
        byte[] longSit = new StarmaxSend().setLongSit(enable, startHour, startMinute, endHour, endMinute, repeatInterval);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setLongSit> 源数据 => " + ByteUtils.bytesToHex(longSit));
        sendBleData(longSit);
    }

    /**
     * The GetLongSit reply replaces the stored long-sit reminder only when its status is 0.
     */
    public void queryLongSit() {
        byte[] longSit = new StarmaxSend().getLongSit();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getLongSit> 源数据 => " + ByteUtils.bytesToHex(longSit));
        sendBleData(longSit);
    }

    /**
     * Only a SetSos reply with status 0 posts event 90 and queues querySos; the task is finished
     * in both cases.
     */
    public void sendSos(List<Contact> contacts) {
        byte[] sos = new StarmaxSend().setSos(contacts);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setSos> 源数据 => " + ByteUtils.bytesToHex(sos));
        sendBleData(sos);
    }

    /**
     * Only the step target comes from the caller; the other two targets are fixed at 10000. The
     * SetGoals reply clears KEY_REMIND_DATE and reads the goals back.
     */
    public void sendGoals(int steps) {
        byte[] goals = new StarmaxSend().setGoals(steps, 10000, 10000);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setGoals> 源数据 => " + ByteUtils.bytesToHex(goals));
        sendBleData(goals);
    }

    /**
     * The GetSos reply logs each contact and posts the list with event 91 when its status is 0.
     */
    public void querySos() {
        byte[] sos = new StarmaxSend().getSos();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getSos> 源数据 => " + ByteUtils.bytesToHex(sos));
        sendBleData(sos);
    }

    /**
     * The SwitchDial reply finishes the task and queues requestDialInfo.
     */
    public void sendSwitchDial(int dialId) {
        byte[] switchDial = new StarmaxSend().switchDial(dialId);
        LogUtils.logInfo(LOG_TAG, "<StarmaxSend.switchDial> 源数据 => " + ByteUtils.bytesToHex(switchDial));
        sendBleData(switchDial);
    }

    /**
     * Writes back the state the GetState reply stored: time format from preferences (0 if never
     * stored), backlight time, brightness and wrist-up flag, with language and two other fields
     * fixed at 0. It runs right after requestDeviceState in startDeviceSync, so these are the
     * values just read.
     */
    public void sendState() {
        int timeFormat = (Integer) SpUtils.get(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", 0);
        int backTime = DeviceDataManagerBean.getInstance().getBackLightingTime();
        int brightness = DeviceDataManagerBean.getInstance().getScreenLuminance();
        boolean lightenScreen = DeviceDataManagerBean.getInstance().isWristUp();
        int language = 0;
        byte[] state = new StarmaxSend().setState(timeFormat, language, 0, 0, backTime, brightness, lightenScreen);
        sendBleData(state);
    }

    /**
     * Opens every store, the same ones init opens but without storing the context, records the
     * saved device's address, RSSI and scan record, then drops any existing subscription and
     * reopens it 300 ms later if the link is reported connected. onNotifySuccess then starts the
     * sync.
     */
    public void loadBaseData(Context context) {
        LogUtils.logInfo(LOG_TAG, "loadBaseData ==> ");
        LogUtils.logInfo(LOG_TAG, "TaskManager.checkChannelActive 检查管道是否激活 ==> " + TaskQueue.get().isActive());
        metDao = new MetteInfoDaoUtils(context);
        heartRateDao = new SportsInfoManager(context);
        sleepDao = new SleepInfoDaoUtils(context);
        heartRateDao2 = new HeartRateManager(context);
        messageListDao = new MessageListManager(context);
        stepDao = new BloodSugarManager(context);
        pressureDao = new PressureInfoDaoUtils(context);
        bloodOxygenDao = new BloodOxygenDao(context);
        deviceBase = new DeviceBaseInfoManager(context);
        bloodPressureDao = new BloodPressureManager(context);

        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        if (bleDevice != null) {
            DeviceDataManagerBean.getInstance().setDeviceMacAddress(bleDevice.getMac());
            DeviceDataManagerBean.getInstance().setDeviceRssi(bleDevice.getRssi());
            DeviceDataManagerBean.getInstance().setDeviceScanRecord(bleDevice.getScanRecord());
        }
        if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName())) {
            // 设置设备名称
            DeviceDataManagerBean.getInstance().setDeviceName(bleDevice.getName());
        } else {
            // With no saved device or no device name, the name falls back to the stored
            // BLE_DEVICE_NAME, or an empty string if none was stored.
            String deviceName = (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_NAME", "");
            DeviceDataManagerBean.getInstance().setDeviceName(deviceName);
        }
        boolean bleConnected = ChartConstants.getInstance().isBleConnected();
        LogUtils.logDebug(LOG_TAG, "isBleConnected ==> " + bleConnected);
        // stopNotify runs before the connected check, so an earlier subscription is dropped even
        // when no new one is opened.
        com.clj.fastble.BleManager.getInstance().stopNotify(bleDevice, BleConfig.SERVICE_UUID.toString(), BleConfig.CHAR_NOTIFY_UUID.toString());
        if (bleConnected) {
            // The 300 ms delay uses a Handler bound to the calling thread's Looper, so
            // loadBaseData must be called on a thread that has one.
            new Handler().postDelayed(() -> openNotify(bleDevice), 300L); // 开启接收数据监听
        }
    }

    /**
     * Subscribes to the notify characteristic. Each notification is parsed, posted to
     * responseLiveData and routed through handleResponse on the thread that delivers the callback.
     */
    public void openNotify(BleDevice bleDevice) {
        LogUtils.logInfo(LOG_TAG, "openNotify ==> ");
        com.clj.fastble.BleManager.getInstance().notify(bleDevice, BleConfig.SERVICE_UUID.toString(), BleConfig.CHAR_NOTIFY_UUID.toString(), new com.clj.fastble.callback.BleNotifyCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onCharacteristicChanged(byte[] data) {
                Utils.Companion.p(data);
                lastResponse = (StarmaxMapResponse) notifyListener.notify(data);
                responseLiveData.postValue(lastResponse); // 发射观察者事件
                handleResponse(lastResponse);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.logInfo(LOG_TAG, "onNotifyFailure ==> " + "BleException : code:" + exception.getCode() + " / " + exception.getDescription());
                // A subscribe failure ends any sync in progress with finishSync and retries after
                // 2 s; the retry repeats for as long as subscribing keeps failing, with no limit
                // in this method.
                finishSync("");
                com.clj.fastble.BleManager.getInstance().stopNotify(bleDevice, BleConfig.SERVICE_UUID.toString(), BleConfig.CHAR_NOTIFY_UUID.toString());
                new Handler().postDelayed(() -> openNotify(bleDevice), 2000L); // 开启接收数据监听
            }

            @Override
            public void onNotifySuccess() {
                LogUtils.logInfo(LOG_TAG, "onNotifySuccess ==> ");
                // On a successful subscribe, the refresh progress count is set to 2 and the
                // loading flag is raised before startDeviceSync runs 300 ms later.
                failureCount = 2;
                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                DeviceDataManagerBean.getInstance().setDeviceDataLoading(true);
                new Handler().postDelayed(() -> startDeviceSync(), 300L); // 加载数据
            }
        }); // 读取数据监听
    }

    // Notice switches, history requests, weather, sync finish, blood oxygen / pressure history and base info.

    /**
     * 同步【消息通知开关】
     */
    private void syncNoticeSwitches() {
        // Each switch defaults to true when never stored, so a fresh install reports every notice
        // type as enabled. Called from the GetState reply and from onConnected.
        boolean switchQQ = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_QQ", true);
        boolean switchSMS = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_SMS", true);
        boolean switchOther = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_OTHER", true);
        boolean switchEmail = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_EMAIL", true);
        boolean switchWeChat = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_WECHAT", true);
        boolean switchCallPhone = (boolean) SpUtils.get(AppApplication.appContext, "NOTICE_SWITCH_CALL_PHONE", true);

        LogUtils.logDebug(LOG_TAG, "setNoticeSwitchStatus --> switchQQ = " + switchQQ + " /switchSMS = " + switchSMS +
                " /switchOther = " + switchOther + " /switchEmail = " + switchEmail + " /switchWeChat = " + switchWeChat + " /switchCallPhone = " + switchCallPhone);

        DeviceDataManagerBean.NoticeSwitchStatus switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
        switchStatus.setQq(switchQQ);
        switchStatus.setSms(switchSMS);
        switchStatus.setOther(switchOther);
        switchStatus.setEmail(switchEmail);
        switchStatus.setWechat(switchWeChat);
        switchStatus.setIncoming(switchCallPhone);

        DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);

    }

    /**
     * 读取【MET】
     */
    private void requestMetHistory(Calendar date) {
        // The MetHistory reply for this command is saved by handleMetHistory.
        StarmaxSend accDataSend = new StarmaxSend();
        byte[] data = accDataSend.getMetHistory(date);
        sendBleData(data);
    }

    /**
     * 读取【PRESSURE】
     */
    private void requestPressureHistory(Calendar date) {
        // Calendar overload; the String overload of the same name parses the date and calls this
        // one after 300 ms.
        StarmaxSend accDataSend = new StarmaxSend();
        byte[] data = accDataSend.getPressureHistory(date);
        sendBleData(data);
    }


    /**
     * 同步【天气】预报
     */
    private void sendWeather(ArrayList<WeatherDay> arrayList) {

        // Sends the four WeatherDay entries built by requestWeatherCondition3Days; the SetWeather
        // reply finishes the weather task, whose onTaskFinished calls finishSync.
        LogUtils.logDebug(LOG_TAG, "~~~~~ 获取经纬度  ~~~~~ 同步天气 " + "setWeather");

        StarmaxSend requestWeatherSend = new StarmaxSend();
        byte[] weatherData = requestWeatherSend.setWeather(arrayList);
        sendBleData(weatherData);
    }

    /**
     * 读取【目标】
     */
    private void requestGoals() {
        // Used in startDeviceSync and as the read-back after SetGoals; the GetGoals reply stores
        // the step target and posts it with event 1.
        StarmaxSend readDeviceSend = new StarmaxSend();
        byte[] sendData = readDeviceSend.getGoals();
        sendBleData(sendData);
    }

    /**
     * 读取【计步】
     */
    private void requestStepHistory(Calendar date) {
        // One request returns both step and sleep data: the StepHistory reply is saved by
        // saveStepHistory and then by saveSleepHistory.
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
        // The SetTime reply only logs and finishes the task.
        byte[] data = accDataSend.setTime();
        sendBleData(data);
    }


    /**
     * 读取【ValidHistoryDates】
     */
    private void requestValidHistoryDates(String type) {
        // Each type string sets currentDate to itself before the command is written, so the reply
        // handled in loadHistoryDates is matched to this type. A string matching no case sends
        // nothing and leaves currentDate as it was, and nothing calls finish() for the task that
        // asked.
        LogUtils.logInfo(LOG_TAG, "获取同步数据：getValidHistoryDates => [ValidHistoryDates] {" + type + "} ");
        byte[] historyData;
        switch (type) {
            case "Step":
                historyData = new StarmaxSend().getValidHistoryDates(HistoryType.Step);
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
        // Called from the weather task's onTaskFinished, from both weather HTTP error paths and
        // from onNotifyFailure. failureCount gains 2 only for the log line, since the stored
        // progress is set to 100 directly, and type is only printed.
        retryCount = 0;
        failureCount = failureCount + 2;

        DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
        DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);
        LogUtils.logInfo(LOG_TAG, " <同步天气信息> [" + type + "] progress loading ---> " + failureCount + "%");
        LogUtils.logInfo(LOG_TAG, " ~~~~~~~~~~~~~~~~~~~~ 执行完毕 " + "启动定时服务" + " ~~~~~~~~~~~~~~~~~~~~~~~~ ");

        EventBus.getDefault().post(new BaseEvent<>(55));
        EventBus.getDefault().post(new BaseEvent<>(70));
        EventBus.getDefault().post(new BaseEvent<>(93));

    }



    /**
     * No status field is checked. Samples are thinned to every fifteenth, a 24:00 point of 0 is
     * added only when any sample was kept, and the non-zero values give the integer mean and
     * extremes for the day record that saveBloodOxygenHistory stores before finishing the task.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleBloodOxygenHistoryData(Map<String, Object> hashMap) {
        int year = (int) hashMap.get("year"); // 日期
        int month = (int) hashMap.get("month");
        int day = (int) hashMap.get("day");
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
            item.setTime(String.format("%02d:%02d", healthHeartRateItems.get(j).getHour(), healthHeartRateItems.get(j).getMinuter()));
            item.setOxygen(healthHeartRateItems.get(j).getOxygen());

            items.add(item);

            if (healthHeartRateItems.get(j).getOxygen() > 0) {
                oxygenList.add(healthHeartRateItems.get(j).getOxygen());
            }
        }

        if (oxygenList.size() > 0) {
            // Example: 95, 97 and 98 sum to 290, and 290 / 3 truncates to 96.
            int sumOfSuccess = oxygenList.stream().reduce(Integer::sum).orElse(0);
            int mean = (oxygenList.size() > 0) ? sumOfSuccess / oxygenList.size() : 0;
            int max = Collections.max(oxygenList); // 最大值
            int min = Collections.min(oxygenList); // 最小值

            oxygenDay.setMean(mean); // 平均值
            oxygenDay.setMinimum(max); // 最大值
            oxygenDay.setMaximum(min); // 最小值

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

    /**
     * Copies the current values from DeviceDataManagerBean into one bean with the fixed id 1111
     * and adds it, so every HealthDetail reply writes under the same id. Event 55 is posted and
     * the alert checks run after the add.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveDeviceBaseInfo() {
        DeviceBaseInfoBean baseInfoBean = new DeviceBaseInfoBean();

        baseInfoBean.setId(1111L);
        // 设备基本信息
        baseInfoBean.setDevicePower(DeviceDataManagerBean.getInstance().getPower()); // 电量
        baseInfoBean.setBloodOxygen(DeviceDataManagerBean.getInstance().getOxygen()); // 血氧
        baseInfoBean.setHeartRate(DeviceDataManagerBean.getInstance().getHeartRate()); // 心率
        baseInfoBean.setMetteTotal(DeviceDataManagerBean.getInstance().getMettValue()); // 梅脱
        baseInfoBean.setBloodSugar(DeviceDataManagerBean.getInstance().getCurrentBloodSugar()); // 血糖
        baseInfoBean.setTemperature(DeviceDataManagerBean.getInstance().getTmpHandler()); // 温度
        baseInfoBean.setStepCalories(DeviceDataManagerBean.getInstance().getCurrentKal()); // 卡路里
        baseInfoBean.setSleepTime(DeviceDataManagerBean.getInstance().getSleepTotalTime()); // 睡眠
        baseInfoBean.setStepCount(DeviceDataManagerBean.getInstance().getCurrentStepsNum()); // 步数
        baseInfoBean.setStepTarget(DeviceDataManagerBean.getInstance().getTargetStepsNum()); // 当前目标步数
        baseInfoBean.setStepDistance(DeviceDataManagerBean.getInstance().getCurrentDistance()); // 距离
        baseInfoBean.setPressure(DeviceDataManagerBean.getInstance().getCurrentPressure()); // 压力


        baseInfoBean.setDeviceName(DeviceDataManagerBean.getInstance().getDeviceName()); // 手环名称
        baseInfoBean.setBloodPressureDBP(DeviceDataManagerBean.getInstance().getBloodPressureFS()); // 血压 舒张压
        baseInfoBean.setBloodPressureSBP(DeviceDataManagerBean.getInstance().getBloodPressureSS()); // 血压 收缩压
        baseInfoBean.setDeviceMac(DeviceDataManagerBean.getInstance().getDeviceMacAddress()); // 设备MAC地址
        baseInfoBean.setDeviceModel(DeviceDataManagerBean.getInstance().getDeviceProduct()); // 设备品牌名称 & 型号
        baseInfoBean.setDeviceVersion(DeviceDataManagerBean.getInstance().getDeviceVersion()); // 设备软件版本号


        deviceBase.add(baseInfoBean);

        EventBus.getDefault().post(new BaseEvent<>(55));
        notifyHealthAlerts();

        LogUtils.logDebug(LOG_TAG, "查询【设备基本信息和实时数据表】" + "\n 主键ID = " + deviceBase.getById(1111L).getId() + "\n 设备名称 = " + deviceBase.getById(1111L).getDeviceName() + "\n 设备MAC = " + deviceBase.getById(1111L).getDeviceMac() + "\n 设备型号 = " + deviceBase.getById(1111L).getDeviceModel() + "\n 设备版本 = " + deviceBase.getById(1111L).getDeviceVersion() + "\n 设备电量 = " + deviceBase.getById(1111L).getDevicePower() + "\n 当前心率 = " + deviceBase.getById(1111L).getHeartRate() + "\n 当前步数 = " + deviceBase.getById(1111L).getStepCount() + "\n 当前睡眠时长 = " + deviceBase.getById(1111L).getSleepTime() + "\n 当前目标步数 = " + deviceBase.getById(1111L).getStepTarget() + "\n 当前梅脱 = " + deviceBase.getById(1111L).getMetteTotal() + "\n 当前血氧 = " + deviceBase.getById(1111L).getBloodOxygen() + "\n 当前温度 = " + deviceBase.getById(1111L).getTemperature() + "\n 当前卡路里 = " + deviceBase.getById(1111L).getStepCalories() + "\n 当前距离 = " + deviceBase.getById(1111L).getStepDistance() + "\n 当前舒张压 = " + deviceBase.getById(1111L).getBloodPressureDBP() + "\n 当前收缩压 = " + deviceBase.getById(1111L).getBloodPressureSBP());

    }


    /**
     * Reads one page of blood-pressure history. has_next goes to saveBloodPressureHistory, which
     * leaves the current task open while more pages follow. Samples are thinned to every fifteenth
     * and get a 24:00 point of 0 only when any were kept.
     */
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
            // Each chart item carries fz as its value and ss as its status, both taken from the
            // sampled item.
            item.setValue(healthHeartRateItems.get(j).getFz());
            item.setStatus(healthHeartRateItems.get(j).getSs());

            items.add(item);

            // fz and ss are filtered separately, so a sample with one reading at 0 still counts
            // for the other. Example: fz values 78, 80, 85 give an integer mean of 81; ss values
            // 118, 122, 125 give 121.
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
        saveBloodPressureHistory(bloodPressureRecordList, hasNext);


    }

    /**
     * Saves the new day, then walks loadAll's list from its end and passes a copy of every record
     * more than six positions back, holding its summary fields and an empty item list, to delete.
     * The current task is finished afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodOxygenHistory(List<BloodOxygenDayBean> report_oxygen) {
        bloodOxygenDao.saveAll(report_oxygen);
        LogUtils.logDebug(LOG_TAG, "查询【血氧历史数据表】" + bloodOxygenDao.loadAll().size() + " 条");

        List<BloodOxygenDayBean> bloodOxygenDayBeans = bloodOxygenDao.loadAll();

        // 只保留最近 7 条，更早的记录删除
        for (int i = bloodOxygenDayBeans.size() - 1; i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【血氧历史数据表】" + bloodOxygenDayBeans.size() + " 条" + "\n / 时间(日) = " + bloodOxygenDayBeans.get(i).getDate() + "\n / List<BloodOxygenInfoBean>.size = " + bloodOxygenDayBeans.get(i).getItems().size());
            int offset = bloodOxygenDayBeans.size() - 1 - i;
            if (offset > 6) {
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
            TaskQueue.getInstance().getCurrentTask().finish();
    }

    // One device sync: history requests by date, weather, device state, messages and health alerts.

    /****** 获取历史压力数据 ******/
    private void requestPressureHistory(String date) {
        // Parses the zero-padded date, then calls the Calendar overload 300 ms later on the
        // calling thread's Looper; the PressureHistory reply is saved by handlePressureHistory.
        LogUtils.logInfo(LOG_TAG,"requestPressureHistory <获取压力历史记录> 有效日期： "+date);
        final Calendar finalDateCld = DateUtil.getCalendar(DateUtil.parseDate(date,DateUtil.dateFormat));
        finalDateCld.setTimeInMillis(finalDateCld.getTimeInMillis());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPressureHistory(finalDateCld);
            }
        }, 300);
    }

    /****** 获取历史步数和睡眠数据 ******/
    private void requestStepAndSleepHistory(String date) {
        // Only the step command is sent; the sleep half arrives in the same StepHistory reply and
        // is stored by saveSleepHistory.
        LogUtils.logInfo(LOG_TAG,"requestStepAndSleepHistory <获取步数和睡眠历史记录> 有效日期： "+date);
        final Calendar finalDateCld = DateUtil.getCalendar(DateUtil.parseDate(date,DateUtil.dateFormat));
        finalDateCld.setTimeInMillis(finalDateCld.getTimeInMillis());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStepHistory(finalDateCld);
            }
        }, 300);

    }
    /*
    * @Description 天气实况，成功后继续获取天气预报
    * @Params  lat 纬度
    *          lon 经度
    * @return void
    * */
    private void requestWeatherBriefCondition( double lat1,double lon1) {
        // Runs on the thread started by the weather task. Posts the coordinates, maps the reply's
        // condition to an icon code with WeatherCodeMapper and passes the current temperature on
        // to requestWeatherCondition3Days. An empty body does nothing further, calling neither
        // finishSync nor finish(); any exception goes to finishSync.
        LogUtils.logInfo(LOG_TAG," <requestWeatherBriefConditionData>  ---> lat:"+lat1+" / lon:"+lon1);
        final double  lat=lat1;
        final double  lon=lon1;
        // The host can be replaced through the tiyu.server system property; the paths below are
        // appended to it.
        String host = System.getProperty("tiyu.server", "http://aliv1.data.moji.com") + "/whapi/json/aliweather";
        String path1 = "/briefcondition";
        String method1 = "POST";
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE YOUR_APPCODE
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        //根据API的要求，定义相对应的Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        Map<String, String> querys = new HashMap<String, String>();
        Map<String, String> bodys = new HashMap<String, String>();
        querys.put("lat", String.valueOf( lat ) );
        querys.put("lon", String.valueOf(lon) );
        LogUtils.logDebug(LOG_TAG,"~~~~~ 获取经纬度  ~~~~~ "+lat1+" / "+lon1+" requestWeatherBriefConditionData "+ new Date().toString());
        try {
            HttpResponse response1 = HttpUtils.post(host, path1, method1, headers, querys, bodys);
            String responseResult = EntityUtils.toString(response1.getEntity());
            if(!TextUtils.isEmpty(responseResult)){

                WeatherInfoBean  weatherInfo = JSON.parseObject(responseResult, new TypeReference<WeatherInfoBean>() {
                });
                LogUtils.logInfo("获取墨迹天气", "responseResult:" + responseResult);
                int wea = WeatherCodeMapper.mapWeatherToIcon(weatherInfo.getData().getCondition().getCondition());
                // temp must be an integer string for parseInt: 23 is passed on as 23, while 23.5
                // throws and lands in the catch, which ends the sync without weather.
                requestWeatherCondition3Days(lat1, lon1,Integer.parseInt(weatherInfo.getData().getCondition().getTemp()),wea);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishSync("");

        }
    }

    /**
     * Fetches the daily forecast and sends four days to the device. Forecast entries 0 to 3 fill
     * today, tomorrow, the third and the fourth day, and later entries are ignored. A day without
     * an entry keeps a condition code of 1 and temperatures of 0, and today's condition parameter
     * is replaced when entry 0 exists.
     */
    private void requestWeatherCondition3Days(double lat1,double lon1,int todaycur,int todayWeather) {
        String path1 ="/briefforecast6days";
        String host = System.getProperty("tiyu.server", "http://aliv1.data.moji.com") + "/whapi/json/aliweather";
        String method1 = "POST";
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE YOUR_APPCODE
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        //根据API的要求，定义相对应的Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        Map<String, String> querys = new HashMap<String, String>();
        Map<String, String> bodys = new HashMap<String, String>();
        querys.put("lat", String.valueOf( lat1 ) );
        querys.put("lon", String.valueOf(lon1) );
        LogUtils.logDebug(LOG_TAG,"~~~~~ 获取经纬度  ~~~~~ "+lat1+" / "+lon1+"/conditionCode = "+todayWeather+" requestWeatherCondition3DaysData "+ new Date().toString());
        try {
            HttpResponse response1 = HttpUtils.post(host, path1, method1, headers, querys, bodys);
            String responseResult = EntityUtils.toString(response1.getEntity());
            Weather3DayInfoBean weather3DayInfo = JSON.parseObject(responseResult, new TypeReference<Weather3DayInfoBean>() {
            });
            int todayepr = 0;int todaywpr = 0;
            int tomorrowpCur = 1;
            int tomorrowepr = 0;int tomorrowwpr = 0;
            int the3rdDaypCur = 1;
            int the3rdDayepr = 0;int the3rdDaywpr = 0;
            int the4DaypCur = 1;
            int the4Dayepr = 0;int the4Daywpr = 0;
            for (int i = 0;i<weather3DayInfo.getData().getForecast().size();i++){
                switch (i){
                    case 0:
                        todayWeather = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(0).getConditionDay());
                        todayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(0).getTempDay());
                        todaywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(0).getTempNight());
                        break;
                    case 1:
                        tomorrowpCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(1).getConditionDay());
                        tomorrowepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(1).getTempDay());
                        tomorrowwpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(1).getTempNight());
                        break;
                    case 2:
                        the3rdDaypCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(2).getConditionDay());
                        the3rdDayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(2).getTempDay());
                        the3rdDaywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(2).getTempNight());
                        break;
                    case 3:
                        the4DaypCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(3).getConditionDay());
                        the4Dayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(3).getTempDay());
                        the4Daywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(3).getTempNight());
                        break;
                }
            }

            ArrayList<WeatherDay> list = new ArrayList<>();
            // Only today's entry carries the current temperature from the brief condition; the
            // other three days pass 0 in that place.
            list.add(new WeatherDay(todaycur, todayepr,todaywpr, 0, 0, 0, 0, 0, todayWeather));
            list.add(new WeatherDay( 0, tomorrowepr,tomorrowwpr, 0, 0, 0, 0, 0, tomorrowpCur));
            list.add(new WeatherDay( 0, the3rdDayepr,the3rdDaywpr, 0, 0, 0, 0, 0, the3rdDaypCur));
            list.add(new WeatherDay( 0, the4Dayepr,the4Daywpr, 0, 0, 0, 0, 0, the4DaypCur));
            sendWeather(list);
        } catch (Exception e) {
            // A parse or network failure ends the sync through finishSync without sending any
            // weather to the device.
            LogUtils.logInfo(LOG_TAG,"获取墨迹天气 Exception ==> "+(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            finishSync("");
            e.printStackTrace();
        }
    }

    /****** 获取状态 ******/
    private void requestDeviceState() {
        // The GetState reply stores the state that sendState writes back as the next chain task.
        sendBleData(new StarmaxSend().getState());
    }
    /****** 重设 ******/
    public static void resetDevice() {
        // Static and sent through the retry path, so the current task is finished from the write
        // callback rather than from a device reply.
        sendBleDataWithRetry(new StarmaxSend().reset(),true);
    }

    /****** 获取版本 ******/
    private void requestVersion() {
        // First command of startDeviceSync; the Version reply stores the model that
        // requestDialLists later sends when fetching dials.
        sendBleData(new StarmaxSend().getVersion());
    }

    /****** 通知 ******/
    public static void sendMessageNotification(int type, String source, String message) {
        // Maps the caller's type code to a MessageType: codes 0, 1, 2, 3 and 9 map to their own
        // values, and both 15 and 255 map to Other. Any other code passes null to sendMessage. The
        // SendMessage reply finishes the current task.
        MessageType messageType = null;
        switch (type){
            case 0:
                messageType = MessageType.Phone;
                break;
            case 1:
                messageType = MessageType.Sms;
                break;
            case 2:
                messageType = MessageType.Wechat;
                break;
            case 3:
                messageType = MessageType.QQ;
                break;
            case 9:
                messageType = MessageType.Mail;
                break;
            case 15:
                messageType = MessageType.Other;
                break;
            case 0xFF:
                messageType = MessageType.Other;
                break;
            default:
                messageType = null;
                break;
        }
        sendBleData(new StarmaxSend().sendMessage(messageType, source, message));
    }

    /****** 健康数据提醒 ******/
    private void notifyHealthAlerts() {
        // Checks the live values against the thresholds in DeviceDataManagerBean. Each alert whose
        // preference switch is on (default true) and whose threshold is crossed is stored and
        // posted with its own event: 50 heart rate, 49 blood oxygen, 48 blood pressure, 51 steps.
        // One Bundle serves every alert in a call, so keys from an earlier alert stay unless a
        // later one overwrites them.
        String timeFormatNow = DateUtil.slashDateTimeMinuteFormat;
        String timeStrNow = DateUtil.formatTime(timeFormatNow,System.currentTimeMillis());
        Bundle bundle = new Bundle();
        //心率值提醒
        Integer id = 0;
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_HEART_REMIND", true)) {
            int heartRange = DeviceDataManagerBean.getInstance().getHeartRate();
            // The heart-rate alert fires at or above the threshold, so a rate equal to it alerts:
            // with a threshold of 120, a rate of 120 fires.
            if (heartRange >= DeviceDataManagerBean.getInstance().getHeart_range_alert()) {
                String body = String.format("智能手表检测到您在%s的心率为%s次/分钟！",timeStrNow,heartRange);
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的心率为",
                        heartRange,
                        "次/分钟！"
                );

                MessageListBean messageListBean = new MessageListBean(null,null,"请注意，您的心率过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>",id,2, body,htmlText,timeStrNow,0,0);
                messageListDao.insert(messageListBean);
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE","请注意，您的心率过高！");
                bundle.putString("KEY_NOTICE_CONTENT",body);
                // The id is read after messageListDao.insert, so the bundle gets whatever id the
                // bean holds once stored. Keep the insert first.
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putInt("KEY_NOTICE_TYPE",2);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                EventBus.getDefault().post(new BaseEvent<>(50,bundle));
            }
        }
        //血氧值提醒
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", true)) {
            int blood_oxygen = DeviceDataManagerBean.getInstance().getOxygen();
            int blood_oxygen_alert = DeviceDataManagerBean.getInstance().getBlood_oxygen_alert();
            // The oxygen alert fires only for a positive value at or below the threshold, so a
            // reading of 0 never alerts: with a threshold of 90, 88 and 90 fire while 0 and 91 do
            // not.
            if (blood_oxygen>0&&blood_oxygen <= blood_oxygen_alert) {
                String body = String.format("智能手表检测到您在%s的血氧饱和度为%s",timeStrNow,blood_oxygen+"%！");
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的血氧饱和度为",
                        blood_oxygen,
                        "%！"
                );

                MessageListBean messageListBean = new MessageListBean(null,null,"请注意，您的血氧饱和度过低！", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>",id,4, body,htmlText,timeStrNow,0,0);
                messageListDao.insert(messageListBean);
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE","请注意，您的血氧饱和度过低！");
                bundle.putString("KEY_NOTICE_CONTENT",body);
                bundle.putInt("KEY_NOTICE_TYPE",4);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                EventBus.getDefault().post(new BaseEvent<>(49,bundle));
            }
        }

        //血压值提醒
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", true)) {
            int bloodPressureSS = DeviceDataManagerBean.getInstance().getBloodPressureSS();
            int systolic_pressure_alert = DeviceDataManagerBean.getInstance().getSystolic_pressure_alert();
            int bloodPressureFS = DeviceDataManagerBean.getInstance().getBloodPressureFS();
            int diastolic_pressure_alert = DeviceDataManagerBean.getInstance().getDiastolic_pressure_alert();
            // Either reading reaching its own threshold is enough: systolic 130 below a threshold
            // of 140 still alerts when diastolic 92 meets a threshold of 90.
            if (bloodPressureSS>=systolic_pressure_alert||bloodPressureFS>=diastolic_pressure_alert){
                String body = String.format("智能手表检测到您在%s的收缩压为%smmHg，舒张压为%smmHg！",timeStrNow,bloodPressureSS,bloodPressureFS);
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的收缩压为",
                        bloodPressureSS,
                        "mmHg",
                        "，舒张压为",
                        bloodPressureFS,
                        "mmHg！"
                );

                String title = "请注意，您的血压过高！";
                MessageListBean messageListBean = new MessageListBean(null,null,title, "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>",id,3, body,htmlText,timeStrNow,0,0);
                messageListDao.insert(messageListBean);
                EventBus.getDefault().post(new BaseEvent<>(39));
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE",title);
                bundle.putString("KEY_NOTICE_CONTENT",body);
                bundle.putInt("KEY_NOTICE_TYPE",3);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                EventBus.getDefault().post(new BaseEvent<>(48,bundle));
            }
        }
        // 步数提醒
        int target = DeviceDataManagerBean.getInstance().getTargetStepsNum();
        int current = DeviceDataManagerBean.getInstance().getCurrentStepsNum();
        // The step alert needs a positive target, so a target of 0 never alerts. stepsReminder is
        // true when KEY_REMIND_DATE holds today's date; a read or parse failure leaves it false.
        if (target> 0 && current >= target) {
            MessageListBean messageListBean = new MessageListBean(null,null,"今日步数目标已完成！","",id,1, "今日步数目标已完成！","",timeStrNow,current,target);
            boolean switchReminder = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND",true);
            boolean stepsReminder = false;
            try {
                // 今天是否已经提醒过
                stepsReminder = DateUtil.isToday((String) SpUtils.get(AppApplication.instance,"KEY_REMIND_DATE",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With the switch on, the message is stored and event 51 posted only when no reminder
            // was recorded for today; with it off, the message is still stored under the same
            // condition but nothing is posted. Event 39 follows in both cases.
            if (switchReminder){
                if (!stepsReminder){
                    messageListDao.insert(messageListBean);
                    bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                    bundle.putString("KEY_NOTICE_TITLE","今日步数目标已完成！");
                    bundle.putString("KEY_NOTICE_CONTENT","今日步数目标已完成！");
                    bundle.putInt("KEY_NOTICE_TYPE",1);
                    bundle.putInt("KEY_PAGE_TYPE",1000);
                    bundle.putInt("KEY_NOTICE_VALUE_STEPS_NUM",current);
                    bundle.putInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM",target);
                    EventBus.getDefault().post(new BaseEvent<>(51,bundle));
                }
            } else {
                if (!stepsReminder){
                    messageListDao.insert(messageListBean);
                }
            }
            EventBus.getDefault().post(new BaseEvent<>(39));
        }
    }


    /********************************************** 重要发送 ****************************************************/
    /****** 历史心率数据 ******/
    private void sendHeartRateHistory(Calendar date) {
        // The HeartRateHistory reply for this command is handled by handleHeartRateHistory.
        sendBleData(new StarmaxSend().getHeartRateHistory(date));
    }

    /****** 获取血压历史记录 ******/
    private void sendBloodPressureHistory(Calendar date) {
        // Each reply page goes to handleBloodPressureHistoryData; has_next keeps the task open for
        // the next page.
        sendBleData(new StarmaxSend().getBloodPressureHistory(date));
    }

    /****** 获取血糖历史记录 ******/
    private void sendBloodSugarHistory(Calendar date) {
        // A reply whose status is not 0 finishes the task without saving, as
        // handleBloodSugarHistory checks.
        sendBleData(new StarmaxSend().getBloodSugarHistory(date));
    }

    /**
     * Creates the shared loader on the first call; its stores stay null until init or loadBaseData
     * has been called on it.
     */
    public static DeviceDataLoader2 getInstance() {
        if (INSTANCE == null){
            INSTANCE = new DeviceDataLoader2();
        }
        return INSTANCE;
    }

    /**
     * Writes one command frame to the stored GTS5 device on the BleConfig write characteristic.
     * The task queue moves on when the device's reply reaches handleResponse, not here.
     */
    private static void sendBleData(byte[] data) {
        writeToDevice(data);
    }

    /**
     * Binds the loader to a context and opens its stores, as loadBaseData does, without touching
     * the Bluetooth link.
     */
    public void init(Context context) {
        this.context = context;
        metDao = new MetteInfoDaoUtils(context);
        heartRateDao = new SportsInfoManager(context);
        sleepDao = new SleepInfoDaoUtils(context);
        heartRateDao2 = new HeartRateManager(context);
        messageListDao = new MessageListManager(context);
        stepDao = new BloodSugarManager(context);
        pressureDao = new PressureInfoDaoUtils(context);
        bloodOxygenDao = new BloodOxygenDao(context);
        deviceBase = new DeviceBaseInfoManager(context);
        bloodPressureDao = new BloodPressureManager(context);
    }

    /**
     * Called once a watch link is up: binds the context and refreshes the stored notice switches.
     */
    public void onConnected(Context context) {
        init(context);
        syncNoticeSwitches();
    }

    /**
     * Re-reads the dial list once the link is back (event 63, after a dial download); the reply
     * goes through handleDialList and requestDialLists, which posts events 84, 85 and 86.
     */
    public void onBluetoothConnected() {
        requestDialInfo();
    }

    /**
     * Settings screen order (heart rate, blood pressure, blood oxygen, pressure, temperature, blood
     * sugar) mapped onto setHealthOpen's order.
     */
    public void setHealthOpenStatus(Boolean heartRate, Boolean bloodPressure, Boolean bloodOxygen, Boolean pressure, Boolean temp, Boolean bloodSugar) {
        setHealthOpen(bloodPressure, pressure, temp, bloodOxygen, bloodSugar, heartRate);
    }
}
