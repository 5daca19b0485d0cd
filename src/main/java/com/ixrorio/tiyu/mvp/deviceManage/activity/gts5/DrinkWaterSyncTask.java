/*
 * BaseTask that resends the cached drink-water reminder through the activity's presenter. It keeps
 * the cached status and start and end times, but takes the interval from the activity's interval
 * field. doTask() reads the DeviceDataManagerBean singleton, and onTaskFinished() clears the
 * activity's loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;

class DrinkWaterSyncTask extends BaseTask {
    final DrinkWaterReminderSettingsActivity activity;

    DrinkWaterSyncTask(DrinkWaterReminderSettingsActivity mContext) {
        activity = mContext;
    }

    @Override
    public void doTask() {
        // Loading is shown before the null check. If no drink-water reminder is cached, nothing is
        // sent and only onTaskFinished() clears loading.
        activity.showLoading();
        // getDrinkWaterReminder() is called again for each field, so each value is read from
        // whatever the singleton holds at that moment.
        if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
            boolean status = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().isReminderStatus();
            int startHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartMinute();
            int endHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndMinute();
            // Of the six arguments, only the interval comes from the activity; the other five are
            // echoed back from the cache.
            activity.presenter.setDrinkWater(status, startHour, startMinute, endHour, endMinute, activity.interval);
        }
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
