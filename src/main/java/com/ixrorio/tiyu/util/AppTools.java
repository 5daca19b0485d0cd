/*
 * Static helpers that end an active call, read a one-shot location, check notification
 * permissions, post a full-screen notification and open settings screens. Each public method
 * stands alone and takes the caller's Context. The only shared state is the cached
 * NotificationManager, which createNotificationChannel sets and buildNotification reuses, and the
 * lastCheckTime timestamp, which isIntervalElapsed reads and overwrites. Failures in the
 * reflective and notification paths are caught, then logged or turned into a default result rather
 * than thrown.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;
import com.ixrorio.tiyu.R;

public class AppTools {
    /**
     * Tries two ways in turn: first the public TelecomManager.endCall through tryEndCall, then the
     * hidden getITelephony().endCall reached by reflection on the TelephonyManager's runtime
     * class. The second runs whether or not the first succeeded. Any exception from the reflective
     * path, such as a missing method or a null ITelephony object, is caught and logged, so the
     * caller gets no signal of failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void endPhoneCall(Context context) {
        try {

            tryEndCall(context);

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod searches only the methods declared by this concrete class, not
            // those it inherits.
            Class c = Class.forName(tm.getClass().getName());
            // 反射拿到隐藏的方法getITelephony()
            Method mthEndCall = c.getDeclaredMethod("getITelephony");
            // 允许访问私有方法
            mthEndCall.setAccessible(true);
            // 获取ITelephony对象
            Object obj = mthEndCall.invoke(tm);
            // 获取ITelephony类的字节码文件
            Class cImpl = Class.forName(obj.getClass().getName());
            // 拿到endCall方法
            Method mt = cImpl.getDeclaredMethod("endCall");
            // 调用ITelephony对象的endCall方法
            mt.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AppTools","Exception: " + e.getMessage());
        }
    }

    /**
     * Calls the public TelecomManager.endCall and logs its boolean result. A missing service or a
     * thrown exception, such as a SecurityException for a denied permission, is swallowed, so
     * endPhoneCall still goes on to the reflective path.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static void tryEndCall(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        try {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                boolean ret = telecomManager.endCall();
                Log.d("AppTools","tryEndCall: " + ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static and shared by all callers. createNotificationChannel fills it on Android 8.0 and up,
     * and buildNotification fills it lazily otherwise.
     */
    private static NotificationManager notificationManager;

    /**
     * On Android 8.0 and up, registers a channel with the given id, name and importance, caches
     * the NotificationManager and returns the id. Below 8.0 it returns null and leaves the cached
     * field as it was.
     */
    private static String createNotificationChannel(Activity context, String channel_Id, String channel_name, int channelImportance) {
        //判断代码运行在 Android 8.0 及以上的设备。NotificationChannel 是 Android 8.0 引入的新 API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channel_Id, channel_name, channelImportance);
            notificationManager.createNotificationChannel(notificationChannel);
            return channel_Id;
        } else {
            return null;
        }
    }

    /**
     * Receives the result of requestLocation. Longitude and latitude are 0.0 when permission is
     * missing or no cached fix exists, and the flag is true only when the network provider
     * supplied the reported fix.
     */
    public interface LocationCallback {
        void onLocation(double longitude, double latitude, boolean isRequestPermissions);
    }

    /**
     * Reports the last known location synchronously through the callback, preferring the network
     * provider when it is enabled and otherwise falling back to GPS. It also starts updates on the
     * chosen provider, and the listener unregisters itself on the first fix, so a later call can
     * find a fresher cached location. That fix is never forwarded to the callback, which is
     * invoked once per call.
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Location location;
        boolean isRequestPermissions = false; // 初始化为 false

        // Location is refused only when both fine and coarse permission are denied. The callback
        // then gets 0,0 with the flag false, and no updates are requested.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logInfo("AppTools", " !!! ActivityCompat.checkSelfPermission");
            if (callback != null) {
                LogUtils.logInfo("AppTools", " !!! ActivityCompat.checkSelfPermission isRequestPermissions = " + isRequestPermissions + " " + "0" + " + " + "0");
                callback.onLocation(0.0, 0.0, isRequestPermissions);
            }
            return;
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            LocationListener networkListener = new LocationListener() {
                @Override
                public void onProviderDisabled(String provider) {
                    LogUtils.logInfo("onProviderDisabled", "GPS被关闭: " + provider);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    LogUtils.logInfo("onProviderEnabled", "GPS被打开: " + provider);
                }

                @Override
                public void onLocationChanged(@NonNull Location location) {
                    // One fix refreshes the cached location for the next call; then updates stop.
                    locationManager.removeUpdates(this);
                }
            };
            // Uses a 1000 ms minimum interval and 0 m distance. Because the listener removes
            // itself after its first fix, this yields at most one update.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkListener);
            // Can be null when the provider has never produced a fix, since the update requested
            // above arrives later and not within this call.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            isRequestPermissions = true; // Set to true, indicating that the Network provider is used
        } else {
            LocationListener gpsListener = new LocationListener() {
                @Override
                public void onProviderDisabled(String provider) {
                    LogUtils.logInfo("onProviderDisabled", "GPS被关闭: " + provider);
                    //提供者不可用时的回调
                }

                @Override
                public void onProviderEnabled(String provider) {
                    LogUtils.logInfo("onProviderEnabled", "GPS被打开: " + provider);
                    //提供者变为可用时的回调
                }

                @Override
                public void onLocationChanged(@NonNull Location location) {
                    // 位置信息发生变化时的回调
                    locationManager.removeUpdates(this);
                }
            };
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener);
            // The GPS path leaves the flag false, so the callback sees false even when a GPS fix
            // is returned.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        if (location != null){
            double longitude = location.getLongitude(); // 获取经度
            double latitude = location.getLatitude(); // 获取纬度

            LogUtils.logInfo("AppTools","经纬度 : " + longitude + " - " + latitude + " / isRequestPermissions = " + isRequestPermissions);
            // Pass the location data and isRequestPermissions to the callback method
            if (callback != null) {
                callback.onLocation(longitude, latitude, isRequestPermissions);
            }
        } else {
            LogUtils.logInfo("AppTools","未获取到经纬度数据");
            if (callback != null) {
                // Reports 0,0 and false whichever provider was tried, so by value alone this looks
                // the same as the permission-denied case.
                callback.onLocation(0.0, 0.0, false);
            }
        }
    }

    /**
     * Holds the epoch millis of the previous isIntervalElapsed call. Starting at 0 makes the first
     * call return true.
     */
    private static long lastCheckTime = 0;
    /**
     * Returns true when at least interval ms have passed since the previous call, and always
     * records now as the new reference. Example with interval 1000: calls at t0, t0+400 and
     * t0+1200 return true, false, false, because the call at +400 reset the clock and only 800 ms
     * passed after it.
     */
    public static boolean isIntervalElapsed(int interval) {
        long currentTime = System.currentTimeMillis();
        boolean result = (currentTime - lastCheckTime) >= interval;
        lastCheckTime = currentTime;
        return result;
    }

    /**
     * True when this app's package is among the packages granted notification-listener access.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        Set<String> enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context);
        String packageName = context.getPackageName();
        if(enabledPackages.contains(packageName)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查通知是否开启
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Android 8.0 and up ask the notification service through reflection. Earlier versions
        // query the app-op for posting notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return areNotificationsEnabledByService(context);
        } else {
            return areNotificationsEnabledByAppOps(context);
        }
    }

    //检查通知是否开启
    private static boolean areNotificationsEnabledByService(Context context) {

        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        // Reaches the hidden getService method to get the service object, then calls its
        // areNotificationsEnabledForPackage with this package and uid. A null service or any
        // reflective failure yields true, so a failed lookup reports notifications as enabled.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method sServiceField = notificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService =  sServiceField.invoke(notificationManager);

            if (sService != null) {
                Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", new Class[]{String.class, Integer.TYPE});
                method.setAccessible(true);
                return ((Boolean) method.invoke(sService, new Object[]{pkg,  uid})).booleanValue();
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    //检查通知是否开启
    private static boolean areNotificationsEnabledByAppOps(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the argument to get is ignored. The op is
            // then checked for this uid and package, and only MODE_ALLOWED counts as enabled; any
            // reflection failure falls through to true.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(appOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg}) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks only the GPS provider, so network location being on does not count.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        LogUtils.logInfo("AppTools.isOpenGPS = ",  gpsEnabled+"");

        if (gpsEnabled) {
            return true;
        } else {
            return false;
        }
    }

    // 方法用于打开系统通知设置页面
    public static void openNotificationSettings(Context context) {
        // Opens the per-app notification settings screen. The package is supplied under both the
        // literal app_package key and EXTRA_APP_PACKAGE, along with the uid, so the screen can
        // find it by either key.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Builds a high-priority, auto-cancelling notification that opens activity class TAG with the
     * bundle's extras, posts it under id and returns a separately built copy. Title and text come
     * from KEY_NOTICE_TITLE and KEY_NOTICE_CONTENT, falling back to empty strings. The context
     * must be an Activity, because createNotificationChannel takes one. Otherwise the cast throws
     * before anything is posted, and that, like every other failure, turns into a null return.
     */
    @SuppressLint("WrongConstant")
    public static Notification buildNotification(Context context, int id, int i, Class TAG, Bundle bundle) {
        try {
            Intent intent = new Intent(context, TAG);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Using id as the request code keeps PendingIntents for different ids apart.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same id, and
            // FLAG_IMMUTABLE is required on Android 12 and up.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Returns null below Android 8.0, where channels do not exist and the builder does not
            // use the channel id.
            String channelId = AppTools.createNotificationChannel((Activity) context, "my_channel_ID", "NOTICE_CHANNEL_NAME", NotificationManager.IMPORTANCE_MAX);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            builder.setAutoCancel(true);//设置通知被点击一次是否取消
            builder.setContentIntent(pendingIntent);//设置通知点击事件
            builder.setContentTitle(bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_NOTICE_TITLE")) ? bundle.getString("KEY_NOTICE_TITLE") : "");//设置通知标题
            builder.setContentText(bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_NOTICE_CONTENT")) ? bundle.getString("KEY_NOTICE_CONTENT") : "");//设置通知内容
            builder.setWhen(System.currentTimeMillis());//设置通知产生时间
            builder.setSmallIcon(R.mipmap.ic_launcher_notify);//设置小图标
            builder.setTicker(bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_NOTICE_CONTENT")) ? bundle.getString("KEY_NOTICE_CONTENT") : "");//通知首次出现在通知栏，带上升动画效果的
            builder.setPriority(Notification.PRIORITY_HIGH);//设置该通知优先级
            builder.setDefaults(Notification.DEFAULT_ALL);//设置默认的提示效果
            builder.setFullScreenIntent(pendingIntent, true).build();

            // Only id 1 records the current time, formatted by DateUtil, under KEY_REMIND_DATE
            // through SpUtils.
            if (1 == id) {
                SpUtils.putString(context, "KEY_REMIND_DATE", DateUtil.formatTime(DateUtil.dateFormat, System.currentTimeMillis()));
            }
            // Fetches the manager when no channel call has cached it, for example below Android
            // 8.0.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.notify(id, builder.build());
            return builder.build();
        }catch (Exception e){
            //不向上抛异常
            return null;
        }
    }

    /**
     * Opens the system location-source settings screen through its action string.
     */
    public static final void openLocationSettings(Context context) {
        final Intent intent = new Intent(
                "android.settings.LOCATION_SOURCE_SETTINGS");

        context.startActivity(intent);
    }
}
