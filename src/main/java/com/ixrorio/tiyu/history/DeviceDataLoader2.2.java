package com.ixrorio.tiyu.history;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.utils.date.DateUtil;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.m;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.o;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes device history to the pressure, sports and sleep tables, then finishes the current
 * TaskQueueManager task when there is one.
 */
public class DeviceDataLoader2 {

    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    private com.ixrorio.tiyu.db.devicebase.DeviceBaseDaoUtils deviceBase;

    private com.ixrorio.tiyu.db.sleep.SleepDaoUtils sleepManager;

    private com.ixrorio.tiyu.db.calorie.SportsDaoUtils sportsManager;

    private com.ixrorio.tiyu.db.pressure.PressureDaoUtils pressureManager;

    //定义列表  用于存储 使用数据库管理
    private List<com.ixrorio.tiyu.db.calorie.SportsRecordBean> sportsRecords = new ArrayList<>();
    private List<com.ixrorio.tiyu.exercise.bean.SleepSlotBean> minuteRecordList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void savePressureHistory(List<com.ixrorio.tiyu.db.pressure.PressureRecordBean> records) {
        pressureManager.saveList(records);


        LogUtils.info(LOG_TAG, "查询【压力历史数据表】" + pressureManager.queryAll().size()+" 条");


        List<com.ixrorio.tiyu.db.pressure.PressureRecordBean> infoBeanList=pressureManager.queryAll();
        for (int i=infoBeanList.size()-1;i>=0;i--){
            LogUtils.info(LOG_TAG, "\n 查询【压力历史数据表】"+infoBeanList.size()+" 条\n" +
                    " / 时间(日) = "+infoBeanList.get(i).getDate()+"\n" +
                    " / List<PressureInfoBean>.size = "+infoBeanList.get(i).getPressureInfoList().size());


            // This is the distance from the end of the query result. With 10 rows, differ is 9 -
            // i, so only i = 0, 1 and 2 exceed 6 and lose their detail.
            int differ=infoBeanList.size()-1-i;


            // 只保留最后7条记录的明细
            if (differ>6){


                // A fresh bean with the same date and an empty detail list is passed to update.
                // Fields not copied here are not carried over.
                com.ixrorio.tiyu.db.pressure.PressureRecordBean pressureInfoBean=new com.ixrorio.tiyu.db.pressure.PressureRecordBean();
                LogUtils.info(LOG_TAG, "\n 删除【压力历史数据表】"+infoBeanList.get(i).getDate()+" / "+
                        infoBeanList.get(i).getPressureInfoList().size()+" 条");
                pressureInfoBean.setAverage(infoBeanList.get(i).getAverage());
                pressureInfoBean.setMax(infoBeanList.get(i).getMax());
                pressureInfoBean.setMin(infoBeanList.get(i).getMin());
                pressureInfoBean.setDate(infoBeanList.get(i).getDate());
                pressureInfoBean.setPressureInfoList(new ArrayList<>());
                pressureManager.update(pressureInfoBean);

            }
        }


        // The queue only moves on once the running task is finished. The null check skips the call
        // when nothing is running.
        if (TaskQueueManager.getInstance().getCurrentTask() != null) {
            TaskQueueManager.getInstance().getCurrentTask().finish();
        }

    }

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
        List<m> sleepInfoBeans = new ArrayList<>();
        if (sleep_list != null && sleep_list.size() > 0) {
            // One entry is built per ChartConstants.timeSlots entry, so the output length always
            // equals timeSlots.length, whatever the device sent.
            for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
                m sleepInfoBean = new m();
                String[] times = ChartConstants.timeSlots[i].split(":");
                int hour = Integer.parseInt(times[0]);
                int min = Integer.parseInt(times[1]);
                sleepInfoBean.i(hour);
                sleepInfoBean.j(min);

                for (int j = 0; j < sleep_list.size(); j++) {
                    HashMap<String, Object> item = (HashMap) sleep_list.get(j);
                    int hour_t = (int) item.get("hour");
                    int min_t = (int) item.get("minute");
                    int sleep_status_t = (int) item.get("sleep_status");

                    // The key has to match the slot text exactly, so hour 7 minute 0 becomes
                    // "07:00". The first matching sample wins because of the break.
                    String time = String.format("%02d:%02d", item.get("hour"), item.get("minute"));
                    if (ChartConstants.timeSlots[i].equals(time)) {
                        sleepInfoBean.i(hour_t);
                        sleepInfoBean.j(min_t);
                        sleepInfoBean.m(sleep_status_t);

                        break;
                    }
                }
                sleepInfoBean.n(year);
                sleepInfoBean.k(month);
                sleepInfoBean.h(day);

                sleepInfoBeans.add(sleepInfoBean);
            }
        } else {

            // With no samples, every slot is still produced with status 0. A status of 0 adds
            // nothing to any sum in saveSleepRecords.
            for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
                m sleepInfoBean = new m();
                String[] times = ChartConstants.timeSlots[i].split(":");
                int hour = Integer.parseInt(times[0]);
                int min = Integer.parseInt(times[1]);
                sleepInfoBean.i(hour);
                sleepInfoBean.j(min);
                sleepInfoBean.m(0);
                sleepInfoBean.n(year);
                sleepInfoBean.k(month);
                sleepInfoBean.h(day);

                sleepInfoBeans.add(sleepInfoBean);
            }
        }
        // minuteRecordList is shared with saveSleepRecords, which inserts placeholders into it.
        // Clearing it here keeps earlier calls from leaking in.
        minuteRecordList.clear();
        for (int i = 0; i < sleepInfoBeans.size(); i++) {

            com.ixrorio.tiyu.exercise.bean.SleepSlotBean minuteRecord = new com.ixrorio.tiyu.exercise.bean.SleepSlotBean();
            minuteRecord.setSleepStatus(sleepInfoBeans.get(i).e());
            minuteRecord.setHour(sleepInfoBeans.get(i).b());
            minuteRecord.setMinute(sleepInfoBeans.get(i).c());
            minuteRecord.setDate(String.format("%02d-%02d-%02d",
                    sleepInfoBeans.get(i).f(),
                    sleepInfoBeans.get(i).d(),
                    sleepInfoBeans.get(i).a()));
            minuteRecordList.add(minuteRecord);
        }

        saveSleepRecords();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveSleepRecords() {
        // 前补72个空位，之后每144个时间段为一组统计
        for (int i = 0; i < 72; i++) {
            // The 72 nulls shift slot k to index 72 + k, and index / 144 picks the group. Slots 0
            // to 71 land in group 0, and slots 72 to 215 land in group 1. The nulls are skipped
            // below, so they only move the indices.
            minuteRecordList.add(0, null);
        }

        List<com.ixrorio.tiyu.db.sleep.SleepRecordBean> sleepRecordList = new ArrayList<>();
        Map<Integer, com.ixrorio.tiyu.db.sleep.SleepRecordBean> dayRecordMap = new HashMap<>();
        for (int index = 0; index < minuteRecordList.size(); index++) {
            if (minuteRecordList.get(index) == null) {
                continue;
            }
            int order = index / 144;
            int offset = order * 144;
            int tmp = index;
            com.ixrorio.tiyu.db.sleep.SleepRecordBean sleepRecord;
            int sumTotalSleepTime;
            int sumDeepSleepTime;
            int sumLightSleepTime;
            int sumWakeSleepTime;
            int sumOtherTime;
            // The sums are read back from the record and later written out with the same crosswise
            // getter and setter pairs. This keeps each running sum in the field it started in.
            // Both sides have to change together.
            if (dayRecordMap.containsKey(order)) {
                sleepRecord = dayRecordMap.get(order);
                sumTotalSleepTime = sleepRecord.getFallAsleepTime();
                sumDeepSleepTime = sleepRecord.getLightSleepTime();
                sumLightSleepTime = sleepRecord.getDeepSleepTime();
                sumWakeSleepTime = sleepRecord.getAwakeTime();
                sumOtherTime = sleepRecord.getRemTime();
            } else {
                sleepRecord = new com.ixrorio.tiyu.db.sleep.SleepRecordBean();
                dayRecordMap.put(order, sleepRecord);
                sumTotalSleepTime = sumDeepSleepTime = sumLightSleepTime = sumWakeSleepTime = sumOtherTime = 0;
            }

            //前一天
            if (tmp >= offset + 54 && tmp < offset + 72) {
                boolean isSleep = minuteRecordList.get(tmp).getSleepStatus() > 0;
                if (isSleep) {
                    if (minuteRecordList.get(index).getSleepStatus() == 1) {
                        sumTotalSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getSleepStatus() == 2) {
                        sumDeepSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getSleepStatus() == 3) {
                        sumLightSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getSleepStatus() == 4) {
                        sumWakeSleepTime += 10;
                    }
                    if (minuteRecordList.get(index).getSleepStatus() == 5) {
                        sumOtherTime += 10;
                    }

                }
            }

            if (tmp >= offset + 72) {

                // After this step the test below accepts indices offset + 72 to offset + 126 of
                // the original offset. For group 0 that is indices 72 to 126, which are slots 0 to
                // 54. Only this branch sets the date.
                offset += 126;

                if (tmp <= offset) {
                    sleepRecord.setDate(minuteRecordList.get(tmp).getDate());

                    boolean isSleep = minuteRecordList.get(tmp).getSleepStatus() > 0;
                    if (isSleep) {

                        if (minuteRecordList.get(index).getSleepStatus() == 1) {
                            sumTotalSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getSleepStatus() == 2) {
                            sumDeepSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getSleepStatus() == 3) {
                            sumLightSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getSleepStatus() == 4) {
                            sumWakeSleepTime += 10;
                        }
                        if (minuteRecordList.get(index).getSleepStatus() == 5) {
                            sumOtherTime += 10;
                        }

                    }

                }

            }

            // Every visited slot rewrites all five fields. A record that is put in the map
            // therefore never holds a null sum.
            sleepRecord.setAwakeTime(sumWakeSleepTime);
            sleepRecord.setFallAsleepTime(sumTotalSleepTime);
            sleepRecord.setDeepSleepTime(sumLightSleepTime);
            sleepRecord.setLightSleepTime(sumDeepSleepTime);
            sleepRecord.setRemTime(sumOtherTime);

            dayRecordMap.put(order, sleepRecord);
        }
        try {
            // The map is read by keys 0 to size - 1, so it relies on the group numbers being
            // contiguous from 0. A missing key throws inside the try. The catch then only logs,
            // and whatever was collected so far is still saved.
            for (int i = 0; i < dayRecordMap.size(); i++) {
                // Groups that never reached the date window have no date and are not saved.
                if (!TextUtils.isEmpty(dayRecordMap.get(i).getDate())) {

                    sleepRecordList.add(dayRecordMap.get(i));

                    //更新外部参数: 总睡眠时间
                    if (DateUtil.isToday(dayRecordMap.get(i).getDate())) {
                        // Today's total is the sum of all five fields, in the same units as the
                        // +10 steps above.
                        int sleepTotalTime=dayRecordMap.get(i).getFallAsleepTime().intValue()+
                                dayRecordMap.get(i).getRemTime().intValue()+
                                dayRecordMap.get(i).getLightSleepTime().intValue()+
                                dayRecordMap.get(i).getAwakeTime().intValue()+
                                dayRecordMap.get(i).getDeepSleepTime().intValue();
                        DeviceDataManagerBean.getInstance().setSleepTotalTime(sleepTotalTime);

                    }


                }
            }
        } catch (Exception e) {
            LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】" +
                    "catch Exception " +
                    e.getMessage());
        }

        sleepManager.saveList(sleepRecordList);



        LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】" + sleepManager.queryAll().size() + " 条");

        for (int i = 0; i < sleepManager.queryAll().size(); i++) {
            LogUtils.info(LOG_TAG, "查询【睡眠历史数据表】 = " +
                    "\n 日期 = " + sleepManager.queryAll().get(i).getDate() +
                    "\n 入睡 = " + sleepManager.queryAll().get(i).getFallAsleepTime() +
                    "\n 浅睡 = " + sleepManager.queryAll().get(i).getLightSleepTime() +
                    "\n 深睡 = " + sleepManager.queryAll().get(i).getDeepSleepTime() +
                    "\n 眼动 = " + sleepManager.queryAll().get(i).getRemTime() +
                    "\n 清醒 = " + sleepManager.queryAll().get(i).getAwakeTime());
        }

        if (TaskQueueManager.getInstance().getCurrentTask() != null) {
            TaskQueueManager.getInstance().getCurrentTask().finish();
        }
    }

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
        List<o> stepInfoBeans = new ArrayList<>();
        for (int i = 0; i < ChartConstants.timeSlots.length; i++) {
            o stepInfoBean = new o();

            String[] times = ChartConstants.timeSlots[i].split(":");
            int last_hour = Integer.parseInt(times[0]);
            int last_min = Integer.parseInt(times[1]);

            // There is no break here, so every sample is checked. The values from the matching
            // sample stay set, while non-matching samples only rewrite the slot's own hour and
            // minute.
            for (int j = 0; j < step_list.size(); j++) {
                HashMap<Object, Object> item = (HashMap) step_list.get(j);
                int step_t = (int) item.get("steps");
                int distance_t = (int) item.get("distance");
                int calorie_t = (int) item.get("calorie");
                int hour_t = (int) item.get("hour");
                int min_t = (int) item.get("minute");

                String time = String.format("%02d:%02d", item.get("hour"), item.get("minute"));
                if (ChartConstants.timeSlots[i].equals(time)) {
                    stepInfoBean.j(hour_t);
                    stepInfoBean.k(min_t);
                    stepInfoBean.m(step_t);
                    // The raw integers are scaled before storing. A calorie of 12345 gives 12.345,
                    // and a distance of 250 gives 2.5.
                    stepInfoBean.f((float) (calorie_t * 0.001));
                    stepInfoBean.i((float) (distance_t * 0.01));
                } else {
                    stepInfoBean.j(last_hour);
                    stepInfoBean.k(last_min);
                }
            }

            stepInfoBean.n(year);
            stepInfoBean.l(month);
            stepInfoBean.h(day);
            stepInfoBeans.add(stepInfoBean);
        }
        com.ixrorio.tiyu.db.calorie.SportsRecordBean allInfoBean = new com.ixrorio.tiyu.db.calorie.SportsRecordBean();
        List<com.ixrorio.tiyu.db.calorie.SportsInfoBean> sportsInfoBeans = new ArrayList();
        int sports_steps_temp = 0;
        double colorie_temp = 0;
        double km_temp = 0;
        for (int i = 0; i < stepInfoBeans.size(); i++) {
            sports_steps_temp += stepInfoBeans.get(i).e();
            colorie_temp += Math.floor(stepInfoBeans.get(i).b());
            km_temp += (double) stepInfoBeans.get(i).a();

            com.ixrorio.tiyu.db.calorie.SportsInfoBean sportsInfoBean = new com.ixrorio.tiyu.db.calorie.SportsInfoBean();
            // Slots are merged in runs of six, and each run is labelled with the time of its first
            // slot. With 144 slots this gives 24 entries. Later slots in a run replace the last
            // entry with a running total.
            if (i % 6 == 0) {
                //每6个时间段合并为一条
                sportsInfoBean.setTime(String.format("%02d:%02d",
                        stepInfoBeans.get(i).c(),
                        stepInfoBeans.get(i).d()));
                sportsInfoBean.setCalorie((double) stepInfoBeans.get(i).a());
                sportsInfoBean.setDistance((double) stepInfoBeans.get(i).b());
                sportsInfoBean.setSteps(stepInfoBeans.get(i).e());
                sportsInfoBeans.add(sportsInfoBean);
            } else {
                sportsInfoBean.setSteps(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getSteps() + stepInfoBeans.get(i).e());
                sportsInfoBean.setDistance(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getDistance() + stepInfoBeans.get(i).b());
                sportsInfoBean.setCalorie(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getCalorie() + (double) stepInfoBeans.get(i).a());
                sportsInfoBean.setTime(sportsInfoBeans.get(sportsInfoBeans.size() - 1).getTime());
                //修改至最后一条
                sportsInfoBeans.set(sportsInfoBeans.size() - 1, sportsInfoBean);
            }

        }
        com.ixrorio.tiyu.db.calorie.SportsInfoBean sportsInfoBean = new com.ixrorio.tiyu.db.calorie.SportsInfoBean();
        // A zero-valued closing entry is always appended. It is labelled "24:00" when the day has
        // any steps and "00:00" otherwise.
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
        allInfoBean.setSportsInfoList(sportsInfoBeans);
        // sportsRecords is never cleared, so each call passes every record gathered so far by this
        // instance to saveList.
        sportsRecords.add(allInfoBean);
        saveSportsHistory(sportsRecords);

        //睡眠
        saveSleepHistory(result);
    }

    /**
     * 保存运动历史
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveSportsHistory(List<com.ixrorio.tiyu.db.calorie.SportsRecordBean> records) {
        // The same seven-row detail trimming as savePressureHistory is applied, with date,
        // calorie, distance and steps kept.
        sportsManager.saveList(records);

        List<com.ixrorio.tiyu.db.calorie.SportsRecordBean> list=sportsManager.queryAll();
        for (int i=list.size()-1;i>=0;i--){
            LogUtils.info(LOG_TAG, "\n 查询【步数历史数据表】"+list.size()+" 条\n" +
                    " / 时间(日) = "+list.get(i).getDate()+"\n" +
                    " / 卡路里 = "+list.get(i).getCalorie()+"\n" +
                    " / 距\t离 = "+list.get(i).getDistance()+"\n" +
                    " / 步\t数 = "+list.get(i).getSteps()+"\n" +
                    " / List<SportsInfoBean>.size = "+list.get(i).getSportsInfoList().size());

           int differ=list.size()-1-i;

           // 只保留最后7条记录的明细
           if (differ>6){
               com.ixrorio.tiyu.db.calorie.SportsRecordBean sportsInfoBean=new com.ixrorio.tiyu.db.calorie.SportsRecordBean();
               LogUtils.info(LOG_TAG, "\n 删除【步数历史数据表】"+list.get(i).getDate()+" / "+
                       list.get(i).getSportsInfoList().size()+" 条");
               sportsInfoBean.setDate(list.get(i).getDate());
               sportsInfoBean.setCalorie(list.get(i).getCalorie());
               sportsInfoBean.setDistance(list.get(i).getDistance());
               sportsInfoBean.setSteps(list.get(i).getSteps());
               sportsInfoBean.setSportsInfoList(new ArrayList<>());
               sportsManager.update(sportsInfoBean);
           }
        }
    }


}
