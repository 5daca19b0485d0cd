package com.ixrorio.tiyu.history;

import android.os.Build;
import androidx.annotation.RequiresApi;
import com.ixrorio.tiyu.bean.HealthBloodSugarItem;
import com.ixrorio.tiyu.bean.HealthPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Turns per-day history maps into summary records for blood sugar, heart rate, MET and pressure,
 * stores them, and finishes the current TaskQueue task where each method says.
 */
public class DeviceDataLoader2 {

    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";
    private List<com.ixrorio.tiyu.db.heartrate.HeartRateRecord> heartRateRecords = new ArrayList<>(); // 心率
    private com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager stepDao; // 血糖历史数据
    private List<MetteInfoBean> metRecords = new ArrayList<>();
    private MetteInfoDaoUtils metDao;
    private com.ixrorio.tiyu.db.heartrate.HeartRateManager heartRateDao2; // 心率
    private com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager bloodPressureDao; // 血压
    private int selectedDialId;

    /**
     * Reduces one day of blood sugar readings to sampled chart points plus average, max and min,
     * then saves the day's record.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleBloodSugarHistory(Map<String, Object> map) {
        // A non-zero status saves nothing. It only finishes the current task, if there is one.
        if ((int) map.get("status") == 0) {
            int year = (int) map.get("year");
            int month = (int) map.get("month");
            int day = (int) map.get("day");

            List<Map<String, Integer>> blood_sugar_list = (ArrayList) map.get("blood_sugar_list");
            LogUtils.logInfo("handleBloodSugarHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / blood_sugar_list = " + blood_sugar_list.size());
            List<HealthBloodSugarItem> healthBloodSugarItems = new ArrayList<>();
            for (int i = 0; i < blood_sugar_list.size(); i++) {
                Map<String, Integer> one = blood_sugar_list.get(i);
                int hour = one.get("hour");
                int minute = one.get("minute");
                int blood_sugar = one.get("blood_sugar");
                // Only the low 8 bits count, so value is 0 to 255 and the result is 0.0 to 25.5. A
                // raw value of 56 gives 56 * 0.1 = 5.6000000000000005, which rounds to 5.6.
                int value = ((int) blood_sugar) & 0xff;
                double d_blood_sugar_value = new BigDecimal((double) value * 0.1).setScale(1, 4).doubleValue(); // 四舍五入保留一位小数

                HealthBloodSugarItem item = new HealthBloodSugarItem();
                item.setYear(year);
                item.setMonth(month);
                item.setDay(day);
                // Only every 15th entry is kept, at indexes 0, 15, 30 and so on, so 60 entries
                // give 4 points. An item is built for every entry but is added only here.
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
            // The 24:00 point is added only when at least one sample was kept, so a day with none
            // stores an empty item list.
            if (healthBloodSugarItems.size() > 0) healthBloodSugarItems.add(healthBloodSugarItems.size(), healthBloodSugarItem);

            com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord bloodSugarRecord = new com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord();
            List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem> itemInfos = new ArrayList<>();
            List<Double> values = new ArrayList<>(); // 存储血糖值
            for (int i = 0; i < healthBloodSugarItems.size(); i++) {
                com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem bloodSugarInfoBean = new com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem();
                bloodSugarInfoBean.setLabel(String.format("%02d:%02d", healthBloodSugarItems.get(i).getHour(), healthBloodSugarItems.get(i).getMinuter()));
                bloodSugarInfoBean.setValue(healthBloodSugarItems.get(i).getBloodSugar());
                itemInfos.add(bloodSugarInfoBean);

                // Zero values, including the 24:00 point, are left out of the average, max and
                // min.
                if (healthBloodSugarItems.get(i).getBloodSugar() > 0) values.add(healthBloodSugarItems.get(i).getBloodSugar());
            }
            if (values.size() > 0) {
                // Readings 5.6, 6.1 and 7.0 sum to 18.7, and 18.7 / 3 = 6.233..., which rounds
                // half up to 6.2.
                double d_blood_sugar_value = new BigDecimal(values.stream().reduce(Double::sum).orElse(0D) / values.size()).setScale(1, 4).doubleValue(); // 四舍五入保留一位小数
                LogUtils.logInfo(LOG_TAG, "d_blood_sugar_value = " + d_blood_sugar_value);
                bloodSugarRecord.setFasting(values.size() > 0 ? d_blood_sugar_value : 0); // 血糖平均值
                bloodSugarRecord.setGlucose(Collections.max(values)); // 血糖最大值
                bloodSugarRecord.setPostMeal(Collections.min(values)); // 血糖最小值
                // The note holds the date as year-month-day, each part padded to at least two
                // digits. Both branches set it the same way.
                bloodSugarRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                bloodSugarRecord.setItems(itemInfos);
            } else {
                bloodSugarRecord.setFasting(0);
                bloodSugarRecord.setGlucose(0);
                bloodSugarRecord.setPostMeal(0);
                bloodSugarRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                bloodSugarRecord.setItems(itemInfos);
            }

            List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> list = new ArrayList<>();
            list.add(bloodSugarRecord);
            saveBloodSugarHistory(list); /** 保存血糖历史数据 **/
        } else {
            if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodPressureHistory(List<BloodPressureRecord> list, boolean config) {
        bloodPressureDao.saveAll(list);
        List<BloodPressureRecord> historys = bloodPressureDao.loadSortedByTime();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【血压历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getNote() + "\n / List<BloodPressureInfoBean>.size = " + historys.get(i).getItems().size());
            /** 删除6天前的血压数据 **/
            if (((historys.size() - 1) - i) > 6) {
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
                // The rewrite keeps the summary values and note but stores an empty item list, so
                // the day stays listed without its chart points.
                bloodPressureDao.save(bloodPressureRecord);
            }
        }
        // When config is true the current task is left running; only false finishes it here.
        if (!config) {
            if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
        }
    }

    private void handleDialList(Map<String, Object> map) {
        // A non-zero status does nothing here. Unlike the history handlers, no queued task is
        // finished.
        if ((int) map.get("status") == 0) {
            List<Map<String, Integer>> dial_list = (ArrayList) map.get("dial_list");
            List<Integer> dialIds = new ArrayList<>();
            for (int i = 0; i < dial_list.size(); i++) {
                Map<String, Integer> one = dial_list.get(i);
                int dial_id = one.get("dial_id");

                int align = one.get("align");
                int dial_color = one.get("dial_color");
                int is_selected = one.get("is_selected");

                // If several dials are flagged, the last one wins. If none is, selectedDialId
                // keeps its earlier value.
                if (is_selected == 1) selectedDialId = dial_id;

                dialIds.add(dial_id);
            }

            // Saving runs on a new thread, so this method returns before the ids are stored.
            new Thread(() -> saveDialIds(dialIds)).start();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodSugarHistory(List<com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord> list) {
        stepDao.saveAll(list);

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

        // The current task is finished only after the save and the pruning, and only if a task
        // exists.
        if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleHeartRateHistory(Map<String, Object> map) {
        // There is no status check here, unlike blood sugar. Every key read must be present, since
        // a missing one throws on unboxing.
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
        dataItem.setLabel("24" + ":" + "00");
        dataItem.setValue(0);
        // Unlike blood sugar and pressure, the 24:00 point is added even when no sample was kept,
        // so dataItems is never empty.
        dataItems.add(dataItem);

        if (list.size() > 0) {
            // Integer division truncates: 70, 75 and 78 sum to 223, giving 74.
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

        // heartRateRecords is a field, so each call passes every record added since this loader
        // was created, not only this day's.
        heartRateRecords.add(record);
        saveHeartRateHistory(heartRateRecords); /** 保存心率历史数据 **/
    }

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

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleMetHistory(Map<String, Object> map) {
        // There is no status check here either. A missing key throws on unboxing.
        int interval = (int) map.get("interval");
        int year = (int) map.get("year");
        int month = (int) map.get("month");
        int day = (int) map.get("day");

        List<Map<String, Integer>> met_list = (ArrayList) map.get("met_list");
        LogUtils.logInfo("handleMETHistoryData ==> ", "year:" + year + " / month:" + month + " / day:" + day + " / met_list = " + met_list.size());

        MetteInfoBean metteInfoBean = new MetteInfoBean();
        metteInfoBean.setTitle(String.format("%02d-%02d-%02d", year, month, day));
        for (int i = 0; i < met_list.size(); i++) {
            Map<String, Integer> one = met_list.get(i);
            // Each entry overwrites the count, so only the last met value in the list is stored.
            // An empty list leaves the count unset.
            metteInfoBean.setCount(one.get("met"));
        }
        // metRecords is a field, so saveMetHistory gets every record added since this loader was
        // created.
        metRecords.add(metteInfoBean);

        saveMetHistory(metRecords); /** 保存梅脱历史数据 **/
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveMetHistory(List<MetteInfoBean> records) {
        metDao.saveAll(records);
        // Nothing is pruned here, unlike the other tables. The stored rows are only logged.
        List<MetteInfoBean> historys = metDao.loadAllSortedByDate();
        for (int i = (historys.size() - 1); i >= 0; i--) {
            LogUtils.logDebug(LOG_TAG, "\n 查询【梅脱历史数据表】" + historys.size() + " 条" + "\n / 时间(日) = " + historys.get(i).getTitle() + " / getMette = " + historys.get(i).getCount());
        }

        if (TaskQueue.getInstance().getCurrentTask() != null) TaskQueue.getInstance().getCurrentTask().finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handlePressureHistory(Map<String, Object> map) {
        // There is no status check. A missing year, month or day throws on unboxing.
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
        // As for blood sugar, the 24:00 point is added only when at least one sample was kept.
        if (items.size() > 0) items.add(items.size(), healthBloodSugarItem);


        com.ixrorio.tiyu.db.pressure.PressureInfoBean record = new com.ixrorio.tiyu.db.pressure.PressureInfoBean();

        List<com.ixrorio.tiyu.db.pressure.PressureItemInfo> itemInfos = new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            com.ixrorio.tiyu.db.pressure.PressureItemInfo pressureItemInfo = new com.ixrorio.tiyu.db.pressure.PressureItemInfo();
            pressureItemInfo.setTitle(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinuter()));
            pressureItemInfo.setValue(items.get(i).getPressure());
            itemInfos.add(pressureItemInfo);

            // Zero values, including the 24:00 point, are left out of the average, max and min.
            if (items.get(i).getPressure() > 0) list.add(items.get(i).getPressure());
        }


        if (list.size() > 0) {
            // Integer division truncates, as it does for heart rate.
            int systolic = list.stream().reduce(Integer::sum).orElse(0) / list.size();
            record.setSystolic(list.size() > 0 ? systolic : 0);
            record.setDiastolic(Collections.max(list));
            record.setPulse(Collections.min(list));
            record.setTitle(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(itemInfos);
        } else {
            record.setSystolic(0);
            record.setDiastolic(0);
            record.setPulse(0);
            record.setTitle(String.format("%02d-%02d-%02d", year, month, day));
            record.setItems(itemInfos);
        }

        List<com.ixrorio.tiyu.db.pressure.PressureInfoBean> list2 = new ArrayList<>();
        list2.add(record);

        savePressureHistory(list2); /** 保存压力历史数据 **/
    }

}
