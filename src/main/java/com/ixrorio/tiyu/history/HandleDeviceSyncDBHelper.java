/*
 * Collects the per-day health records stored in nine local tables into one DeviceSyncDataBean,
 * then posts it on the default EventBus. start stores the context and date filter, resets the
 * shared state and calls collectSteps. Each collector ends by calling the next, in the order
 * steps, sleep, heart rate, oxygen, blood pressure, Mette, blood sugar, pressure, then
 * postSyncEvent, which adds temperature and posts. Every collector keeps only the records that
 * pass DateUtil.isEndNotAfterStart, copies fixed getters into the matching bean list and appends
 * each kept day string to one shared date list. The whole chain runs as nested synchronous calls
 * on the caller's thread.
 */
package com.ixrorio.tiyu.history;

import android.content.Context;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceSyncDataBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureInfoBean;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureItemInfo;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoManager;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureItemInfo;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * All per-run state lives in instance fields that start overwrites. Two runs on one instance at
 * the same time would therefore share and reset the same syncData and date list.
 */
public class HandleDeviceSyncDBHelper {
    /**
     * Tag for every LogUtils.logInfo call here: each table's row count, plus the per-record and
     * per-item dumps in the blood sugar step.
     */
    private static String logTag=HandleDeviceSyncDBHelper.class.getSimpleName();
    /**
     * Each of these manager fields is replaced by a new instance every time its collector runs,
     * and it is read only inside that collector.
     */
    private BloodPressureManager bloodPressureDbHelper;
    private HeartRateManager heartRateDbHelper;
    private MetteInfoDaoUtils metteDbHelper;
    private BloodOxygenDao oxygenDbHelper;
    private BloodSugarManager bloodSugarDbHelper;
    private SleepInfoDaoUtils sleepDbHelper;
    private PressureInfoDaoUtils pressureDbHelper;
    private SportsInfoManager stepDbHelper;
    private TemperatureInfoManager tempDbHelper;
    /**
     * The result object. It is null until start creates it, so the collectors depend on start
     * having run first. It is filled one table at a time and posted at the end of postSyncEvent.
     */
    private DeviceSyncDataBean syncData;
    /**
     * Holds the day string of every kept record from all tables, appended in collection order. A
     * day found in several tables appears once per table. It is cleared only in start and handed
     * to syncData after each table, so the last hand-off, in postSyncEvent, covers all nine
     * tables.
     */
    private List<String> earliestSyncDateTimes=new ArrayList<>();
     /**
      * The lower bound passed to DateUtil.isEndNotAfterStart for every table. It is parsed with
      * DateUtil.dateFormat, like the record day strings.
      */
     private String  dateFilter;
    /**
     * Set by start and passed to every manager constructor.
     */
    private Context context;
    /**
     * Stamped on every summary and detail row built in this run. start reads it from SpUtils under
     * the key userID, passing 0 as the default.
     */
    int userId;
    /**
     * Fifth step: it runs after oxygen and hands on to Mette. Kept records become summary rows,
     * and each summary may carry hourly detail rows.
     */
    public void collectBloodPressure(){
        bloodPressureDbHelper=new BloodPressureManager(context);
        if (bloodPressureDbHelper!=null){
            List<DeviceSyncDataBean.DailyBloodPressureList> bloodPressureLists=new ArrayList<>();
            // Rows are appended in the order loadSortedByTime returns them, so the output list
            // keeps that order.
            List<BloodPressureRecord> bloodPressureList = bloodPressureDbHelper.loadSortedByTime();
            LogUtils.logInfo(logTag,"\n 查询【血压历史数据表】共："+bloodPressureList.size()+"条");
            for (int i=0;i<bloodPressureList.size();i++){
                // A record is kept only when isEndNotAfterStart accepts its day string as the end and
                // dateFilter as the start. Each table keys its day by a different getter: getNote
                // here, getTitle, getDate or getName elsewhere.
                if (DateUtil.isEndNotAfterStart(bloodPressureList.get(i).getNote(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyBloodPressureList bp=new DeviceSyncDataBean.DailyBloodPressureList();
                    bp.setUserId(userId);
                    // The shared date list grows by one entry per kept record, in step with the
                    // rows added to bloodPressureLists.
                    earliestSyncDateTimes.add(bloodPressureList.get(i).getNote());
                    bp.setDateTime(bloodPressureList.get(i).getNote());
                    // The summary fields are filled from a fixed set of getters: avg SBP from
                    // getMaximum, min SBP from getMean, max SBP from getDiastolic, avg DBP from
                    // getMinimum, min DBP from getPulse and max DBP from getSystolic. Any change
                    // to this mapping changes what is sent.
                    bp.setAvgSBP(bloodPressureList.get(i).getMaximum());
                    bp.setMinSBP(bloodPressureList.get(i).getMean());
                    bp.setMaxSBP(bloodPressureList.get(i).getDiastolic());
                    bp.setAvgDBP(bloodPressureList.get(i).getMinimum());
                    bp.setMinDBP(bloodPressureList.get(i).getPulse());
                    bp.setMaxDBP(bloodPressureList.get(i).getSystolic());
                    // The summary is added to the list before its details exist. It is the same
                    // object that the loop below fills in.
                    bloodPressureLists.add(bp);
                    List<DeviceSyncDataBean.DailyBloodPressureList.DailyBloodPressureDetailDOList> detail=new ArrayList<>();
                    List<BloodPressureItem> timeHourList=bloodPressureList.get(i).getItems();
                    // Details are built only when a day has two or more items. A day with exactly
                    // one item, or none, gets an empty detail list, so a lone reading is sent only
                    // through the summary fields.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyBloodPressureList.DailyBloodPressureDetailDOList dt = new DeviceSyncDataBean.DailyBloodPressureList.DailyBloodPressureDetailDOList();
                            dt.setUserId(userId);
                            // The detail time is the day string, a space, the item label and then
                            // :00. For example, a label of 08 gives the day followed by 08:00.
                            dt.setDateTime(bp.getDateTime()+" "+ timeHourList.get(j).getLabel() +":00");
                            dt.setSBP(timeHourList.get(j).getStatus());
                            dt.setDBP(timeHourList.get(j).getValue());

                            detail.add(dt);
                            // The same detail list is reassigned on every pass, so once the loop
                            // ends the summary holds all of its items.
                            bp.setDailyBloodPressureDetailDOList(detail);
                        }
                    }else {
                        bp.setDailyBloodPressureDetailDOList(new ArrayList<DeviceSyncDataBean.DailyBloodPressureList.DailyBloodPressureDetailDOList>());
                    }

                }
            }
            // Passes the shared date list, which now also holds this table's kept days.
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyBloodPressureList(bloodPressureLists);
        }
        // Continues the chain with the Mette table.
        collectMette();
    }

