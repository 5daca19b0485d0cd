/*
 * Foreground service that tries to reconnect BLE. Each start command posts an ongoing "running in
 * background" notification on a high-importance channel and calls startForeground. Unless the
 * device is connected and the BLE connect service has succeeded, it then posts BaseEvent 107 on
 * EventBus after a 5 second delay. The service returns START_STICKY so the system restarts it
 * after it is killed.
 */
package com.ixrorio.tiyu.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimerConnectBleService extends Service {

    private static String TAG = "TimerConnectBleService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; bindService callers get an exception, so this service must be
        // started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfo(TAG,"~~~~~ onCreate ~~~~~ " + new Date().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private PendingIntent fullScreenIntent = null;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //设置service为前台服务，提高优先级
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel id is shared with TimerRefreshDeviceGTS5DataService, which creates it
            // with IMPORTANCE_NONE; Android keeps the importance of the first creation, so
            // whichever service runs first sets how this notification behaves.
            NotificationChannel nc = new NotificationChannel("com.ixrorio.tiyu", "LEFTBAR", NotificationManager.IMPORTANCE_HIGH);
            //设置静音
            nc.enableLights(false);
            nc.enableVibration(false);
            nc.setShowBadge(false);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(nc);

            builder = new NotificationCompat.Builder(this)
                    .setChannelId("com.ixrorio.tiyu");
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContentTitle("学到体育").setContentText("应用正在后台运行")
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();

        Notification notification = builder.build();
        // Notification id 1 is also used by the GTS5 service, so both post the same notification
        // slot.
        startForeground(1,notification);

        boolean isStartGetStepCount = ChartConstants.getInstance().isDeviceConnected();
        if(isStartGetStepCount && DeviceDataManagerBean.getInstance().isBleConnectServiceSuccess()){
            // When already connected, no delayed reconnect is scheduled, but the service still
            // stays in the foreground.
            return super.START_STICKY;
        }

        // 延迟 5 秒发送连接蓝牙事件
        Handler handler = new Handler();
        Runnable runnable = () -> {
            EventBus.getDefault().post(new BaseEvent<>(107));
            LogUtils.logInfo(TAG,"POST_CONNECT_BLE_TIMER_SERVICE ... onStartCommand ==> POST_OPEN_BLE_CONNECT_SERVICE :"+ new Date().toString());
        };

        // 启动定时任务
        handler.postDelayed(runnable, 5000L);

        return super.START_STICKY;
    }
}
