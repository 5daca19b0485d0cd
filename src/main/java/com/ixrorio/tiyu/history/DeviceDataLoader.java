/*
 * Pulls a live snapshot and two days of history from a connected watch over BLE, one command at a
 * time, stores it in local database tables and turns out-of-range readings into message rows and
 * EventBus notices. init starts a fixed chain in which each callback schedules the next step 300
 * ms later: power, notice switches, step target, current steps, the heart/oxygen/pressure
 * snapshot, temperature, then step history, heart history and temperature history for today and
 * yesterday, and last the Mett history, which ends by writing the device-info row. Live values
 * collect on the shared DeviceDataManagerBean held in deviceData, while history records build up
 * in instance lists and per-stage day counters. Each step resets BleManager before sending and, in
 * its callback, finishes the current TaskQueueManager task before queuing the next, so commands go
 * out one after another.
 */
package com.ixrorio.tiyu.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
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
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BodyRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ParamSet;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Reading;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;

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
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

public class DeviceDataLoader {
    static String TAG = "### LOADING_DEVICE_DATA ==> [ CURRENT_INFO ]";

    /**
     * Days back from today for the next temperature-history request, where 0 is today and 1 is
     * yesterday. loadTemperatureHistory advances it only after a processed day and stops repeating
     * once it passes 1, so two days are fetched. Nothing in this class resets it.
     */
    private int tempDayIndex = 0;
    /**
     * Days back from today for the next step-history request. It follows the same 0-then-1 pattern
     * as tempDayIndex, and its value 2 is what triggers the sleep pass in loadSportsHistory.
     */
    int sportsDateIndex = 0;
    /**
     * Days back from today for the next combined heart, oxygen and pressure history request. It
     * follows the same two-day pattern: 0 is today, 1 is yesterday, and 2 moves the chain on.
     */
    private int heartDateIndex = 0;

    /**
     * Set in init and passed to every DAO and to SpUtils for the remind date. Every load and save
     * method relies on init having run first.
     */
    private Context context;
    /**
     * Shared holder of live readings and alert thresholds. The snapshot loaders fill it step by
     * step, and the alert methods and saveDeviceBaseInfo read it back.
     */
    private DeviceDataManagerBean deviceData;

    /**
     * Holds the single device-info row with id 1111. loadCurrentSteps reads the step goal from it,
     * and saveDeviceBaseInfo writes it.
     */
    private DeviceBaseInfoManager deviceBaseDao;
    /**
     * Receives one row for each alert or step-goal notice, inserted before that notice's event is
     * posted.
     */
    private MessageListManager messageListDao;

    private List<MetteInfoBean> mettList = new ArrayList<>();
    /**
     * History lists are fields, so they keep growing across the two days. Each save passes the
     * whole list, so the second day's save carries the first day's record again.
     */
    private List<HeartRateRecord> heartHistoryList = new ArrayList<>();
    /**
     * Per-slot records from step history, in time order once both days are in. aggregateSleep
     * treats each entry as one 10-minute slot, with 144 slots to a day.
     */
    List<MinuteRecordBean> minuteSteps = new ArrayList<>();
    private List<BloodOxygenDayBean> oxygenHistoryList = new ArrayList<>();
    private List<TemperatureInfoBean> temperatureHistoryList = new ArrayList<>();
    private List<BloodPressureRecord> bloodPressureHistoryList = new ArrayList<>();

    /**
     * Reads the current heart, oxygen and blood pressure snapshot with one command. It continues
     * to loadTemperature whether the read succeeds or fails.
     */
    private void loadHeartRate() {
        BleManager.getInstance().reset();
        BleCommands.getHeartRate(new BleCallback() {
            @Override
            public void onFailure(WriteBleException error) {
                // The failure path finishes the queue task and still queues the next step, as the
                // other snapshot loaders do. A failed read therefore moves on instead of stalling
                // the chain.
                TaskQueueManager.getInstance().finishCurrent();
                LogUtils.logDebug(TAG, "~~~~~ 获取当前心率 onFailed ~~~~~ " + new Date().toString());
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(() -> loadTemperature(), 300);
                    }
                });
            }

