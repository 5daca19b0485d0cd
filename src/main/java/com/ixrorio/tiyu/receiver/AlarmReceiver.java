package com.ixrorio.tiyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Alarm armed by TimerRefreshDeviceDataService 5 minutes after each of its runs (older watches).
 * It posts event 46, on which MainActivity starts the service again while a watch is connected.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo("AlarmReceiver", "onReceive ==> refresh device data");
        EventBus.getDefault().post(new BaseEvent<>(46));
    }
}
