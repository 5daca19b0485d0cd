/*
 * Lets the user pick a daily step target from a wheel picker and turn the step reminder on or off.
 * initData takes the starting target from the launching intent or from the stored device record
 * with id 1111, then builds the picker around that value. The reminder switch state is read from
 * shared preferences and written back there. Confirming a pick while DeviceDataManagerBean holds a
 * non-empty device name queues a StepTargetTask. A delayed step then shows the value, saves it
 * into the record, posts it on the event bus and closes the screen. An event with code 69 runs the
 * same delayed save-and-close, and code 55 only hides the loading view.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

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
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * gts5 目标设置
 */
public class DeviceGTS5TargetSettingsActivity extends BaseCommonActivity {

    /**
     * Log tag, used by saveDeviceData when it dumps the stored record.
     */
    protected final String TAG = DeviceGTS5TargetSettingsActivity.class.getSimpleName();

    @BindView(R.id.rl_setting_step_num)
    RelativeLayout rl_setting_step_num;
    @BindView(R.id.tv_step_num)
    TextView tv_step_num;
    @BindView(R.id.iv_steps_remind_status)
    ImageView ivStepsRemindStatus;

    private OptionsPickerView pickerView;
    private BleDevice bleDevice;

    /**
     * Target the screen opens with, taken from the intent extra or the stored record, else left at
     * 0; it also chooses the wheel's starting row.
     */
    private int stepsNum = 0;
    /**
     * Mirrors the reminder switch; initData overwrites it from the KEY_STEPS_REMIND preference,
     * which defaults to true, and each tap flips it and writes it back.
     */
    private Boolean stepsRemindEnabled = true;

    /**
     * Reads and updates the device record whose id is 1111; created once in initData and used
     * again by saveDeviceData.
     */
    private DeviceBaseInfoManager deviceBaseInfoDao;

    DeviceDataLoader2 presenter;

    /**
     * 启动Activity
     */
    public static void start(Context context) {
        // No extras are set, so initData reads KEY_FROM_TYPE as 0 and loads the target from the
        // stored record.
        Intent starter = new Intent(context, DeviceGTS5TargetSettingsActivity.class);
        context.startActivity(starter);
    }

    /**
     * fromType 1 makes initData show the given steps instead of the stored target; any other
     * fromType ignores steps and falls back to the record.
     */
    public static void startWithSteps(Context context, int steps,int fromType) {
        Intent starter = new Intent(context, DeviceGTS5TargetSettingsActivity.class);
        starter.putExtra("KEY_STEPS_NUM", steps);
        starter.putExtra("KEY_FROM_TYPE", fromType);
        context.startActivity(starter);
    }

