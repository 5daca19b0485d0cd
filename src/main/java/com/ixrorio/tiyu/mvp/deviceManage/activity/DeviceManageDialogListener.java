/*
 * Handles the two buttons of a plain confirm dialog on the device manage screen. Each button first
 * posts a BaseEvent on the default EventBus, code 60 for cancel and 57 for confirm, and then asks
 * DeviceManageActivity to request phone permissions, so permissions are requested whichever button
 * is pressed.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.weight.dialog.PlainConfirmDialog;

import org.greenrobot.eventbus.EventBus;

class DeviceManageDialogListener implements PlainConfirmDialog.OnPlainConfirmListener {
    final DeviceManageActivity activity;

    DeviceManageDialogListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        EventBus.getDefault().post(new BaseEvent<>(60));
        activity.requestPhonePermissions();
    }

    @Override
    public void confirm() {
        EventBus.getDefault().post(new BaseEvent<>(57));
        activity.requestPhonePermissions();
    }
}
