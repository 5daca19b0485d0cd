/*
 * Queue task that asks the watch for one day's sports history. When the queue runs execute, it
 * sends year, month and day through sendParamsD with a SportsHistoryCallback, which reads this
 * task's service, date and list.
 */
package com.ixrorio.tiyu.service;

import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;

import java.util.List;

class SportsHistoryTask extends TaskCallback {
    final TimerRefreshDeviceDataService service;
    final int year;
    final int month;
    final int day;
    final List list;

    SportsHistoryTask(TimerRefreshDeviceDataService service, int year, int month, int day, List list) {
        this.service = service;
        this.year = year;
        this.month = month;
        this.day = day;
        this.list = list;
    }

    @Override
    public void execute() {
        BleCommands.sendParamsD(year, month, day, new SportsHistoryCallback(this));
    }
}
