/*
 * Foreground polling service for a GTS5 device. When the device is connected and no watch face is
 * downloading, each start command queues a health-detail read and a battery read on TaskQueue and
 * copies the notice-switch preferences into DeviceDataManagerBean. It then posts a silent
 * foreground notification and sets a wake-up alarm 5 minutes later that broadcasts to
 * AlarmGTS5Receiver. On destroy it resets BleManager and posts BaseEvent 45.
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
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.clj.fastble.data.BleDevice;
import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.receiver.AlarmGTS5Receiver;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimerRefreshDeviceGTS5DataService extends Service {

    /**
     * [ GTS5 设备轮询服务 ]
     * 5 分钟后通过 AlarmGTS5Receiver 再次触发
     */
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ SERVICE GTS5 ]";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; bindService callers get an exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug(LOG_TAG,"~~~~~ onCreate ~~~~~ " + new Date().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check only decides whether to log; the alarm set in onStartCommand is left in place
        // here.
        if(null != alarmManager){
            LogUtils.logDebug(LOG_TAG,"~~~~~ onDestroy ~~~~~ ");
        }
        // The BLE manager reset happens before event 45 is posted.
        BleManager.getInstance().reset();

        EventBus.getDefault().post(new BaseEvent<>(45));
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Device tasks are queued before startForeground is called, so the queueing work runs
        // ahead of the foreground promotion.
        postDeviceTasks();
        //设置service为前台服务，提高优先级
        showForegroundNotification();
        // 5分钟后触发 AlarmGTS5Receiver
        alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
        // 300000 ms is 5 minutes; for example an elapsed time of 2,000,000 ms gives a trigger at
        // 2,300,000 ms.
        long triggerAtMillis = SystemClock.elapsedRealtime() + 300000L;
        // A fixed request code and the same receiver component make every start reuse a matching
        // PendingIntent, so a new set replaces the pending alarm rather than stacking another one.
        pendingIntent = PendingIntent.getBroadcast(this, 0,
                alarmIntent = new Intent(this, AlarmGTS5Receiver.class), PendingIntent.FLAG_MUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
        // This returns Service's default restart mode instead of naming one explicitly.
        return super.onStartCommand(intent, flags, startId);
    }

    private void showForegroundNotification(){

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder ;
        if (Build.VERSION.SDK_INT >= 26) {
            // 对于 Android 8.0 及更高版本，创建通知渠道
            NotificationChannel nc = new NotificationChannel("com.ixrorio.tiyu", "LEFTBAR", NotificationManager.IMPORTANCE_NONE);
            //设置静音
            nc.enableLights(false);
            nc.enableVibration(false);
            nc.setShowBadge(false);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nm.createNotificationChannel(nc);

            builder = new NotificationCompat.Builder(this)
                    .setChannelId("com.ixrorio.tiyu");

        }else{
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContentTitle("学到体育").setContentText("应用正在后台运行")
                .setWhen(System.currentTimeMillis())
                .build();

        // Id 1 is shared with TimerConnectBleService's foreground notification.
        startForeground(1, builder.build());
    }

    /**
     * Written on each postDeviceTasks pass from the parcel stored for the application.
     */
    private BleDevice bleDevice;

    //处理设备数据
    private void postDeviceTasks(){
        // 正在下载表盘
        if (DeviceDataManagerBean.getInstance().isDeviceDialDownloading()) {
            return;
        }
        LogUtils.logInfo(LOG_TAG,"<postTaskQueue> ==> ");
        bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        DeviceDataManagerBean.getInstance();
        // When the device is not connected, no reads are queued and the switch sync is skipped
        // too.
        if(ChartConstants.getInstance().isDeviceConnected()){

            // The health-detail task is added before the battery task.
            TaskQueue.getInstance().addTask(new BaseTask() {
                @Override
                public void doTask() {
                    LogUtils.logInfo(LOG_TAG,"<doTask> ==> getHealthDetail ");
                    DeviceDataLoader2.getInstance().requestHealthDetail();
                }

                @Override
                public void onTaskFinished() {
                    LogUtils.logInfo(LOG_TAG,"<finishTask> ==> getHealthDetail ");
                }
            });

            TaskQueue.getInstance().addTask(new BaseTask() {
                @Override
                public void doTask() {
                    LogUtils.logInfo(LOG_TAG,"<doTask> ==> getDevicePower ");
                    DeviceDataLoader2.getInstance().requestDevicePower();
                }

                @Override
                public void onTaskFinished() {
                    LogUtils.logInfo(LOG_TAG,"<finishTask> ==> getDevicePower ");
                }
            });


            // 发送设置消息通知
            syncNoticeSwitches();
        }
    }

    // 同步设备消息中心开关
    private void syncNoticeSwitches() {
        // Missing keys default to true, so every notice type counts as on until a stored value
        // turns it off.
        boolean qqSwitch = (boolean) SpUtils.get(AppApplication.instance, "NOTICE_SWITCH_QQ", true);
        boolean smsSwitch = (boolean) SpUtils.get(AppApplication.instance, "NOTICE_SWITCH_SMS", true);
        boolean emailSwitch = (boolean) SpUtils.get(AppApplication.instance, "NOTICE_SWITCH_EMAIL", true);
        boolean wechatSwitch = (boolean) SpUtils.get(AppApplication.instance, "NOTICE_SWITCH_WECHAT", true);
        boolean otherSwitch = (boolean) SpUtils.get(AppApplication.instance, "NOTICE_SWITCH_OTHER", true);
        DeviceDataManagerBean.NoticeSwitchStatus switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
        switchStatus.setSms(smsSwitch);
        switchStatus.setQq(qqSwitch);
        switchStatus.setEmail(emailSwitch);
        switchStatus.setOther(otherSwitch);
        switchStatus.setWechat(wechatSwitch);
        // The five booleans reach the device manager as one NoticeSwitchStatus object, replacing
        // whatever status it held before.
        DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
    }


    /**
     * Assigned on every onStartCommand; onDestroy reads alarmManager only to decide whether to
     * log.
     */
    private AlarmManager alarmManager = null;
    private PendingIntent pendingIntent = null;
    private Intent alarmIntent = null;
}
