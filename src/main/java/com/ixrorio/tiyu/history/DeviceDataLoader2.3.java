package com.ixrorio.tiyu.history;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.data.CallControlType;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.NotificationHelper;
import com.ixrorio.tiyu.util.SpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

// Handles the responses that the device sends back and routes each one to its update logic.
public class DeviceDataLoader2 {

    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    private Context context;
    private String currentDate = "";
    private int eventReminderCount = 0;

    private int retryCount = 0;
    private List<MetteInfoBean> metRecords = new ArrayList<>();
    private List<SportsInfoBean> bloodPressureList = new ArrayList<>();
    private List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    private SportsInfoManager heartRateDao;
    private SleepInfoDaoUtils sleepDao;
    private MetteInfoDaoUtils metDao;
    private int failureCount = 0;
    private MessageListManager messageListDao;
    private BloodOxygenDao bloodOxygenDao;

    /**
     * Routes one device reply by its type, updates DeviceDataManagerBean or the database, and
     * calls h() on the current queue task when one exists. Callable only on API 26 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void handleResponse(StarmaxMapResponse starmaxMapResponse) {
        // A reply with no type or no payload is dropped here. h() is not called on the current
        // task on this path.
        if (starmaxMapResponse.getType() == null || starmaxMapResponse.getObj() == null) {
            return;
        }
        Map<String, Object> objMap = starmaxMapResponse.getObj();
        int status;
        switch (starmaxMapResponse.getType()) {
            case Version: {
                // Both model and version must be present, because toString() on a missing key
                // throws.
                DeviceDataManagerBean.getInstance().setDeviceProduct(objMap.get("model").toString());
                DeviceDataManagerBean.getInstance().setDeviceVersion(objMap.get("version").toString());
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [Version] 获取固件版本信息：\n设备型号: " +
                        objMap.get("model") + "\n固件版本: " + objMap.get("version") + "\nui版本: " +
                        objMap.get("ui_version") + "\n屏幕类型: " + objMap.get("screen_type") +
                        "\nlcd宽: " + objMap.get("lcd_width") + "\nlcd高: " + objMap.get("lcd_height") +
                        "\n设备接收buf大小: " + objMap.get("buffer_size"));
                ChartConstants.onVersionReceived();
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;

            }
            case SetTime:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetTime] 同步时间成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            case GetState: {
                // syncNoticeSwitches runs before any field is read, so it still runs if a cast
                // further down throws.
                syncNoticeSwitches();
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetState] 获取设备状态信息：\n时间制: " + objMap.get("time_format") +
                        "\n单位制: " + objMap.get("unit_format") + "\n温度制: " + objMap.get("temp_format") +
                        "\n语言: " + objMap.get("language") + "\n背光时长: " + objMap.get("backlighting") +
                        "\n屏幕亮度: " + objMap.get("screen") + "\n抬手亮屏: " + (boolean) objMap.get("wrist_up"));
                // time_format is stored exactly as it came from the device, with no conversion.
                SpUtils.put(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", objMap.get("time_format"));
                /**设置抬手亮屏*/
                DeviceDataManagerBean.getInstance().setWristUp((Boolean) objMap.get("wrist_up"));

                // These (int) casts unbox an Integer. A missing key throws NullPointerException,
                // and any other numeric type throws ClassCastException.
                int backlighting = (int) objMap.get("backlighting");
                int screen = (int) objMap.get("screen");


