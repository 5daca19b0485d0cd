/*
 * Keeps the login session: a static loggedIn flag and a see-status string in memory, plus nine
 * user fields stored through SpUtils under fixed keys. saveLoginInfo writes the token and profile
 * keys after login; saveUserInfo refreshes the profile keys but leaves the token alone;
 * clearUserInfo removes all nine. Both logout paths clear the flag, call AppInitializer.reset and
 * clear the stored fields. In this class only checkLogin sets loggedIn to true, and only when a
 * token is stored.
 */
package com.ixrorio.tiyu.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixrorio.tiyu.push.AppInitializer;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 用户管理类
 */
public class UserManager {
    public static boolean loggedIn = false;
    private static UserManager instance = null;
    /**
     * This field is static, so every UserManager shares one value, even though it is read and
     * written through instance methods on getInstance().
     */
    private static String seeStatus = "";

    public static void logout(Context context) {
        loggedIn = false;
        AppInitializer.reset(context);
        clearUserInfo(context);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("登录过期，请重新登录");
            }
        });
    }

    /**
     * The keys removed here are the same nine that saveLoginInfo writes, so any key added there
     * must also be removed here for logout to clear it.
     */
    public static void clearUserInfo(Context context) {
        getInstance().setSeeStatus("");
        SpUtils.remove(context, "token");
        SpUtils.remove(context, "userID");
        SpUtils.remove(context, "KEY_USER_SEX");
        SpUtils.remove(context, "userType");
        SpUtils.remove(context, "name");
        SpUtils.remove(context, "userPhone");
        SpUtils.remove(context, "username");
        SpUtils.remove(context, "KEY_USER_BIRTHDAY");
        SpUtils.remove(context, "KEY_EMERGENCY_CONTACT_PHONE");
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    public static void checkLogin(Activity activity) {
        // The token alone decides the flag: a missing or empty stored token means logged out,
        // anything else means logged in, and no other stored field is checked.
        if (TextUtils.isEmpty((String) SpUtils.get(activity, "token", ""))) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
    }

    public static void logoutAndExit(Activity activity, boolean isFromPersonInfoFrag) {
        loggedIn = false;
        AppInitializer.reset(activity);
        clearUserInfo(activity);
        // Event code 5 is posted only for the personal-info caller, after the stored data is
        // already cleared; the activity is finished in either case.
        if (isFromPersonInfoFrag) {
            EventBus.getDefault().post(new BaseEvent<>(5));
        }
        activity.finish();
    }

    public static void saveLoginInfo(Context context, LoginBean result) {
        // Only whether the token is empty is logged, never its value.
        LogUtils.logInfo("saveUserInfoSharedPreferences", "getToken - " + (TextUtils.isEmpty(result.getToken()) ? "empty" : "***"));
        // Empty or null string fields from the bean are stored as "" rather than null.
        getInstance().setSeeStatus(!TextUtils.isEmpty(result.getIsSee()) ? result.getIsSee() : "");
        SpUtils.put(context, "token", result.getToken());
        SpUtils.put(context, "userID", result.getUser().getId());
        SpUtils.put(context, "KEY_USER_SEX", TextUtils.isEmpty(result.getUser().getSex()) ? "" : result.getUser().getSex());
        SpUtils.put(context, "userType", TextUtils.isEmpty(result.getUser().getType()) ? "" : result.getUser().getType());
        SpUtils.put(context, "name", TextUtils.isEmpty(result.getUser().getName()) ? "" : result.getUser().getName());
        SpUtils.put(context, "userPhone", TextUtils.isEmpty(result.getUser().getMphone()) ? "" : result.getUser().getMphone());
        SpUtils.put(context, "username", TextUtils.isEmpty(result.getUser().getUserName()) ? "" : result.getUser().getUserName());
        SpUtils.put(context, "KEY_USER_BIRTHDAY", TextUtils.isEmpty(result.getUser().getBirthday()) ? "" : result.getUser().getBirthday());
        SpUtils.put(context, "KEY_EMERGENCY_CONTACT_PHONE", !TextUtils.isEmpty(result.getUser().getEmergencyContactNumber()) ? result.getUser().getEmergencyContactNumber() : "");
    }

    public static void saveUserInfo(Context context, UserInfoBean result) {
        SpUtils.put(context, "userID", result.getId());
        SpUtils.put(context, "userType", TextUtils.isEmpty(result.getType()) ? "" : result.getType());
        SpUtils.put(context, "KEY_USER_SEX", TextUtils.isEmpty(result.getSex()) ? "" : result.getSex());
        SpUtils.put(context, "name", TextUtils.isEmpty(result.getName()) ? "" : result.getName());
        SpUtils.put(context, "userPhone", TextUtils.isEmpty(result.getMphone()) ? "" : result.getMphone());
        SpUtils.put(context, "username", TextUtils.isEmpty(result.getUserName()) ? "" : result.getUserName());
        SpUtils.put(context, "KEY_USER_BIRTHDAY", TextUtils.isEmpty(result.getBirthday()) ? "" : result.getBirthday());
        SpUtils.put(context, "KEY_EMERGENCY_CONTACT_PHONE", !TextUtils.isEmpty(result.getEmergencyContactNumber()) ? result.getEmergencyContactNumber() : "");
    }

    public String getSeeStatus() {
        return seeStatus;
    }

    public void setSeeStatus(String seeStatus) {
        UserManager.seeStatus = seeStatus;
    }

}
