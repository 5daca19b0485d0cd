/*
 * Turns the watch's reply to one day's sports-history request into stored data and decides what
 * the refresh chain does next. The SportsHistoryTask it holds supplies the service, the requested
 * date and the list to save. A complete reply with more data adds minute records to the service's
 * stepRecordList, builds a SportsInfoBean with day totals and a chart series, saves it and
 * advances sportsDayIndex. It then requests the next day or, after two days, builds sleep history
 * and moves on to heart-rate history.
 */
package com.ixrorio.tiyu.service;

import android.os.Handler;

import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.exercise.bean.MinuteRecordBean;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.LogUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ParamSet;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BodyRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

import java.util.ArrayList;
import java.util.List;

class SportsHistoryCallback extends BleCallback {

    /**
     * Gives access to the service whose stepRecordList, sportsDayIndex, loaders and save methods
     * are used below, and to the date being read.
     */
    final SportsHistoryTask task;

    SportsHistoryCallback(SportsHistoryTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(WriteBleException e) {
        // A failed write still releases the queue entry so later tasks can run. Sports and sleep
        // history are skipped, and the chain resumes at heart-rate history after 300 ms unless a
        // dial download is in progress.
        TaskQueueManager.getInstance().completeCurrent();
        if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
            new Handler().postDelayed(() -> task.service.loadHeartRateHistory(), 300);
        }
    }

    @Override
    public void onSuccess(HandlerResult result) {
        // An incomplete reply is ignored and leaves the queue entry in place. A complete reply
        // without hasNext releases the queue but schedules nothing, so the chain stops there.
        if (result.complete) {
            TaskQueueManager.getInstance().completeCurrent();
            if (result.hasNext) {
                // result.data holds the day's BodyRecord list and result.items the ParamSet list.
                // Each ParamSet becomes one MinuteRecordBean stamped with the requested date, so
                // month 3 and day 5 give a date ending in -03-05.
                List<BodyRecord> items = (List<BodyRecord>) result.data;
                List<ParamSet> minuteRecordBeans = result.items;
                List<MinuteRecordBean> minuteRecordList = new ArrayList<>();
                for (int i = 0; i < minuteRecordBeans.size(); i++) {
                    MinuteRecordBean minuteRecordBean = new MinuteRecordBean();
                    minuteRecordBean.setWeight(minuteRecordBeans.get(i).getWeight());
                    minuteRecordBean.setTarget(minuteRecordBeans.get(i).getTarget());
                    minuteRecordBean.setMode(minuteRecordBeans.get(i).getMode());
                    minuteRecordBean.setDate(String.format("%02d-%02d-%02d", task.year, task.month, task.day));
                    minuteRecordList.add(minuteRecordBean);
                }
                // Today (index 0) is read before yesterday (index 1), so putting each later day in
                // front keeps stepRecordList oldest first. saveSleepHistory groups the records by
                // their position in that order.
                if (task.service.stepRecordList.size() > 0) {
                    task.service.stepRecordList.addAll(0, minuteRecordList);
                } else {
                    task.service.stepRecordList.addAll(minuteRecordList);
                }

                List<ItemInfo> itemInfoList = new ArrayList<>();
                double calories = 0;
                double distance = 0;
                int steps = 0;
                // Day totals add getType as steps, the floor of getFat as calories and getWeight
                // as distance. The chart points below add the unfloored getFat instead.
                for (int i = 0; i < items.size(); i++) {
                    steps += items.get(i).getType();
                    calories += Math.floor(items.get(i).getFat());
                    distance += 1.0 * items.get(i).getWeight();
                    ItemInfo itemInfo = new ItemInfo();
                    // 每 6 条数据合并为一个点
                    if (i % 6 == 0) {
                        // The first record of each group of six names the point as HH:mm from
                        // getBmi and getScore, e.g. 7 and 30 give 07:30.
                        itemInfo.setName(String.format("%02d:%02d", items.get(i).getBmi(), items.get(i).getScore()));
                        itemInfo.setDistance((double) items.get(i).getWeight());
                        itemInfo.setCalories((double) items.get(i).getFat());
                        itemInfo.setCount(items.get(i).getType());
                        itemInfoList.add(itemInfo);
                    } else {
                        // Each later record in a group replaces the last point with a new one that
                        // holds the running sums and keeps that name. Eight records therefore give
                        // one point for records 0–5 and one for records 6–7.
                        itemInfo.setCount(itemInfoList.get(itemInfoList.size() - 1).getCount() + items.get(i).getType());
                        itemInfo.setCalories(itemInfoList.get(itemInfoList.size() - 1).getCalories() + (double) items.get(i).getFat());
                        itemInfo.setDistance(itemInfoList.get(itemInfoList.size() - 1).getDistance() + (double) items.get(i).getWeight());
                        itemInfo.setName(itemInfoList.get(itemInfoList.size() - 1).getName());
                        itemInfoList.set(itemInfoList.size() - 1, itemInfo);
                    }
                }
                // A zero point labelled 24:00 closes the series, even when the day had no records.
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setName("24:00");
                itemInfo.setCalories(0.0);
                itemInfo.setDistance(0.0);
                itemInfo.setCount(0);
                itemInfoList.add(itemInfo);

                SportsInfoBean bean = new SportsInfoBean();
                bean.setType(steps);// 总步数
                bean.setCalories(calories);// 总卡路里
                bean.setDistance(distance);// 总距离
                bean.setName(String.format("%02d-%02d-%02d", task.year, task.month, task.day));// 日期
                bean.setItems(itemInfoList);
                // task.list is the fresh list that loadSportsHistory made for this day, so the
                // save receives only this day's bean.
                task.list.add(bean);
                task.service.saveSportsHistory(task.list);
                task.service.sportsDayIndex = task.service.sportsDayIndex + 1;
                LogUtils.logDebug(TimerRefreshDeviceDataService.LOG_TAG, "历史步数和睡眠数据：" + task.year + "年/" + task.month + "月/" + task.day + "日isComplete：" + result.complete + " / hasNext:" + result.hasNext + " / mSportsDateIndex = " + task.service.sportsDayIndex);

                // Index 0 becomes 1 and loads yesterday; index 1 becomes 2, which ends sports
                // history. Sleep history is then built from stepRecordList whatever the dial
                // state, and heart-rate history follows unless a dial download is in progress.
                if (task.service.sportsDayIndex <= 1) {
                    new Handler().postDelayed(() -> task.service.loadSportsHistory(), 300);
                } else {
                    task.service.saveSleepHistory();
                    if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
                        new Handler().postDelayed(() -> task.service.loadHeartRateHistory(), 300);
                    }
                }
            }
        }
    }
}
