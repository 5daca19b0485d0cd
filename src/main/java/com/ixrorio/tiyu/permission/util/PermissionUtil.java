/*
 * Requests runtime permissions through XXPermissions and reports the outcome over EventBus as
 * numeric BaseEvent codes. If a permission is permanently refused, it opens the system permission
 * page. showPermissionDialog() first shows a confirm dialog whose title is built from
 * PermissionMessages descriptions of the denied permissions. Only the confirm button goes on to
 * requestPermissions().
 */
package com.ixrorio.tiyu.permission.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.weight.dialog.PlainConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.ixrorio.tiyu.R;

public class PermissionUtil {
    /**
     * The result is never returned to the caller. It arrives only as EventBus events and, on
     * permanent refusal, as the system permission page.
     */
    public static void requestPermissions(Activity activity, String[] permissions){
        LogUtils.logInfo("PermissionUtil", "requestPermission");
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        // Phone permissions are checked first. A grant containing both a phone
                        // permission and the full Bluetooth set posts only 56. The Bluetooth code
                        // 73 needs all three of SCAN, CONNECT and COARSE_LOCATION in the granted
                        // list.
                        if (list.contains("android.permission.READ_PHONE_STATE")
                                || list.contains("android.permission.CALL_PHONE")){
                            //请求拨号权限 成功
                            EventBus.getDefault().post(new BaseEvent<>(56));
                        } else if (list.contains("android.permission.BLUETOOTH_SCAN")
                                && list.contains("android.permission.BLUETOOTH_CONNECT")
                                && list.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            //请求蓝牙权限 成功
                            EventBus.getDefault().post(new BaseEvent<>(73));
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean never) {
                        LogUtils.logInfo("PermissionUtil", "onDenied - never = " + never);
                        if (list.contains("android.permission.READ_PHONE_STATE")
                                || list.contains("android.permission.CALL_PHONE")){
                            //请求拨号权限 失败
                            EventBus.getDefault().post(new BaseEvent<>(61));
                        }
                        // With never true, a new request would not show the system prompt, so the
                        // user is sent to the permission settings page for the denied entries.
                        if (never) {
                            //被永久拒绝时，引导用户手动授予权限
                            XXPermissions.startPermissionActivity(activity, list);
                        }
                    }
                });
    }

    /**
     * 统一权限弹框：用户点击“去设置”后才发起权限申请。
     */
    public static void showPermissionDialog(Activity activity,
                                            String[] permissions,
                                            List<String> deniedPermissions,
                                            String featureName,
                                            boolean requestWhenConfirm){
        // Showing a dialog on a finishing activity is skipped to avoid a window error.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Activity.isDestroyed() exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        List<String> permissionNames = PermissionMessages.getPermissionDescriptions(activity, deniedPermissions);
        String title;
        // When none of the denied permissions has a description, "权限" is used in its place in the
        // title.
        if (permissionNames.isEmpty()) {
            title = activity.getString(R.string.common_permission_manual_title, featureName, "权限");
        } else {
            title = activity.getString(R.string.common_permission_manual_title,
                    featureName,
                    PermissionMessages.joinPermissionNames(permissionNames));
        }

        PlainConfirmDialog permissionDialog = new PlainConfirmDialog(activity, new PlainConfirmDialog.OnPlainConfirmListener() {
            @Override
            public void confirm() {
                // Requests the full permissions array, not just the denied subset.
                PermissionUtil.requestPermissions(activity, permissions);
            }

            @Override
            public void cancel() {
                // Cancelling a phone request posts the same code 61 as a denial, so listeners see
                // both cases the same way.
                if (deniedPermissions.contains("android.permission.READ_PHONE_STATE")
                        || deniedPermissions.contains("android.permission.CALL_PHONE")) {
                    EventBus.getDefault().post(new BaseEvent<>(61));
                }
                // The activity is closed half a second after the dialog is dismissed, only when
                // the caller asked for that.
                if (requestWhenConfirm) {
                    new Handler().postDelayed(() -> activity.finish(), 500);
                }
            }
        });
        permissionDialog.setTitle(title);
        permissionDialog.setConfirmText("去设置");
        permissionDialog.setCancelText("取消");
        permissionDialog.show();
    }
}
