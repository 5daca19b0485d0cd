/*
 * Runs as a queued task that changes only the end time of the long-sit reminder. doTask converts
 * the picked Date to an hour and a minute and keeps the status, start time and interval from the
 * reminder cached in DeviceDataManagerBean. It sends these through the activity presenter's
 * sendLongSit. onTaskFinished hides the activity's loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;

class SedentaryEndTimeTask extends BaseTask {
    final SedentaryReminderSettingsActivity activity;
    final Date date;

    SedentaryEndTimeTask(SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity, Date date) {
        this.activity = sedentaryReminderSettingsActivity;
        this.date = date;
    }

    @Override
    public void doTask() {
        // Example: formatted text 22:15 splits into 22 and 15, giving hour 22 and minute 15.
        String formatDate = DateUtil.formatDate(this.date, DateUtil.hourMinuteFormat);

        String[] split;
        int selectHour;
        int selectMinute;
        if (!TextUtils.isEmpty(formatDate) && (split = formatDate.split(":")).length > 0) {
            selectHour = Integer.parseInt(split[0]);
            selectMinute = Integer.parseInt(split[1]);
        } else {
            // Empty formatted text falls back to 0:00.
            selectHour = 0;
            selectMinute = 0;
        }
        LogUtils.logInfo(this.activity.TAG, "setLongSitReminder - selectTime = " + selectHour + ":" + selectMinute);
        // With no cached reminder, nothing is sent.
        if (DeviceDataManagerBean.getInstance().getLongSitReminder() != null) {
            boolean reminderStatus = DeviceDataManagerBean.getInstance().getLongSitReminder().isReminderStatus();
            int startHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartMinute();
            int interval = DeviceDataManagerBean.getInstance().getLongSitReminder().getInterval();
            SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity = this.activity;
            // The stored start goes in the second and third arguments and the picked time in the
            // fourth and fifth, the end-time slots that SedentaryStartTimeTask fills from the
            // cache.
            sedentaryReminderSettingsActivity.presenter.sendLongSit(reminderStatus, startHour, startMinute, selectHour, selectMinute, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        this.activity.stopLoading();
    }
}
