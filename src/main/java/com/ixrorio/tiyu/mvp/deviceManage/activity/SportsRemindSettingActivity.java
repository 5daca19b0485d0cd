/*
 * Shows and persists four on/off reminder switches and edits an emergency contact phone number.
 * initData restores each switch from SpUtils, defaulting to on, and fills the alert tips with
 * thresholds from the DeviceDataManagerBean singleton. Each tap on a switch flips its flag and
 * icon and writes the flag back under the same key. The option text opens an input dialog for
 * logged-in users, and a confirmed number goes to the presenter's updateUserInfo. The update
 * result triggers loadUserInfo, and the returned user info is saved through UserManager and
 * announced on EventBus.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.presenter.UserInfoPresenter2;
import com.ixrorio.tiyu.mvp.mine.view.UserInfoView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.weight.dialog.InputDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own UserInfoView, so the presenter made in createPresenter reports back
 * through onUserInfo, onUserInfoUpdateResult and onLogoutResult below.
 */
public class SportsRemindSettingActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter2> implements UserInfoView {
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.iv_temperature_remind_status)
    ImageView ivTemperatureRemindStatus;
    @BindView(R.id.iv_heart_remind_status)
    ImageView ivHeartRemindStatus;
    @BindView(R.id.iv_blood_pressure_remind_status)
    ImageView ivBloodPressureRemindStatus;
    @BindView(R.id.iv_blood_oxygen_remind_status)
    ImageView ivBloodOxygenRemindStatus;
    @BindView(R.id.tv_heart_rate_alert_tips)
    TextView tvHeartRateAlertTips;
    @BindView(R.id.tv_blood_pressure_alert_tips)
    TextView tvBloodPressureAlertTips;
    @BindView(R.id.tv_blood_oxygen_alert_tips)
    TextView tvBloodOxygenAlertTips;

    /**
     * Each flag mirrors its switch icon and is the value written to SpUtils on a toggle. initData
     * replaces these starting values with the stored ones.
     */
    private Boolean temperatureRemindOn = true;
    private Boolean heartRemindOn = true;
    private Boolean bloodPressureRemindOn = true;
    private Boolean bloodOxygenRemindOn = true;

    /**
     * Requests the current user's info through the presenter, keyed by the userID stored in
     * SpUtils, which falls back to 0 when none is stored. The loading indicator shown here is
     * closed in onUserInfo.
     */
    private void loadRemindSettings() {
        showLoading();
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        presenter.loadUserInfo(params);
    }

    /**
     * Prefills the dialog with the phone saved under KEY_EMERGENCY_CONTACT_PHONE, or an empty
     * field when none is saved. This method only reads that key and never writes it.
     */
    private void showEmergencyContactDialog() {
        String savedPhone = (String) SpUtils.get(AppApplication.appContext, "KEY_EMERGENCY_CONTACT_PHONE", "");
        getSelf();
        InputDialog.InputListener listener = new InputDialog.InputListener() {
            @Override
            public void confirm(String inputText) {
                saveEmergencyContact(inputText);
            }

            @Override
            public void cancel() {
            }
        };
        InputDialog inputDialog = new InputDialog(this, listener);
        inputDialog.setConfirmText("保存");
        inputDialog.setTitleText("设置紧急联系人电话");
        inputDialog.setCancelText("取消");
        inputDialog.setInputText(!TextUtils.isEmpty(savedPhone) ? savedPhone : "");
        inputDialog.show();
    }

    public static void start(Context context) {
        // Starts this screen from any Context with a plain Intent that carries no extras.
        context.startActivity(new Intent(context, SportsRemindSettingActivity.class));
    }

    /**
     * Sends the update with only the id when the phone is empty, so clearing the field adds no
     * emergencyContactNumber entry. For example, an input of "" for user 5 gives params {id=5}.
     */
    private void saveEmergencyContact(String phone) {
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        if (!TextUtils.isEmpty(phone)) {
            params.put("emergencyContactNumber", phone);
        }
        presenter.updateUserInfo(params);
    }

    @Override
    public void startLoading() {

    }


    @Override
    public void onUserInfo(UserInfoBean bean) {
        // Loading stops even when bean is null. Only a non-null bean is stored and broadcast.
        stopLoading();
        if (bean != null) {
            getSelf();
            UserManager.saveUserInfo(this, bean);
            // Broadcasts event code 17 to EventBus subscribers after the user info has been saved.
            EventBus.getDefault().post(new BaseEvent<>(17));
        }
    }

    @Override
    public void onUserInfoUpdateResult(BaseResultBean baseBean) {
        // Every update result, success or not, starts a fresh loadUserInfo through
        // loadRemindSettings, so the saved user info is re-read after each update attempt.
        loadRemindSettings();
    }

    @Override
    public void onLogoutResult(BaseResultBean baseBean) {

    }

    @Override
    public UserInfoPresenter2 createPresenter() {
        // Stores the presenter in the field that loadRemindSettings and saveEmergencyContact call.
        return presenter = new UserInfoPresenter2(this);
    }

    @Override
    public void initData() {
        // Sets the title and back button, and turns the option text into the emergency contact
        // entry, shown at 13sp in the accent color.
        setTitle("运动提醒");
        initBackButton();
        tvOption.setText("紧急联系人");
        tvOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvOption.setTextColor(ResUtils.getColor(R.color.accent_blue));

        // 恢复开关状态
        // 心率提醒
        heartRemindOn = (Boolean) SpUtils.get(AppApplication.appContext, "KEY_SWITCH_HEART_REMIND", true);
        // SpUtils.get falls back to true, so a switch that has never been toggled shows as on.
        // Each of the four blocks then picks the open or closed icon to match its stored flag.
        if (heartRemindOn) {
            ivHeartRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            heartRemindOn = true;
        } else {
            ivHeartRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            heartRemindOn = false;
        }
        // 血氧提醒
        bloodOxygenRemindOn = (Boolean) SpUtils.get(AppApplication.appContext, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", true);
        if (bloodOxygenRemindOn) {
            ivBloodOxygenRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            bloodOxygenRemindOn = true;
        } else {
            ivBloodOxygenRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            bloodOxygenRemindOn = false;
        }

        // 血压提醒
        bloodPressureRemindOn = (Boolean) SpUtils.get(AppApplication.appContext, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", true);
        if (bloodPressureRemindOn) {
            ivBloodPressureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            bloodPressureRemindOn = true;
        } else {
            ivBloodPressureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            bloodPressureRemindOn = false;
        }

        // 体温提醒
        temperatureRemindOn = (Boolean) SpUtils.get(AppApplication.appContext, "KEY_SWITCH_TEMPERATURE_REMIND", true);
        if (temperatureRemindOn) {
            ivTemperatureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            temperatureRemindOn = true;
        } else {
            ivTemperatureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            temperatureRemindOn = false;
        }

        // The unit is appended to the value before formatting, so it is data, not part of the
        // pattern. A heart threshold of 120 yields "...超过120次/分时...".
        tvHeartRateAlertTips.setText(String.format("开启后，手表监测到您的心率超过%s时，会在app中提示。", DeviceDataManagerBean.getInstance().getHeart_range_alert() + "次/分"));
        // Because "%" sits in the argument and not in the format string, it is printed as is
        // rather than parsed as a format specifier. A threshold of 90 yields "低于90%时".
        tvBloodOxygenAlertTips.setText(String.format("开启后，手表监测到血氧低于%s时，会在app中提示。", DeviceDataManagerBean.getInstance().getBlood_oxygen_alert() + "%"));
        // Two placeholders are filled in order, systolic and then diastolic, and each value gets
        // its own mmHg suffix.
        tvBloodPressureAlertTips.setText(String.format("开启后，手表监测到收缩压超过%s或舒张压超过%s时，会在app中提示。", DeviceDataManagerBean.getInstance().getSystolic_pressure_alert() + "mmHg", DeviceDataManagerBean.getInstance().getDiastolic_pressure_alert() + "mmHg"));
    }

    @Override
    public void initView() {
        // Dark status-bar text on a white bar, with fitsSystemWindows so the content is laid out
        // below the status bar. init applies these settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_option, R.id.iv_temperature_remind_status, R.id.iv_heart_remind_status, R.id.iv_blood_pressure_remind_status, R.id.iv_blood_oxygen_remind_status})
    public void onViewClicked(View view) {
        // ignore repeated clicks
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        // Each switch case flips its flag, swaps the icon to match and stores the new flag under
        // the key initData reads, so the choice survives reopening the screen.
        switch (view.getId()) {
            case R.id.iv_temperature_remind_status:
                // 切换体温提醒状态
                if (temperatureRemindOn) {
                    ivTemperatureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    temperatureRemindOn = false;
                } else {
                    ivTemperatureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    temperatureRemindOn = true;
                }
                getSelf();
                // The write uses this activity as context, while initData reads through
                // AppApplication.appContext. The key string must match in both places.
                SpUtils.put(this, "KEY_SWITCH_TEMPERATURE_REMIND", temperatureRemindOn);
                break;

            case R.id.iv_heart_remind_status:
                // 切换心率提醒状态
                if (heartRemindOn) {
                    ivHeartRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    heartRemindOn = false;
                } else {
                    ivHeartRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    heartRemindOn = true;
                }
                getSelf();
                SpUtils.put(this, "KEY_SWITCH_HEART_REMIND", heartRemindOn);
                break;

            case R.id.iv_blood_pressure_remind_status:
                // 切换血压提醒状态
                if (bloodPressureRemindOn) {
                    ivBloodPressureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    bloodPressureRemindOn = false;
                } else {
                    ivBloodPressureRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    bloodPressureRemindOn = true;
                }
                getSelf();
                SpUtils.put(this, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", bloodPressureRemindOn);
                break;

            case R.id.iv_blood_oxygen_remind_status:
                // 切换血氧提醒状态
                if (bloodOxygenRemindOn) {
                    ivBloodOxygenRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    bloodOxygenRemindOn = false;
                } else {
                    ivBloodOxygenRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    bloodOxygenRemindOn = true;
                }
                getSelf();
                SpUtils.put(this, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", bloodOxygenRemindOn);
                break;
            case R.id.tv_option:
                // Only logged-in users get the dialog. Others are sent to LoginActivity, and
                // nothing is saved.
                if (UserManager.isLoggedIn()) {
                    showEmergencyContactDialog();
                } else {
                    getSelf();
                    LoginActivity.start(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sports_remind_setting;
    }
}
