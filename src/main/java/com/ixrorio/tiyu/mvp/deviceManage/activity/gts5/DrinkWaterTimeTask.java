/*
 * BaseTask that sends a new drink-water start time picked by the user. The Date is formatted with
 * DateUtil.hourMinuteFormat and split on ':' into hour and minute. These go to the activity's
 * presenter together with the cached status, end time and interval. onTaskFinished() clears the
 * activity's loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.text.TextUtils;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.Date;

class DrinkWaterTimeTask extends BaseTask {
    final DrinkWaterReminderSettingsActivity activity;
    final Date time;

    DrinkWaterTimeTask(DrinkWaterReminderSettingsActivity mContext, Date date) {
        activity = mContext;
        this.time = date;
    }

    @Override
    public void doTask() {
        String selectTime = DateUtil.formatDate(time, DateUtil.hourMinuteFormat);
        String[] array = null;
        if (!TextUtils.isEmpty(selectTime)) {
            array = selectTime.split(":");
        }
        // Hour and minute stay 0 when the formatted text is empty.
        int setHour = 0;
        int setMin = 0;
        // array[1] is read whenever the split yields anything, so the formatted text has to
        // contain a ':'. For example, "07:30" gives 7 and 30, since parseInt accepts leading
        // zeros.
        if (array != null && array.length > 0) {
            setHour = Integer.parseInt(array[0]);
            setMin = Integer.parseInt(array[1]);
        }
        LogUtils.logInfo(activity.tag, "setDrinkWaterReminder - selectTime = " + setHour + ":" + setMin);
        // Nothing is sent when no reminder is cached, but onTaskFinished() still clears loading.
        if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
            boolean status = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().isReminderStatus();
            int endHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndMinute();
            // Unlike DrinkWaterSyncTask, the interval here comes from the cache, not from the
            // activity's field.
            int interval = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getInterval();
            activity.presenter.setDrinkWater(status, setHour, setMin, endHour, endMinute, interval);
        }
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
