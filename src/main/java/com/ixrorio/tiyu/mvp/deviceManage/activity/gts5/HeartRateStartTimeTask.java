/*
 * BaseTask that sends a new heart-rate detection start time. The picked Date is formatted with
 * DateUtil.hourMinuteFormat, split on ':' into hour and minute, and sent through the activity's
 * deviceManager with the cached end time and interval. onTaskFinished() clears the activity's
 * loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;

import java.util.Date;

class HeartRateStartTimeTask extends BaseTask {
    final DeviceGTS5SettingsActivity activity;
    final Date time;

    HeartRateStartTimeTask(DeviceGTS5SettingsActivity mContext, Date date) {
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
        // array[1] is read whenever the split yields anything, so the formatted text needs a ':'.
        // For example, "21:05" gives 21 and 5.
        if (array != null && array.length > 0) {
            setHour = Integer.parseInt(array[0]);
            setMin = Integer.parseInt(array[1]);
        }
        // Nothing is sent when no heart-rate settings are cached, though onTaskFinished() still clears loading.
        if (DeviceDataManagerBean.getInstance().getHeartRateDetection() != null) {
            int endHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndHour();
            int endMin = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndMinute();
            int interval = DeviceDataManagerBean.getInstance().getHeartRateDetection().getInterval();

            // The picked pair goes in the first two arguments; the cached end pair and interval
            // follow.
            activity.deviceManager.sendHeartRateControl(setHour, setMin, endHour, endMin, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
