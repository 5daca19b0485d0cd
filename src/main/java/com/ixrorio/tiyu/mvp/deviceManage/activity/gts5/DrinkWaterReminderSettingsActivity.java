/*
 * Lets the user view and change a device's drink-water reminder: the on/off switch, the interval,
 * and the start and end times. initData builds the three pickers. It then queues a task on the
 * shared TaskQueue that asks DeviceDataLoader2 to request the reminder. When that task finishes,
 * it copies the reminder cached in DeviceDataManagerBean into the labels and into the startTime,
 * endTime, interval and reminderEnabled fields. Each later change is checked against those fields,
 * written back to them, and sent through another queued task while a loading indicator shows.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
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
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrinkWaterReminderSettingsActivity extends BaseCommonActivity {
    @BindView(R.id.rl_interval_time_7f0a0324)
    RelativeLayout rl_interval_time;
    @BindView(R.id.rl_start_time_7f0a0359)
    RelativeLayout rl_start_time;
    @BindView(R.id.rl_end_time_7f0a031c)
    RelativeLayout rl_end_time;
    @BindView(R.id.iv_remind_status)
    ImageView ivRemindStatus;
    protected final String tag = DrinkWaterReminderSettingsActivity.class.getSimpleName();

    @BindView(R.id.tv_interval_time_7f0a0527)
    TextView tv_interval_time;
    @BindView(R.id.tv_start_time_7f0a0593)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time_7f0a04ef)
    TextView tv_end_time;
    /**
     * Hold the current start and end as hour:minute strings. They stay empty until the load task
     * finds a cached reminder, and each time picker checks its choice against the other one.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Mirrors the icon on ivRemindStatus; the toggle reads this flag and flips the flag and the
     * icon together.
     */
    private Boolean reminderEnabled = true; //喝水提醒开关
    private OptionsPickerView intervalPicker;
    private TimePickerView startTimePicker = null;
    private TimePickerView endTimePicker = null;
    DeviceDataLoader2 presenter;
    /**
     * Set from the cached reminder when loading, and when an interval is picked while a device
     * name is present.
     */
    int interval = 0;//提醒间隔

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DrinkWaterReminderSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_water_reminder_settings;
    }

    @Override
    public void initData() {
        setTitle("喝水提醒");
        initBackButton();

        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        presenter = new DeviceDataLoader2();
        new DeviceBaseInfoManager(this);
        // The pickers are built before the load task runs, so the interval picker's preselection
        // uses whatever reminder is already cached at this moment.
        initIntervalPicker();
        initStartTimePicker();//开始时间
        initEndTimePicker();//结束时间

        // The indicator shown here is cleared in onTaskFinished below.
        showLoading();//加载数据
        TaskQueue.getInstance().add(new com.lzx.optimustask.BaseTask() {
            @Override
            public void doTask() {
                // The result is not returned here; onTaskFinished reads it back from
                // DeviceDataManagerBean.
                presenter.requestDrinkWater();
            }

            @Override
            public void onTaskFinished() {
                stopLoading();
                // When nothing is cached, the fields keep their defaults: empty times, interval 0
                // and the switch flag true.
                if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
                    boolean reminderStatus = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().isReminderStatus();
                    int startHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartHour();
                    int startMin = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartMinute();
                    int endHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndHour();
                    int endMin = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndMinute();
                    interval = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getInterval();
                    // %02d pads each part, so hour 8 and minute 5 give "08:05". The same strings
                    // seed startTime and endTime, which the pickers use for their checks.
                    tv_start_time.setText(String.format("%02d:%02d", startHour, startMin));
                    tv_end_time.setText(String.format("%02d:%02d", endHour, endMin));
                    startTime = String.format("%02d:%02d", startHour, startMin);
                    endTime = String.format("%02d:%02d", endHour, endMin);
                    tv_interval_time.setText(interval + "分钟");
                    ivRemindStatus.setImageDrawable(ResUtils.getDrawable(reminderStatus ? R.drawable.btn_switch_open : R.drawable.btn_switch_close));
                    // keep the switch state in line with the icon shown
                    reminderEnabled = reminderStatus;
                }
            }
        });
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Only code 55 clears the loading indicator; every other code is ignored here.
        if (event.getCode() == 55) {
            stopLoading();
        }
    }

    @OnClick({R.id.rl_interval_time_7f0a0324, R.id.rl_start_time_7f0a0359, R.id.rl_end_time_7f0a031c, R.id.iv_remind_status})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever AppTools.isIntervalElapsed(800) returns false, on top of the
        // debouncing listener set up in the binding.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        if (view.getId() == R.id.rl_interval_time_7f0a0324) {//间隔时间
            // The pickers are built in initData, so these null checks only matter for a click that
            // arrives before that.
            if (intervalPicker != null) {
                intervalPicker.show();
            }
        } else if (view.getId() == R.id.rl_start_time_7f0a0359) {//开始时间
            if (startTimePicker != null) {
                startTimePicker.show();
            }
        } else if (view.getId() == R.id.rl_end_time_7f0a031c) {//结束时间
            if (endTimePicker != null) {
                endTimePicker.show();
            }
        } else if (view.getId() == R.id.iv_remind_status) {//喝水提醒开关
            // The flag and the icon flip at once, before the device is told. The queued task reads
            // reminderEnabled when it runs, so it sends the value current at that moment.
            if (reminderEnabled) {
                ivRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                reminderEnabled = false;
            } else {
                ivRemindStatus.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                reminderEnabled = true;
            }
            TaskQueue.getInstance().add(new com.lzx.optimustask.BaseTask() {
                @Override
                public void doTask() {
                    showLoading();

                    // Only the on/off flag comes from this screen; start, end and interval are
                    // re-read from the cached reminder. With no cached reminder nothing is sent,
                    // although the icon has already flipped.
                    if(DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
                        int startHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartHour();
                        int startMin = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getStartMinute();
                        int endHour = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndHour();
                        int endMin = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getEndMinute();
                        int interval = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getInterval();
                        presenter.setDrinkWater(reminderEnabled, startHour, startMin, endHour, endMin, interval);
                    }
                }

                @Override
                public void onTaskFinished() {
                    stopLoading();
                }
            });
        }
    }

    private void initStartTimePicker() {
        getSelf();
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The choice uses the same hour:minute format that endTime is compared in.
                String selectedTime = DateUtil.formatDate(date, DateUtil.hourMinuteFormat);
                // When this check is true for the new start and the current endTime, a toast is
                // shown and the field, the label and the device all stay unchanged.
                if (DateUtil.isEndNotAfterStart(selectedTime, endTime, DateUtil.hourMinuteFormat)) {
                    ToastUtil.showToast("开始时间应早于结束时间");
                    return;
                }
                // startTime is updated before the task is queued, so later end-time checks compare
                // against the new start.
                startTime = selectedTime;
                showLoading();
                TaskQueue.getInstance().add(new DrinkWaterTimeTask(DrinkWaterReminderSettingsActivity.this, date));
                tv_start_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
            }
        };

        TimePickerBuilder builder = new TimePickerBuilder(this, listener);
        builder.setBackgroundId(0);
        builder.setTitleText("开始时间");
        builder.setTitleBgColor(-1);
        builder.setTitleSize(16);
        builder.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        builder.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        builder.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        builder.setSubCalSize(16);
        builder.setContentTextSize(18);
        // Labels and the types array below line up by position, year through second, so only the
        // hour and minute columns are shown.
        builder.setLabel("", "", "", "时", "分", "");//显示标签
        builder.setOutSideColor(0x4D000000);
        boolean[] types = new boolean[]{false, false, false, true, true, false};

        builder.setType(types);

        // The picker opens on the current time, not on the saved start time.
        Calendar selectedDate = Calendar.getInstance();
        builder.setDate(selectedDate);
        startTimePicker = builder.build();
    }

    private void initIntervalPicker() {
        // Fixed choices in minutes; they form the picker's single column.
        List<Integer> list = new ArrayList<>();
        list.add(30);
        list.add(60);
        list.add(90);
        list.add(120);
        list.add(150);
        list.add(180);
        // Preselects the cached interval's index, so a cached 90 gives index 2. If nothing is
        // cached or the value is not in the list, index 0 (30) stays.
        int option1 = 0;
        if (DeviceDataManagerBean.getInstance().getDrinkWaterReminder() != null) {
            int interval = DeviceDataManagerBean.getInstance().getDrinkWaterReminder().getInterval();
            for (int i = 0; i < list.size(); i++) {
                if (interval == list.get(i)) {
                    option1 = i;
                    break;
                }
            }
        }

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // With no device name the choice is ignored: interval keeps its old value and nothing
            // is sent.
            if (!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                interval = list.get(options1);
                showLoading();
                TaskQueue.getInstance().add(new DrinkWaterSyncTask(this));
            }
            // In both branches the label is refreshed from the interval field after 300 ms and
            // loading stops. Picking 120 with a device name set shows "120分钟". The null check
            // covers views cleared by unbind before the delay ends.
            Handler delayHandle = new Handler();
            delayHandle.postDelayed(() -> {
                if (tv_interval_time != null) {
                    tv_interval_time.setText(interval + "分钟");
                }
                stopLoading();
            }, 300);
        });
        builder.setBackgroundId(0);
        builder.setLabels("分钟");
        builder.setTitleText("提醒间隔");
        builder.setTitleBgColor(-1);
        builder.setTitleSize(16);
        builder.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        builder.setSubmitText("确定");
        builder.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        builder.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        builder.setSubCalSize(16);
        builder.setContentTextSize(20);
        builder.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        builder.setTypeface(Typeface.DEFAULT_BOLD);//设置字体
        builder.setSelectOptions(option1);
        builder.isRestoreItem(true);
        builder.isCenterLabel(false);
        builder.setItemVisibleCount(4);
        builder.setOutSideColor(0x4D000000);

        builder.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                String tx = "options1: " + options1 + "\n" +
                        "options2: " + option2 + "\n" +
                        "options3: " + options3;
            }
        });

        intervalPicker = builder.build();
        // The list of minutes becomes the picker's only column of options.
        intervalPicker.setPicker(list);//一级选择器
    }

    private void initEndTimePicker() {
        getSelf();
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String selectedTime = DateUtil.formatDate(date, DateUtil.hourMinuteFormat);
                // Here the saved startTime goes first and the new choice second, the reverse of
                // the start picker, so both pickers test the same start-before-end rule.
                if (DateUtil.isEndNotAfterStart(startTime, selectedTime, DateUtil.hourMinuteFormat)) {
                    ToastUtil.showToast("结束时间应晚于开始时间");
                    return;
                }
                // endTime is set before queueing, so later start-time checks see the new end.
                endTime = selectedTime;
                showLoading();
                TaskQueue.getInstance().add(new DrinkWaterReminderTask(DrinkWaterReminderSettingsActivity.this, date));
                tv_end_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
            }
        };

        TimePickerBuilder builder = new TimePickerBuilder(this, listener);
        builder.setBackgroundId(0);
        builder.setTitleText("结束时间");
        builder.setTitleBgColor(-1);
        builder.setTitleSize(16);
        builder.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        builder.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        builder.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        builder.setSubCalSize(16);
        builder.setContentTextSize(18);
        builder.setLabel("", "", "", "时", "分", "");//显示标签
        builder.setOutSideColor(0x4D000000);
        boolean[] types = new boolean[]{false, false, false, true, true, false};
        builder.setType(types);

        // Like the start picker, this one opens on the current time rather than on the saved end
        // time.
        Calendar selectedDate = Calendar.getInstance();
        builder.setDate(selectedDate);
        endTimePicker = builder.build();
    }
}
