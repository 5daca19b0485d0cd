/*
 * BaseTask that sends a new heart-rate detection end time. The picked Date is formatted with
 * DateUtil.hourMinuteFormat, split on ':' into hour and minute, and sent through the activity's
 * deviceManager with the cached start time and interval. onTaskFinished() clears the activity's
 * loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;

import java.util.Date;

class HeartRateEndTimeTask extends BaseTask {
    final DeviceGTS5SettingsActivity activity;
    final Date time;

    HeartRateEndTimeTask(DeviceGTS5SettingsActivity mContext, Date date) {
        activity = mContext;
        this.time = date;
    }

    @Override
    public void doTask() {
        String time1 = DateUtil.formatDate(time, DateUtil.hourMinuteFormat);
        String[] array = null;
        if (!TextUtils.isEmpty(time1)) {
            array = time1.split(":");
        }
        // Both stay 0 when the formatted text is empty.
        int setHour = 0;
        int setMin = 0;
        // A non-empty split must have a second part, because array[1] is read unconditionally, so
        // the formatted text needs a ':'.
        if (array != null && array.length > 0) {
            setHour = Integer.parseInt(array[0]);
            setMin = Integer.parseInt(array[1]);
        }
        // Nothing is sent when no heart-rate settings are cached, though onTaskFinished() still clears loading.
        if (DeviceDataManagerBean.getInstance().getHeartRateDetection() != null) {
            int startHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartHour();
            int startMin = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartMinute();
            int interval = DeviceDataManagerBean.getInstance().getHeartRateDetection().getInterval();

            // The picked values fill the third and fourth arguments, while HeartRateStartTimeTask
            // puts its picked values in the first two.
            activity.deviceManager.sendHeartRateControl(startHour, startMin, setHour, setMin, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
