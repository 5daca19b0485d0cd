package com.ixrorio.tiyu.history;

import android.os.Handler;

import androidx.annotation.RequiresApi;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.calrano.bluetoothsdk.data.CallControlType;
import com.calrano.bluetoothsdk.data.Contact;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.EventMessage;
import com.ixrorio.tiyu.ble.BleUuids;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.HexUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import f.b.a.c.d_2;
import f.b.a.c.k;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.greenrobot.eventbus.c_2;

// This file holds part of the DeviceDataLoader2 class. The rest of the class is in other parts.
// This part covers sending device data requests for history, contacts, dials and health settings,
// plus the startup chain that syncs the device. The members it calls from other parts are:
//   private void sendBloodPressureHistory(Calendar calendar)
//   private void sendBloodSugarHistory(Calendar calendar)
//   private void requestDeviceState()
//   private void requestVersion()
//   private void sendHeartRateHistory(Calendar calendar)
//   private void requestMetHistory(Calendar calendar)
//   private void requestGoals()
//   public void sendState()
//   private void syncTime()
//   private void requestValidHistoryDates(String type)
//   private static void sendBleData(byte[] data)
public class DeviceDataLoader2 {
    /**
     * Shared tag for every log line in this class. It is static, not final.
     */
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";

    private MetteInfoDaoUtils metDao;

    private com.ixrorio.tiyu.db.bloodpressure.BloodPressureInfoDaoUtils bloodPressureDao;

    private com.ixrorio.tiyu.db.messagelist.MessageListDao messageListDao;

    private com.ixrorio.tiyu.db.record.RecordDaoUtils recordDao;

    /**
     * Starts null; holds the single shared instance once it is set.
     */
    private static DeviceDataLoader2 INSTANCE = null;

    /**
     * Published as the payload of event 86 when the dial lists are ready.
     */
    private int requestCount = 0;
    /**
     * Despite its name, failureCount drives the refresh progress percentage in startDeviceSync,
     * and a dial-list error also adds 2 to it.
     */
    private int failureCount = 0;
    /**
     * Set to 0 after a granted MTU and after a dial-list error.
     */
    private int retryCount = 0;

    private String currentDate = "";

    private List<com.ixrorio.tiyu.db.bloodpressure.BloodPressureInfo> bloodPressureList = new ArrayList<>();

    private List<com.ixrorio.tiyu.db.heartrate.HeartRateInfo> heartRateRecords = new ArrayList<>();

    /**
     * Writes to the BleDevice read back through ParcelUtils for AppApplication.instance, using the
     * fixed service and write UUIDs from BleUuids. The stored parcel must hold a BleDevice, or the
     * cast throws ClassCastException.
     */
    private static void sendBleDataWithRetry(byte[] data, boolean retryEnabled) {
        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);

