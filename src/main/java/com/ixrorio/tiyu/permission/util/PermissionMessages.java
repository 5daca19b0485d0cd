/*
 * Turns Android permission names into short user-facing descriptions and joins those descriptions
 * into one line for a dialog. getPermissionDescriptions() maps each permission to a string
 * resource. The chosen text depends on the device SDK level and, for location, on which other
 * permissions are in the same request. The result keeps first-seen order without duplicates, so
 * joinPermissionNames() can put it directly into a title.
 */
package com.ixrorio.tiyu.permission.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import com.ixrorio.tiyu.R;

public final class PermissionMessages {

    /**
     * Joins names with "、" between them. ["相机", "麦克风"] gives "相机、麦克风". A null or empty list gives
     * "".
     */
    public static String joinPermissionNames(List<String> displayNames) {
        if (displayNames == null || displayNames.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String displayName : displayNames) {
            // While the builder is still empty, the current name is the first one and gets no
            // separator before it.
            if (builder.length() == 0) {
                builder.append(displayName);
            } else {
                builder.append("、").append(displayName);
            }
        }
        return builder.toString();
    }

    /**
     * 将权限转换为对应的说明文字，相同的说明只保留一条。
     */
    @NonNull
    public static List<String> getPermissionDescriptions(Context context, List<String> permissions) {
        // A null context or permission list yields an empty list rather than null.
        List<String> result = new ArrayList<>();
        if (context == null || permissions == null) {
            return result;
        }

        for (String permission : permissions) {
            String description = null;
            switch (permission) {
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    description = context.getString(R.string.common_permission_phone);
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The check covers the whole request, not just the current entry. Because of
                    // this, all three location permissions share one branch.
                    boolean hasFineOrCoarse = permissions.contains("android.permission.ACCESS_FINE_LOCATION")
                            || permissions.contains("android.permission.ACCESS_COARSE_LOCATION");
                    // On Android 10 and later, a request holding only ACCESS_BACKGROUND_LOCATION
                    // gets the background text. With FINE or COARSE also present, every location
                    // entry gets the general text, and only one copy is kept.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && !hasFineOrCoarse) {
                        description = context.getString(R.string.common_permission_location_background);
                    } else {
                        description = context.getString(R.string.common_permission_location);
                    }
                    break;
                case "android.permission.CAMERA":
                    description = context.getString(R.string.common_permission_camera);
                    break;
                case "android.permission.RECORD_AUDIO":
                    description = context.getString(R.string.common_permission_microphone);
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    description = context.getString(R.string.common_permission_contacts);
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    description = context.getString(R.string.common_permission_storage);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    description = context.getString(R.string.common_permission_calendar);
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // Below Android 10, call-log permissions reuse the phone text. A request for
                    // READ_CALL_LOG plus CALL_PHONE therefore shows a single line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        description = context.getString(R.string.common_permission_call_log);
                    } else {
                        description = context.getString(R.string.common_permission_phone);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Below Android 11 this leaves description null, so the permission adds no
                    // line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        description = context.getString(R.string.common_permission_manage_storage);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    description = context.getString(R.string.common_permission_window);
                    break;
                case "android.permission.WRITE_SETTINGS":
                    description = context.getString(R.string.common_permission_setting);
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    description = context.getString(R.string.common_permission_install_unknown_apps);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    description = context.getString(R.string.common_permission_notification);
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    description = context.getString(R.string.common_permission_notification_listener);
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    description = context.getString(R.string.common_permission_sms);
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    description = context.getString(R.string.common_permission_sensors);
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        description = context.getString(R.string.common_permission_media_location);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // Android 11 and later use the api30 text. Older releases use the api29 text.
                    description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? context.getString(R.string.common_permission_activity_recognition_api30)
                            : context.getString(R.string.common_permission_activity_recognition_api29);
                    break;
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                    // Below Android 12 the Bluetooth permissions add no line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        description = context.getString(R.string.common_permission_wireless_devices);
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    description = context.getString(R.string.common_permission_alarms_reminders);
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    description = context.getString(R.string.common_permission_not_disturb);
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    description = context.getString(R.string.common_permission_ignore_battery_optimize);
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    description = context.getString(R.string.common_permission_task);
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    description = context.getString(R.string.common_permission_vpn);
                    break;
                // Unknown permissions keep description null and are skipped below.
                default:
                    break;
            }

            // Duplicate texts are dropped while first-seen order is kept. CAMERA, RECORD_AUDIO,
            // CAMERA gives two lines.
            if (description != null && !result.contains(description)) {
                result.add(description);
            }
        }
        return result;
    }
}
