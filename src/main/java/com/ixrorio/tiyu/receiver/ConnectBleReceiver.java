package com.ixrorio.tiyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrorio.tiyu.service.PlayerMusicService;
import com.ixrorio.tiyu.util.LogUtils;

/**
 * Alarm armed by PlayerMusicService 15 seconds after it asked for a reconnect: starts the service
 * again, which asks for the next reconnect (event 107) and arms the next alarm until the watch is
 * connected.
 */
public class ConnectBleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo("ConnectBleReceiver", "onReceive ==> start PlayerMusicService");
        try {
            context.startService(new Intent(context, PlayerMusicService.class));
        } catch (IllegalStateException e) {
            // The system may refuse a start from the background; the loop then stops here.
            LogUtils.logInfo("ConnectBleReceiver", "start refused: " + e.getMessage());
        }
    }
}