        // 尝试发送数据
        f.b.a.a.l().I(bleDevice, BleUuids.SERVICE_UUID.toString(), BleUuids.WRITE_UUID.toString(), data, new k() {
            // This callback takes an index and a total. Each call of it starts its own inner
            // write, so several calls mean several full re-sends.
            @Override
            public void f(final int index, final int total, final byte[] justWroteOne) {

                // Each call of the outer callback starts a second write of the whole data array to
                // the same service and write characteristic, so one report from the first write
                // leads to the same bytes being sent again.
                f.b.a.a.l().I(bleDevice, BleUuids.SERVICE_UUID.toString(), BleUuids.WRITE_UUID.toString(), data, new k() {
                    @Override
                    public void e(BleException e) {
                        // Only this inner write moves the task queue on. Its error callback and
                        // its write callback both call h() on the current task, once per call.
                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().h();
                        }
                    }

                    @Override
                    public void f(int i, int i1, byte[] bytes) {
                        if (TaskQueue.getInstance().getCurrentTask() != null) {
                            TaskQueue.getInstance().getCurrentTask().h();
                        }
                    }
                });
            }

            // An error on the first write ends here: nothing calls h(), so the queue's current
            // task is left as it was.
            @Override
            public void e(BleException e) {
            }
        });
    }

    /**
     * Static, so it needs no instance. It goes through sendBleDataWithRetry rather than
     * sendBleData, so the task queue advances only from the repeated write. The third argument to
     * phoneControl is always true.
     */
    public static void sendPhoneControl(CallControlType controlType, String content) {
        StarmaxSend mServiceUploadData = new StarmaxSend();

        byte[] data = mServiceUploadData.phoneControl(controlType, content, true);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.phoneControl> 源数据 => " + HexUtils.bytesToHex(data));

        sendBleDataWithRetry(data, true);
    }

    /**
     * Parses val with DateUtil.dateFormat and posts the blood-oxygen request 300 ms later. new
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, and the send runs on that same thread.
     */
    private void requestBloodOxygenHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodOxygenHistory <获取血氧历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        // Setting the time to its own value keeps the instant parsed from val.
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodOxygenHistory(calendar), 300L);
    }

    /**
     * Same parse and 300 ms delay as requestBloodOxygenHistory, ending in
     * sendBloodPressureHistory. It needs a Looper thread for the same reason.
     */
    private void requestBloodPressureHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodPressureHistory <获取血压历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodPressureHistory(calendar), 300L);
    }

    /**
     * Same parse and 300 ms delay as requestBloodOxygenHistory, ending in sendBloodSugarHistory.
     */
    private void requestBloodSugarHistory(String val) {
        LogUtils.logInfo(LOG_TAG, "requestBloodSugarHistory <获取血糖历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendBloodSugarHistory(calendar), 300L);
    }

    /**
     * Splits the dials given to the success lambda into system dials, matched by id against
     * dialIds, and custom dials, matched by id range. Both lists are final and captured by the
     * lambda.
     */
    private void requestDialLists(List<Integer> dialIds) {
        final List<com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2> systemDialList = new ArrayList();
        final List<com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2> customDialList = new ArrayList();
        final String deviceProduct = DeviceDataManagerBean.getInstance().getDeviceProduct();

        f.k.a.c.a.a.b(deviceProduct, /* success = */ (dials, responseCode) ->
        {
            LogUtils.logInfo(LOG_TAG, "requestDialLists -- onSuccess ==> List<Dial> size = " + dials.size());
            // Both lists are cleared first, so a repeated success call replaces their contents
            // instead of appending to them.
            systemDialList.clear();
            customDialList.clear();

            for (f.k.a.b.a dial : dials) {
                // Every entry of dialIds equal to dial.b() adds its own copy, so a duplicated id
                // yields duplicate entries. Ids with no matching dial add nothing.
                for (int i2 = 0; i2 < dialIds.size(); i2++) {
                    if (dialIds.get(i2).intValue() == dial.b()) {
                        com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2 systemDial = new com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2();
                        systemDial.h(dial.b());
                        systemDial.g(dial.c());
                        systemDial.m(dial.e());
                        systemDial.k(dial.a());
                        systemDial.n(dial.d());
                        systemDialList.add(systemDial);
                    }
                }

                // This check does not depend on the id match: any dial with b() of 25000 or more
                // also goes into the custom list, so one dial can end up in both lists.
                if (dial.b() >= 25000) {
                    // 自定义表盘
                    com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2 dialEntity = new com.jaltania.bluetooth.zhjbluetoothsdk.bean.e_2();
                    dialEntity.h(dial.b());
                    dialEntity.g(dial.c());
                    dialEntity.m(dial.e());
                    dialEntity.k(dial.a());
                    dialEntity.n(dial.d());
                    customDialList.add(dialEntity);
                }
            }

            // Three events go out in this order: 86 with requestCount, then 84 with the system
            // list, then 85 with the custom list. Either list may be empty.
            c_2.c().k(new EventMessage<>(86, this.requestCount));
            c_2.c().k(new EventMessage<>(84, systemDialList));
            c_2.c().k(new EventMessage<>(85, customDialList));

            return null;
        }, /* error = */ (throwable) ->
        {
            // The cause and its message are dereferenced without checks, so this handler needs a
            // throwable whose cause has a message.
            LogUtils.logInfo(LOG_TAG, "requestDialLists -- onError ==> " + throwable.getCause().getMessage().toString());

            // On error the loading flag is cleared and the progress jumps to 100 before event 103
            // carries the cause's message. failureCount still gains 2.
            this.retryCount = 0;
            this.failureCount += 2;

            DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
            DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);

            c_2.c().k(new EventMessage<>(103, throwable.getCause().getMessage().toString()));

            return null;
        }, true);

        // h() runs as soon as the call returns, not from the success or error lambda, so the queue
        // moves on whether or not either lambda has run yet.
        if (TaskQueue.getInstance().getCurrentTask() != null) {
            TaskQueue.getInstance().getCurrentTask().h();
        }
    }

    /**
     * Asks for an MTU of 512. The request chain is built only inside the MTU callback, so nothing
     * is queued until a value comes back.
     */
    private void startDeviceSync() {
        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);

        f.b.a.a.l().C(bleDevice, 512, new d_2() {

            @Override
            @RequiresApi(api = 26)
            public void e(int mtu) {

                // The value passed is the granted MTU minus the 3-byte ATT header of the BLE
                // standard. A granted 512 gives 509; a granted 247 gives 244.
                f.b.a.a.l().F(mtu - 3);

                LogUtils.logInfo(LOG_TAG, "onMtuChanged 设置 MTU 成功 = " + mtu);
                // Only retryCount goes back to 0 here. failureCount is not reset, so the progress
                // values below continue from whatever it held before.
                retryCount = 0;

                // Both resets run before the first addTask, so the chain below goes into a freshly
                // reset queue.
                com.lzx.optimustask.d_2.a.b();
                TaskQueue.reset();

                // The sixteen tasks are nested: each one is added from the e() of the task before
                // it. They therefore run strictly in order, and a task whose e() never runs stops
                // all later ones. The order is version, time, device state, sendState, health
                // switches, heart-rate control, power, goals and health detail, then valid history
                // dates for Step, HeartRate, BloodOxygen, BloodPressure, BloodSugar, Pressure and
                // Met.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                    @Override
                    public void d() {

                        requestVersion();
                    }

                    @Override
                    public void e() {

                        // failureCount serves as the refresh progress percentage. Each finished
                        // task adds 2, so from 0 the Met task ends at 32 after sixteen steps.
                        failureCount = failureCount + 2;
                        LogUtils.logInfo(LOG_TAG, " <设备版本信息>  progress loading ---> " + failureCount + "%");
                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                            @Override
                            public void d() {

                                syncTime();
                            }

                            @Override
                            public void e() {

                                // This step updates the progress but writes no log line, unlike
                                // its neighbours.
                                failureCount = failureCount + 2;
                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                    @Override
                                    public void d() {

                                        requestDeviceState();
                                    }

                                    @Override
                                    public void e() {

                                        failureCount = failureCount + 2;
                                        LogUtils.logInfo(LOG_TAG, " <设备状态信息>  progress loading ---> " + failureCount + "%");
                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                            @Override
                                            public void d() {

                                                sendState();
                                            }

                                            @Override
                                            public void e() {

                                                failureCount = failureCount + 2;
                                                LogUtils.logInfo(LOG_TAG, " <同步设备状态>  progress loading ---> " + failureCount + "%");
                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                    @Override
                                                    public void d() {

                                                        requestHealthOpen();
                                                    }

                                                    @Override
                                                    public void e() {

                                                        failureCount = failureCount + 2;
                                                        LogUtils.logInfo(LOG_TAG, " <获取检测开关状态> finishTask  progress loading ---> " + failureCount + "%");
                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                            @Override
                                                            public void d() {

                                                                requestHeartRateControl();
                                                            }

                                                            @Override
                                                            public void e() {

                                                                failureCount = failureCount + 2;
                                                                LogUtils.logInfo(LOG_TAG, " <获取心率检测间隔范围> finishTask  progress loading ---> " + failureCount + "%");
                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                    @Override
                                                                    public void d() {

                                                                        requestDevicePower();
                                                                    }

                                                                    @Override
                                                                    public void e() {

                                                                        failureCount = failureCount + 2;
                                                                        LogUtils.logInfo(LOG_TAG, " <获取电量>  progress loading ---> " + failureCount + "%");
                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                            @Override
                                                                            public void d() {

                                                                                requestGoals();
                                                                            }

                                                                            @Override
                                                                            public void e() {

                                                                                failureCount = failureCount + 2;
                                                                                LogUtils.logInfo(LOG_TAG, " <获取运动目标>  progress loading ---> " + failureCount + "%");
                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                    @Override
                                                                                    public void d() {

                                                                                        requestHealthDetail();
                                                                                    }

                                                                                    @Override
                                                                                    public void e() {

                                                                                        failureCount = failureCount + 2;
                                                                                        LogUtils.logInfo(LOG_TAG, " <获取当前健康信息>  progress loading ---> " + failureCount + "%");
                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                            @Override
                                                                                            public void d() {

                                                                                                requestValidHistoryDates("Step");
                                                                                            }

                                                                                            @Override
                                                                                            public void e() {

                                                                                                failureCount = failureCount + 2;
                                                                                                LogUtils.logInfo(LOG_TAG, " <获取步数有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                    @Override
                                                                                                    public void d() {

                                                                                                        requestValidHistoryDates("HeartRate");
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void e() {

                                                                                                        failureCount = failureCount + 2;
                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取心率有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                            @Override
                                                                                                            public void d() {

                                                                                                                requestValidHistoryDates("BloodOxygen");
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void e() {

                                                                                                                failureCount = failureCount + 2;
                                                                                                                LogUtils.logInfo(LOG_TAG, " <获取血氧有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                                    @Override
                                                                                                                    public void d() {

                                                                                                                        requestValidHistoryDates("BloodPressure");
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void e() {

                                                                                                                        failureCount = failureCount + 2;
                                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取血压有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                                            @Override
                                                                                                                            public void d() {

                                                                                                                                requestValidHistoryDates("BloodSugar");
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void e() {

                                                                                                                                failureCount = failureCount + 2;
                                                                                                                                LogUtils.logInfo(LOG_TAG, " <获取血糖有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                                TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                                                    @Override
                                                                                                                                    public void d() {

                                                                                                                                        requestValidHistoryDates("Pressure");
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void e() {

                                                                                                                                        failureCount = failureCount + 2;
                                                                                                                                        LogUtils.logInfo(LOG_TAG, " <获取压力有效期> finishTask  progress loading ---> " + failureCount + "%");
                                                                                                                                        DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);

                                                                                                                                        TaskQueue.getInstance().addTask(new com.lzx.optimustask.b() {
                                                                                                                                            @Override
                                                                                                                                            public void d() {

                                                                                                                                                requestValidHistoryDates("Met");
                                                                                                                                            }

                                                                                                                                            @Override
                                                                                                                                            public void e() {

                                                                                                                                                // Last link of the chain. Nothing further is queued,
                                                                                                                                                // and the progress keeps the value it reaches here.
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

            // On MTU failure the description is only logged. No task is queued and the progress
            // value is left unchanged.
            @Override
            public void f(BleException ex) {

                LogUtils.logInfo(LOG_TAG, "设置 MTU 失败 BleException : " + ex.getDescription());
            }
        });
    }

    /**
     * Same parse and 300 ms delay as requestBloodOxygenHistory, ending in sendHeartRateHistory.
     */
    private void requestHeartRateHistoryByDate(String val) {
        LogUtils.logInfo(LOG_TAG, "requestHeartRateHistory <获取心率历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> sendHeartRateHistory(calendar), 300L);
    }

    /**
     * Builds the blood-oxygen history command for the given day and sends it. Unlike the other
     * senders, it writes no log line.
     */
    private void sendBloodOxygenHistory(Calendar calendar) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] command = mServiceUploadData.getBloodOxygenHistory(calendar);
        sendBleData(command);
    }

    /**
     * Same parse and 300 ms delay as requestBloodOxygenHistory, ending in requestMetHistory.
     */
    private void requestMetHistoryByDate(String val) {
        LogUtils.logInfo(LOG_TAG, "requestMETHistory <获取梅脱历史记录> 有效日期： " + val);

        Calendar calendar = DateUtil.getCalendar(DateUtil.parseDate(val, DateUtil.dateFormat));
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        Handler handler = new Handler();
        handler.postDelayed(() -> requestMetHistory(calendar), 300L);
    }

    /**
     * Each sender below builds a new StarmaxSend, logs the command bytes in hex and passes them to
     * sendBleData.
     */
    public void requestContacts() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] contactCommand = mServiceUploadData.getContacts();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getContacts> 源数据 => " + HexUtils.bytesToHex(contactCommand));
        sendBleData(contactCommand);
    }

    /**
     * The isServiceUploadData flag appears only in the log. It does not change what is sent.
     */
    public void requestDevicePower() {

        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] powerCommand = mServiceUploadData.getPower();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getDevicePower> 源数据 => " + HexUtils.bytesToHex(powerCommand) + "  mServiceUploadData = " + DeviceDataManagerBean.getInstance().isServiceUploadData());
        sendBleData(powerCommand);
    }

    public void requestDialInfo() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] getDialInfoCommand = mServiceUploadData.getDialInfo();
        LogUtils.logInfo(LOG_TAG, "<StarmaxSend.getDialInfo> 源数据 => " + HexUtils.bytesToHex(getDialInfoCommand));
        sendBleData(getDialInfoCommand);
    }

    public void requestDrinkWater() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] drinkingWaterCommand = mServiceUploadData.getDrinkWater();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getDrinkWater> 源数据 => " + HexUtils.bytesToHex(drinkingWaterCommand));
        sendBleData(drinkingWaterCommand);
    }

    /**
     * The contact list passes unchanged to StarmaxSend. An empty list still produces and sends a
     * command.
     */
    public void setContacts(List<Contact> list) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] contacts = mServiceUploadData.setContacts(list);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setContacts> 源数据 => " + HexUtils.bytesToHex(contacts));
        sendBleData(contacts);
    }

    public void requestEventReminder() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] eventReminder = mServiceUploadData.getEventReminder();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getEventReminder> 源数据 => " + HexUtils.bytesToHex(eventReminder));
        sendBleData(eventReminder);
    }

    /**
     * No range checks on hours, minutes or interval happen here. The values reach StarmaxSend
     * unchanged.
     */
    public void setDrinkWater(boolean flag, int startHour, int startMinute, int endHour, int endMinute, int interval) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] drinkingWaterSetting = mServiceUploadData.setDrinkWater(flag, startHour, startMinute, endHour, endMinute, interval);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setDrinkWater> 源数据 => " + HexUtils.bytesToHex(drinkingWaterSetting));
        sendBleData(drinkingWaterSetting);
    }

    public void requestHealthDetail() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthDetailCommand = mServiceUploadData.getHealthDetail();
        // As in requestDevicePower, isServiceUploadData is only logged.
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHealthDetail> 源数据 => " + HexUtils.bytesToHex(healthDetailCommand) + "  mServiceUploadData = " + DeviceDataManagerBean.getInstance().isServiceUploadData());
        sendBleData(healthDetailCommand);
    }

    /**
     * The reminder list passes unchanged to StarmaxSend, as in setContacts.
     */
    public void setEventReminder(List<EventReminder> list) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] eventReminderSetting = mServiceUploadData.setEventReminder(list);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setEventReminder> 源数据 => " + HexUtils.bytesToHex(eventReminderSetting));
        sendBleData(eventReminderSetting);
    }

    public void requestHealthOpen() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthOpenCommand = mServiceUploadData.getHealthOpen();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHealthOpen> 源数据 => " + HexUtils.bytesToHex(healthOpenCommand));
        sendBleData(healthOpenCommand);
    }

    /**
     * The six Booleans pass straight through, and the trailing argument is always true.
     */
    public void setHealthOpen(Boolean bloodPressure, Boolean stress, Boolean fever, Boolean bloodOxygen, Boolean bloodSugar, Boolean heartRate) {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] healthOpenSetting = mServiceUploadData.setHealthOpen(bloodPressure, stress, fever, bloodOxygen, bloodSugar, heartRate, true);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setHealthOpen> 源数据 => " + HexUtils.bytesToHex(healthOpenSetting));
        sendBleData(healthOpenSetting);
    }

    public void requestHeartRateControl() {
        StarmaxSend mServiceUploadData = new StarmaxSend();
        byte[] heartRateControlCommand = mServiceUploadData.getHeartRateControl();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getHeartRateControl> 源数据 => " + HexUtils.bytesToHex(heartRateControlCommand));
        sendBleData(heartRateControlCommand);
    }
}