    /**
     * Seventh step: it runs after Mette and hands on to pressure. It builds daily blood sugar
     * summaries with hourly details, in the same way as the other tables.
     */
    public void collectBloodSugar(){
        bloodSugarDbHelper = new BloodSugarManager(context);
        if (bloodSugarDbHelper != null) {
            List<BloodSugarRecord> stepInfoBeans = bloodSugarDbHelper.loadSortedByTime();
            LogUtils.logInfo(logTag,"\n 查询【血糖历史数据表】共："+stepInfoBeans.size()+"条");
            List<DeviceSyncDataBean.DailyBloodSugarList> stepSyncList = new ArrayList<>();
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                // Logs each record's raw getters before the date filter runs, so days that the
                // filter drops still appear in the log.
                LogUtils.logInfo(logTag,"\n 查询【血糖历史数据表】" +
                        "\n / 时间(日) = " + stepInfoBeans.get(i).getNote() +
                        "\n / 血糖平均值 = " + stepInfoBeans.get(i).getFasting() +
                        "\n / 血糖最小值 = " + stepInfoBeans.get(i).getPostMeal() +
                        "\n / 血糖最大值 = " + stepInfoBeans.get(i).getGlucose() +
                        "\n / List<BloodSugarInfoBean> size = " + stepInfoBeans.get(i).getItems().size());
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getNote(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyBloodSugarList stepSync = new DeviceSyncDataBean.DailyBloodSugarList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getNote());
                    stepSync.setDateTime(stepInfoBeans.get(i).getNote());
                    // Avg comes from getFasting, min from getPostMeal and max from getGlucose.
                    stepSync.setAvgBloodSugar(stepInfoBeans.get(i).getFasting());
                    stepSync.setMinBloodSugar(stepInfoBeans.get(i).getPostMeal());
                    stepSync.setMaxBloodSugar(stepInfoBeans.get(i).getGlucose());
                    stepSyncList.add(stepSync);
                    List<DeviceSyncDataBean.DailyBloodSugarList.DailyBloodSugarDetailDOList> stepDetailDOList = new ArrayList<>();
                    List <BloodSugarItem> timeHourList=stepInfoBeans.get(i).getItems();
                    // The same two-or-more rule applies: a single hourly item produces an empty
                    // detail list.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            // Logs every hourly item as it is converted into a detail row.
                            LogUtils.logInfo(logTag,"\n 查询【血糖历史数据表 详情数据】" +
                                    "\n / 时间(日) = " + timeHourList.get(j).getLabel() +
                                    "\n / 血糖值 = " + timeHourList.get(j).getValue());
                            DeviceSyncDataBean.DailyBloodSugarList.DailyBloodSugarDetailDOList stepNew = new DeviceSyncDataBean.DailyBloodSugarList.DailyBloodSugarDetailDOList();
                            stepNew.setUserId(userId);
                            // The time is built as day string, space, label and :00, as in the
                            // other tables.
                            stepNew.setDateTime(stepSync.getDateTime() + " "+timeHourList.get(j).getLabel() +":00");
                            stepNew.setBloodSugar(timeHourList.get(j).getValue());
                            stepDetailDOList.add(stepNew);
                            stepSync.setDailyBloodSugarDetailDOList(stepDetailDOList);
                        }
                    }else {
                        stepSync.setDailyBloodSugarDetailDOList(new ArrayList<DeviceSyncDataBean.DailyBloodSugarList.DailyBloodSugarDetailDOList>());
                    }
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyBloodSugarList(stepSyncList);
        }
        // Hands on to the pressure table.
        collectPressure();
    }

    /**
     * Third step: it runs after sleep and hands on to oxygen.
     */
    public void collectHeartRate(){
        heartRateDbHelper = new HeartRateManager(context);
        if (heartRateDbHelper != null) {
            List<HeartRateRecord> stepInfoBeans = heartRateDbHelper.loadSortedByTime();
            LogUtils.logInfo(logTag,"\n 查询【心率历史数据表】共："+stepInfoBeans.size()+"条");
            List<DeviceSyncDataBean.DailyRateList> stepSyncList = new ArrayList<>();
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getNote(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyRateList stepSync = new DeviceSyncDataBean.DailyRateList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getNote());
                    stepSync.setDateTime(stepInfoBeans.get(i).getNote());
                    // Avg comes from getAverageRate, min from getMinimumRate and max from
                    // getHeartRate.
                    stepSync.setAvgRate(stepInfoBeans.get(i).getAverageRate());
                    stepSync.setMinRate(stepInfoBeans.get(i).getMinimumRate());
                    stepSync.setMaxRate(stepInfoBeans.get(i).getHeartRate());
                    stepSyncList.add(stepSync);
                    List<DeviceSyncDataBean.DailyRateList.DailyRateDetailDOList> stepDetailDOList = new ArrayList<>();
                    List <HeartRateItem> timeHourList=stepInfoBeans.get(i).getItems();
                    // Days with fewer than two hourly items send an empty detail list.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyRateList.DailyRateDetailDOList stepNew = new DeviceSyncDataBean.DailyRateList.DailyRateDetailDOList();
                            stepNew.setUserId(userId);
                            // Each detail row stores the item's getValue as the rate, at the day
                            // plus label plus :00.
                            stepNew.setDateTime(stepSync.getDateTime() + " "+ timeHourList.get(j).getLabel() +":00");
                            stepNew.setRate(timeHourList.get(j).getValue());
                            stepDetailDOList.add(stepNew);
                            stepSync.setDailyRateDetailDOList(stepDetailDOList);
                        }
                    }else {
                        stepSync.setDailyRateDetailDOList(new ArrayList<DeviceSyncDataBean.DailyRateList.DailyRateDetailDOList>());
                    }
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyRateList(stepSyncList);
        }
        // Continues with the blood oxygen table.
        collectOxygen();
    }

    /**
     * Sixth step: it runs after blood pressure and hands on to blood sugar. It builds summary rows
     * only, with no hourly details.
     */
    public void collectMette(){
        metteDbHelper = new MetteInfoDaoUtils(context);
        if (metteDbHelper != null) {
            List<DeviceSyncDataBean.DailyMetteList> stepSyncList = new ArrayList<>();
            // Rows follow the order of loadAllSortedByDate.
            List<MetteInfoBean>metteInfoBeans =  metteDbHelper.loadAllSortedByDate();
            LogUtils.logInfo(logTag,"\n 查询【梅脱历史数据表】共："+metteInfoBeans.size()+"条");
            for (int i=0;i<metteInfoBeans.size();i++){
                if (DateUtil.isEndNotAfterStart(metteInfoBeans.get(i).getTitle(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyMetteList metteSync = new DeviceSyncDataBean.DailyMetteList();
                    metteSync.setUserId(userId);
                    earliestSyncDateTimes.add(metteInfoBeans.get(i).getTitle());
                    metteSync.setDateTime( metteInfoBeans.get(i).getTitle());
                    // getCount becomes the single daily Mette value.
                    metteSync.setMette(metteInfoBeans.get(i).getCount());
                    stepSyncList.add(metteSync);
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyMetteList(stepSyncList);
        }
        // Continues with the blood sugar table.
        collectBloodSugar();
    }

    /**
     * Fourth step: it runs after heart rate and hands on to blood pressure.
     */
    public void collectOxygen(){
        oxygenDbHelper = new BloodOxygenDao(context);
        if (oxygenDbHelper != null) {
            List<DeviceSyncDataBean.DailyOxygenList> stepSyncList = new ArrayList<>();
            // This uses loadAll instead of a sorted loader, so the rows follow whatever order the
            // DAO returns.
            List<BloodOxygenDayBean>metteInfoBeans =  oxygenDbHelper.loadAll();
            LogUtils.logInfo(logTag,"\n 查询【血氧历史数据表】共："+metteInfoBeans.size()+"条");
            for (int i=0;i<metteInfoBeans.size();i++){
                if (DateUtil.isEndNotAfterStart(metteInfoBeans.get(i).getDate(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyOxygenList metteSync = new DeviceSyncDataBean.DailyOxygenList();
                    metteSync.setUserId(userId);
                    earliestSyncDateTimes.add(metteInfoBeans.get(i).getDate());
                    metteSync.setDateTime(metteInfoBeans.get(i).getDate());
                    // Avg, min and max copy straight from getAverage, getMinimum and getMaximum.
                    metteSync.setAvgOxygen(metteInfoBeans.get(i).getAverage());
                    metteSync.setMinOxygen(metteInfoBeans.get(i).getMinimum());
                    metteSync.setMaxOxygen(metteInfoBeans.get(i).getMaximum());
                    stepSyncList.add(metteSync);
                    List<DeviceSyncDataBean.DailyOxygenList.DailyOxygenDetailDOList> oxygenDetailDOList = new ArrayList<>();
                    List <BloodOxygenInfoBean> timeHourList=metteInfoBeans.get(i).getItems();
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyOxygenList.DailyOxygenDetailDOList stepNew = new DeviceSyncDataBean.DailyOxygenList.DailyOxygenDetailDOList();
                            stepNew.setUserId(userId);
                            // The hour part comes from the item's getTime, where the other
                            // detailed tables use getLabel, getTitle or getName.
                            stepNew.setDateTime(metteSync.getDateTime() + " "+ timeHourList.get(j).getTime() +":00");
                            stepNew.setOxygen(timeHourList.get(j).getOxygen());
                            oxygenDetailDOList.add(stepNew);
                            metteSync.setDailyOxygenDetailDOList(oxygenDetailDOList);
                        }
                    }else {
                        metteSync.setDailyOxygenDetailDOList(new ArrayList<DeviceSyncDataBean.DailyOxygenList.DailyOxygenDetailDOList>());
                    }
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyOxygenList(stepSyncList);
        }
        // Continues with the blood pressure table.
        collectBloodPressure();
    }


    /**
     * Eighth step: it runs after blood sugar and hands off to postSyncEvent.
     */
    public void collectPressure(){
        pressureDbHelper = new PressureInfoDaoUtils(context);
        if (pressureDbHelper != null) {
            // Rows follow the order of loadAllSortedByDate.
            List<PressureInfoBean> stepInfoBeans = pressureDbHelper.loadAllSortedByDate();
            LogUtils.logInfo(logTag,"\n 查询【压力历史数据表】共："+stepInfoBeans.size()+"条");

            List<DeviceSyncDataBean.DailyPressureList> stepSyncList = new ArrayList<>();
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getTitle(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyPressureList stepSync = new DeviceSyncDataBean.DailyPressureList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getTitle());
                    stepSync.setDateTime(stepInfoBeans.get(i).getTitle());
                    // Avg comes from getPulse, min from getDiastolic and max from getSystolic.
                    stepSync.setAvgPressure(stepInfoBeans.get(i).getPulse());
                    stepSync.setMinPressure(stepInfoBeans.get(i).getDiastolic());
                    stepSync.setMaxPressure(stepInfoBeans.get(i).getSystolic());
                    stepSyncList.add(stepSync);
                    List<DeviceSyncDataBean.DailyPressureList.DailyPressureDetailDOList> stepDetailDOList = new ArrayList<>();
                    List <PressureItemInfo> timeHourList=stepInfoBeans.get(i).getItems();
                    // A day with fewer than two items gets an empty detail list.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyPressureList.DailyPressureDetailDOList stepNew = new DeviceSyncDataBean.DailyPressureList.DailyPressureDetailDOList();
                            stepNew.setUserId(userId);
                            // The hour label comes from the item's getTitle, and the value from
                            // getValue.
                            stepNew.setDateTime(stepSync.getDateTime() + " "+ timeHourList.get(j).getTitle()+":00");
                            stepNew.setPressure(timeHourList.get(j).getValue());
                            stepDetailDOList.add(stepNew);
                            stepSync.setDailyPressureDetailDOList(stepDetailDOList);
                        }
                    }else {
                        stepSync.setDailyPressureDetailDOList(new ArrayList<DeviceSyncDataBean.DailyPressureList.DailyPressureDetailDOList>());
                    }
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyPressureList(stepSyncList);
        }

        // Temperature is collected, and the event posted, inside postSyncEvent.
        postSyncEvent();
    }
    /**
     * Second step: it runs after steps and hands on to heart rate. It builds summary rows only,
     * with no hourly details.
     */
    public void collectSleep(){
        sleepDbHelper = new SleepInfoDaoUtils(context);
        if (sleepDbHelper != null) {
            List<SleepInfoBean> stepInfoBeans =sleepDbHelper.loadAllSortedByDate();
            List<DeviceSyncDataBean.DailySleepList> stepSyncList = new ArrayList<>();
            LogUtils.logInfo(logTag,"\n 查询【睡眠历史数据表】共："+stepInfoBeans.size()+"条");
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getTitle(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailySleepList stepSync = new DeviceSyncDataBean.DailySleepList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getTitle());
                    stepSync.setDateTime( stepInfoBeans.get(i).getTitle());
                    // Begin duration comes from getDuration, light from getLightSleep, deep from
                    // getDeepSleep, rem from getScore and awake from getAwake.
                    stepSync.setBeginDuration(stepInfoBeans.get(i).getDuration());
                    stepSync.setLightDuration(stepInfoBeans.get(i).getLightSleep());
                    stepSync.setDeepDuration(stepInfoBeans.get(i).getDeepSleep());
                    stepSync.setRemDuration(stepInfoBeans.get(i).getScore());
                    stepSync.setAwakeDuration(stepInfoBeans.get(i).getAwake());
                    stepSyncList.add(stepSync);
                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailySleepList(stepSyncList);
        }
        // Continues with the heart rate table.
        collectHeartRate();
    }
    /**
     * First step, entered from start. It builds daily step summaries and their hourly detail rows.
     */
    public void collectSteps(){
        stepDbHelper = new SportsInfoManager(context);
        if (stepDbHelper != null) {
            List<SportsInfoBean> stepInfoBeans = stepDbHelper.loadAllSortedByTime();
            LogUtils.logInfo(logTag,"\n 查询【步数历史数据表】共："+stepInfoBeans.size()+"条");
            List<DeviceSyncDataBean.DailyStepList> stepSyncList = new ArrayList<>();
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                // The day string for this table comes from getName.
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getName(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyStepList stepSync = new DeviceSyncDataBean.DailyStepList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getName());
                    stepSync.setDateTime(stepInfoBeans.get(i).getName());
                    // The step count comes from getType, while calories and distance copy straight
                    // across.
                    stepSync.setStepCount(stepInfoBeans.get(i).getType());
                    stepSync.setCalories(stepInfoBeans.get(i).getCalories());
                    stepSync.setDistance(stepInfoBeans.get(i).getDistance());
                    stepSyncList.add(stepSync);
                    List<DeviceSyncDataBean.DailyStepList.DailyStepDetailDOList> stepDetailDOList = new ArrayList<>();
                    List <ItemInfo> timeHourList=stepInfoBeans.get(i).getItems();
                    // A single hourly item gives an empty detail list, and the day is then sent
                    // only as its summary.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyStepList.DailyStepDetailDOList stepNew = new DeviceSyncDataBean.DailyStepList.DailyStepDetailDOList();
                            stepNew.setUserId(userId);
                            // The hour label comes from getName, and the hourly step count from
                            // the item's getCount.
                            stepNew.setDateTime(stepSync.getDateTime()+ " "+timeHourList.get(j).getName()+":00");
                            stepNew.setStepCount(timeHourList.get(j).getCount());
                            stepNew.setCalories(timeHourList.get(j).getCalories());
                            stepNew.setDistance(timeHourList.get(j).getDistance());
                            stepDetailDOList.add(stepNew);
                            stepSync.setDailyStepDetailDOList(stepDetailDOList);
                        }
                    }else {
                        stepSync.setDailyStepDetailDOList(new ArrayList<DeviceSyncDataBean.DailyStepList.DailyStepDetailDOList>());
                    }

                }
            }
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyStepList(stepSyncList);
        }
        // Continues with the sleep table.
        collectSleep();
    }
    /**
     * Entry point, which must run before any collector because it sets context, dateFilter and
     * syncData. It clears the date list so that a reused instance starts empty. Because the chain
     * is synchronous, the event has already been posted by the time this returns normally.
     */
    public void start(Context con,String dateFil){
        context = con;
        dateFilter=dateFil;
        syncData = new DeviceSyncDataBean();
        earliestSyncDateTimes.clear();
        userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        // 依次查询各数据表，每一步结束后调用下一步，最后发送同步事件
        collectSteps();
    }

    /**
     * 查询温度数据，然后post同步消息
     */
    public void  postSyncEvent(){
        // Temperature is the ninth and last table. It is collected here rather than in its own
        // collector, so the post below always comes right after it.
        tempDbHelper = new TemperatureInfoManager(context);
        if (tempDbHelper != null) {
            List<TemperatureInfoBean> stepInfoBeans = tempDbHelper.loadAllSortedByTime();
            LogUtils.logInfo(logTag,"\n 查询【温度历史数据表】共："+stepInfoBeans.size()+"条");
            List<DeviceSyncDataBean.DailyTempList> stepSyncList = new ArrayList<>();
            for (int i = 0; i < stepInfoBeans.size(); i++) {
                // The day string for temperature comes from getName.
                if (DateUtil.isEndNotAfterStart(stepInfoBeans.get(i).getName(), dateFilter,DateUtil.dateFormat)){
                    DeviceSyncDataBean.DailyTempList stepSync = new DeviceSyncDataBean.DailyTempList();
                    stepSync.setUserId(userId);
                    earliestSyncDateTimes.add(stepInfoBeans.get(i).getName());
                    stepSync.setDateTime(stepInfoBeans.get(i).getName());
                    // Avg comes from getPressure, min from getHumidity and max from
                    // getTemperature.
                    stepSync.setAvgTemp(stepInfoBeans.get(i).getPressure());
                    stepSync.setMinTemp(stepInfoBeans.get(i).getHumidity());
                    stepSync.setMaxTemp(stepInfoBeans.get(i).getTemperature());
                    stepSyncList.add(stepSync);
                    List<DeviceSyncDataBean.DailyTempList.DailyTempDetailDOList> stepDetailDOList = new ArrayList<>();
                    List <TemperatureItemInfo> timeHourList=stepInfoBeans.get(i).getItems();
                    // Fewer than two hourly items leaves the detail list empty.
                    if (timeHourList.size()>1){
                        for (int j=0;j<timeHourList.size();j++){
                            DeviceSyncDataBean.DailyTempList.DailyTempDetailDOList stepNew = new DeviceSyncDataBean.DailyTempList.DailyTempDetailDOList();
                            stepNew.setUserId(userId);
                            // The hour label comes from getName, and the hourly temperature from
                            // getCount.
                            stepNew.setDateTime(stepSync.getDateTime()+ " "+timeHourList.get(j).getName()+":00");
                            stepNew.setTemperature(timeHourList.get(j).getCount());
                            stepDetailDOList.add(stepNew);
                            stepSync.setDailyTempDetailDOList(stepDetailDOList);
                        }
                    }else {
                        stepSync.setDailyTempDetailDOList(new ArrayList<DeviceSyncDataBean.DailyTempList.DailyTempDetailDOList>());
                    }

                }
            }
            // This final hand-off passes the date list with the kept days of all nine tables.
            syncData.setEarliestSyncDateTimeList(earliestSyncDateTimes);
            syncData.setDailyTempList(stepSyncList);
        }

        // Posts once per start, even when no record passed the filter; in that case each table's
        // list in syncData is simply empty. The event is tagged with the integer 94.
        EventBus.getDefault().post(new BaseEvent<DeviceSyncDataBean>(94, syncData));
    }
}
