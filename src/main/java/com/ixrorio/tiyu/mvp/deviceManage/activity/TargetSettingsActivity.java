/*
 * Lets the user set the watch's daily step goal and turn the step reminder on or off. initData
 * takes the starting goal from the launch intent or from the device info record with id 1111, then
 * builds a picker offering 1000 to 30000 steps. A pick queues a SetTargetStepsTask, whose execute
 * calls sendTargetSteps to write a Goal over Bluetooth. When a complete reply comes back, or event
 * 69 arrives, the goal is saved into the record, posted as a BaseEvent with code 1, and the screen
 * closes after 300 ms. pendingSteps carries the chosen goal between these steps.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.history.DeviceDataLoader;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetSettingsActivity extends BaseCommonActivity {

    /**
     * Used as the log tag in the Bluetooth callbacks and the record dump.
     */
    protected final String tag = TargetSettingsActivity.class.getSimpleName();
    @BindView(R.id.rl_setting_step_num)
    RelativeLayout rl_setting_step_num;
    @BindView(R.id.tv_step_num_7f0a0595)
    TextView tv_step_num;
    @BindView(R.id.iv_steps_remind_status)
    ImageView ivStepsRemindStatus;
    /**
     * Built once in initStepsPicker; onViewClicked checks it for null before showing it.
     */
    private OptionsPickerView stepsPicker;//步数选择器
    private DeviceBaseInfoManager deviceBaseDao;//手表数据储存管理类
    private BleDevice bleDevice;//手表设备
    /**
     * Replaced with a new Goal on each send.
     */
    private Goal targetBean = null;//目标运动bean缓存
    /**
     * Set only from the intent when fromType is 1; otherwise it stays 0 and is used only to
     * preselect a picker row.
     */
    private int targetSteps = 0;//目标步数
    /**
     * Mirrors the KEY_STEPS_REMIND preference and the switch icon.
     */
    private Boolean remindOn = true;//运动提醒开关
    /**
     * Written by sendTargetSteps before the Bluetooth write, and read later by saveTargetAndNotify
     * and the code 69 handler, so those save the value that was last sent.
     */
    int pendingSteps = 0;//待处理步数

    /**
     * Builds a picker with 30 rows: 1000, 2000 … 30000. The row whose value equals targetSteps is
     * preselected; for example, a targetSteps of 8000 selects index 7. With no match, including a
     * targetSteps of 0, index 1 (2000 steps) is preselected.
     */
    private void initStepsPicker() {
        List stepList = new ArrayList();
        int selectedIndex = 1;
        for (Integer i = 1; i < 31; i++) {
            stepList.add(i * 1000);
            // Index i - 1 because i starts at 1 while list indexes start at 0.
            if (targetSteps == (i * 1000)) selectedIndex = (i - 1);
        }
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    // If DeviceDataManagerBean has a null or empty device name, the pick is
                    // dropped and nothing is queued.
                    if (TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) return;
                    // options1 is the chosen row index in stepList, which the picker is given at
                    // setPicker below.
                    TaskQueueManager.getInstance().addTask(new SetTargetStepsTask(TargetSettingsActivity.this, stepList, options1));
                }).setBackgroundId(0).setLabels("步").setTitleText("步数")
                .setTitleBgColor(Color.WHITE).setTitleSize(16).setTitleColor(ResUtils.getColor(R.color.text_title_dark))
                .setSubmitText("保存").setSubmitColor(ResUtils.getColor(R.color.theme_blue))
                .setCancelColor(ResUtils.getColor(R.color.text_gray_999))
                .setSubCalSize(16).setContentTextSize(22).setTextColorCenter(ResUtils.getColor(R.color.theme_blue))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setSelectOptions(selectedIndex).isRestoreItem(true).isCenterLabel(false)
                .setItemVisibleCount(4).setOutSideColor(0x4D000000)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                });
        stepsPicker = pvOptions.build();
        // The rows are supplied after build; without this the picker would have nothing to show.
        stepsPicker.setPicker(stepList);
    }

    /**
     * Runs as the body of a queued SetTargetStepsTask, so it must end in finishTask: a failed
     * write does so at once, and success does so only once the reply is complete.
     */
    final void sendTargetSteps(int step) {
        // Resets the BleManager before the new command is written.
        BleManager.getInstance().reset();
        showLoading();
        // Only goalStep is set on the new Goal; its other fields keep their defaults.
        targetBean = new Goal();
        targetBean.goalStep = step;
        pendingSteps = step;
        BleCommands.sendPersonalInfo(targetBean, new BleCallback() {
            @Override
            public void onFailure(WriteBleException exception) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "BleSdkWrapper.setTarget onFailed   ");
                // On failure, loading is hidden but the screen stays open and nothing is saved.
                stopLoading();
                TaskQueueManager.getInstance().finishTask();
            }

            @Override
            public void onSuccess(HandlerResult result) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "BleSdkWrapper.setTarget isComplete = " + result.complete);
                // Partial replies keep the loading indicator showing until the complete one
                // arrives.
                if (result.complete) {
                    TaskQueueManager.getInstance().finishTask();
                    tv_step_num.setText(step + "步");
                    saveTargetAndNotify();
                    // The 300 ms delay lets the updated text show before loading is hidden and the
                    // screen closes.
                    new Handler().postDelayed(() -> {
                        stopLoading();
                        finish();
                    }, 300);
                }
            }
        });
    }

    /**
     * Starts without extras, so KEY_FROM_TYPE reads as 0 and initData shows the goal from the
     * database.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TargetSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * A fromType of 1 makes initData use targetSteps; any other value falls back to the database.
     */
    public static void startWithSteps(Context context, int targetSteps, int fromType) {
        Intent intent = new Intent(context, TargetSettingsActivity.class);
        intent.putExtra("KEY_STEPS_NUM", targetSteps);
        intent.putExtra("KEY_FROM_TYPE", fromType);
        context.startActivity(intent);
    }

    /**
     * Rewrites the device info record with id 1111. A new DeviceDataBean-style DeviceBaseInfoBean
     * gets each stored field copied from the current record, with only the step target replaced by
     * pendingSteps, and is then passed to update. If no such record exists, the database step is
     * skipped, but the event at the end is still posted.
     */
    private void saveTargetAndNotify() {
        getSelf();
        // The KEY_REMIND_DATE preference is cleared each time a goal is saved.
        SpUtils.remove(this, "KEY_REMIND_DATE");
        DeviceBaseInfoManager deviceManager = deviceBaseDao;//数据存入数据库
        if (deviceManager != null) {
            // Requires that the record exists and that its id equals 1111.
            if (deviceManager.getById(1111L) != null && deviceManager.getById(1111L).getId() != null && 1111L ==
                    deviceManager.getById(1111L).getId()) {
                // A fresh bean is used, so any field not copied below keeps the new bean's default
                // value.
                DeviceBaseInfoBean bean = new DeviceBaseInfoBean();
                bean.setId(1111L);
                bean.setStepTarget(pendingSteps);
                bean.setDevicePower(deviceManager.getById(1111L).getBattery());
                bean.setBloodOxygen(deviceManager.getById(1111L).getBloodOxygen());
                bean.setHeartRate(deviceManager.getById(1111L).getHeartRate());
                bean.setMetteTotal(deviceManager.getById(1111L).getMet());
                bean.setTemperature(deviceManager.getById(1111L).getTemperature());
                bean.setStepCalories(deviceManager.getById(1111L).getCalories());
                bean.setSleepTime(deviceManager.getById(1111L).getSleepDuration());
                bean.setStepCount(deviceManager.getById(1111L).getSteps());
                bean.setStepDistance(deviceManager.getById(1111L).getDistance());
                bean.setDeviceName(deviceManager.getById(1111L).getDeviceName());
                bean.setBloodPressureDBP(deviceManager.getById(1111L).getDiastolicPressure());
                bean.setBloodPressureSBP(deviceManager.getById(1111L).getSystolicPressure());
                bean.setDeviceMac(deviceManager.getById(1111L).getMac());
                bean.setDeviceModel(deviceManager.getById(1111L).getDeviceName());
                bean.setDeviceVersion(deviceManager.getById(1111L).getDeviceVersion());
                deviceManager.update(bean);
            // Reads the record back after update, so the log shows what was stored.
            LogUtils.logVerbose(tag, "\n" +
                    " 查询【设备基本信息和实时数据表】" + "\n" +
                    " 主键ID = " + deviceManager.getById(1111L).getId() + "\n" +
                    " 设备名称 = " + deviceManager.getById(1111L).getDeviceName() + "\n" +
                    " 设备MAC = " + deviceManager.getById(1111L).getMac() + "\n" +
                    " 设备型号 = " + deviceManager.getById(1111L).getDeviceName() + "\n" +
                    " 设备版本 = " + deviceManager.getById(1111L).getDeviceVersion() + "\n" +
                    " 设备电量 = " + deviceManager.getById(1111L).getBattery() + "\n" +
                    " 当前心率 = " + deviceManager.getById(1111L).getHeartRate() + "\n" +
                    " 当前步数 = " + deviceManager.getById(1111L).getSteps() + "\n" +
                    " 当前睡眠时长 = " + deviceManager.getById(1111L).getSleepDuration() + "\n" +
                    " 当前目标步数 = " + deviceManager.getById(1111L).getTargetSteps() + "\n" +
                    " 当前梅脱 = " + deviceManager.getById(1111L).getMet() + "\n" +
                    " 当前血氧 = " + deviceManager.getById(1111L).getBloodOxygen() + "\n" +
                    " 当前温度 = " + deviceManager.getById(1111L).getTemperature() + "\n" +
                    " 当前卡路里 = " + deviceManager.getById(1111L).getCalories() + "\n" +
                    " 当前距离 = " + deviceManager.getById(1111L).getDistance() + "\n" +
                    " 当前舒张压 = " + deviceManager.getById(1111L).getDiastolicPressure() + "\n" +
                    " 当前收缩压 = " + deviceManager.getById(1111L).getSystolicPressure());
            }
        }

        // Posts code 1 with the new goal as payload, whether or not the record was found.
        EventBus.getDefault().post(new BaseEvent<Integer>(1, pendingSteps));
    }

    @Override
    public void initData() {
        setTitle("目标设置");
        initBackButton();
        // Reads the stored BleDevice parcel through the application instance.
        bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        new DeviceDataLoader();
        deviceBaseDao = new DeviceBaseInfoManager(TargetSettingsActivity.this);
        // The default is 0 when the extra is missing, which selects the database branch.
        int fromType = getIntent().getIntExtra("KEY_FROM_TYPE", 0);

        if (fromType == 1) {
            targetSteps = getIntent().getIntExtra("KEY_STEPS_NUM", 0);
            tv_step_num.setText(targetSteps + "步");
        } else {
            // This branch only sets the text; targetSteps stays 0, so the picker built below
            // preselects 2000 steps.
            DeviceBaseInfoManager deviceManager = deviceBaseDao;
            if (deviceManager != null) {
                if (deviceManager.getById(1111L) != null && deviceManager.getById(1111L).getId() != null && 1111L ==
                        deviceManager.getById(1111L).getId()) {
                    int targetValue = deviceManager.getById(1111L).getTargetSteps();
                    tv_step_num.setText(targetValue + "步");
                }
            }
        }
        // Must run after targetSteps is set, because that value picks the preselected row.
        initStepsPicker();

        if (remindOn) {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            remindOn = true;
        } else {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            remindOn = false;
        }
        // 查询是否打开步数提醒
        boolean isRemindSteps = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND", true);
        remindOn = isRemindSteps;
        if (isRemindSteps) {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
        } else {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
        }
    }

    /**
     * Sets a white status bar with dark icons and makes the layout fit the system windows.
     */
    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_settings;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        int eventCode = event.getCode();
        if (eventCode == 55) {
            stopLoading();
        } else if (eventCode == 69) {
            new Handler().postDelayed(() -> {
                // tv_step_num is null once the view binding has been cleared by unbind, which can
                // happen before the delay ends.
                if (tv_step_num != null) tv_step_num.setText(pendingSteps + "步");
                saveTargetAndNotify();
                stopLoading();
                finish();
            }, 300);
        }
    }

    @OnClick({R.id.rl_setting_step_num, R.id.iv_steps_remind_status})
    public void onViewClicked(View view) {
        // Clicks for which AppTools.isIntervalElapsed(800) reports false are dropped.
        if (!AppTools.isIntervalElapsed(800)) return;
        int viewId = view.getId();
        if (viewId == R.id.rl_setting_step_num) {
            if (stepsPicker != null) stepsPicker.show();
        } else if (viewId == R.id.iv_steps_remind_status) {
            // Flips the icon and the flag together, then saves the flag under KEY_STEPS_REMIND,
            // which initData reads back. The reminder setting is only saved locally; no Bluetooth
            // command is sent for it.
            if (remindOn) {
                ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                remindOn = false;
            } else {
                ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                remindOn = true;
            }
            getSelf();
            SpUtils.put(this, "KEY_STEPS_REMIND", remindOn);
        }
    }
}
