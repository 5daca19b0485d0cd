package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.b;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;

class DrinkWaterSyncTask extends b {
    final DrinkWaterReminderSettingsActivity activity;

    DrinkWaterSyncTask(DrinkWaterReminderSettingsActivity mContext) {
        activity = mContext;
    }

    @Override
    public void d() {
        // Loading is shown before the null check. If no drink-water reminder is cached, nothing is
        // sent and only e() clears loading.
        activity.showLoading();
        if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
            boolean status = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().isReminderStatus();
            int startHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartMinute();
            int endHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndMinute();
            // Status and time window come from the cached reminder, and only the interval comes
            // from the activity.
            activity.presenter.setDrinkWater(status, startHour, startMinute, endHour, endMinute, activity.interval);
        }
    }

    @Override
    public void e() {
        activity.stopLoading();
    }
}
