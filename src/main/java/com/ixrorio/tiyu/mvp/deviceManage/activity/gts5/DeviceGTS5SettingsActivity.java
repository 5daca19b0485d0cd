/*
 * Settings screen for a paired band. It fills its switches, version label and heart-rate detection
 * interval and window from the DeviceDataManagerBean singleton and a saved preference, then turns
 * each user change into a command queued on TaskQueue. Each toggle flips a Boolean field and its
 * icon together, calls showLoading, and queues a task whose onTaskFinished calls stopLoading. The
 * interval and time pickers queue their own task classes instead. startTimeText and endTimeText
 * are shared state: initData seeds them, and each time picker's listener reads the other one to
 * check order before saving its own. The finish button drops the BLE link, posts a bus event and
 * closes the screen.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceGTS5SettingsActivity extends BaseCommonActivity {

    @BindView(R.id.iv_bright_screen)
    ImageView ivBrightScreen;
    @BindView(R.id.iv_time_format)
    ImageView ivTimeFormat;

    @BindView(R.id.tv_device_version)
    TextView tvDeviceVersion;
    @BindView(R.id.iv_auto_measurement_status)
    ImageView ivAutoMeasurementStatus;  // 自动检测状态按钮


    @BindView(R.id.tv_interval_time)
    TextView tv_interval_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_device_permission_settings)
    RelativeLayout rlDevicePermissionSettings;

    DeviceDataLoader2 deviceManager;
    /**
     * The three Boolean flags mirror the switch icons. Every toggle branch flips the flag and
     * swaps the icon in the same step, so the two must always change together.
     */
    private Boolean wristUpEnabled = false;
    private Boolean use24HourFormat = false;
    private Boolean autoMeasurementEnabled = false;
    private BleDevice bleDevice = null;
    /**
     * Times in the "%02d:%02d" form that initData writes. Each is replaced only after a picker
     * choice passes the order check against the other one.
     */
    private String startTimeText="";
    private String endTimeText="";
    /**
     * Minutes chosen in the interval picker. It stays 0 until a choice is made while a device name
     * is present.
     */
    int intervalMinutes = 0;
    private OptionsPickerView intervalPicker;
    private TimePickerView startTimePicker = null;
    private TimePickerView endTimePicker = null;

    /**
     * Asks for confirmation first. Only the confirm callback shows the spinner and queues the
     * reset; cancel does nothing, so no loading is started on that path.
     */
    private void showResetDeviceDialog(){
        ConfirmDialog2.OnConfirmListener confirmListener = new ConfirmDialog2.OnConfirmListener() {
            @Override
            public void confirm() {
                // The spinner shown here is cleared only by stopLoading in the task's onTaskFinished(), so it
                // stays up until the queue reaches that call.
                showLoading();
                // 恢复出厂设置
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        DeviceDataLoader2.resetDevice();
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        };
        ConfirmDialog2 dialog2 = new ConfirmDialog2(getSelf(),confirmListener);
        dialog2.setTitle("是否将手环恢复出厂设置？");
        dialog2.show();
    }

    private void initEndTimePicker(){
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        OnTimeSelectListener listener = (date, v) -> {
            String selectedTime = DateUtil.formatDate(date,DateUtil.hourMinuteFormat);
            // The stored start time is passed first and the new choice second. When the check
            // returns true, the choice is rejected with a toast, and endTimeText, the label and
            // the device are all left untouched.
            boolean endNotAfterStart = DateUtil.isEndNotAfterStart(startTimeText, selectedTime, DateUtil.hourMinuteFormat);
            if(endNotAfterStart){
                ToastUtil.showToast("结束时间应晚于开始时间");
                return ;
            }
            // Updated before the task is queued, so a later start-time choice is checked against
            // this value even while the end-time command is still pending.
            endTimeText = selectedTime;
            showLoading();
            // Inside the lambda, this is the activity. The task receives the full Date, even
            // though only its hour and minute were selectable.
            TaskQueue.getInstance().addTask(new HeartRateEndTimeTask(this,date));
            tv_end_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
        };
        com.bigkoo.pickerview.builder.TimePickerBuilder bt = new com.bigkoo.pickerview.builder.TimePickerBuilder(getSelf(),listener);
        bt.setBackgroundId(0);
        bt.setTitleText("结束时间");
        bt.setTitleBgColor(-1);
        bt.setTitleSize(16);
        bt.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        bt.setCancelText("取消");
        bt.setSubmitText("确定");
        bt.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        bt.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        bt.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        bt.setSubCalSize(16);
        bt.setContentTextSize(18);
        // Labels follow the same six-column order as the type flags, so only the hour and minute
        // columns get a unit suffix.
        bt.setLabel("", "", "", "时", "分", "");
        bt.setOutSideColor(0x4d000000);

        // 只显示时和分
        bt.setType(type);
        // Opens on the current time of day rather than on the saved end time.
        bt.setDate(Calendar.getInstance());

        endTimePicker = bt.build();
    }

    private void initIntervalPicker(){
        // Stays at the first entry, 1 minute, when there is no detection data or the saved
        // interval is not one of the four choices. For example, a saved 30 matches at index 2.
        int defaultSelectIndex = 0;
        final List<Integer> hrs = new ArrayList<>();
        hrs.add(1);
        hrs.add(15);
        hrs.add(30);
        hrs.add(60);
        if(DeviceDataManagerBean.getInstance().getHeartRateDetection()!=null){
            int interval = DeviceDataManagerBean.getInstance().getHeartRateDetection().getInterval();
            for (int i = 0 ;i < hrs.size(); i++) {
                if(interval==hrs.get(i)) {
                    defaultSelectIndex = i;
                    break;
                }
            }
        }

        OptionsPickerBuilder options = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    // With no device name, the choice is dropped: intervalMinutes keeps its old
                    // value and no task is queued.
                    if(!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())){
                        intervalMinutes = hrs.get(options1);
                        showLoading();
                        TaskQueue.getInstance().addTask(new HeartRateSettingsTask(this));
                    }
                    // Runs whether or not a task was queued. After 300 ms it writes the current
                    // intervalMinutes into the label and hides the spinner, without waiting for
                    // the queued task. The null check covers unbind having cleared the label
                    // before the delay ends.
                    new Handler().postDelayed(() -> {
                        if(tv_interval_time!=null)tv_interval_time.setText(intervalMinutes+"分钟");
                        stopLoading();
                    }, 300);
                });
        options.setBackgroundId(0);
        options.setLabels("分钟");
        options.setTitleText("提醒间隔");
        options.setTitleBgColor(-1);
        options.setTitleSize(16);
        options.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        options.setSubmitText("确定");
        options.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        options.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        options.setSubCalSize(16);
        options.setContentTextSize(20);
        options.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        options.setTypeface(Typeface.DEFAULT_BOLD);
        // Preselects the index found above; setPicker below supplies the list those indexes refer
        // to.
        options.setSelectOptions(defaultSelectIndex);
        options.isRestoreItem(true);
        options.isCenterLabel(false);
        options.setItemVisibleCount(4);
        options.setOutSideColor(0x4d000000);
        options.setOptionsSelectChangeListener((options1, option2, option4) -> {
            String code = "options1: " + options1 +
                    "\noptions2: " + option2 +
                    "\noptions3: " + option4;
        });

        intervalPicker = options.build();
        // The four Integer values become the picker items, each shown with the unit set by
        // setLabels.
        intervalPicker.setPicker(hrs);
    }

    private void initStartTimePicker(){
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        OnTimeSelectListener listener = (date, v) -> {
            String selectedTime = DateUtil.formatDate(date,DateUtil.hourMinuteFormat);
            // Same check as the end picker, with the new choice as the start and the stored
            // endTimeText as the end. A rejected choice leaves startTimeText, the label and the
            // device unchanged.
            boolean endNotAfterStart = DateUtil.isEndNotAfterStart(selectedTime, endTimeText, DateUtil.hourMinuteFormat);
            if(endNotAfterStart){
                ToastUtil.showToast("开始时间应早于结束时间");
                return ;
            }
            startTimeText = selectedTime;
            showLoading();
            TaskQueue.getInstance().addTask(new HeartRateStartTimeTask(this,date));
            tv_start_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
        };
        com.bigkoo.pickerview.builder.TimePickerBuilder bt = new com.bigkoo.pickerview.builder.TimePickerBuilder(getSelf(),listener);
        bt.setBackgroundId(0);
        bt.setTitleText("开始时间");
        bt.setTitleBgColor(-1);
        bt.setTitleSize(16);
        bt.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        bt.setCancelText("取消");
        bt.setSubmitText("确定");
        bt.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        bt.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        bt.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        bt.setSubCalSize(16);
        bt.setContentTextSize(18);
        bt.setLabel("", "", "", "时", "分", "");
        bt.setOutSideColor(0x4d000000);

        // 只显示时和分
        bt.setType(type);
        bt.setDate(Calendar.getInstance());

        startTimePicker = bt.build();
    }

    /**
     * Takes no extras, because the screen loads all of its state from shared singletons and
     * preferences in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceGTS5SettingsActivity.class);
        context.startActivity(starter);
    }



    @Override
    public void initData() {
        setTitle("设备设置");
        initBackButton();
        // Without a device name, the time-format and wrist-up switches, bleDevice, deviceManager
        // and the version label are all left unloaded. deviceManager is assigned only here.
        if(!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())){
            EventBus.getDefault().post(new BaseEvent<>(43));

            // The preference holds 1 for 24-hour and 0 otherwise, as written by the time-format
            // click. A missing value defaults to 0, which shows the switch as off.
            if ((int) SpUtils.get(AppApplication.appContext, "DEVICE_STATES_TIME_FORMAT", 0) == 0) {
                ivTimeFormat.setImageDrawable(ContextCompat.getDrawable(getSelf(), R.drawable.btn_switch_close));
                use24HourFormat = false;
            } else {
                ivTimeFormat.setImageDrawable(ContextCompat.getDrawable(getSelf(), R.drawable.btn_switch_open));
                use24HourFormat = true;
            }

            deviceManager = new DeviceDataLoader2();
            // Read back from the saved parcel. This is the device that the finish button
            // disconnects.
            bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.appContext);
            if (DeviceDataManagerBean.getInstance().isWristUp()) {
                ivBrightScreen.setImageDrawable(ContextCompat.getDrawable(getSelf(), R.drawable.btn_switch_open));
                wristUpEnabled = true;
            } else {
                ivBrightScreen.setImageDrawable(ContextCompat.getDrawable(getSelf(), R.drawable.btn_switch_close));
                wristUpEnabled = false;
            }
            // Concatenation with "" turns the version into a String, whatever type the getter
            // returns.
            tvDeviceVersion.setText(DeviceDataManagerBean.getInstance().getDeviceVersion() + "");
        }

        // 设置自动检测状态
        if (DeviceDataManagerBean.getInstance().getHealthOpenStatus() != null) {
            // 同步心率自动检测开关
            Boolean _autoMeasurementEnabled = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getHeart_rate();
            ivAutoMeasurementStatus.setImageResource(_autoMeasurementEnabled ? R.drawable.btn_switch_open : R.drawable.btn_switch_close);
            autoMeasurementEnabled = _autoMeasurementEnabled;
        }

        // Interval and window load only when both objects exist. Otherwise the labels keep their
        // layout text and the two time strings stay empty.
        if(DeviceDataManagerBean.getInstance().getHealthOpenStatus()!=null
                && DeviceDataManagerBean.getInstance().getHeartRateDetection()!=null){
            tv_interval_time.setText(DeviceDataManagerBean.getInstance().getHeartRateDetection().getInterval()+"分钟");

            int endHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndHour();
            int endMinute = DeviceDataManagerBean.getInstance().getHeartRateDetection().getEndMinute();
            // Zero-padded hour and minute: endHour 7 and endMinute 5 give "07:05".
            tv_end_time.setText(String.format("%02d:%02d", endHour, endMinute));

            int startHour = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartHour();
            int startMinute = DeviceDataManagerBean.getInstance().getHeartRateDetection().getStartMinute();

            tv_start_time.setText(String.format("%02d:%02d", startHour, startMinute));

            // These copies are what the picker listeners compare new choices against.
            startTimeText = String.format("%02d:%02d", startHour, startMinute);
            endTimeText = String.format("%02d:%02d", endHour, endMinute);

        }
        initIntervalPicker();
        initStartTimePicker();
        initEndTimePicker();
    }

    @Override
    public void initView() {
        // Dark status-bar icons on a white bar, with the layout fitted inside the system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_gts5_settings;
    }



    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent msg) {
        msg.getCode();
    }

    @OnClick({
            R.id.iv_bright_screen,
            R.id.iv_time_format,
            R.id.iv_auto_measurement_status,
            R.id.finish,
            R.id.reset_device,
            R.id.interval_picker,
            R.id.start_time_picker,
            R.id.end_time_picker,
            R.id.rl_device_permission_settings
    })
    @RequiresApi(api = 26)
    public void onViewClicked(View view) {
        // Any click is ignored when AppTools.isIntervalElapsed(800) returns false. The check sits
        // before the switch, so it gates every button alike.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_device_permission_settings:
                DevicePermissionSettingsActivity.start(getSelf());
                break;
            // 监测开关
            case R.id.iv_auto_measurement_status :
                // The flag and icon flip before the task runs. doTask reads autoMeasurementEnabled
                // when it executes, so the command carries whatever value the flag holds at that
                // moment.
                if (autoMeasurementEnabled) {
                    ivAutoMeasurementStatus.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_close)));
                    autoMeasurementEnabled = false;
                } else {
                    ivAutoMeasurementStatus.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_open)));
                    autoMeasurementEnabled = true;
                }

                showLoading();
                // 自动测量开关控制指令
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        // The other five health switches are read from the bean and sent back
                        // unchanged, so only the heart-rate setting changes.
                        Boolean bloodOxygen = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getBloodOxygen();
                        Boolean bloodPressure = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getBloodPressure();
                        Boolean bloodSugar = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getBloodSugar();
                        Boolean pressure = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getPressure();
                        Boolean temp = DeviceDataManagerBean.getInstance().getHealthOpenStatus().getTemp();
                        // Arguments go out as heart rate, blood pressure, blood oxygen, pressure,
                        // temperature, blood sugar, which differs from the read order above. Keep
                        // this order when editing.
                        DeviceDataLoader2.getInstance().setHealthOpenStatus(autoMeasurementEnabled, bloodPressure, bloodOxygen, pressure, temp, bloodSugar);

                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });
                break;
            case R.id.iv_bright_screen:

                showLoading();
                if (wristUpEnabled) {
                    ivBrightScreen.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_close)));
                    wristUpEnabled = false;
                } else {
                    ivBrightScreen.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_open)));
                    wristUpEnabled = true;
                }

                // The bean is updated before queuing, so it already holds the new wrist-up value
                // when sendState runs. The time-format branch uses the same sendState call.
                DeviceDataManagerBean.getInstance().setWristUp(wristUpEnabled);

                // 抬腕亮屏设置
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        deviceManager.sendState();
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });


                break;
            case R.id.iv_time_format:
                showLoading();
                if (use24HourFormat) {
                    ivTimeFormat.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_close)));
                    use24HourFormat = false;
                } else {
                    ivTimeFormat.setImageDrawable(ResUtils.getDrawable((R.drawable.btn_switch_open)));
                    use24HourFormat = true;
                }

                // Persisted as 1 or 0 before the command is queued; initData reads it back on the
                // next visit.
                SpUtils.put(AppApplication.appContext, "DEVICE_STATES_TIME_FORMAT", use24HourFormat ? 1 : 0);

                // 时间格式设置
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        deviceManager.sendState();
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });

                break;
            case R.id.finish:
                // bleDevice is null when no device name was present at load. In that case only the
                // flag, the event and finish run.
                if (bleDevice != null) {
                    com.clj.fastble.BleManager.getInstance().disconnect(bleDevice);
                }
                // Marks the shared chart state as disconnected and posts event code 2 before the
                // screen closes.
                ChartConstants.getInstance().setConnected(false);
                EventBus.getDefault().post(new BaseEvent<>(2));
                finish();
                break;
            case R.id.reset_device:
                showResetDeviceDialog();
                break;
            case R.id.interval_picker:
                // Each picker is shown only if initData has already built it.
                if(intervalPicker!=null)intervalPicker.show();
                break;
            case R.id.start_time_picker:
                if(startTimePicker!=null)startTimePicker.show();
                break;
            case R.id.end_time_picker:
                if(endTimePicker!=null)endTimePicker.show();
                break;
            default:
                break;
        }
    }
}
