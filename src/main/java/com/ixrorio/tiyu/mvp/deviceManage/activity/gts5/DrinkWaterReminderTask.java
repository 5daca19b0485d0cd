/*
 * Runs as a queued task that sends the drink-water reminder to the device with a newly picked
 * time. doTask turns the Date chosen in DrinkWaterReminderSettingsActivity into an hour and a
 * minute. It merges them with the status, start time and interval of the reminder cached in the
 * DeviceDataManagerBean singleton and passes all six values to the activity's presenter.
 * onTaskFinished then hides the activity's loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;

class DrinkWaterReminderTask extends BaseTask {
    final DrinkWaterReminderSettingsActivity activity;
    final Date date;

    DrinkWaterReminderTask(DrinkWaterReminderSettingsActivity drinkWaterReminderSettingsActivity, Date date) {
        this.activity = drinkWaterReminderSettingsActivity;
        this.date = date;
    }

    @Override
    public void doTask() {
        // Example: if the formatted text is 07:30, the split yields 07 and 30, which parse to hour
        // 7 and minute 30.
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
        LogUtils.logInfo(this.activity.tag, "setDrinkWaterReminder - selectTime = " + selectHour + ":" + selectMinute);
        // With no cached reminder, nothing is sent.
        if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
            boolean reminderStatus = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().isReminderStatus();
            int startHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartMinute();
            int interval = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getInterval();
            DrinkWaterReminderSettingsActivity drinkWaterReminderSettingsActivity = this.activity;
            // The picked time fills the fourth and fifth arguments, after the stored start time,
            // so the other values stay as cached.
            drinkWaterReminderSettingsActivity.presenter.setDrinkWater(reminderStatus, startHour, startMinute, selectHour, selectMinute, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        this.activity.stopLoading();
    }
}