            @Override
            public void onSuccess(HandlerResult result) {
                // Stays null unless the result is complete and a HealthHeartRate. This means the
                // alerts below run only for a snapshot that was also stored in deviceData.
                HealthHeartRate healthHeartRate = null;
                if (result.complete && result.data instanceof HealthHeartRate) {

                    TaskQueueManager.getInstance().finishCurrent();
                    healthHeartRate = (HealthHeartRate) result.data;

                    LogUtils.logDebug(TAG, "~~~~~ 获取当前心率/血氧/血压 onSuccess ~~~~~ " + new Date().toString());

                    // The four values are taken from these getters as they stand: silent heart
                    // becomes heart rate, avg heart becomes oxygen, max heart becomes SS (saved as
                    // SBP) and resting heart becomes FS (saved as DBP). sendHealthAlerts receives
                    // them in the same order.
                    deviceData.setHeartRate(healthHeartRate.getSilentHeart());
                    deviceData.setOxygen(healthHeartRate.getAvgHeart());
                    deviceData.setBloodPressureSS(healthHeartRate.getMaxHeart());
                    deviceData.setBloodPressureFS(healthHeartRate.getRestingHeart());
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(() -> loadTemperature(), 300);
                        }
                    });
                }
                // Alerts are raised only after the next step has been queued, so an exception
                // while building or inserting a notice does not stop the chain.
                if (healthHeartRate != null) {
                    sendHealthAlerts(healthHeartRate.getSilentHeart(), healthHeartRate.getAvgHeart(), healthHeartRate.getMaxHeart(), healthHeartRate.getRestingHeart());
                }
            }
        });
    }

    /**
     * Reads today's running step count, calories and distance into deviceData. It then continues
     * to loadHeartRate and checks the step-goal notice.
     */
    private void loadCurrentSteps() {
        BleManager.getInstance().reset();
        BleCommands.getCurrentStep(new BleCallback() {
            @Override
            public void onFailure(WriteBleException error) {

                TaskQueueManager.getInstance().finishCurrent();
                LogUtils.logDebug(TAG, "~~~~~ 获取当前步数 onFailed ~~~~~ " + new Date().toString());
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(() -> loadHeartRate(), 300);
                    }
                });

            }

            @Override
            public void onSuccess(HandlerResult result) {
                // Any other result, including a partial one, leaves the queue task open and
                // schedules nothing. The chain waits for a later callback that is complete.
                if (result.complete && result.data instanceof Reading) {
                    TaskQueueManager.getInstance().finishCurrent();
                    Reading reading = (Reading) result.data;

                    LogUtils.logDebug(TAG, "~~~~~ 获取当前步数 onSuccess ~~~~~ " + new Date().toString());

                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // Steps come from getVersion, calories from getLevel, and distance from
                    // getBattery scaled by 0.001. For example, a raw 1500 is stored as 1.5.
                    deviceData.setCurrentStepsNum(reading.getVersion());
                    deviceData.setCurrentKal(Double.valueOf(reading.getLevel()));
                    deviceData.setCurrentDistance(reading.getBattery()*0.001);
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(() -> loadHeartRate(), 300);
                        }
                    });

                    // age holds the step target stored in row 1111, falling back to 0 when the
                    // DAO, the row or its id is missing; with 0, sendStepGoalNotice returns at
                    // once. In this class row 1111 is written only by saveDeviceBaseInfo at the
                    // end of the chain. The goal compared here is therefore the one saved by an
                    // earlier completed run, not the target loadTarget fetched moments ago.
                    int age = 0;
                    try {

                        if (deviceBaseDao != null && deviceBaseDao.getById(1111L) != null && (deviceBaseDao.getById(1111L).getId() != null) && (1111L == deviceBaseDao.getById(1111L).getId())) {
                            age = deviceBaseDao.getById(1111L).getStepTarget().intValue();
                        }
                        // The next step has already been queued, so a ParseException from the date
                        // check is only printed and does not affect the chain.
                        sendStepGoalNotice(reading.getVersion(), age);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the current body temperature and moves on to loadSportsHistory. Unlike the earlier
     * steps, it posts the next call directly instead of queuing a task, because loadSportsHistory
     * queues its own task.
     */
    private void loadTemperature() {
        BleManager.getInstance().reset();
        BleCommands.getCurrentTmp(new BleCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onFailure(WriteBleException error) {
                TaskQueueManager.getInstance().finishCurrent();
                LogUtils.logDebug(TAG, "~~~~~ 获取当前体温 onFailed ~~~~~ " + new Date().toString());
                new Handler().postDelayed(() -> loadSportsHistory(), 300);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onSuccess(HandlerResult result) {
                if (result.complete && result.data instanceof TemperatureBean) {
                    TaskQueueManager.getInstance().finishCurrent();
                    TemperatureBean temperatureBean = (TemperatureBean) result.data;

                    LogUtils.logDebug(TAG, "~~~~~ 获取当前体温 onSuccess ~~~~~ " + new Date().toString());

                    // Scheduled before the value is stored or parsed, so loadSportsHistory still
                    // runs 300 ms later even if the formatting, parsing or alert below throws.
                    new Handler().postDelayed(() -> loadSportsHistory(), 300);
                    // Locale.ROOT keeps a dot as the decimal separator so Float.parseFloat can
                    // read the formatted text back; a comma-separator locale would make the parse
                    // fail. Example: raw 3652 times 0.01 is 36.52, which is formatted as 36.5 and
                    // passed to the alert.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    // The live value keeps full precision (36.52 in that example). Only the alert
                    // check sees the one-decimal value.
                    deviceData.setTmpHandler(temperatureBean.getTemperature() * 0.01);
                    LogUtils.logDebug(TAG, "~~~~~ 获取当前体温 onSuccess ~~~~~ getTmpHandler = " + temperatureBean.getTemperature() * 0.01 + new Date().toString());
                    float temperature = Float.parseFloat(decimalFormat.format(temperatureBean.getTemperature() * 0.01));
                    sendTemperatureAlert(temperature);
                }
            }
        });
    }

    /**
     * Copies the device's per-app message notice switches into a new NoticeSwitchStatus set on
     * DeviceDataManagerBean, then continues to loadTarget.
     */
    private void loadNoticeSwitch() {
        BleManager.getInstance().reset();
        BleCommands.getNotice(new BleCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onFailure(WriteBleException error) {
                LogUtils.logDebug(TAG, "~~~~~ 设置消息开启状态 onFailed ~~~~~ " + new Date().toString());
                BleManager.getInstance().reset();
                TaskQueueManager.getInstance().finishCurrent();
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(() -> loadTarget(), 300);
                    }
                });
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onSuccess(HandlerResult result) {
                LogUtils.logDebug(TAG, "~~~~~ 设置消息开启状态 onSuccess ~~~~~ " + new Date().toString());
                // The switch states arrive as a HeartRateBean, and only a complete result of that
                // type advances the chain. The success log above fires for every callback,
                // including partial ones that schedule nothing.
                if (result.complete && result.data instanceof HeartRateBean) {
                    HeartRateBean heartRateBean = (HeartRateBean) result.data;

                    DeviceDataManagerBean.NoticeSwitchStatus switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
                    switchStatus.setDingtalk(heartRateBean.dingtalk);
                    switchStatus.setIncoming(heartRateBean.incoming);
                    switchStatus.setSms(heartRateBean.sms);
                    switchStatus.setQq(heartRateBean.qq);
                    switchStatus.setWechat(heartRateBean.wechat);
                    switchStatus.setLinked(heartRateBean.linked);
                    DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);

                    BleManager.getInstance().reset();
                    TaskQueueManager.getInstance().finishCurrent();
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(() -> loadTarget(), 300);
                        }
                    });
                }
            }
        });
    }


    /**
     * First step of the chain, queued by init. It marks deviceData as loading, reads the battery
     * level and continues to loadNoticeSwitch.
     */
    private void loadPower() {
        deviceData.setDeviceDataLoading(true);

        BleManager.getInstance().reset();
        BleCommands.getPower(new BleCallback() {
            @Override
            public void onFailure(WriteBleException error) {
                TaskQueueManager.getInstance().finishCurrent();
                LogUtils.logDebug(TAG, "~~~~~ 获取设备电量 onFailed ~~~~~ " + new Date().toString());
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(() -> loadNoticeSwitch(), 300);
                    }
                });
            }

            @Override
            public void onSuccess(HandlerResult result) {
                // The battery level arrives as a boxed Integer, which the cast below unboxes. A
                // complete result of any other type schedules nothing.
                if (result.complete && result.data instanceof Integer) {
                    TaskQueueManager.getInstance().finishCurrent();
                    int power = (int) result.data;
                    LogUtils.logDebug(TAG, "~~~~~ 获取设备电量 onSuccess ~~~~~ " + new Date().toString());
                    deviceData.setPower(power);

                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(() -> loadNoticeSwitch(), 300);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the device's step goal into deviceData as the target step count, then continues to
     * loadCurrentSteps. saveDeviceBaseInfo later stores that target in row 1111.
     */
    private void loadTarget() {
        BleManager.getInstance().reset();
        BleCommands.getTarget(new BleCallback() {
            @Override
            public void onFailure(WriteBleException error) {
                TaskQueueManager.getInstance().finishCurrent();
                LogUtils.logDebug(TAG, "~~~~~ 获取运动目标 onFailed ~~~~~ " + new Date().toString());
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(() -> loadCurrentSteps(), 300);
                    }
                });
            }

            @Override
            public void onSuccess(HandlerResult result) {
                if (result.complete && result.data instanceof Goal) {
                    TaskQueueManager.getInstance().finishCurrent();
                    Goal power = (Goal) result.data;
                    LogUtils.logDebug(TAG, "~~~~~ 获取运动目标 onSuccess ~~~~~ " + new Date().toString());
                    Goal goal = (Goal) result.data;
                    deviceData.setTargetStepsNum(goal.goalStep);
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(() -> loadCurrentSteps(), 300);
                        }
                    });
                }
            }
        });
    }

    /**
     * Alerts when the one-decimal temperature is at or above the threshold in deviceData, so 37.3
     * against a 37.3 threshold alerts. When triggered, a message row is always inserted and event
     * 39 posted. Event 47 with the bundle is posted only while the KEY_SWITCH_TEMPERATURE_REMIND
     * preference is on, which defaults to on.
     */
    private void sendTemperatureAlert(float temperature) {
        LogUtils.logDebug("sendNoticeMessage", "温度 temperature = " + temperature);
        Bundle noticeBundle = new Bundle();
        if (temperature >= deviceData.getTemperature_alert()) {
            LogUtils.logDebug("sendNoticeMessage", "温度 getTemperature_alert = " + deviceData.getTemperature_alert());
            String currentNoticeTime = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
            // The plain and HTML texts carry the same time and value. %s prints the float through
            // its toString, so 36.5 appears as 36.5.
            String noticeContent = String.format("智能手表检测到您在%s的体温为%s℃！", currentNoticeTime, temperature);
            String noticeContentHTML = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", currentNoticeTime, "的体温为", temperature, "℃！");
            // Notice type 5 is used here, matching KEY_NOTICE_TYPE below. The last two positions,
            // which sendStepGoalNotice fills with step and goal values, are zero for alerts.
            MessageListBean messageListBean = new MessageListBean(null, null, "请注意，您的体温过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的体温过高！</font></b>", 0, 5, noticeContent, noticeContentHTML, currentNoticeTime, 0, 0);
            messageListDao.insert(messageListBean);
            EventBus.getDefault().post(new BaseEvent<>(39));
            // The bundle carries the id read from the bean after insert, together with the same
            // title and content strings that were stored in the row.
            noticeBundle.putLong("KEY_NOTICE_ID", messageListBean.getId());
            noticeBundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的体温过高！</font></b>");
            noticeBundle.putString("KEY_NOTICE_CONTENT_HTML", noticeContentHTML);
            noticeBundle.putString("KEY_NOTICE_TITLE", "请注意，您的体温过高！");
            noticeBundle.putString("KEY_NOTICE_CONTENT", noticeContent);
            noticeBundle.putInt("KEY_NOTICE_TYPE", 5);
            noticeBundle.putInt("KEY_PAGE_TYPE", 1000);
            boolean temperatureRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_TEMPERATURE_REMIND", true);
            if (temperatureRemindStatus) {
                LogUtils.logDebug("sendNoticeMessage", "温度 temperatureRemindStatus = " + temperatureRemindStatus);
                EventBus.getDefault().post(new BaseEvent<>(47, noticeBundle));
            }
        }
    }

    /**
     * Raises the daily step-goal notice once the step count reaches the goal; 7999 of 8000 does
     * nothing and 8000 of 8000 fires. A goal of 0 or less returns at once. The row is inserted
     * only when the stored KEY_REMIND_DATE is not today. Event 51 with the bundle additionally
     * needs the steps reminder on. Event 39 is posted every time the goal is met.
     */
    private void sendStepGoalNotice(int stepValue, int goalValue) throws ParseException {
        if (goalValue <= 0) {
            return;
        }
        if (stepValue >= goalValue) {
            String currentNoticeDate = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
            MessageListBean messageListBean = new MessageListBean(null, null, "今日步数目标已完成！", "", 0, 1, "今日步数目标已完成！", "", currentNoticeDate, stepValue, goalValue);
            Bundle noticeBundle = new Bundle();
            boolean stepRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND", true);
            // isToday on this stored date decides whether today's notice counts as already given.
            // The declared ParseException can only come from the DateUtil calls in this method.
            String lastHintDate = (String) SpUtils.get(context, "KEY_REMIND_DATE", "");
            boolean isToday = DateUtil.isToday(lastHintDate);
            if (stepRemindStatus) {
                if (!isToday) {
                    messageListDao.insert(messageListBean);
                    noticeBundle.putLong("KEY_NOTICE_ID", messageListBean.getId());
                    noticeBundle.putString("KEY_NOTICE_TITLE", "今日步数目标已完成！");
                    noticeBundle.putString("KEY_NOTICE_CONTENT", "今日步数目标已完成！");
                    noticeBundle.putInt("KEY_NOTICE_TYPE", 1);
                    noticeBundle.putInt("KEY_PAGE_TYPE", 1000);
                    noticeBundle.putInt("KEY_NOTICE_VALUE_STEPS_NUM", stepValue);
                    noticeBundle.putInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM", goalValue);
                    EventBus.getDefault().post(new BaseEvent<>(51, noticeBundle));
                }
            } else if (!isToday) {
                messageListDao.insert(messageListBean);
            }
            EventBus.getDefault().post(new BaseEvent<>(39));
        }
    }

    /**
     * Checks three thresholds from deviceData independently, so one snapshot can raise up to three
     * notices. For each hit it inserts a message row and, if that metric's remind switch is on
     * (default on), posts an event with the bundle: 50 for heart, 49 for oxygen, 48 for pressure.
     */
    private void sendHealthAlerts(int restingHeart, int lowestOxygen, int systolicValue, int fsIcastolicValue) {

        String currentNoticeTime = DateUtil.formatTime(DateUtil.slashDateTimeMinuteFormat, System.currentTimeMillis());
        // One Bundle and one timestamp are shared by all three branches. Each branch rewrites the
        // same keys before its own post.
        Bundle noticeBundle = new Bundle();

        // Heart alerts at or above its threshold. The value checked is the silent-heart reading
        // passed from loadHeartRate.
        if (restingHeart >= deviceData.getHeart_range_alert()) {
            String noticeContent = String.format("智能手表检测到您在%s的心率为%s次/分钟！", currentNoticeTime, restingHeart);
            String noticeContentHTML = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", currentNoticeTime, "的心率为", restingHeart, "次/分钟！");
            MessageListBean messageListBean = new MessageListBean(null, null, "请注意，您的心率过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>", 0, 2, noticeContent, noticeContentHTML, currentNoticeTime, 0, 0);
            messageListDao.insert(messageListBean);

            noticeBundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>");
            noticeBundle.putString("KEY_NOTICE_CONTENT_HTML", noticeContentHTML);
            noticeBundle.putString("KEY_NOTICE_TITLE", "请注意，您的心率过高！");
            noticeBundle.putString("KEY_NOTICE_CONTENT", noticeContent);
            noticeBundle.putLong("KEY_NOTICE_ID", messageListBean.getId());
            noticeBundle.putInt("KEY_NOTICE_TYPE", 2);
            noticeBundle.putInt("KEY_PAGE_TYPE", 1000);

            boolean hearRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_HEART_REMIND", true);
            if (hearRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(50, noticeBundle));
            }
        }
        // 血氧饱和度
        if (lowestOxygen > 0 && lowestOxygen <= deviceData.getBlood_oxygen_alert()) {
            // Reached only when oxygen is above 0 and at or below its threshold, the opposite
            // direction from the other checks; 95 against a 95 threshold alerts, and 0 never does.
            // The percent sign is appended to the argument because a bare % in the format string
            // would be read as a conversion.
            String noticeContent = String.format("智能手表检测到您在%s的血氧饱和度为%s", currentNoticeTime, lowestOxygen + "%！");
            String noticeContentHTML = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", currentNoticeTime, "的血氧饱和度为", lowestOxygen, "%！");
            MessageListBean messageListBean = new MessageListBean(null, null, "请注意，您的血氧饱和度过低！", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>", 0, 4, noticeContent, noticeContentHTML, currentNoticeTime, 0, 0);
            messageListDao.insert(messageListBean);
            noticeBundle.putLong("KEY_NOTICE_ID", messageListBean.getId());
            noticeBundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>");
            noticeBundle.putString("KEY_NOTICE_CONTENT_HTML", noticeContentHTML);
            noticeBundle.putString("KEY_NOTICE_TITLE", "请注意，您的血氧饱和度过低！");
            noticeBundle.putString("KEY_NOTICE_CONTENT", noticeContent);
            noticeBundle.putInt("KEY_NOTICE_TYPE", 4);
            noticeBundle.putInt("KEY_PAGE_TYPE", 1000);

            boolean oxygenRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", true);
            if (oxygenRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(49, noticeBundle));
            }
        }
        // 收缩压
        if (systolicValue >= deviceData.getSystolic_pressure_alert() || fsIcastolicValue >= deviceData.getDiastolic_pressure_alert()) {
            // Reached when either the systolic or the diastolic value reaches its own threshold,
            // and both values are shown. Only this branch of the three also posts event 39.
            String noticeContent = String.format("智能手表检测到您在%s的收缩压为%smmHg，舒张压为%smmHg！", currentNoticeTime, systolicValue, fsIcastolicValue);
            String noticeContentHTML = String.format("<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>", currentNoticeTime, "的收缩压为", systolicValue, "mmHg", "，舒张压为", fsIcastolicValue, "mmHg！");
            MessageListBean messageListBean = new MessageListBean(null, null, "请注意，您的血压过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>", 0, 3, noticeContent, noticeContentHTML, currentNoticeTime, 0, 0);
            messageListDao.insert(messageListBean);
            EventBus.getDefault().post(new BaseEvent<>(39));
            noticeBundle.putLong("KEY_NOTICE_ID", messageListBean.getId());
            noticeBundle.putString("KEY_NOTICE_TITLE_HTML", "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>");
            noticeBundle.putString("KEY_NOTICE_CONTENT_HTML", noticeContentHTML);
            noticeBundle.putString("KEY_NOTICE_TITLE", "请注意，您的血压过高！");
            noticeBundle.putString("KEY_NOTICE_CONTENT", noticeContent);
            noticeBundle.putInt("KEY_NOTICE_TYPE", 3);
            noticeBundle.putInt("KEY_PAGE_TYPE", 1000);

            boolean bpRemindStatus = (boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", true);
            if (bpRemindStatus) {
                EventBus.getDefault().post(new BaseEvent<>(48, noticeBundle));
            }
        }
    }

    /**
     * Fetches one day's combined heart, oxygen and blood pressure history for the day
     * heartDateIndex days before today, and builds one record per metric. The command runs inside
     * a queued task. On failure it skips straight to loadTemperatureHistory without advancing the
     * day.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void loadHeartHistory() {
        // The requested year, month and day are captured before queuing, so the callback labels
        // its records with the same day it asked for.
        int loadYear = LocalDate.now().minusDays(heartDateIndex).getYear();
        int loadMonth = LocalDate.now().minusDays(heartDateIndex).getMonthValue();
        int loadDay = LocalDate.now().minusDays(heartDateIndex).getDayOfMonth();

        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void run() {
                BleCommands.sendParamsB(loadYear, loadMonth, loadDay, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException error) {
                        TaskQueueManager.getInstance().finishCurrent();
                        new Handler().postDelayed(() -> loadTemperatureHistory(), 300);
                    }

                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onSuccess(HandlerResult result) {
                        LogUtils.logDebug(TAG, "历史心率数据：" + loadYear + "年/" + loadMonth + "月/" + loadDay + "日" + "isComplete：" + result.complete + " / hasNext:" + result.hasNext);
                        // Only a complete result with hasNext set is turned into records and
                        // advances the chain. A complete result without hasNext finishes the task
                        // and schedules nothing further.
                        if (result.complete) {
                            TaskQueueManager.getInstance().finishCurrent();
                            if (result.hasNext) {
                                List<HealthHeartRateItem> heartRateItems = (List<HealthHeartRateItem>) result.data;

                                //////////// 心率数据处理 ////////////
                                HeartRateRecord heartRateRecord = new HeartRateRecord();//单日心率数据
                                List<HeartRateItem> detailHeartItems = new ArrayList<>();

                                List<Integer> currentHeartRates = new ArrayList<>();
                                //////////// 血氧数据处理 ////////////
                                BloodOxygenDayBean bloodOxygenRecord = new BloodOxygenDayBean();
                                List<BloodOxygenInfoBean> detailBloodOxygenItems = new ArrayList<>();

                                List<Integer> currentOxygen = new ArrayList<>();
                                //////////// 血压数据处理 ////////////
                                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                                List<BloodPressureItem> detailBloodPressureItems = new ArrayList<>();

                                List<Integer> currentHs = new ArrayList<>();
                                List<Integer> currentLs = new ArrayList<>();

                                // Every slot goes into the detail lists, zeros included. Only
                                // nonzero values enter the lists used for average, maximum and
                                // minimum.
                                for (int i = 0; i < heartRateItems.size(); i++) {
                                    //////////// 心率数据处理 ////////////
                                    HeartRateItem heartRateItem = new HeartRateItem();
                                    // %02d pads hour and minute, so hour 9 and minute 5 give the
                                    // label 09:05.
                                    heartRateItem.setLabel(String.format("%02d:%02d", heartRateItems.get(i).getHour(), heartRateItems.get(i).getMinuter()));
                                    heartRateItem.setValue(heartRateItems.get(i).getHeartRaveValue());
                                    detailHeartItems.add(heartRateItem);
                                    if (heartRateItems.get(i).getHeartRaveValue() > 0) {
                                        currentHeartRates.add(heartRateItems.get(i).getHeartRaveValue());
                                    }
                                    //////////// 血氧数据处理 ////////////
                                    BloodOxygenInfoBean oxygenInfoBean = new BloodOxygenInfoBean();
                                    oxygenInfoBean.setTime(String.format("%02d:%02d", heartRateItems.get(i).getHour(), heartRateItems.get(i).getMinuter()));
                                    oxygenInfoBean.setValue(heartRateItems.get(i).getOxygen());
                                    detailBloodOxygenItems.add(oxygenInfoBean);
                                    if (heartRateItems.get(i).getOxygen() > 0) {
                                        currentOxygen.add(heartRateItems.get(i).getOxygen());
                                    }
                                    //////////// 血压数据处理 ////////////
                                    BloodPressureItem pressureItem = new BloodPressureItem();
                                    pressureItem.setLabel(String.format("%02d:%02d", heartRateItems.get(i).getHour(), heartRateItems.get(i).getMinuter()));
                                    // Pressure detail stores getFz as value and getSs as status.
                                    // The summary lists below collect getFz into currentHs and
                                    // getSs into currentLs.
                                    pressureItem.setValue(heartRateItems.get(i).getFz());
                                    pressureItem.setStatus(heartRateItems.get(i).getSs());
                                    detailBloodPressureItems.add(pressureItem);
                                    if (heartRateItems.get(i).getFz() > 0) {
                                        currentHs.add(heartRateItems.get(i).getFz());
                                    }
                                    if (heartRateItems.get(i).getSs() > 0) {
                                        currentLs.add(heartRateItems.get(i).getSs());
                                    }
                                }
                                //手动加入24点的数据
                                HeartRateItem heartRateItem = new HeartRateItem();
                                // The closing 24:00 entries have value 0 and are added after the
                                // summary input lists are filled, so they never affect any
                                // average, maximum or minimum.
                                heartRateItem.setLabel("24:00");
                                heartRateItem.setValue(0);
                                detailHeartItems.add(heartRateItem);

                                BloodOxygenInfoBean oxygenInfoBean = new BloodOxygenInfoBean();
                                oxygenInfoBean.setTime("24:00");
                                oxygenInfoBean.setValue(0);
                                detailBloodOxygenItems.add(oxygenInfoBean);

                                BloodPressureItem pressureItem = new BloodPressureItem();
                                pressureItem.setLabel("24:00");
                                pressureItem.setStatus(0);
                                pressureItem.setValue(0);
                                detailBloodPressureItems.add(pressureItem);

                                // Averages use integer division over nonzero readings only. For
                                // 70, 0, 80, 91 the sum is 241 over 3, giving average 80, max 91
                                // and min 70. With no nonzero reading all three are 0, but the
                                // record, its date note and the detail items are still kept.
                                if (currentHeartRates.size() > 0) {
                                    Optional<Integer> sumOptional = currentHeartRates.stream().reduce(Integer::sum);
                                    int sum = sumOptional.orElse(0);
                                    heartRateRecord.setAverageRate(currentHeartRates.size() > 0 ? sum / currentHeartRates.size() : 0);
                                    heartRateRecord.setHeartRate(Collections.max(currentHeartRates));
                                    heartRateRecord.setMinimumRate(Collections.min(currentHeartRates));
                                    heartRateRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    heartRateRecord.setItems(detailHeartItems);
                                } else {
                                    heartRateRecord.setAverageRate(0);
                                    heartRateRecord.setHeartRate(0);
                                    heartRateRecord.setMinimumRate(0);
                                    heartRateRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    heartRateRecord.setItems(detailHeartItems);
                                }

                                if (currentOxygen.size() > 0) {
                                    Optional<Integer> sumOptional = currentOxygen.stream().reduce(Integer::sum);
                                    int sum = sumOptional.orElse(0);
                                    bloodOxygenRecord.setAverage(currentOxygen.size() > 0 ? sum / currentOxygen.size() : 0);
                                    bloodOxygenRecord.setMaximum(Collections.max(currentOxygen));
                                    bloodOxygenRecord.setMinimum(Collections.min(currentOxygen));
                                    bloodOxygenRecord.setDate(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodOxygenRecord.setItems(detailBloodOxygenItems);
                                } else {
                                    bloodOxygenRecord.setAverage(0);
                                    bloodOxygenRecord.setMaximum(0);
                                    bloodOxygenRecord.setMinimum(0);
                                    bloodOxygenRecord.setDate(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodOxygenRecord.setItems(detailBloodOxygenItems);
                                }

                                // The setters are used as they stand. From the getFz values, the
                                // average goes to setMinimum, the max to setSystolic and the min
                                // to setPulse. From the getSs values further down, the average
                                // goes to setMaximum, the max to setDiastolic and the min to
                                // setMean.
                                if (currentHs.size() > 0) {
                                    Optional<Integer> sumOptional = currentHs.stream().reduce(Integer::sum);
                                    int sum = sumOptional.orElse(0);
                                    bloodPressureRecord.setMinimum(currentHs.size() > 0 ? sum / currentHs.size() : 0);
                                    bloodPressureRecord.setSystolic(Collections.max(currentHs));
                                    bloodPressureRecord.setPulse(Collections.min(currentHs));
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodPressureRecord.setItems(detailBloodPressureItems);
                                } else {
                                    bloodPressureRecord.setMinimum(0);
                                    bloodPressureRecord.setSystolic(0);
                                    bloodPressureRecord.setPulse(0);
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodPressureRecord.setItems(detailBloodPressureItems);
                                }

                                if (currentLs.size() > 0) {
                                    Optional<Integer> sumOptional = currentLs.stream().reduce(Integer::sum);
                                    int sum = sumOptional.orElse(0);
                                    bloodPressureRecord.setMaximum(currentLs.size() > 0 ? sum / currentLs.size() : 0);
                                    bloodPressureRecord.setDiastolic(Collections.max(currentLs));
                                    bloodPressureRecord.setMean(Collections.min(currentLs));
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodPressureRecord.setItems(detailBloodPressureItems);
                                } else {
                                    bloodPressureRecord.setMaximum(0);
                                    bloodPressureRecord.setDiastolic(0);
                                    bloodPressureRecord.setMean(0);
                                    bloodPressureRecord.setNote(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    bloodPressureRecord.setItems(detailBloodPressureItems);
                                }

                                // These lists are fields, so after the second day each saveAll
                                // receives both days' records and passes the first day again.
                                heartHistoryList.add(heartRateRecord);
                                oxygenHistoryList.add(bloodOxygenRecord);
                                bloodPressureHistoryList.add(bloodPressureRecord);

                                //同步心率数据到本地数据库
                                saveHeartHistory(heartHistoryList);

                                //同步血氧数据到本地数据库
                                saveOxygenHistory(oxygenHistoryList);

                                //同步血压数据到本地数据库
                                saveBloodPressureHistory(bloodPressureHistoryList);

                                // After the first processed day the index is 1 and this method
                                // runs again for yesterday. After the second it is 2 and the chain
                                // moves on to temperature history.
                                heartDateIndex++;
                                if (heartDateIndex <= 1) {
                                    new Handler().postDelayed(() -> loadHeartHistory(), 300);
                                } else {
                                    new Handler().postDelayed(() -> loadTemperatureHistory(), 300);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Last stage of the chain. It fetches daily Mett counts keyed by days before today, saves them
     * and then writes the device-info row. On failure it only finishes the task, so
     * saveDeviceBaseInfo is not reached on that path.
     */
    private void loadMettHistory() {
        {
            BleManager.getInstance().reset();
            TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                @Override
                public void run() {
                    BleCommands.getMettInfo(new BleCallback() {
                        @Override
                        public void onFailure(WriteBleException error) {
                            TaskQueueManager.getInstance().finishCurrent();
                        }

                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.O)
                        public void onSuccess(HandlerResult result) {
                            LogUtils.logDebug(TAG + "==> 梅脱：", result.data.toString() + " / isComplete：" + result.complete + " / hasNext:" + result.hasNext);

                            Map<Integer, Integer> mettMap = new HashMap<>();
                            if (result.complete && result.data instanceof Map) {
                                TaskQueueManager.getInstance().finishCurrent();
                                mettMap = (Map<Integer, Integer>) result.data;
                                // Keys 0 to 6 become records titled with the date that many days
                                // before today, and key 0 also sets the live Mett value in
                                // deviceData. Any other key is ignored. The map's iteration order
                                // decides the order of mettList.
                                for (Integer key : mettMap.keySet()) {
                                    switch (key) {
                                        case 0:
                                            deviceData.setMettValue(mettMap.get(key));
                                            MetteInfoBean metteInfoBean0 = new MetteInfoBean();
                                            metteInfoBean0.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(0).getYear(), LocalDate.now().minusDays(0).getMonthValue(), LocalDate.now().minusDays(0).getDayOfMonth()));
                                            metteInfoBean0.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean0);
                                            break;
                                        case 1:
                                            MetteInfoBean metteInfoBean1 = new MetteInfoBean();
                                            metteInfoBean1.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(1).getYear(), LocalDate.now().minusDays(1).getMonthValue(), LocalDate.now().minusDays(1).getDayOfMonth()));
                                            metteInfoBean1.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean1);
                                            break;
                                        case 2:
                                            MetteInfoBean metteInfoBean2 = new MetteInfoBean();
                                            metteInfoBean2.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(2).getYear(), LocalDate.now().minusDays(2).getMonthValue(), LocalDate.now().minusDays(2).getDayOfMonth()));
                                            metteInfoBean2.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean2);
                                            break;
                                        case 3:
                                            MetteInfoBean metteInfoBean3 = new MetteInfoBean();
                                            metteInfoBean3.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(3).getYear(), LocalDate.now().minusDays(3).getMonthValue(), LocalDate.now().minusDays(3).getDayOfMonth()));
                                            metteInfoBean3.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean3);
                                            break;
                                        case 4:
                                            MetteInfoBean metteInfoBean4 = new MetteInfoBean();
                                            metteInfoBean4.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(4).getYear(), LocalDate.now().minusDays(4).getMonthValue(), LocalDate.now().minusDays(4).getDayOfMonth()));
                                            metteInfoBean4.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean4);
                                            break;
                                        case 5:
                                            MetteInfoBean metteInfoBean5 = new MetteInfoBean();
                                            metteInfoBean5.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(5).getYear(), LocalDate.now().minusDays(5).getMonthValue(), LocalDate.now().minusDays(5).getDayOfMonth()));
                                            metteInfoBean5.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean5);
                                            break;
                                        case 6:
                                            MetteInfoBean metteInfoBean6 = new MetteInfoBean();
                                            metteInfoBean6.setTitle(String.format("%02d-%02d-%02d", LocalDate.now().minusDays(6).getYear(), LocalDate.now().minusDays(6).getMonthValue(), LocalDate.now().minusDays(6).getDayOfMonth()));
                                            metteInfoBean6.setCount(mettMap.get(key));
                                            mettList.add(metteInfoBean6);
                                            break;
                                    }
                                }

                                //同步梅脱数据到本地数据库
                                saveMettHistory(mettList);

                                // This is the only call, so the device-info row is written once
                                // per run and only on this success path, after all earlier stages
                                // have had their turn.
                                saveDeviceBaseInfo();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches one day's step records and per-slot records for the day sportsDateIndex days back,
     * saves the day's step summary and adds its slots to minuteSteps. After two processed days it
     * runs aggregateSleep and moves on to loadHeartHistory. A failure skips straight to
     * loadHeartHistory, so aggregateSleep does not run on that path.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void loadSportsHistory() {
        // Created per call, unlike the history fields, so each save passes only this day's
        // summary.
        final List<SportsInfoBean> sportsList = new ArrayList<SportsInfoBean>();
        final int loadYear = LocalDate.now().minusDays(sportsDateIndex).getYear();
        final int loadMonth = LocalDate.now().minusDays(sportsDateIndex).getMonthValue();
        final int loadDay = LocalDate.now().minusDays(sportsDateIndex).getDayOfMonth();

        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void run() {
                BleCommands.sendParamsD(loadYear, loadMonth, loadDay, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException error) {
                        TaskQueueManager.getInstance().finishCurrent();
                        new Handler().postDelayed(() -> loadHeartHistory(), 300);
                    }

                    @Override
                    public void onSuccess(HandlerResult result) {
                        if (result.complete) {
                            TaskQueueManager.getInstance().finishCurrent();
                            if (result.hasNext) {
                                new ArrayList<>();
                                // result.data holds the step records used for the summary.
                                // result.items holds the per-slot records copied into minuteSteps.
                                List<BodyRecord> bodyRecords = (List<BodyRecord>) result.data;
                                List<ParamSet> paramSets = new ArrayList<>();
                                paramSets = result.items;

                                List<MinuteRecordBean> minuteList = new ArrayList<>();
                                for (int i = 0; i < paramSets.size(); i++) {
                                    MinuteRecordBean minuteRecordBean = new MinuteRecordBean();
                                    // Each slot keeps the ParamSet weight, target and mode plus
                                    // the requested day. aggregateSleep later reads status and
                                    // time from these beans.
                                    minuteRecordBean.setWeight(paramSets.get(i).getWeight());
                                    minuteRecordBean.setTarget(paramSets.get(i).getTarget());
                                    minuteRecordBean.setMode(paramSets.get(i).getMode());
                                    minuteRecordBean.setDate(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    minuteList.add(minuteRecordBean);
                                }

                                // Today is loaded first and yesterday second, and the later day is
                                // inserted at the front. minuteSteps therefore ends in time order:
                                // yesterday's slots, then today's.
                                if (minuteSteps.size() > 0) {
                                    minuteSteps.addAll(0, minuteList);
                                } else {
                                    minuteSteps.addAll(minuteList);
                                }

                                SportsInfoBean sportsInfoBean = new SportsInfoBean();
                                List<ItemInfo> listItem = new ArrayList<>();
                                double distance = 0;
                                int count = 0;
                                double calories = 0;
                                // Day totals add every record: count from getType, distance from
                                // getWeight, and calories from getFat rounded down per record.
                                // Records are grouped six at a time into one chart entry, named
                                // hour:minute from the first record's getBmi and getScore. For
                                // example, 12 records give two entries, covering indexes 0 to 5
                                // and 6 to 11, followed by the 24:00 entry.
                                for (int i = 0; i < bodyRecords.size(); i++) {

                                    count += bodyRecords.get(i).getType();
                                    calories += Math.floor(bodyRecords.get(i).getFat());
                                    distance += bodyRecords.get(i).getWeight();

                                    ItemInfo item = new ItemInfo();
                                    if (i % 6 == 0) {
                                        item.setName(String.format("%02d:%02d", bodyRecords.get(i).getBmi(), bodyRecords.get(i).getScore()));
                                        item.setDistance(bodyRecords.get(i).getWeight());
                                        item.setCalories(bodyRecords.get(i).getFat());
                                        item.setCount(bodyRecords.get(i).getType());
                                        listItem.add(item);
                                    } else {
                                        // Adds this record to the group's running totals and
                                        // replaces the group's last entry with the new sums. Group
                                        // calories use raw getFat, without the rounding applied to
                                        // the day total.
                                        item.setCount(listItem.get(listItem.size() - 1).getCount() + bodyRecords.get(i).getType());
                                        item.setCalories(listItem.get(listItem.size() - 1).getCalories() + bodyRecords.get(i).getFat());
                                        item.setDistance(listItem.get(listItem.size() - 1).getDistance() + bodyRecords.get(i).getWeight());
                                        item.setName(listItem.get(listItem.size() - 1).getName());
                                        listItem.set(listItem.size() - 1, item);
                                    }
                                }
                                ItemInfo sportsItem = new ItemInfo();
                                sportsItem.setName("24:00");
                                sportsItem.setCalories(0);
                                sportsItem.setDistance(0);
                                sportsItem.setCount(0);
                                listItem.add(sportsItem);

                                sportsInfoBean.setName(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                sportsInfoBean.setDistance(distance);
                                sportsInfoBean.setType(count);
                                sportsInfoBean.setCalories(calories);
                                sportsInfoBean.setItems(listItem);
                                sportsList.add(sportsInfoBean);

                                //同步数据到本地数据库
                                saveStepHistory(sportsList);
                                // Advanced only after a processed day: 0 is today, 1 is yesterday,
                                // and at 2 the sleep pass runs once over both days.
                                sportsDateIndex++;
                                LogUtils.logDebug(TAG, "历史步数和睡眠数据：" + loadYear + "年/" + loadMonth + "月/" + loadDay + "日" + "isComplete：" + result.complete + " / hasNext:" + result.hasNext + " / mSportsDateIndex = " + sportsDateIndex);

                                if (sportsDateIndex <= 1) {
                                    new Handler().postDelayed(() -> loadSportsHistory(), 300);
                                } else {
                                    // aggregateSleep runs before loadHeartHistory is scheduled, so
                                    // today's sleep total is in deviceData before
                                    // saveDeviceBaseInfo runs at the end of the chain.
                                    aggregateSleep();
                                    new Handler().postDelayed(() -> loadHeartHistory(), 300);
                                }

                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches one day's temperature history for the day tempDayIndex days back and saves a summary
     * record with its slot list. It repeats for yesterday and then moves on to loadMettHistory. A
     * failure moves on at once without advancing the day.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadTemperatureHistory() {
        int loadYear = LocalDate.now().minusDays(tempDayIndex).getYear();
        int loadMonth = LocalDate.now().minusDays(tempDayIndex).getMonthValue();
        int loadDay = LocalDate.now().minusDays(tempDayIndex).getDayOfMonth();

        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void run() {
                BleCommands.sendParamsC(loadYear, loadMonth, loadDay, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException error) {
                        TaskQueueManager.getInstance().finishCurrent();
                        new Handler().postDelayed(() -> loadMettHistory(), 300);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(HandlerResult result) {
                        LogUtils.logDebug("### LOADING_DEVICE_DATA ==> " + DeviceDataLoader.TAG + "==> 历史温度数据：", loadYear + "年/" + loadMonth + "月/" + loadDay + "日" + "isComplete：" + result.complete + " / hasNext:" + result.hasNext);
                        if (result.complete) {
                            TaskQueueManager.getInstance().finishCurrent();
                            if (result.hasNext) {
                                List<TemperatureBean> temperatureBeans = (List<TemperatureBean>) result.data;
                                //////////// 体温数据处理 ////////////
                                TemperatureInfoBean temperatureInfoBean = new TemperatureInfoBean();
                                List<TemperatureItemInfo> infoBeans = new ArrayList<>();
                                List<Integer> currentTemperature = new ArrayList<>();
                                DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
                                for (int i = 0; i < temperatureBeans.size(); i++) {

                                    float temperatureValue = Float.parseFloat(decimalFormat.format(temperatureBeans.get(i).getTemperature() * 0.01));

                                    TemperatureItemInfo infoBean = new TemperatureItemInfo();
                                    infoBean.setName(String.format("%02d:%02d", temperatureBeans.get(i).getHour(), temperatureBeans.get(i).getMinute()));
                                    // Chart entries keep the raw device value, not the 0.01-scaled
                                    // degrees. The summaries below also work on raw values.
                                    infoBean.setCount(temperatureBeans.get(i).getTemperature());
                                    infoBeans.add(infoBean);
                                    if (temperatureBeans.get(i).getTemperature() > 0) {
                                        currentTemperature.add(temperatureBeans.get(i).getTemperature());
                                    }
                                }
                                //手动加入24点的数据
                                TemperatureItemInfo temperatureItemInfo = new TemperatureItemInfo();
                                temperatureItemInfo.setName("24:00");
                                temperatureItemInfo.setCount(0);
                                infoBeans.add(temperatureItemInfo);
                                // The average, max and min of the nonzero raw values go into
                                // setPressure, setTemperature and setHumidity respectively. For
                                // 3650, 3670, 0 this gives average 3660, max 3670 and min 3650.
                                if (currentTemperature.size() > 0) {
                                    Optional<Integer> sumOptional = currentTemperature.stream().reduce(Integer::sum);
                                    int sum = sumOptional.orElse(0);

                                    temperatureInfoBean.setPressure(currentTemperature.size() > 0 ? sum / currentTemperature.size() : 0);
                                    temperatureInfoBean.setTemperature(Collections.max(currentTemperature));
                                    temperatureInfoBean.setHumidity(Collections.min(currentTemperature));
                                    temperatureInfoBean.setName(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    temperatureInfoBean.setItems(infoBeans);
                                } else {
                                    temperatureInfoBean.setPressure(0);
                                    temperatureInfoBean.setTemperature(0);
                                    temperatureInfoBean.setHumidity(0);
                                    temperatureInfoBean.setName(String.format("%02d-%02d-%02d", loadYear, loadMonth, loadDay));
                                    temperatureInfoBean.setItems(infoBeans);
                                }
                                temperatureHistoryList.add(temperatureInfoBean);
                                //同步数据到本地数据库
                                saveTemperatureHistory(temperatureHistoryList);

                                // Same two-day pattern as the other history stages: index 1
                                // repeats for yesterday, and index 2 moves on to the Mett stage.
                                tempDayIndex++;
                                if (tempDayIndex <= 1) {
                                    new Handler().postDelayed(() -> loadTemperatureHistory(), 300);
                                } else {
                                    new Handler().postDelayed(() -> loadMettHistory(), 300);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Writes the device-info row with the fixed id 1111 from the live values. loadCurrentSteps
     * reads the step target back as the step goal.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveDeviceBaseInfo() {
        DeviceBaseInfoBean deviceBaseInfoBean = new DeviceBaseInfoBean();
        deviceBaseInfoBean.setId(1111L);
        // Copies whatever deviceData holds at this point. A value whose read failed earlier in the
        // chain keeps what deviceData already held.
        deviceBaseInfoBean.setDevicePower(deviceData.getPower());
        deviceBaseInfoBean.setBloodOxygen(deviceData.getOxygen());
        deviceBaseInfoBean.setHeartRate(deviceData.getHeartRate());
        deviceBaseInfoBean.setMetteTotal(deviceData.getMettValue());
        deviceBaseInfoBean.setTemperature(deviceData.getTmpHandler());
        deviceBaseInfoBean.setStepCalories(deviceData.getCurrentKal());
        deviceBaseInfoBean.setSleepTime(deviceData.getSleepTotalTime());
        deviceBaseInfoBean.setStepCount(deviceData.getCurrentStepsNum());//当前步数
        deviceBaseInfoBean.setStepTarget(deviceData.getTargetStepsNum());//目标步数
        deviceBaseInfoBean.setStepDistance(deviceData.getCurrentDistance());
        deviceBaseInfoBean.setBloodPressureDBP(deviceData.getBloodPressureFS());
        deviceBaseInfoBean.setBloodPressureSBP(deviceData.getBloodPressureSS());
        deviceBaseInfoBean.setDeviceName(deviceData.getDeviceName());
        deviceBaseInfoBean.setDeviceMac(deviceData.getDeviceMacAddress());
        deviceBaseInfoBean.setDeviceModel(deviceData.getDeviceProduct());
        deviceBaseInfoBean.setDeviceVersion(deviceData.getDeviceVersion());
        // Event 55 is posted after the write. The log below reads the row back through
        // getById(1111) once per field.
        deviceBaseDao.add(deviceBaseInfoBean);
        EventBus.getDefault().post(new BaseEvent<>(55));
        LogUtils.logDebug(TAG, "\n 查询【设备基本信息和实时数据表】" + "\n 主键ID = " + deviceBaseDao.getById(1111L).getId() + "\n 设备名称 = " + deviceBaseDao.getById(1111L).getDeviceName() + "\n 设备MAC = " + deviceBaseDao.getById(1111L).getDeviceMac() + "\n 设备型号 = " + deviceBaseDao.getById(1111L).getDeviceModel() + "\n 设备版本 = " + deviceBaseDao.getById(1111L).getDeviceVersion() + "\n 设备电量 = " + deviceBaseDao.getById(1111L).getDevicePower() + "\n 当前心率 = " + deviceBaseDao.getById(1111L).getHeartRate() + "\n 当前步数 = " + deviceBaseDao.getById(1111L).getStepCount() + "\n 当前睡眠时长 = " + deviceBaseDao.getById(1111L).getSleepTime() + "\n 当前目标步数 = " + deviceBaseDao.getById(1111L).getStepTarget() + "\n 当前梅脱 = " + deviceBaseDao.getById(1111L).getMetteTotal() + "\n 当前血氧 = " + deviceBaseDao.getById(1111L).getBloodOxygen() + "\n 当前温度 = " + deviceBaseDao.getById(1111L).getTemperature() + "\n 当前卡路里 = " + deviceBaseDao.getById(1111L).getStepCalories() + "\n 当前距离 = " + deviceBaseDao.getById(1111L).getStepDistance() + "\n 当前舒张压 = " + deviceBaseDao.getById(1111L).getBloodPressureDBP() + "\n 当前收缩压 = " + deviceBaseDao.getById(1111L).getBloodPressureSBP());
    }

    /**
     * Each save method builds a fresh DAO on the context from init, saves the given list and logs
     * the table's row count.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveOxygenHistory(List<BloodOxygenDayBean> beans) {
        BloodOxygenDao bloodOxygenDao = new BloodOxygenDao(context);
        bloodOxygenDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【血氧历史数据表】共：" + bloodOxygenDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveBloodPressureHistory(List<BloodPressureRecord> beans) {
        BloodPressureManager bloodPressureDao = new BloodPressureManager(context);
        bloodPressureDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【血压历史数据表】共：" + bloodPressureDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveHeartHistory(List<HeartRateRecord> beans) {
        HeartRateManager heartRateDao = new HeartRateManager(context);
        heartRateDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【心率历史数据表】共：" + heartRateDao.loadAll().size() + "条");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveMettHistory(List<MetteInfoBean> beans) {
        MetteInfoDaoUtils metteInfoDao = new MetteInfoDaoUtils(context);
        metteInfoDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【梅脱历史数据表】共：" + metteInfoDao.loadAll().size() + "条");
    }

    /**
     * Turns minuteSteps into per-night sleep totals, using groups of 144 slots and counting 10
     * minutes per slot by its status. It saves every group that received a date and sets today's
     * total on deviceData. It inserts 72 nulls at the front of minuteSteps, so calling it again on
     * the same list would shift the slots by another 72.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void aggregateSleep() {
        // 前移 12 小时（72 个 10 分钟时段），使前一天晚上与当天凌晨落在同一组
        for (int i = 0; i < (24 * 3); i++) {
            minuteSteps.add(0, null);
        }
        final List<SleepInfoBean> sleepList = new ArrayList<>();
        final Map<Integer, SleepInfoBean> sleepListMap = new HashMap<>();
        // After the shift, list index i holds original slot i minus 72. Group d therefore covers
        // the second half of original day d-1 and the first half of day d.
        int valueDay = 144;

        for (int i = 0; i < minuteSteps.size(); i++) {
            if (minuteSteps.get(i) != null) {
                // Worked example with two loaded days (288 slots, 360 after the shift): i = 126
                // falls in group 0, with currentWeek 0 and nextWeek 72. It is outside 54 to 71 but
                // inside 72 to 126, so it counts as morning; it maps to original slot 54, which
                // starts at 9:00.
                int currentDay = i / valueDay;
                int currentWeek = currentDay * valueDay;// 第一天区间
                int nextWeek = currentWeek + 72;// 第二天区间
                SleepInfoBean sleepInfoBean;

                int valueDeepSleep = 0;
                int valueLightSleep = 0;
                int valueSober = 0;
                int valueDream = 0;
                int valueComplete = 0;

                if (sleepListMap.containsKey(currentDay)) {
                    sleepInfoBean = (SleepInfoBean) sleepListMap.get(currentDay);
                    valueDeepSleep = sleepInfoBean.getDeepSleep();
                    valueSober = sleepInfoBean.getSober();
                    valueDream = sleepInfoBean.getDream();
                    valueLightSleep = sleepInfoBean.getLightSleep();
                    valueComplete = sleepInfoBean.getComplete();
                } else {
                    sleepInfoBean = new SleepInfoBean();
                    sleepListMap.put(currentDay, sleepInfoBean);
                }
                // 第一天 21 - 24 区间
                if (i >= currentWeek + 54 && i < nextWeek) {
                    // The evening window covers original slots 18 before midnight, 21:00 to 24:00
                    // at 10 minutes each. Statuses 1 to 5 add 10 to deep, sober, dream, light and
                    // complete respectively; 0 and other values add nothing.
                    if (minuteSteps.get(i).getStatus() > 0) {
                        if (minuteSteps.get(i).getStatus() == 1) {
                            valueDeepSleep = valueDeepSleep + 10;
                        }
                        if (minuteSteps.get(i).getStatus() == 2) {
                            valueSober = valueSober + 10;
                        }
                        if (minuteSteps.get(i).getStatus() == 3) {
                            valueDream = valueDream + 10;
                        }
                        if (minuteSteps.get(i).getStatus() == 4) {
                            valueLightSleep = valueLightSleep + 10;
                        }
                        if (minuteSteps.get(i).getStatus() == 5) {
                            valueComplete = valueComplete + 10;
                        }
                    }
                }
                // 第二天 0 - 9 区间
                if (i >= nextWeek) {
                    // The morning window runs from nextWeek through currentWeek+126 inclusive,
                    // original slots 0 to 54 of day d, so the slot starting at 9:00 still counts.
                    // Only this window sets the date, taken from the last non-null slot reached,
                    // so a group with no morning slot stays undated.
                    if (i <= currentWeek + 126) {
                        sleepInfoBean.setDate(minuteSteps.get(i).getTime());
                        if (minuteSteps.get(i).getStatus() > 0) {
                            if (minuteSteps.get(i).getStatus() == 1) {
                                valueDeepSleep = valueDeepSleep + 10;
                            }
                            if (minuteSteps.get(i).getStatus() == 2) {
                                valueSober = valueSober + 10;
                            }
                            if (minuteSteps.get(i).getStatus() == 3) {
                                valueDream = valueDream + 10;
                            }
                            if (minuteSteps.get(i).getStatus() == 4) {
                                valueLightSleep = valueLightSleep + 10;
                            }
                            if (minuteSteps.get(i).getStatus() == 5) {
                                valueComplete = valueComplete + 10;
                            }
                        }
                    }
                }
                // Totals are written back on every non-null slot, including slots outside both
                // windows, which leave them unchanged.
                sleepInfoBean.setLightSleep(valueLightSleep);
                sleepInfoBean.setDeepSleep(valueDeepSleep);
                sleepInfoBean.setDream(valueDream);
                sleepInfoBean.setSober(valueSober);
                sleepInfoBean.setComplete(valueComplete);
                sleepListMap.put(currentDay, sleepInfoBean);
            }
        }

        // Groups are read back by index from 0 upward. With two loaded days the groups are 0, 1
        // and 2. Group 2 holds today's afternoon and evening with no morning slot, so it is
        // undated and skipped.
        for (int i = 0; i < sleepListMap.size(); i++) {
            if (!TextUtils.isEmpty(sleepListMap.get(i).getDate())) {
                sleepList.add(sleepListMap.get(i));
                // Only the group dated today sets the live sleep total, which is the sum of all
                // five counters; for example, 300 deep plus 120 light gives 420.
                if (DateUtil.isToday(sleepListMap.get(i).getDate())) {
                    int totalTime = sleepListMap.get(i).getDeepSleep() + sleepListMap.get(i).getComplete() + sleepListMap.get(i).getSober() + sleepListMap.get(i).getLightSleep() + sleepListMap.get(i).getDream();
                    deviceData.setSleepTotalTime(totalTime);
                }
            }
        }
        // Every dated group is saved, including the night that ended yesterday morning.
        SleepInfoDaoUtils sleepInfoDao = new SleepInfoDaoUtils(context);
        sleepInfoDao.saveAll(sleepList);
    }


    /**
     * Same pattern as the other save methods, but the row count is taken through
     * loadAllSortedByTime.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void saveStepHistory(List<SportsInfoBean> beans) {
        SportsInfoManager sportsInfoDao = new SportsInfoManager(context);
        sportsInfoDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【步数历史数据表】共：" + sportsInfoDao.loadAllSortedByTime().size() + "条");

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void saveTemperatureHistory(List<TemperatureInfoBean> beans) {
        TemperatureInfoManager temperatureInfoDao = new TemperatureInfoManager(context);
        temperatureInfoDao.saveAll(beans);
        LogUtils.logDebug(TAG, "\n 查询【温度历史数据表】共：" + temperatureInfoDao.loadAllSortedByTime().size() + "条");
    }

    /**
     * Entry point. It binds the context, the shared deviceData and the two DAOs that later steps
     * use, then finishes any open queue task and queues loadPower to start the chain. All other
     * methods depend on these fields being set here first.
     */
    public void init(Context context) {
        this.context = context;
        this.deviceData = DeviceDataManagerBean.getInstance();
        this.messageListDao = new MessageListManager(context);
        this.deviceBaseDao = new DeviceBaseInfoManager(context);

        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().finishCurrent();
        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
            @Override
            public void run() {
                // new Handler() with no argument uses the current thread's Looper, so queued tasks
                // and BLE callbacks must run on a Looper thread. The same holds for every delayed
                // call in the chain.
                new Handler().postDelayed(() -> loadPower(), 300);
            }
        });
    }
}