                /**设置屏幕亮度和背光时间*/
                DeviceDataManagerBean.getInstance().setScreenLuminance(screen);
                DeviceDataManagerBean.getInstance().setBackLightingTime(backlighting);

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;
            }
            case SetState:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetState] 设置状态成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            case Power:
                if (objMap.get("power") != null) {
                    // When power is present, is_charge must be present too. The (boolean) cast in
                    // the log unboxes it and throws on null.
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [Power] ：" + objMap.get("power") + "% / is_charge:" + (boolean) objMap.get("is_charge"));
                    /**设置电池电量*/
                    DeviceDataManagerBean.getInstance().setPower(Integer.parseInt(objMap.get("power").toString()));
                    /**设置充电状态*/
                    DeviceDataManagerBean.getInstance().setCharge((Boolean) objMap.get("is_charge"));
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            case SendMessage:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SendMessage] 消息发送成功!");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;

            case GetGoals:
                if (objMap.get("steps") != null) {
                    // The target steps are stored on DeviceDataManagerBean and also posted under
                    // event code 1. Neither happens when steps is missing.
                    int targetSteps = (int) objMap.get("steps");
                    DeviceDataManagerBean.getInstance().setTargetStepsNum(targetSteps);
                    /**设置目标步数*/
                    EventBus.getDefault().post(new BaseEvent<>(1, targetSteps));
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetGoals] 获取运动目标 步数：" + targetSteps);
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;

            case SetGoals:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetGoals] 设置运动目标！");
                EventBus.getDefault().post(new BaseEvent<>(69));
                // KEY_REMIND_DATE is removed after event 69 is posted and before the follow-up
                // goals request is queued.
                SpUtils.remove(AppApplication.instance, "KEY_REMIND_DATE");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After goals are set, a new task calls requestGoals() so the stored target is
                // read again.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        requestGoals();
                    }

                    @Override
                    public void e() {
                    }
                });
                break;
            case HealthDetail: {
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
                DeviceDataManagerBean.getInstance().setHeartRate(heartRate);


                /**设置当前血氧*/
                DeviceDataManagerBean.getInstance().setOxygen((int) objMap.get("current_blood_oxygen"));

                /**设置代谢值*/
                DeviceDataManagerBean.getInstance().setMettValue((int) objMap.get("current_met"));
                /**设置血压*/
                DeviceDataManagerBean.getInstance().setBloodPressureSS((int) objMap.get("current_ss"));
                DeviceDataManagerBean.getInstance().setBloodPressureFS((int) objMap.get("current_fz"));

                // The raw sugar byte is masked to 0..255 and scaled by 0.1, then rounded half up
                // to one decimal. For example, raw 56 gives 56 * 0.1 = 5.6000000000000005 as a
                // double, and new BigDecimal keeps that exact binary value, so setScale(1) is what
                // brings it back to 5.6. Raw 255 gives 25.5.
                int sugar = (int) objMap.get("current_blood_sugar") & 0xff;
                BigDecimal temp = new BigDecimal(sugar * 0.1);
                BigDecimal bd = temp.setScale(1, BigDecimal.ROUND_HALF_UP);
                double sugarResult = bd.doubleValue();
                /**设置血糖*/
                DeviceDataManagerBean.getInstance().setCurrentBloodSugar(sugarResult);
                // 当前压力值
                DeviceDataManagerBean.getInstance().setCurrentPressure((int) objMap.get("current_pressure"));

                // saveDeviceBaseInfo runs after every setter above, so it sees the values from
                // this reply.
                this.saveDeviceBaseInfo();
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;
            }
            case ValidHistoryDates:
                // Every ValidHistoryDates reply raises retryCount, and this handler only ever
                // increments it. The weather task below depends on how many replies have arrived
                // so far, not on how many arrived in a row.
                retryCount++;
                LogUtils.logInfo(LOG_TAG, " --- > validHistoryDatesCount = " + retryCount);

                status = (int) objMap.get("status");

                if (status == 0) {
                    ArrayList<String> historyList = (ArrayList<String>) objMap.get("valid_history_dates");
                    // When status is 0, valid_history_dates must be present. A non-empty list goes
                    // to loadHistoryDates, and this branch does not call h() on the current task.
                    if (historyList.size() > 0) {
                        this.loadHistoryDates(historyList);
                    } else {
                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().h();
                        }
                        // Only the seventh reply, and only when it carries an empty list, queues
                        // the weather task. Replies one to six that come back empty queue nothing,
                        // and so do any after the seventh.
                        if (retryCount == 7) {

                            TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                @Override
                                public void d() {
                                    //判断gps权限
                                    if (AppTools.isGpsEnabled(AppApplication.instance)) {
                                        AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isSuccess) -> {

                                            // Weather is requested only for positive latitude and
                                            // longitude. Any other result, a failed lookup
                                            // included, calls h() on the current task instead. The
                                            // callback receives longitude first, but
                                            // requestWeatherBriefCondition takes latitude first.
                                            if (isSuccess && latitude > 0 && longitude > 0) {

                                                // The weather request runs on its own thread, and
                                                // this callback returns without waiting for it to
                                                // finish.
                                                new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                            } else {
                                                if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                    TaskQueue.getInstance().getCurrentTask().h();
                                                }
                                            }
                                        });
                                    } else {
                                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                                            TaskQueue.getInstance().getCurrentTask().h();
                                        }
                                    }
                                }

                                @Override
                                public void e() {
                                    // failureCount goes up by 2 each time and is passed on as a
                                    // progress percentage, so 90 becomes 92. finishSync("") runs
                                    // right after.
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
                        TaskQueue.getInstance().getCurrentTask().h();
                    }
                    // For non-zero status the test is >= 5, not == 7. The fifth failing reply
                    // queues a weather task, and so does every failing reply after it, so each one
                    // adds another task.
                    if (retryCount >= 5) {
                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {
                                //判断gps权限
                                if (AppTools.isGpsEnabled(AppApplication.instance)) {
                                    AppTools.requestLocation(AppApplication.instance, (longitude, latitude, isSuccess) -> {

                                        if (isSuccess && latitude > 0 && longitude > 0) {

                                            new Thread(() -> requestWeatherBriefCondition(latitude, longitude)).start();
                                        } else {
                                            if (TaskQueue.getInstance().getCurrentTask() != null) {
                                                TaskQueue.getInstance().getCurrentTask().h();
                                            }
                                        }
                                    });
                                } else {
                                    if (TaskQueue.getInstance().getCurrentTask() != null) {
                                        TaskQueue.getInstance().getCurrentTask().h();
                                    }
                                }
                            }

                            @Override
                            public void e() {
                                failureCount += 2;
                                LogUtils.logInfo(LOG_TAG, " <同步天气信息> finishTask  progress loading ---> " + failureCount + "%");
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                                finishSync("");
                            }
                        });
                    }

                }
                break;
            // The history replies are passed to their handlers, and this switch does not call h()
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
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;
            }
            case PhoneControl:
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [PhoneControl] 来电控制  / " + objMap.toString());
                // type must be present. It is compared by getEnumType() value, and any type other
                // than HangUp or Answer is only logged.
                CallControlType type = (CallControlType) objMap.get("type");

                if (type.getEnumType() == CallControlType.HangUp.getEnumType()) {
                    // For HangUp, the queued task sends HangUp back first. After that, on API 28
                    // and above only, the call on the phone is ended.
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            DeviceDataLoader2.sendCallControl(CallControlType.HangUp, "");
                        }

                        @Override
                        public void e() {
                            // 判断手机系统的版本，API大于等于28（Android 9.0）时执行对应的代码
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                AppTools.endPhoneCall(AppApplication.instance);
                            }

                        }
                    });

                } else if (type.getEnumType() == CallControlType.Answer.getEnumType()) {

                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            DeviceDataLoader2.sendCallControl(CallControlType.Answer, "");
                        }

                        @Override
                        public void e() {
                            // Answer uses the instance field context, not AppApplication.instance,
                            // so context must be set before an Answer reply arrives.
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
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After a dial switch, a new task calls queryDialInfo().
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryDialInfo();
                    }

                    @Override
                    public void e() {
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
                // reminder stays as it was, but h() is still called.
                if (status == 0) {
                    boolean on_off = (boolean) objMap.get("on_off");
                    int start_hour = (int) objMap.get("start_hour");
                    int start_minute = (int) objMap.get("start_minute");
                    int end_hour = (int) objMap.get("end_hour");
                    int end_minute = (int) objMap.get("end_minute");
                    // interval is masked to 8 bits, 0..255, the same as in the log line above.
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
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;

            }
            case SetDrinkWater: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetDrinkWater] 设置喝水提醒!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After the drink water reminder is set, a new task calls queryDrinkWater().
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryDrinkWater();
                    }

                    @Override
                    public void e() {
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
                // Same rule as the drink water reminder. It is stored only for status 0, and
                // interval is masked to 0..255.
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
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;

            }
            case SetLongSit: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetLongSit] 设置久坐成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After the long sit reminder is set, a new task calls queryLongSit().
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryLongSit();
                    }

                    @Override
                    public void e() {
                    }
                });
                break;
            }
            case SetContact: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetContact] 设置常用联系人成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After contacts are set, a new task calls queryContacts().
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryContacts();
                    }

                    @Override
                    public void e() {
                    }
                });
                break;
            }
            case GetContact: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetContact] 获取常用联系人成功!");
                status = (int) objMap.get("status");
                if (status == 0) {
                    ArrayList<Map<String, String>> contactsList = (ArrayList<Map<String, String>>) objMap.get("contacts");
                    // contactsList is posted under code 88 without a null check.
                    EventBus.getDefault().post(new BaseEvent<>(88, contactsList));
                }

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            }
            case SetSos: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetSos] 设置紧急联系人成功!");
                status = (int) objMap.get("status");
                // SetSos posts event 90 and queues querySos only when status is 0. The other Set
                // replies queue their follow-up query without checking status.
                if (status == 0) {

                    EventBus.getDefault().post(new BaseEvent<>(90));
                    TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                        @Override
                        public void d() {
                            querySos();
                        }

                        @Override
                        public void e() {
                        }
                    });
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;
            }
            case GetSos: {
                status = (int) objMap.get("status");
                if (status == 0) {
                    List<Map<String, Object>> contacts = (ArrayList<Map<String, Object>>) objMap.get("contacts");
                    // Every SOS contact must have a non-null phone, because trim() throws. That
                    // would happen before event 91 is posted.
                    for (int i = 0; i < contacts.size(); i++) {
                        // Each contact entry is cast to HashMap, so any other Map implementation
                        // throws here.
                        Map map = (HashMap) contacts.get(i);
                        String name = (String) map.get("name");
                        String phone = (String) map.get("phone");
                        LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetSos] 获取紧急联系人成功! name = " + name + " / phone = " + phone.trim());
                    }
                    EventBus.getDefault().post(new BaseEvent<>(91, contacts));
                }
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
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
                DeviceDataManagerBean.HealthOpenStatus healthOpenStatus = new DeviceDataManagerBean.HealthOpenStatus();
                healthOpenStatus.setTemp(temp);
                healthOpenStatus.setPressure(pressure);
                healthOpenStatus.setHeart_rate(heart_rate);
                healthOpenStatus.setBloodSugar(blood_sugar);
                healthOpenStatus.setBloodPressure(blood_pressure);
                healthOpenStatus.setBloodOxygen(blood_oxygen);

                DeviceDataManagerBean.getInstance().setHealthOpenStatus(healthOpenStatus);
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            }
            case SetHealthOpen: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetHealthOpen] 设置检测开关成功!");
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // After the health switches are set, a new task calls queryHealthOpen().
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryHealthOpen();
                    }

                    @Override
                    public void e() {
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
                // period is stored as the detection interval.
                int period = (int) objMap.get("period");//心率间隔时间
                int alarm_threshold = (int) objMap.get("alarm_threshold");//心率报警值

                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetHeartRate] 获取心率检测间隔和范围成功! \n--> startTime: [" +
                        start_hour + ":" + start_minute + "]\n--> endTime: [" +
                        end_hour + ":" + end_minute + "]\n--> period: [" +
                        period + "]\n--> alarmThreshold: [" +
                        alarm_threshold + "]");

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
                    TaskQueue.getInstance().getCurrentTask().h();
                }

                break;
            }
            case SetHeartRate: {
                /**设置心率检测间隔和范围*/
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetHeartRate] 设置心率检测间隔和范围成功!");
                // Here the follow-up query is queued before h() is called on the current task. The
                // other Set cases call h() first and then queue.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        queryHeartRate();
                    }

                    @Override
                    public void e() {
                    }
                });

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                break;
            }
            case SetEventReminder: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetEventReminder] 设置事件提醒! ==> " + objMap.toString());

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // eventReminderCount counts SetEventReminder replies since the last reset. The
                // first three each queue syncEventReminders. The fourth makes the count 4, resets
                // it to 0, posts an empty list under code 92, and returns without queueing a sync.
                eventReminderCount++;

                if (eventReminderCount > 3) {
                    LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [SetEventReminder] 设置事件提醒! ==> setEventRemindCount = " + eventReminderCount);
                    eventReminderCount = 0;
                    ArrayList<Map<String, Object>> list = new ArrayList<>();
                    EventBus.getDefault().post(new BaseEvent<>(92, list));
                    return;
                }
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {
                        syncEventReminders();
                    }

                    @Override
                    public void e() {
                    }
                });

                break;
            }
            case GetEventReminder: {
                LogUtils.logInfo(LOG_TAG, "StarmaxNotifyResponse => [GetEventReminder] 获取事件提醒! ==> " + objMap.toString());
                List<Map<String, Object>> event_reminders = (ArrayList<Map<String, Object>>) objMap.get("event_reminders");

                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().h();
                }
                // A GetEventReminder reply also resets the counter, so the limit of three applies
                // only to Set replies that come back without a Get between them.
                eventReminderCount = 0;
                // The list is posted as the device sent it. It is not checked for null here,
                // unlike the empty list posted above.
                EventBus.getDefault().post(new BaseEvent<>(92, event_reminders));
                break;
            }
            // CrcFailure and Failure only post an event. Neither calls h() on the current task.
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
}