    /**
     * Last value picked in the wheel. It starts as the current target and changes only on a pick
     * made while a device name is set, and this value is what gets shown, saved and posted.
     */
    int stepsTarget = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_settings;
    }

    @Override
    public void initData() {
        setTitle("目标设置");
        initBackButton();

        bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);

        presenter = new DeviceDataLoader2();
        deviceBaseInfoDao = new DeviceBaseInfoManager(this);

        int fromType = getIntent().getIntExtra("KEY_FROM_TYPE", 0);
        // fromType 1 uses the caller's step count; otherwise the record with id 1111 is checked,
        // and if it is missing, stepsNum stays 0 and the label keeps its layout text.
        if (fromType == 1) {
            stepsNum = getIntent().getIntExtra("KEY_STEPS_NUM", 0);
            tv_step_num.setText(stepsNum + "步");
        } else {
            if (deviceBaseInfoDao != null
                    && deviceBaseInfoDao.getById(1111L) != null
                    && deviceBaseInfoDao.getById(1111L).getId() != null
                    && 1111 == deviceBaseInfoDao.getById(1111L).getId()) {
                //查询
                stepsNum = deviceBaseInfoDao.getById(1111L).getStepTarget();
                tv_step_num.setText(stepsNum + "步");
            }
        }

        // Seeds stepsTarget so that, if the pick callback skips its update because no device name
        // is set, the delayed save still writes the starting target rather than 0.
        stepsTarget = stepsNum;
        initStepPicker();

        if (stepsRemindEnabled) {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
            stepsRemindEnabled = true;
        } else {
            ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
            stepsRemindEnabled = false;
        }
        // The stored preference sets the final switch state, replacing whatever the block above
        // chose; with nothing stored it is true.
        boolean stepsRemindFlag = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND", true);
        stepsRemindEnabled = stepsRemindFlag;
        ivStepsRemindStatus.setImageDrawable(stepsRemindFlag ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
    }

    /**
     * 初始化步数滑轮
     */
    private void initStepPicker() {
        // Wheel values run from 1000 to 30000 in steps of 1000: 30 entries, where index i holds (i
        // + 1) * 1000.
        final List<Integer> items = new ArrayList<>();
        for (int items01 = 1; items01 < 31; items01++) {
            items.add(items01 * 1000);
        }
        // Index 1, that is 2000 steps, is the default row when stepsNum matches no entry; for
        // example 8000 selects index 7, while 0 or 8500 leaves 2000 selected.
        int currentSelectedIndexVal = 1;
        for (int i = 0; i < items.size(); i++) {
            if (stepsNum == items.get(i)) {
                currentSelectedIndexVal = i;
            }
        }
        //条件选择器
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(DeviceGTS5TargetSettingsActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                // options1 is the wheel index, so index 4 gives 5000; the same list and index go
                // to StepTargetTask, which runs through the shared TaskQueue.
                stepsTarget = items.get(options1);
                showLoading();
                TaskQueue.getInstance().addTask(new StepTargetTask(DeviceGTS5TargetSettingsActivity.this, items, options1));
            }
            // Runs whether or not a task was queued: after 300 ms it shows stepsTarget, saves it,
            // hides the loading view and closes the screen. The null check covers a label already
            // cleared by unbind when the callback fires.
            new Handler().postDelayed(() -> {
                if (tv_step_num != null)
                    tv_step_num.setText(stepsTarget + "步");
                saveDeviceData();
                stopLoading();
                finish();
            }, 300L);
        })
        .setBackgroundId(0)
        .setLabels("步").setTitleText("步数")
        .setTitleBgColor(Color.WHITE)
        .setTitleSize(16)
        .setTitleColor(ResUtils.getColor(R.color.text_title_dark))

        .setSubmitText("保存")
        .setSubmitColor(ResUtils.getColor(R.color.theme_blue))
        .setCancelColor(ResUtils.getColor(R.color.text_gray_999))
        .setSubCalSize(16)

        .setContentTextSize(22)
        .setTextColorCenter(ResUtils.getColor(R.color.theme_blue))
        .setTypeface(Typeface.DEFAULT_BOLD)

        .setSelectOptions(currentSelectedIndexVal)

        .isRestoreItem(true)
        .isCenterLabel(false)

        .setItemVisibleCount(4)
        .setOutSideColor(0x4D000000)


        .setOptionsSelectChangeListener((options1, options2, options3) -> {
            String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
        });

        // build() creates the dialog and setPicker supplies its single column of values; the wheel
        // appears only when the step row is tapped.
        pickerView = pvOptions.build();
        //条件数据
        pickerView.setPicker(items);
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    /**
     * 重写父类接收消息方法
     *
     * @param baseEvent 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent baseEvent) {
        // Only codes 55 and 69 are handled; any other code is ignored.
        switch (baseEvent.getCode()) {
            case 55:
                stopLoading();
                break;
            // Code 69 repeats the picker's delayed save-and-close path, using whatever stepsTarget
            // holds at that moment.
            case 69:
                new Handler().postDelayed(() -> {
                    if (tv_step_num != null)
                        tv_step_num.setText(stepsTarget + "步");
                    saveDeviceData();
                    stopLoading();
                    finish();
                }, 300L);
                break;
        }
    }

    @OnClick({
            R.id.rl_setting_step_num,
            R.id.iv_steps_remind_status
    })
    public void onViewClicked(View view) {
        // Clicks for which AppTools.isIntervalElapsed(800) returns false are dropped. This check
        // comes on top of the debouncing listener set up in the view binding.
        if(!AppTools.isIntervalElapsed(800)){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_setting_step_num:
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            // Flips the switch image and flag, then stores the new value under KEY_STEPS_REMIND at
            // once, so the change holds even without a step pick.
            case R.id.iv_steps_remind_status:
                if (stepsRemindEnabled) {
                    ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    stepsRemindEnabled = false;
                } else {
                    ivStepsRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    stepsRemindEnabled = true;
                }
                SpUtils.put(getSelf(), "KEY_STEPS_REMIND", stepsRemindEnabled);
                break;
        }
    }

    /**
     * Writes stepsTarget into the record with id 1111 and announces it; the event is posted even
     * when no such record exists.
     */
    private void saveDeviceData() {

        //删除提醒时间戳
        SpUtils.remove(getSelf(), "KEY_REMIND_DATE");

        if (deviceBaseInfoDao != null
                && deviceBaseInfoDao.getById(1111L) != null
                && deviceBaseInfoDao.getById(1111L).getId() != null
                && 1111 == deviceBaseInfoDao.getById(1111L).getId()) {
            //更新

            DeviceBaseInfoBean deviceBaseInfoBean = new DeviceBaseInfoBean();
            // A fresh bean is filled by copying every other field from the stored record, so
            // update() changes only the step target.
            deviceBaseInfoBean.setId(1111L);
            deviceBaseInfoBean.setStepTarget(stepsTarget);
            deviceBaseInfoBean.setDevicePower(deviceBaseInfoDao.getById(1111L).getDevicePower());
            deviceBaseInfoBean.setBloodOxygen(deviceBaseInfoDao.getById(1111L).getBloodOxygen());
            deviceBaseInfoBean.setHeartRate(deviceBaseInfoDao.getById(1111L).getHeartRate());
            deviceBaseInfoBean.setMetteTotal(deviceBaseInfoDao.getById(1111L).getMetteTotal());
            deviceBaseInfoBean.setTemperature(deviceBaseInfoDao.getById(1111L).getTemperature());
            deviceBaseInfoBean.setStepCalories(deviceBaseInfoDao.getById(1111L).getStepCalories());
            deviceBaseInfoBean.setSleepTime(deviceBaseInfoDao.getById(1111L).getSleepTime());
            deviceBaseInfoBean.setStepCount(deviceBaseInfoDao.getById(1111L).getStepCount());
            deviceBaseInfoBean.setStepDistance(deviceBaseInfoDao.getById(1111L).getStepDistance());
            deviceBaseInfoBean.setDeviceName(deviceBaseInfoDao.getById(1111L).getDeviceName());
            deviceBaseInfoBean.setBloodPressureDBP(deviceBaseInfoDao.getById(1111L).getBloodPressureDBP());
            deviceBaseInfoBean.setBloodPressureSBP(deviceBaseInfoDao.getById(1111L).getBloodPressureSBP());
            deviceBaseInfoBean.setDeviceMac(deviceBaseInfoDao.getById(1111L).getDeviceMac());
            deviceBaseInfoBean.setDeviceModel(deviceBaseInfoDao.getById(1111L).getDeviceModel());
            deviceBaseInfoBean.setDeviceVersion(deviceBaseInfoDao.getById(1111L).getDeviceVersion());
            deviceBaseInfoDao.update(deviceBaseInfoBean);
        }


        // Reads the record back and logs all its columns at verbose level, showing what update()
        // stored.
        if (deviceBaseInfoDao.getById(1111L) != null) {
            LogUtils.logVerbose(TAG, "\n" +
                    " 查询【设备基本信息和实时数据表】" + "\n" +
                    " 主键ID = " + deviceBaseInfoDao.getById(1111L).getId() + "\n" +
                    " 设备名称 = " + deviceBaseInfoDao.getById(1111L).getDeviceName() + "\n" +
                    " 设备MAC = " + deviceBaseInfoDao.getById(1111L).getDeviceMac() + "\n" +
                    " 设备型号 = " + deviceBaseInfoDao.getById(1111L).getDeviceModel() + "\n" +
                    " 设备版本 = " + deviceBaseInfoDao.getById(1111L).getDeviceVersion() + "\n" +
                    " 设备电量 = " + deviceBaseInfoDao.getById(1111L).getDevicePower() + "\n" +
                    " 当前心率 = " + deviceBaseInfoDao.getById(1111L).getHeartRate() + "\n" +
                    " 当前步数 = " + deviceBaseInfoDao.getById(1111L).getStepCount() + "\n" +
                    " 当前睡眠时长 = " + deviceBaseInfoDao.getById(1111L).getSleepTime() + "\n" +
                    " 当前目标步数 = " + deviceBaseInfoDao.getById(1111L).getStepTarget() + "\n" +
                    " 当前梅脱 = " + deviceBaseInfoDao.getById(1111L).getMetteTotal() + "\n" +
                    " 当前血氧 = " + deviceBaseInfoDao.getById(1111L).getBloodOxygen() + "\n" +
                    " 当前温度 = " + deviceBaseInfoDao.getById(1111L).getTemperature() + "\n" +
                    " 当前卡路里 = " + deviceBaseInfoDao.getById(1111L).getStepCalories() + "\n" +
                    " 当前距离 = " + deviceBaseInfoDao.getById(1111L).getStepDistance() + "\n" +
                    " 当前舒张压 = " + deviceBaseInfoDao.getById(1111L).getBloodPressureDBP() + "\n" +
                    " 当前收缩压 = " + deviceBaseInfoDao.getById(1111L).getBloodPressureSBP()
            );
        }
        // Posts code 1 with the new target as payload to subscribers on the default EventBus.
        EventBus.getDefault().post(new BaseEvent<>(1, stepsTarget));
    }
}
