/*
 * Runs as a foreground service that, on each start, reads live values and two days of history from
 * the connected watch, stores them in local tables and raises alert messages. onStartCommand
 * starts the chain through checkDeviceConnection, then schedules a wakeup broadcast five minutes
 * later. Each step sends one command; its callback stores the reply in the shared
 * DeviceDataManagerBean and schedules the next step 300 ms later. The order is battery, target,
 * steps, heart rate, temperature, sports and sleep history, heart-rate history, temperature
 * history, then METs and the summary row. Each hand-off to a new kind of reading first checks the
 * dial-download flag and stops the chain when it is set.
 */
package com.ixrorio.tiyu.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoManager;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureItemInfo;
import com.ixrorio.tiyu.exercise.bean.MinuteRecordBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.receiver.AlarmReceiver;
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Reading;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 描    述：定时刷新设备实时数据
 * ================================================
 */


public class TimerRefreshDeviceDataService extends Service {

    /**
     * Package-visible so SportsHistoryCallback logs under the same tag as the service.
     */
    static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ SERVICE ]";
    /**
     * Day offsets counted back from today. Each history loader fetches today minus this many days,
     * advances by one after a successful day and stops once it passes 1, so today and yesterday
     * are read. They are reset to 0 when a new run starts.
     */
    private int temperatureDayIndex = 0;
    /**
     * Package-visible because SportsHistoryCallback advances it and picks the next step from it.
     */
    int sportsDayIndex = 0;
    private int heartRateDayIndex = 0;
    /**
     * Assigned in checkDeviceConnection before any command is sent. The callbacks below read and
     * write the shared readings through it, and saveDeviceInfo copies them into the summary row.
     */
    DeviceDataManagerBean deviceData;
    /**
     * These history lists belong to the service object and are only appended to here. Each loader
     * adds its day's records and saves the whole list, so after yesterday is read, today's record
     * is passed to saveAll a second time.
     */
    List<MetteInfoBean> mettList = new ArrayList<>();
    List<HeartRateRecord> heartRateList = new ArrayList<>();
    /**
     * Filled oldest first by SportsHistoryCallback, with one MinuteRecordBean per ParamSet.
     * saveSleepHistory pads its front with nulls and reads the status of each entry by index.
     */
    List<MinuteRecordBean> stepRecordList = new ArrayList<>();
    List<BloodOxygenDayBean> bloodOxygenList = new ArrayList<>();
    List<TemperatureInfoBean> temperatureList = new ArrayList<>();
    List<BloodPressureRecord> bloodPressureList = new ArrayList<>();

    /**
     * Created in onCreate and left null if its constructor throws; the notice methods insert their
     * messages through it.
     */
    private MessageListManager messageListDao;
    /**
     * Assigned only in saveDeviceInfo at the end of a run. Until then loadCurrentSteps finds it
     * null and uses a step goal of 0.
     */
    private DeviceBaseInfoManager deviceBaseDao;
    /**
     * Set on each onStartCommand; onDestroy uses alarmManager only to decide whether to log.
     */
    private AlarmManager alarmManager = null;
    private PendingIntent pendingIntent = null;
    private Intent alarmIntent = null;

    /**
     * On API 26 and later a notification needs a channel, so one is created with importance NONE
     * and no lights, vibration or badge. Creating a channel whose id already exists does not add a
     * second one, so this can run on every start. Older versions build the notification without a
     * channel. startForeground with id 1 puts the service in the foreground state with this
     * notification.
     */
    private void createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_NONE;
            NotificationChannel notificationChannel = new NotificationChannel("com.ixrorio.tiyu", "LEFTBAR", importance);
            // Configure the notification channel.
            notificationChannel.enableLights(false);
            //设置通知出现时不震动
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(
                    this).setChannelId("com.ixrorio.tiyu");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder
                .setContentTitle("学到体育")
                .setContentText("应用正在后台运行")
                .setWhen(System.currentTimeMillis())
                .build();
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    /**
     * Fourth step: stores the live heart-rate, oxygen and blood-pressure values, queues
     * loadTemperature and then checks the values against the alert thresholds.
     */
    private void loadHeartRate() {

        BleManager.getInstance().reset();
        BleCommands.getHeartRate(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                // A failed read still queues temperature, so one bad reply does not stop the
                // chain.
                TaskQueueManager.getInstance().completeCurrent();
                LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前心率 onFailed ~~~~~ " + new Date().toString());
                if (!deviceData.isDeviceDialDownloading()) {
                    // The next step runs inside a queue task, and its loader starts 300 ms after
                    // the queue calls execute.
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadTemperature(), 300);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(HandlerResult result) {
                // Only a complete result carrying a HealthHeartRate continues. Otherwise nothing is
                // completed or queued and the chain ends here.
                if (result.complete && result.data instanceof HealthHeartRate) {

                    TaskQueueManager.getInstance().completeCurrent();
                    HealthHeartRate healthHeart = (HealthHeartRate) result.data;
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前心率/血氧/血压 onSuccess ~~~~~ " + new Date().toString());
                    // getSilentHeart is stored as heart rate, getAvgHeart as oxygen, getMaxHeart as
                    // systolic (SS) and getRestingHeart as diastolic (FS); sendVitalAlerts takes them in
                    // that order.
                    deviceData.setHeartRate(healthHeart.getSilentHeart());
                    deviceData.setOxygen(healthHeart.getAvgHeart());
                    deviceData.setBloodPressureSS(healthHeart.getMaxHeart());
                    deviceData.setBloodPressureFS(healthHeart.getRestingHeart());
                    if (!deviceData.isDeviceDialDownloading()) {
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(() -> loadTemperature(), 300);
                            }
                        });
                    }
                    // The alert checks get the same four values in the order the comment above
                    // gives. Temperature has already been queued by the time they run.
                    sendVitalAlerts(healthHeart.getSilentHeart(), healthHeart.getAvgHeart(), healthHeart.getMaxHeart(), healthHeart.getRestingHeart());
                }
            }
        });
    }

    /**
     * Third step: stores today's step count, calories and distance in the shared bean and queues
     * loadHeartRate whether the read succeeds or fails. It then checks the step goal.
     */
    private void loadCurrentSteps() {

        BleManager.getInstance().reset();
        BleCommands.getCurrentStep(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                TaskQueueManager.getInstance().completeCurrent();
                LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前步数 onFailed ~~~~~ " + new Date().toString());
                if (!deviceData.isDeviceDialDownloading()) {
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadHeartRate(), 300);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(HandlerResult result) {
                if (result.complete && result.data instanceof Reading) {
                    TaskQueueManager.getInstance().completeCurrent();
                    Reading reading = (Reading) result.data;
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前步数 onSuccess ~~~~~ " + new Date().toString());
                    DecimalFormat df = new DecimalFormat("0.00");
                    // getVersion is stored as steps, getLevel as calories and getBattery times
                    // 0.001 as distance, e.g. 2350 gives 2.35.
                    deviceData.setCurrentStepsNum(reading.getVersion());
                    deviceData.setCurrentKal(Double.valueOf(reading.getLevel()));
                    deviceData.setCurrentDistance(0.001 * reading.getBattery());
                    if (!deviceData.isDeviceDialDownloading()) {
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(() -> loadHeartRate(), 300);
                            }
                        });
                    }
                    int stepsGoalNum = 0;
                    try {
                        // The goal comes from the summary row with id 1111, the id saveDeviceInfo
                        // writes. Without that DAO or row the goal stays 0, and sendStepGoalNotice
                        // then does nothing.
                        if (deviceBaseDao != null && deviceBaseDao.getById(1111L) != null && deviceBaseDao.getById(1111L).getId() != null && 1111L == (deviceBaseDao.getById(1111L).getId())) {
                            stepsGoalNum = deviceBaseDao.getById(1111L).getStepTarget();
                        }
                        sendStepGoalNotice(reading.getVersion(), stepsGoalNum);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fifth step: reads the current body temperature. Unlike the earlier steps, the next step is
     * posted straight to a Handler rather than queued, and loadSportsHistory then enqueues its own
     * task.
     */
    private void loadTemperature() {

        BleManager.getInstance().reset();
        BleCommands.getCurrentTmp(new BleCallback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onFailure(WriteBleException e) {
                TaskQueueManager.getInstance().completeCurrent();
                LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前体温 onFailed ~~~~~ " + new Date().toString());
                if (!deviceData.isDeviceDialDownloading()) {
                    new Handler().postDelayed(() -> loadSportsHistory(), 300);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HandlerResult result) {
                // Only a complete TemperatureBean reply continues; any other reply leaves the
                // queue entry in place and ends the chain.
                if (result.complete && result.data instanceof TemperatureBean) {
                    TaskQueueManager.getInstance().completeCurrent();
                    TemperatureBean temperatureBean = (TemperatureBean) result.data;
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前体温 onSuccess ~~~~~ " + new Date().toString());
                    if (!deviceData.isDeviceDialDownloading()) {
                        new Handler().postDelayed(() -> loadSportsHistory(), 300);
                    }
                    // Locale.US fixes the decimal point, so Float.parseFloat can read the
                    // formatted text whatever the device locale. For example, raw 3678 gives
                    // 36.78, formatted as "36.8" and parsed as 36.8.
                    DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    // The stored value is the raw value times 0.01 without rounding; only the
                    // alert check uses the one-decimal value.
                    deviceData.setTmpHandler(0.01 * temperatureBean.getTemperature());
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取当前体温 onSuccess ~~~~~ getTmpHandler = " + 0.01 * temperatureBean.getTemperature() + new Date().toString());
                    float temperature = Float.parseFloat(df.format(0.01 * temperatureBean.getTemperature()));
                    sendTemperatureNotice(temperature);
                }
            }
        });
    }

    /**
     * First step of a run: sets the loading flag on the shared bean, reads the battery level and
     * queues loadTarget whether the read succeeds or fails.
     */
    private void loadBattery() {

        DeviceDataManagerBean.getInstance().setDeviceDataLoading(true);
        BleManager.getInstance().reset();
        BleCommands.getPower(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                TaskQueueManager.getInstance().completeCurrent();
                LogUtils.logDebug(LOG_TAG, "~~~~~ 获取设备电量 onFailed ~~~~~ " + new Date().toString());
                if (!deviceData.isDeviceDialDownloading()) {
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadTarget(), 300);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(HandlerResult result) {
                if (result.complete) {
                    TaskQueueManager.getInstance().completeCurrent();
                    int power = (Integer) result.data;
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取设备电量 onSuccess ~~~~~ " + new Date().toString());
                    deviceData.setPower(power);
                    if (!deviceData.isDeviceDialDownloading()) {
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(() -> loadTarget(), 300);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Second step: stores the watch's step goal in targetStepsNum and queues loadCurrentSteps on
     * success or failure. sendStepGoalNotice takes its goal from the summary row, not from this
     * value.
     */
    private void loadTarget() {

        BleManager.getInstance().reset();
        BleCommands.getTarget(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                TaskQueueManager.getInstance().completeCurrent();
                LogUtils.logDebug(LOG_TAG, "~~~~~ 获取运动目标 onFailed ~~~~~ " + new Date().toString());
                if (!deviceData.isDeviceDialDownloading()) {
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadCurrentSteps(), 300);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(HandlerResult result) {
                // Only a complete Goal reply continues; any other reply leaves the queue entry in
                // place and ends the chain.
                if (result.complete && result.data instanceof Goal) {
                    TaskQueueManager.getInstance().completeCurrent();
                    Goal targetInfo = (Goal) result.data;
                    LogUtils.logDebug(LOG_TAG, "~~~~~ 获取运动目标 onSuccess ~~~~~ " + new Date().toString());
                    Goal goal = (Goal) result.data;
                    deviceData.setTargetStepsNum(goal.goalStep);
                    if (!deviceData.isDeviceDialDownloading()) {
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(() -> loadCurrentSteps(), 300);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Starts a run. It has to run before any loader, because every callback uses deviceData, which
     * is assigned here.
     */
    private void checkDeviceConnection() {

        deviceData = DeviceDataManagerBean.getInstance();
        // Nothing is read unless ChartConstants reports the device ready; onStartCommand still
        // shows the notification and sets the alarm.
        if (ChartConstants.getInstance().isDeviceReady()) {
            // With isInitConnect set, no reading is taken and event 55 is posted instead.
            // saveDeviceInfo posts the same event at the end of a full run.
            if (!deviceData.isInitConnect()) {
                if (!deviceData.isDeviceDialDownloading()) {
                    // Resetting the three day indexes makes each run read today and yesterday
                    // again. Left at 2 from the last run, a loader would ask for the day before
                    // yesterday.
                    heartRateDayIndex = 0;
                    temperatureDayIndex = 0;
                    sportsDayIndex = 0;
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadBattery(), 300);
                        }
                    });
                }
            } else {
                EventBus.getDefault().post(new BaseEvent<>(55));
            }
        }
    }

    /**
     * Raises a high-temperature message when the one-decimal reading is at or above the alert
     * threshold, e.g. 37.3 against an alert of 37.3 triggers. The message is stored as type 5 and
     * event 39 is posted. Event 47 with the notice bundle follows only when the stored temperature
     * switch is true, which is its default.
     */
    private void sendTemperatureNotice(float temperature) {

        LogUtils.logDebug("sendNoticeMessage", "温度 temperature = " + temperature);
        Bundle bundle = new Bundle();
        if (temperature >= deviceData.getTemperature_alert()) {
            LogUtils.logDebug("sendNoticeMessage", "温度 getTemperature_alert = " + deviceData.getTemperature_alert());
            String time = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
            String content = String.format("智能手表检测到您在%s的体温为%s℃！", time, temperature);
            String contentHtml = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", time, "的体温为", temperature, "℃！");
            // 待插入数据库中的数据：type = 5 体温问题消息。
            MessageListBean messageBean = new MessageListBean(null, null, "请注意，您的体温过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的体温过高！</font></b>", 0, 5, content, contentHtml, time, 0, 0);
            messageListDao.insert(messageBean);
            // 发送的数据状态：
            EventBus.getDefault().post(new BaseEvent<>(39));
            // The bundle carries the new message's id, its plain and HTML title and text, type 5
            // and page type 1000 for event 47.
            bundle.putLong("KEY_NOTICE_ID", messageBean.getId());
            bundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的体温过高！</font></b>");
            bundle.putString("KEY_NOTICE_CONTENT_HTML", contentHtml);
            bundle.putString("KEY_NOTICE_TITLE", "请注意，您的体温过高！");
            bundle.putString("KEY_NOTICE_CONTENT", content);
            bundle.putInt("KEY_NOTICE_TYPE", 5);
            bundle.putInt("KEY_PAGE_TYPE", 1000);
            // 发送的跟推送功能相关的数据状态：
            boolean temperatureRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_TEMPERATURE_REMIND", true);
            if (temperatureRemindStatus) {
                LogUtils.logDebug("sendNoticeMessage", "温度 temperatureRemindStatus = " + temperatureRemindStatus);
                EventBus.getDefault().post(new BaseEvent<>(47, bundle));
            }
        }
    }

    /**
     * Records a goal-reached message when a goal is set above 0 and the count reaches it, e.g.
     * goal 8000 with 8500 steps. A goal of 0 turns the check off.
     */
    private void sendStepGoalNotice(int stepsNum, int stepsGoalNum) throws ParseException {

        // 待插入数据库中的数据：type = 1 目标完成消息。
        if (stepsGoalNum > 0 && stepsNum >= stepsGoalNum) {
            String time = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
            MessageListBean messageBean = new MessageListBean(null, null, "今日步数目标已完成！", "", 0, 1, "今日步数目标已完成！", "", time, stepsNum, stepsGoalNum);
            Bundle bundle = new Bundle();
            // 当天未提醒过时保存消息；开启提醒时同时推送
            boolean stepsRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND", true);
            // When the saved remind date counts as today, nothing is stored or pushed. Otherwise
            // the message is stored, and with the steps switch on (its default) it is also pushed
            // as event 51 with both counts.
            String dateString = (String) SpUtils.get(this, "KEY_REMIND_DATE", "");
            boolean dateJudgmentStatus = DateUtil.isToday(dateString);
            if (stepsRemindStatus) {
                if (!dateJudgmentStatus) {
                    messageListDao.insert(messageBean);
                    bundle.putLong("KEY_NOTICE_ID", messageBean.getId());
                    bundle.putString("KEY_NOTICE_TITLE", "今日步数目标已完成！");
                    bundle.putString("KEY_NOTICE_CONTENT", "今日步数目标已完成！");
                    bundle.putInt("KEY_NOTICE_TYPE", 1);
                    bundle.putInt("KEY_PAGE_TYPE", 1000);
                    bundle.putInt("KEY_NOTICE_VALUE_STEPS_NUM", stepsNum);
                    bundle.putInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM", stepsGoalNum);

                    EventBus.getDefault().post(new BaseEvent<>(51, bundle));
                }
            } else {
                if (!dateJudgmentStatus) {
                    messageListDao.insert(messageBean);
                }
            }
            // Event 39 is posted whenever the goal is reached, even when nothing was stored.
            EventBus.getDefault().post(new BaseEvent<>(39));
        }
    }

    /**
     * Checks the live readings against the thresholds in deviceData: heart rate at or above its
     * alert, oxygen above 0 and at or below its alert, or systolic or diastolic at or above
     * theirs. Each hit stores a message with type 2, 4 or 3. With its switch on, each hit also
     * posts event 50, 49 or 48.
     */
    private void sendVitalAlerts(int heartRate, int oxygenLevel, int systolicPressure, int diastolicPressure) {

        String time = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
        // One Bundle serves all three alerts. Each hit writes the same keys again before its own
        // post, so a later hit replaces the earlier values in that object.
        Bundle bundle = new Bundle();
        if (heartRate >= deviceData.getHeart_range_alert()) {
            String content = String.format("智能手表检测到您在%s的心率为%s次/分钟！", time, heartRate);
            String contentHtml = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", time, "的心率为", heartRate, "次/分钟！");
            // 待插入数据库中的数据：type = 2 心率问题消息。
            MessageListBean messageBean = new MessageListBean(null, null, "请注意，您的心率过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>", 0, 2, content, contentHtml, time, 0, 0);
            messageListDao.insert(messageBean);
            // 发送的数据状态：
            bundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>");
            bundle.putString("KEY_NOTICE_CONTENT_HTML", contentHtml);
            bundle.putString("KEY_NOTICE_TITLE", "请注意，您的心率过高！");
            bundle.putString("KEY_NOTICE_CONTENT", content);
            bundle.putLong("KEY_NOTICE_ID", messageBean.getId());
            bundle.putInt("KEY_NOTICE_TYPE", 2);
            bundle.putInt("KEY_PAGE_TYPE", 1000);
            // 发送的跟推送功能相关的数据状态：
            boolean heartRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_HEART_REMIND", true);
            if (heartRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(50, bundle));
            }
        }

        // A zero oxygen reading never triggers; with an alert of 90, a reading of 88 triggers and
        // 0 does not.
        if (oxygenLevel > 0 && oxygenLevel <= deviceData.getBlood_oxygen_alert()) {
            String content = String.format("智能手表检测到您在%s的血氧饱和度为%s", time, oxygenLevel + "%！");
            String contentHtml = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", time, "的血氧饱和度为", oxygenLevel, "%！");
            // 待插入数据库中的数据：type = 4 血氧问题消息。
            MessageListBean messageBean = new MessageListBean(null, null, "请注意，您的血氧饱和度过低！", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>", 0, 4, content, contentHtml, time, 0, 0);
            messageListDao.insert(messageBean);
            bundle.putLong("KEY_NOTICE_ID", messageBean.getId());
            bundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>");
            bundle.putString("KEY_NOTICE_CONTENT_HTML", contentHtml);
            bundle.putString("KEY_NOTICE_TITLE", "请注意，您的血氧饱和度过低！");
            bundle.putString("KEY_NOTICE_CONTENT", content);
            bundle.putInt("KEY_NOTICE_TYPE", 4);
            bundle.putInt("KEY_PAGE_TYPE", 1000);
            boolean oxygenRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", true);
            if (oxygenRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(49, bundle));
            }
        }
        // Either pressure alone is enough, e.g. 150 systolic with 80 diastolic triggers when only
        // the systolic alert is exceeded. Of the three alerts, only this one posts event 39.
        if (systolicPressure >= deviceData.getSystolic_pressure_alert() || diastolicPressure >= deviceData.getDiastolic_pressure_alert()) {
            String content = String.format("智能手表检测到您在%s的收缩压为%smmHg，舒张压为%smmHg！", time, systolicPressure, diastolicPressure);
            String contentHtml = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", time, "的收缩压为", systolicPressure, "mmHg", "，舒张压为", diastolicPressure, "mmHg！");
            // 待插入数据库中的数据：type = 3 血压问题消息。
            MessageListBean messageBean = new MessageListBean(null, null, "请注意，您的血压过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>", 0, 3, content, contentHtml, time, 0, 0);
            messageListDao.insert(messageBean);
            EventBus.getDefault().post(new BaseEvent<>(39));
            // 发送的数据状态：
            bundle.putLong("KEY_NOTICE_ID", messageBean.getId());
            bundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>");
            bundle.putString("KEY_NOTICE_CONTENT_HTML", contentHtml);
            bundle.putString("KEY_NOTICE_TITLE", "请注意，您的血压过高！");
            bundle.putString("KEY_NOTICE_CONTENT", content);
            bundle.putInt("KEY_NOTICE_TYPE", 3);
            bundle.putInt("KEY_PAGE_TYPE", 1000);
            boolean pressureRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", true);
            if (pressureRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(48, bundle));
            }
        }
    }

    /**
     * Reads one day of timed heart-rate, oxygen and blood-pressure records and builds a chart
     * series and statistics for each. It saves all three histories, then loads yesterday or moves
     * on to temperature history. Package-visible because SportsHistoryCallback starts it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void loadHeartRateHistory() {

        // The index picks the date, and LocalDate handles rollover, e.g. index 1 on the first of a
        // month gives the last day of the month before.
        int year = LocalDate.now().minusDays(heartRateDayIndex).getYear();
        int month = LocalDate.now().minusDays(heartRateDayIndex).getMonthValue();
        int day = LocalDate.now().minusDays(heartRateDayIndex).getDayOfMonth();
        BleManager.getInstance().reset();
        // Unlike the live readings, the history command itself is sent from inside a queue task.
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void execute() {
                BleCommands.sendParamsB(year, month, day, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException e) {
                        // A failed write only releases the queue and schedules nothing further.
                        // Temperature and MET history and the summary row are therefore not
                        // reached in that run.
                        TaskQueueManager.getInstance().completeCurrent();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onSuccess(HandlerResult result) {
                        LogUtils.logDebug(LOG_TAG, "历史心率数据：" + year + "年/" + month + "月/" + day + "日isComplete：" + result.complete + " / hasNext:" + result.hasNext);
                        // An incomplete reply is ignored; a complete one without hasNext releases
                        // the queue and ends the chain.
                        if (result.complete) {
                            TaskQueueManager.getInstance().completeCurrent();
                            if (result.hasNext) {
                                List<HealthHeartRateItem> items = (List<HealthHeartRateItem>) result.data;

                                // 心率
                                HeartRateRecord heartRateRecord = new HeartRateRecord();
                                List<HeartRateItem> heartRateItems = new ArrayList<>();
                                List<Integer> allHeartRateItems = new ArrayList<>();
                                // 血氧
                                BloodOxygenDayBean bloodOxygenDayBean = new BloodOxygenDayBean();
                                List<BloodOxygenInfoBean> bloodOxygenInfoBeanList = new ArrayList<>();
                                List<Integer> allBloodOxygenInfoBeans = new ArrayList<>();
                                // 血压
                                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                                List<BloodPressureItem> bloodPressureItems = new ArrayList<>();
                                List<Integer> allSsItems = new ArrayList<>();
                                List<Integer> allFzItems = new ArrayList<>();

                                for (int i = 0; i < items.size(); i++) {
                                    // 心率
                                    HeartRateItem heartRateItem = new HeartRateItem();
                                    // Every item becomes a chart point labelled HH:mm, zeros
                                    // included. Only values above 0 go into the lists used for the
                                    // average, maximum and minimum.
                                    heartRateItem.setLabel(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinuter()));
                                    heartRateItem.setValue(items.get(i).getHeartRaveValue());
                                    heartRateItems.add(heartRateItem);
                                    if (items.get(i).getHeartRaveValue() > 0){
                                        allHeartRateItems.add(items.get(i).getHeartRaveValue());
                                    }
                                    // 血氧
                                    BloodOxygenInfoBean bloodOxygenInfoBean = new BloodOxygenInfoBean();
                                    bloodOxygenInfoBean.setTime(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinuter()));
                                    bloodOxygenInfoBean.setValue(items.get(i).getOxygen());
                                    bloodOxygenInfoBeanList.add(bloodOxygenInfoBean);
                                    if (items.get(i).getOxygen() > 0){
                                        allBloodOxygenInfoBeans.add(items.get(i).getOxygen());
                                    }
                                    // 血压
                                    BloodPressureItem bloodPressureItem = new BloodPressureItem();
                                    bloodPressureItem.setLabel(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinuter()));
                                    // The blood-pressure point stores getFz as its value and getSs
                                    // as its status.
                                    bloodPressureItem.setValue(items.get(i).getFz());
                                    bloodPressureItem.setStatus(items.get(i).getSs());
                                    bloodPressureItems.add(bloodPressureItem);
                                    if (items.get(i).getFz() > 0){
                                        allFzItems.add(items.get(i).getFz());
                                    }
                                    if (items.get(i).getSs() > 0){
                                        allSsItems.add(items.get(i).getSs());
                                    }
                                }

                                // 心率列表后面自动添加 24:00 : 00的小时点
                                HeartRateItem heartRateItem = new HeartRateItem();
                                // A zero point labelled 24:00 closes each of the three series.
                                heartRateItem.setLabel("24:00");
                                heartRateItem.setValue(0);
                                heartRateItems.add(heartRateItem);
                                // 血氧列表后面自动添加 24:00 : 00的小时点
                                BloodOxygenInfoBean bloodOxygenInfoBean = new BloodOxygenInfoBean();
                                bloodOxygenInfoBean.setTime("24:00");
                                bloodOxygenInfoBean.setValue(0);
                                bloodOxygenInfoBeanList.add(bloodOxygenInfoBean);
                                // 血压列表后面自动添加 24:00 : 00的小时点
                                BloodPressureItem bloodPressureItem = new BloodPressureItem();
                                bloodPressureItem.setLabel("24:00");
                                bloodPressureItem.setStatus(0);
                                bloodPressureItem.setValue(0);
                                bloodPressureItems.add(bloodPressureItem);

                                // 格式化 心率
                                if (allHeartRateItems.size() > 0){
                                    // Integer mean, maximum and minimum of the non-zero readings,
                                    // e.g. 60, 0 and 80 give 140 / 2 = 70, 80 and 60. With no
                                    // non-zero readings all three are 0, but the date and chart
                                    // points are still set.
                                    int sum = allHeartRateItems.stream().reduce(Integer::sum).orElse(0);
                                    heartRateRecord.setAverageRate(allHeartRateItems.size() > 0 ? sum / allHeartRateItems.size() : 0);
                                    heartRateRecord.setHeartRate(Collections.max(allHeartRateItems));
                                    heartRateRecord.setMinimumRate(Collections.min(allHeartRateItems));
                                    heartRateRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    heartRateRecord.setItems(heartRateItems);
                                }else {
                                    heartRateRecord.setAverageRate(0);
                                    heartRateRecord.setHeartRate(0);
                                    heartRateRecord.setMinimumRate(0);
                                    heartRateRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    heartRateRecord.setItems(heartRateItems);
                                }
                                // 格式化 血氧
                                if (allBloodOxygenInfoBeans.size() > 0){
                                    int sum = allBloodOxygenInfoBeans.stream().reduce(Integer::sum).orElse(0);
                                    bloodOxygenDayBean.setAverage(allBloodOxygenInfoBeans.size() > 0 ? sum / allBloodOxygenInfoBeans.size() : 0);
                                    bloodOxygenDayBean.setMaximum(Collections.max(allBloodOxygenInfoBeans));
                                    bloodOxygenDayBean.setMinimum(Collections.min(allBloodOxygenInfoBeans));
                                    bloodOxygenDayBean.setDate(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodOxygenDayBean.setItems(bloodOxygenInfoBeanList);
                                }else {
                                    bloodOxygenDayBean.setAverage(0);
                                    bloodOxygenDayBean.setMaximum(0);
                                    bloodOxygenDayBean.setMinimum(0);
                                    bloodOxygenDayBean.setDate(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodOxygenDayBean.setItems(bloodOxygenInfoBeanList);
                                }
                                // 格式化 血压
                                if (allFzItems.size() > 0){
                                    // getFz values give minimum (their mean), systolic (their
                                    // maximum) and pulse (their minimum). The getSs block below
                                    // gives maximum, diastolic and mean the same way, and both
                                    // blocks set the same note and items.
                                    int sum = allFzItems.stream().reduce(Integer::sum).orElse(0);
                                    bloodPressureRecord.setMinimum(allFzItems.size() > 0 ? sum / allFzItems.size() : 0);
                                    bloodPressureRecord.setSystolic(Collections.max(allFzItems));
                                    bloodPressureRecord.setPulse(Collections.min(allFzItems));
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodPressureRecord.setItems(bloodPressureItems);
                                }else {
                                    bloodPressureRecord.setMinimum(0);
                                    bloodPressureRecord.setSystolic(0);
                                    bloodPressureRecord.setPulse(0);
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodPressureRecord.setItems(bloodPressureItems);
                                }
                                if (allSsItems.size() > 0){
                                    int sum = allSsItems.stream().reduce(Integer::sum).orElse(0);
                                    bloodPressureRecord.setMaximum(allSsItems.size() > 0 ? sum / allSsItems.size() : 0);
                                    bloodPressureRecord.setDiastolic(Collections.max(allSsItems));
                                    bloodPressureRecord.setMean(Collections.min(allSsItems));
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodPressureRecord.setItems(bloodPressureItems);
                                }else {
                                    bloodPressureRecord.setMaximum(0);
                                    bloodPressureRecord.setDiastolic(0);
                                    bloodPressureRecord.setMean(0);
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", year, month, day));
                                    bloodPressureRecord.setItems(bloodPressureItems);
                                }
                                // Each list gains this day's record and is saved whole, so on the
                                // second day the first day's records are handed to saveAll again.
                                heartRateList.add(heartRateRecord);
                                bloodOxygenList.add(bloodOxygenDayBean);
                                bloodPressureList.add(bloodPressureRecord);

                                saveHeartRateHistory(heartRateList);
                                saveBloodOxygenHistory(bloodOxygenList);
                                saveBloodPressureHistory(bloodPressureList);

                                // Index 0 becomes 1 and yesterday is loaded. Index 1 becomes 2,
                                // and the chain moves to temperature history unless a dial
                                // download is in progress.
                                heartRateDayIndex = heartRateDayIndex + 1;
                                if (heartRateDayIndex <= 1) {
                                    new Handler().postDelayed(() -> loadHeartRateHistory(), 300);
                                } else {
                                    if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
                                        new Handler().postDelayed(() -> loadTemperatureHistory(), 300);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Last reading step: asks for the MET values of recent days, adds them to mettList, saves the
     * list and writes the summary row through saveDeviceInfo.
     */
    private void loadMettHistory() {

        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void execute() {
                BleCommands.getMettInfo(new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException e) {
                        // A failed write releases the queue and ends the run before
                        // saveDeviceInfo.
                        TaskQueueManager.getInstance().completeCurrent();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(HandlerResult result) {
                        LogUtils.logDebug(LOG_TAG + "==> 梅脱：", result.data.toString() + " / isComplete：" + result.complete + " / hasNext:" + result.hasNext);
                        Map map = new HashMap();
                        // Only a complete reply whose data is a Map releases the queue and saves.
                        // Any other reply leaves the queue entry in place, and nothing is saved.
                        if (result.complete) {
                            if (result.data instanceof Map) {
                                TaskQueueManager.getInstance().completeCurrent();
                                map = (Map) result.data;
                                for (Object key : map.keySet()) {

                                    // Keys are day offsets from today. Key 0 is today and also
                                    // becomes deviceData's current MET value, and key 3 is dated
                                    // today minus 3 days. Keys outside 0 to 6 are ignored, and
                                    // each value is unboxed as an int.
                                    switch ((Integer) key) {
                                        //最近第1天的梅脱
                                        case 0:
                                            deviceData.setMettValue((int) map.get(key));
                                            MetteInfoBean mettInfo_0 = new MetteInfoBean();
                                            mettInfo_0.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(0).getYear(), LocalDate.now().minusDays(0).getMonthValue(), LocalDate.now().minusDays(0).getDayOfMonth()));
                                            mettInfo_0.setCount((int) map.get(key));
                                            mettList.add(mettInfo_0);
                                            break;
                                        //最近第2天的梅脱
                                        case 1:
                                            MetteInfoBean mettInfo_1 = new MetteInfoBean();
                                            mettInfo_1.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(1).getYear(), LocalDate.now().minusDays(1).getMonthValue(), LocalDate.now().minusDays(1).getDayOfMonth()));
                                            mettInfo_1.setCount((int) map.get(key));
                                            mettList.add(mettInfo_1);
                                            break;
                                        //最近第3天的梅脱
                                        case 2:
                                            MetteInfoBean mettInfo_2 = new MetteInfoBean();
                                            mettInfo_2.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(2).getYear(), LocalDate.now().minusDays(2).getMonthValue(), LocalDate.now().minusDays(2).getDayOfMonth()));
                                            mettInfo_2.setCount((int) map.get(key));
                                            mettList.add(mettInfo_2);
                                            break;
                                        //最近第4天的梅脱
                                        case 3:
                                            MetteInfoBean mettInfo_3 = new MetteInfoBean();
                                            mettInfo_3.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(3).getYear(), LocalDate.now().minusDays(3).getMonthValue(), LocalDate.now().minusDays(3).getDayOfMonth()));
                                            mettInfo_3.setCount((int) map.get(key));
                                            mettList.add(mettInfo_3);
                                            break;
                                        //最近第5天的梅脱
                                        case 4:
                                            MetteInfoBean mettInfo_4 = new MetteInfoBean();
                                            mettInfo_4.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(4).getYear(), LocalDate.now().minusDays(4).getMonthValue(), LocalDate.now().minusDays(4).getDayOfMonth()));
                                            mettInfo_4.setCount((int) map.get(key));
                                            mettList.add(mettInfo_4);
                                            break;
                                        //最近第6天的梅脱
                                        case 5:
                                            MetteInfoBean mettInfo_5 = new MetteInfoBean();
                                            mettInfo_5.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(5).getYear(), LocalDate.now().minusDays(5).getMonthValue(), LocalDate.now().minusDays(5).getDayOfMonth()));
                                            mettInfo_5.setCount((int) map.get(key));
                                            mettList.add(mettInfo_5);
                                            break;
                                        //最近第7天的梅脱
                                        case 6:
                                            MetteInfoBean mettInfo_6 = new MetteInfoBean();
                                            mettInfo_6.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(6).getYear(), LocalDate.now().minusDays(6).getMonthValue(), LocalDate.now().minusDays(6).getDayOfMonth()));
                                            mettInfo_6.setCount((int) map.get(key));
                                            mettList.add(mettInfo_6);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                                // Saving the METs and then the summary row ends the chain; nothing
                                // further is scheduled.
                                saveMettHistory(mettList);
                                saveDeviceInfo();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Package-visible so loadTemperature and SportsHistoryCallback can start it. Like the other
     * history loaders, it picks the date from sportsDayIndex. It enqueues a SportsHistoryTask with
     * a new empty list, so each saveSportsHistory call gets only that day's bean.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void loadSportsHistory() {

        List<SportsInfoBean> sportsSleepList = new ArrayList<>();
        int year = LocalDate.now().minusDays(sportsDayIndex).getYear();
        int month = LocalDate.now().minusDays(sportsDayIndex).getMonthValue();
        int day = LocalDate.now().minusDays(sportsDayIndex).getDayOfMonth();
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new SportsHistoryTask(this, year, month, day, sportsSleepList));
    }

    /**
     * Reads one day of timed temperature records and saves a day summary with its chart series. It
     * then loads yesterday or moves on to MET history.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadTemperatureHistory() {

        int year = LocalDate.now().minusDays(temperatureDayIndex).getYear();
        int month = LocalDate.now().minusDays(temperatureDayIndex).getMonthValue();
        int day = LocalDate.now().minusDays(temperatureDayIndex).getDayOfMonth();
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void execute() {
                BleCommands.sendParamsC(year, month, day, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException e) {
                        // On failure the chain skips to MET history, unless a dial download is in
                        // progress.
                        TaskQueueManager.getInstance().completeCurrent();
                        if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
                            new Handler().postDelayed(() -> loadMettHistory(), 300);
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(HandlerResult result) {
                        LogUtils.logDebug("### LOADING_DEVICE_DATA ==> " + LOG_TAG + "==> 历史温度数据：", year + "年/" + month + "月/" + day + "日isComplete：" + result.complete + " / hasNext:" + result.hasNext);
                        if (result.complete) {
                            TaskQueueManager.getInstance().completeCurrent();
                            if (result.hasNext) {
                                List<TemperatureBean> items = (List<TemperatureBean>) result.data;
                                TemperatureInfoBean temperatureInfoBean = new TemperatureInfoBean();
                                List<TemperatureItemInfo> temperatureItemInfoList = new ArrayList<>();
                                List<Integer> allTemperatureItems = new ArrayList<>();
                                DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

                                for (int i = 0; i < items.size(); i++) {
                                    Float temperature = Float.parseFloat(df.format(0.01 * items.get(i).getTemperature()));
                                    TemperatureItemInfo temperatureItemInfo = new TemperatureItemInfo();
                                    temperatureItemInfo.setName(String.format("%02d:%02d", items.get(i).getHour(), items.get(i).getMinute()));
                                    // Chart counts keep the value as sent, without the 0.01 scale
                                    // that loadTemperature applies, e.g. 3650 stays 3650. Zeros
                                    // are charted but left out of the statistics.
                                    temperatureItemInfo.setCount(items.get(i).getTemperature());
                                    temperatureItemInfoList.add(temperatureItemInfo);
                                    if (items.get(i).getTemperature() > 0){
                                        allTemperatureItems.add(items.get(i).getTemperature());
                                    }
                                }

                                // 体温列表后面自动添加 24:00 : 00的小时点
                                TemperatureItemInfo temperatureItemInfo = new TemperatureItemInfo();
                                temperatureItemInfo.setName("24:00");
                                temperatureItemInfo.setCount(0);
                                temperatureItemInfoList.add(temperatureItemInfo);

                                if (allTemperatureItems.size() > 0){
                                    int sum = allTemperatureItems.stream().reduce(Integer::sum).orElse(0);
                                    // The mean goes into pressure, the maximum into temperature
                                    // and the minimum into humidity, e.g. 3600, 0 and 3700 give
                                    // 3650, 3700 and 3600.
                                    temperatureInfoBean.setPressure(allTemperatureItems.size() > 0 ? sum / allTemperatureItems.size() : 0);
                                    temperatureInfoBean.setTemperature(Collections.max(allTemperatureItems));
                                    temperatureInfoBean.setHumidity(Collections.min(allTemperatureItems));
                                    temperatureInfoBean.setName(String.format("%02d-%02d-%02d", year, month, day));
                                    temperatureInfoBean.setItems(temperatureItemInfoList);
                                }else {
                                    temperatureInfoBean.setPressure(0);
                                    temperatureInfoBean.setTemperature(0);
                                    temperatureInfoBean.setHumidity(0);
                                    temperatureInfoBean.setName(String.format("%02d-%02d-%02d", year, month, day));
                                    temperatureInfoBean.setItems(temperatureItemInfoList);
                                }

                                temperatureList.add(temperatureInfoBean);
                                saveTemperatureHistory(temperatureList);
                                // The same two-day rule as the other history loaders applies:
                                // after yesterday the chain goes to MET history unless a dial
                                // download is in progress.
                                temperatureDayIndex = temperatureDayIndex + 1;
                                if (temperatureDayIndex <= 1) {
                                    new Handler().postDelayed(() -> loadTemperatureHistory(), 300);
                                } else {
                                    if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
                                        new Handler().postDelayed(() -> loadMettHistory(), 300);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the readings gathered in deviceData into the summary row with id 1111, then posts
     * event 55. Assigning deviceBaseDao here is what lets loadCurrentSteps find the step goal in
     * later runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveDeviceInfo() {

        deviceBaseDao = new DeviceBaseInfoManager(this);

        DeviceBaseInfoBean deviceBaseInfoBean = new DeviceBaseInfoBean();
        deviceBaseInfoBean.setId(1111L);
        deviceBaseInfoBean.setDevicePower(deviceData.getPower());
        deviceBaseInfoBean.setBloodOxygen(deviceData.getOxygen());
        deviceBaseInfoBean.setHeartRate(deviceData.getHeartRate());
        deviceBaseInfoBean.setMetteTotal(deviceData.getMettValue());
        deviceBaseInfoBean.setTemperature(deviceData.getTmpHandler());
        deviceBaseInfoBean.setStepCalories(deviceData.getCurrentKal());
        deviceBaseInfoBean.setSleepTime(deviceData.getSleepTotalTime());
        deviceBaseInfoBean.setStepCount(deviceData.getCurrentStepsNum());
        deviceBaseInfoBean.setStepTarget(deviceData.getTargetStepsNum());
        deviceBaseInfoBean.setStepDistance(deviceData.getCurrentDistance());
        deviceBaseInfoBean.setDeviceName(deviceData.getDeviceName());
        deviceBaseInfoBean.setBloodPressureDBP(deviceData.getBloodPressureFS());
        deviceBaseInfoBean.setBloodPressureSBP(deviceData.getBloodPressureSS());
        deviceBaseInfoBean.setDeviceMac(deviceData.getDeviceMacAddress());
        deviceBaseInfoBean.setDeviceModel(deviceData.getDeviceProduct());
        deviceBaseInfoBean.setDeviceVersion(deviceData.getDeviceVersion());
        deviceBaseDao.add(deviceBaseInfoBean);

        EventBus.getDefault().post(new BaseEvent<>(55));
        // The log reads the row back by id once for each field it prints.
        LogUtils.logDebug(LOG_TAG, "\n 查询【设备基本信息和实时数据表】" + "\n 主键ID = " + deviceBaseDao.getById(1111L).getId() + "\n 设备名称 = " + deviceBaseDao.getById(1111L).getDeviceName() + "\n 设备MAC = " + deviceBaseDao.getById(1111L).getDeviceMac() + "\n 设备型号 = " + deviceBaseDao.getById(1111L).getDeviceModel() + "\n 设备版本 = " + deviceBaseDao.getById(1111L).getDeviceVersion() + "\n 设备电量 = " + deviceBaseDao.getById(1111L).getDevicePower() + "\n 当前心率 = " + deviceBaseDao.getById(1111L).getHeartRate() + "\n 当前步数 = " + deviceBaseDao.getById(1111L).getStepCount() + "\n 当前睡眠时长 = " + deviceBaseDao.getById(1111L).getSleepTime() + "\n 当前目标步数 = " + deviceBaseDao.getById(1111L).getStepTarget() + "\n 当前梅脱 = " + deviceBaseDao.getById(1111L).getMetteTotal() + "\n 当前血氧 = " + deviceBaseDao.getById(1111L).getBloodOxygen() + "\n 当前温度 = " + deviceBaseDao.getById(1111L).getTemperature() + "\n 当前卡路里 = " + deviceBaseDao.getById(1111L).getStepCalories() + "\n 当前距离 = " + deviceBaseDao.getById(1111L).getStepDistance() + "\n 当前舒张压 = " + deviceBaseDao.getById(1111L).getBloodPressureDBP() + "\n 当前收缩压 = " + deviceBaseDao.getById(1111L).getBloodPressureSBP()
        );
    }

    /**
     * Each of these save methods opens a new DAO, saves the whole list it is given and logs the
     * row count that loadAll returns afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodOxygenHistory(List<BloodOxygenDayBean> bloodOxygenList) {
        BloodOxygenDao bloodOxygenDao = new BloodOxygenDao(this);
        bloodOxygenDao.saveAll(bloodOxygenList);
        LogUtils.logDebug(LOG_TAG, "\n 查询【血氧历史数据表】" + "共：" + bloodOxygenDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodPressureHistory(List<BloodPressureRecord> bloodPressureList) {
        BloodPressureManager bloodPressureDao = new BloodPressureManager(this);
        bloodPressureDao.saveAll(bloodPressureList);
        LogUtils.logDebug(LOG_TAG, "\n 查询【血压历史数据表】" + "共：" + bloodPressureDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveHeartRateHistory(List<HeartRateRecord> heartRateList) {
        HeartRateManager heartRateDao = new HeartRateManager(this);
        heartRateDao.saveAll(heartRateList);
        LogUtils.logDebug(LOG_TAG, "\n 查询【心率历史数据表】" + "共：" + heartRateDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveMettHistory(List<MetteInfoBean> metteList) {
        MetteInfoDaoUtils metteDao = new MetteInfoDaoUtils(this);
        metteDao.saveAll(metteList);
        LogUtils.logDebug(LOG_TAG, "\n 查询【梅脱历史数据表】" + "共：" + metteDao.loadAll().size() + "条");
    }

    /**
     * Builds nightly sleep summaries from stepRecordList, sets today's total sleep time on the
     * shared bean and saves the summaries. Package-visible because SportsHistoryCallback calls it
     * once both days are read.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void saveSleepHistory() {

        // 在记录列表前补 72 个空位
        for (int i = 0; i < 72; i++) {
            // The 72 nulls shift every record by 72 slots, so record j sits at index j + 72.
            // Bucket k = i / 144 then covers indexes 144k to 144k + 143.
            stepRecordList.add(0, null);
        }

        List<SleepInfoBean> sportsInfoBeans = new ArrayList<>();

        // 每条记录计 10 分钟，每 144 条记录汇总为一天的各睡眠状态时长
        Map<Integer, SleepInfoBean> sportsInfoBeanMap = new HashMap<>();
        for (int i = 0; i < stepRecordList.size(); i++) {
            if (stepRecordList.get(i) != null) {
                SleepInfoBean sportsInfoBean;
                // For bucket k the two limits are 144k + 54 and 144k + 72. Records at indexes 144k
                // + 54 to 144k + 71 count toward the bucket's totals. Records at 144k + 72 to 144k
                // + 126 count and also set its name. With the shift, bucket 1 takes records 126 to
                // 143 of the first day loaded and records 144 to 198, the first 55 of the second
                // day.
                int period12_00To18_00 = i / 144 * 144 + 54, period18_00To24_00 = i / 144 * 144 + 72;

                int sleepTotal_Art = 0, sleepTotal_Deep = 0, sleepTotal_Shallow = 0, sleepTotal_Soberness = 0, sleepTotal_Eye = 0;

                // The bucket's totals are read back on each record, so they build up over all its
                // records.
                if (sportsInfoBeanMap.containsKey(i / 144)) {
                    sportsInfoBean = sportsInfoBeanMap.get(i / 144);
                    sleepTotal_Art = sportsInfoBean.getDuration();
                    sleepTotal_Deep = sportsInfoBean.getDeepSleep();
                    sleepTotal_Shallow = sportsInfoBean.getLightSleep();
                    sleepTotal_Soberness = sportsInfoBean.getAwake();
                    sleepTotal_Eye = sportsInfoBean.getScore();
                } else {
                    sportsInfoBean = new SleepInfoBean();
                    sportsInfoBeanMap.put((i / 144), sportsInfoBean);
                }

                // Each counted record adds 10 minutes by status: 1 to duration, 2 to deep sleep, 3
                // to light sleep, 4 to awake and 5 to score. Status 0 and other values add
                // nothing.
                if (i >= period12_00To18_00 && i < period18_00To24_00) {
                    if (stepRecordList.get(i).getStatus() > 0) {
                        if (stepRecordList.get(i).getStatus() == 1) {
                            sleepTotal_Art += 10;
                        }
                        if (stepRecordList.get(i).getStatus() == 2) {
                            sleepTotal_Deep += 10;
                        }
                        if (stepRecordList.get(i).getStatus() == 3) {
                            sleepTotal_Shallow += 10;
                        }
                        if (stepRecordList.get(i).getStatus() == 4) {
                            sleepTotal_Soberness += 10;
                        }
                        if (stepRecordList.get(i).getStatus() == 5) {
                            sleepTotal_Eye += 10;
                        }
                    }
                }
                if (i >= period18_00To24_00) {
                    if (i <= period18_00To24_00 + 54) {
                        // The bucket takes the date of its records in the later range, so bucket 1
                        // carries the second day's date.
                        sportsInfoBean.setName(stepRecordList.get(i).getDate());
                        if (stepRecordList.get(i).getStatus() > 0) {
                            if (stepRecordList.get(i).getStatus() == 1) {
                                sleepTotal_Art += 10;
                            }
                            if (stepRecordList.get(i).getStatus() == 2) {
                                sleepTotal_Deep += 10;
                            }
                            if (stepRecordList.get(i).getStatus() == 3) {
                                sleepTotal_Shallow += 10;
                            }
                            if (stepRecordList.get(i).getStatus() == 4) {
                                sleepTotal_Soberness += 10;
                            }
                            if (stepRecordList.get(i).getStatus() == 5) {
                                sleepTotal_Eye += 10;
                            }
                        }
                    }
                }
                // Totals are written back after every record in the bucket, whether or not that
                // record fell in a counted range.
                sportsInfoBean.setAwake(sleepTotal_Soberness);
                sportsInfoBean.setDuration(sleepTotal_Art);
                sportsInfoBean.setLightSleep(sleepTotal_Shallow);
                sportsInfoBean.setDeepSleep(sleepTotal_Deep);
                sportsInfoBean.setScore(sleepTotal_Eye);
                sportsInfoBeanMap.put((i / 144), sportsInfoBean);
            }
        }
        // Buckets are read by number from 0, and only those named in the later range are saved.
        // The bucket dated today sets the total sleep time to the sum of its five totals, e.g. 30
        // deep and 20 light slots give 300 + 200 = 500 minutes.
        for (int i = 0; i < sportsInfoBeanMap.size(); i++) {
            if (!TextUtils.isEmpty(sportsInfoBeanMap.get(i).getName())) {
                sportsInfoBeans.add(sportsInfoBeanMap.get(i));
                if (DateUtil.isToday(sportsInfoBeanMap.get(i).getName())) {
                    int sleepTotalTime = sportsInfoBeanMap.get(i).getDuration() + sportsInfoBeanMap.get(i).getScore() + sportsInfoBeanMap.get(i).getDeepSleep() + sportsInfoBeanMap.get(i).getAwake() + sportsInfoBeanMap.get(i).getLightSleep();
                    DeviceDataManagerBean.getInstance().setSleepTotalTime(sleepTotalTime);
                }
            }
        }
        SleepInfoDaoUtils sleepInfoDaoUtils = new SleepInfoDaoUtils(this);
        sleepInfoDaoUtils.saveAll(sportsInfoBeans);
    }

    /**
     * Package-visible for SportsHistoryCallback. It saves the given day list and logs the row
     * count read back in time order.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void saveSportsHistory(List<SportsInfoBean> sportsInfoBeans) {
        SportsInfoManager sportsInfoManager = new SportsInfoManager(this);
        sportsInfoManager.saveAll(sportsInfoBeans);
        LogUtils.logDebug(LOG_TAG, "\n 查询【步数历史数据表】" + "共：" + sportsInfoManager.loadAllSortedByTime().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveTemperatureHistory(List<TemperatureInfoBean> temperatureList) {
        TemperatureInfoManager temperatureInfoManager = new TemperatureInfoManager(this);
        temperatureInfoManager.saveAll(temperatureList);
        LogUtils.logDebug(LOG_TAG, "\n 查询【温度历史数据表】" + "共：" + temperatureInfoManager.loadAllSortedByTime().size() + "条");
    }

    /**
     * Binding is refused by throwing, so the service is driven only through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化消息列表数据库
        try {
            // If the message DAO cannot be created, the error is printed and messageListDao stays
            // null.
            messageListDao = new MessageListManager(TimerRefreshDeviceDataService.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logDebug(LOG_TAG, "~~~~~ onCreate ~~~~~ " + new Date().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alarmManager != null) {
            LogUtils.logDebug(LOG_TAG, "~~~~~ onDestroy ~~~~~ ");
        }
        // Resets BleManager and then posts event 45 as the service goes away.
        BleManager.getInstance().reset();
        EventBus.getDefault().post(new BaseEvent<>(45));
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkDeviceConnection();
        createForegroundNotification();
        // 5 分钟后通过 AlarmReceiver 再次触发
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 5 * 60 * 1000 = 300000 ms on the elapsed-realtime clock, which keeps counting in deep
        // sleep. The WAKEUP type wakes the device to deliver the broadcast to AlarmReceiver.
        long time = SystemClock.elapsedRealtime() + 5 * 60 * 1000;
        alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with an equal intent returns the same PendingIntent, so set replaces the
        // previous pending alarm rather than adding another. API 31 and later require a mutability
        // flag here.
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_MUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingIntent);
        // The base Service implementation returns START_STICKY, so the system may restart the
        // service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }
}
