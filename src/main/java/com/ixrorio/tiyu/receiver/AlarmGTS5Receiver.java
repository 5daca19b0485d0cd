package com.ixrorio.tiyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ixrorio.tiyu.service.TimerRefreshDeviceGTS5DataService;
import com.ixrorio.tiyu.util.LogUtils;

/**
 * Alarm armed by TimerRefreshDeviceGTS5DataService 5 minutes after each of its runs: starts the
 * service again, which queues the next reads and arms the next alarm.
 */
public class AlarmGTS5Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo("AlarmGTS5Receiver", "onReceive ==> start TimerRefreshDeviceGTS5DataService");
        try {
            ContextCompat.startForegroundService(context, new Intent(context, TimerRefreshDeviceGTS5DataService.class));
        } catch (IllegalStateException e) {
            // The system may refuse a start from the background; the loop then stops here.
            LogUtils.logInfo("AlarmGTS5Receiver", "start refused: " + e.getMessage());
        }
    }
}
