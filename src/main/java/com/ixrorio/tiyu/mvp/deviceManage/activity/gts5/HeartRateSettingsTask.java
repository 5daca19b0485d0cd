/*
 * BaseTask that resends the cached heart-rate detection window to the device, using the activity's
 * current intervalMinutes instead of the cached interval. It shows loading when it runs, and
 * onTaskFinished() clears it.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;

class HeartRateSettingsTask extends BaseTask {
    final DeviceGTS5SettingsActivity activity;

    HeartRateSettingsTask(DeviceGTS5SettingsActivity mContext) {
        activity = mContext;
    }

    /**
     * Loading is shown before the null check. With no cached heart-rate settings nothing is sent,
     * and only onTaskFinished() clears loading.
     */
    @Override
    public void doTask() {
        activity.showLoading();
        if (DeviceDataManagerBean.getInstance().getHeartRateDetection() != null) {
            int startHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartHour();
            int startMin = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartMinute();
            int endHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndHour();
            int endMin = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndMinute();

            // The start and end times are echoed unchanged from the cache; only the interval comes
            // from the activity.
            activity.deviceManager.sendHeartRateControl(startHour, startMin, endHour, endMin, activity.intervalMinutes);
        }

    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
