/*
 * Runs as a queued task that changes only the start time of the long-sit reminder. doTask converts
 * the picked Date to an hour and a minute and keeps the status, end time and interval from the
 * reminder cached in DeviceDataManagerBean. It sends them through the activity presenter's
 * sendLongSit. onTaskFinished hides the activity's loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;

class SedentaryStartTimeTask extends BaseTask {
    final SedentaryReminderSettingsActivity activity;
    final Date date;

    SedentaryStartTimeTask(SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity, Date date) {
        this.activity = sedentaryReminderSettingsActivity;
        this.date = date;
    }

    @Override
    public void doTask() {
        // Example: formatted text 09:05 splits into 09 and 05, which parse to hour 9 and minute 5.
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
            int endHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndMinute();
            int interval = DeviceDataManagerBean.getInstance().getLongSitReminder().getInterval();
            SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity = this.activity;
            // The picked time takes the second and third arguments, the start slots, while the
            // stored end time keeps the fourth and fifth.
            sedentaryReminderSettingsActivity.presenter.sendLongSit(reminderStatus, selectHour, selectMinute, endHour, endMinute, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        this.activity.stopLoading();
    }
}
