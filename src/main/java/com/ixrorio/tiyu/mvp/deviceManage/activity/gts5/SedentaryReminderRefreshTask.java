/*
 * Runs as a queued task that resends the cached long-sit reminder with the interval the settings
 * activity now holds. doTask shows the loading indicator, reads the status and the start and end
 * times from DeviceDataManagerBean, and calls sendLongSit. onTaskFinished hides the indicator
 * again.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;

class SedentaryReminderRefreshTask extends BaseTask {
    final SedentaryReminderSettingsActivity activity;

    SedentaryReminderRefreshTask(SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity) {
        this.activity = sedentaryReminderSettingsActivity;
    }

    @Override
    public void doTask() {
        this.activity.showLoading();

        // With no cached reminder, nothing is sent.
        if (DeviceDataManagerBean.getInstance().getLongSitReminder() != null) {
            boolean reminderStatus = DeviceDataManagerBean.getInstance().getLongSitReminder().isReminderStatus();
            int startHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartMinute();
            int endHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndMinute();
            SedentaryReminderSettingsActivity sedentaryReminderSettingsActivity = this.activity;
            // The interval comes from the activity's own field, not from the cached reminder, so a
            // newly chosen interval is the value that changes.
            sedentaryReminderSettingsActivity.presenter.sendLongSit(reminderStatus, startHour, startMinute, endHour, endMinute, sedentaryReminderSettingsActivity.interval);
        }
    }

    @Override
    public void onTaskFinished() {
        this.activity.stopLoading();
    }
}
