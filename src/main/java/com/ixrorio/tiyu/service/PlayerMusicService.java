/*
 * Started service that plays a raw sound resource on loop. Each start command starts playback and,
 * unless the device is connected and the BLE connect service has succeeded, posts BaseEvent 107.
 * In that case it also schedules a one-shot wake-up alarm 15 seconds later that broadcasts to
 * ConnectBleReceiver. On destroy it stops and releases the player and cancels that alarm.
 */
package com.ixrorio.tiyu.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.receiver.ConnectBleReceiver;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class PlayerMusicService extends Service {
    private MediaPlayer mediaPlayer;

    public PlayerMusicService() {
        new Timer();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("PlayerMusicService", "PlayerMusicService---->onCreate,启动服务");
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why both
        // playback methods check for null first.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low_frequency_sound);
        mediaPlayer.setLooping(true); // 重复播放音乐
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        Log.d("PlayerMusicService", "PlayerMusicService---->onCreate,停止服务");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startPlayback();
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // may then get a null intent, which this method never reads.
        return super.START_STICKY;
    }

    @SuppressLint("WrongConstant")
    private void startPlayback() {
        if (mediaPlayer != null) {
            Log.d("PlayerMusicService", "启动后台播放音乐");
            mediaPlayer.start();

            // Both conditions must hold to skip the reconnect path; if either is false, event 107
            // is posted and the alarm is set.
            if(ChartConstants.getInstance().isDeviceConnected() && DeviceDataManagerBean.getInstance().isBleConnectServiceSuccess()){
                return;
            }
            EventBus.getDefault().post(new BaseEvent<>(107));
            Log.e("PlayerMusicService","发送 POST_OPEN_BLE_CONNECT_SERVICE --->> " + new Date().toString());

            // 15 秒后触发 ConnectBleReceiver
            alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
            // elapsedRealtime counts time spent in deep sleep, so with ELAPSED_REALTIME_WAKEUP the
            // alarm fires 15 s later even while asleep; for example 1,000,000 ms becomes a trigger
            // at 1,015,000 ms.
            long triggerAtMillis = SystemClock.elapsedRealtime() + 15000L;
            // Request code 0 and the same receiver component produce a matching PendingIntent on
            // every start, so a later set replaces the earlier alarm instead of adding a second
            // one.
            pendingIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, ConnectBleReceiver.class), PendingIntent.FLAG_MUTABLE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    /**
     * Set only when startPlayback takes the reconnect path; stopPlayback uses them to cancel the
     * alarm.
     */
    private AlarmManager alarmManager = null;
    private PendingIntent pendingIntent = null;


    private void stopPlayback() {
        if (mediaPlayer != null) {
            Log.d("PlayerMusicService", "关闭后台播放音乐");
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field keeps a second stopPlayback from calling stop on a released
            // player.
            mediaPlayer = null;
        }

        // When this instance never scheduled an alarm, an equal PendingIntent is rebuilt so that
        // an alarm left by an earlier instance of the service is still cancelled.
        if (null != alarmManager) {
            alarmManager.cancel(pendingIntent);
            LogUtils.logInfo("PlayerMusicService", "~~~~~ onDestroy ~~~~~ ");
        } else {
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, ConnectBleReceiver.class);
            //需要与设置时的完全相同，否则无法取消。
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            alarmManager.cancel(pi);
        }
    }
}
