/*
 * Screen for the device's sedentary (long-sit) reminder. On open it queues a query through its own
 * DeviceDataLoader2. When that task finishes, it fills the start, end and interval texts and the
 * on/off image from the long-sit reminder cached in DeviceDataManagerBean. Changes go out as
 * queued tasks: the toggle resends the cached window and interval with the new status, and the
 * three pickers hand off to SedentaryReminderRefreshTask, SedentaryStartTimeTask and
 * SedentaryEndTimeTask. The startTime and endTime strings are shared by the two time pickers, so
 * each picker can reject a choice against the other's stored value.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SedentaryReminderSettingsActivity extends BaseCommonActivity {
    protected final String TAG = SedentaryReminderSettingsActivity.class.getSimpleName();

    @BindView(R.id.rl_interval_time)
    RelativeLayout rl_interval_time;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_interval_time)
    TextView tv_interval_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.ivRemindStatus)
    ImageView ivRemindStatus;


    /**
     * Created in initData() before the query task is queued, so it is set by the time that task
     * calls queryLongSit() or the toggle calls sendLongSit().
     */
    DeviceDataLoader2 presenter;

    /**
     * Built once in initData(); its choices are fixed at 30 to 180 minutes in steps of 30.
     */
    private OptionsPickerView intervalPicker;
    /**
     * Current on/off flag. The toggle flips it before queuing the send, and the query result
     * overwrites it from the cache. It is only ever assigned true, false or a primitive status, so
     * it is never null.
     */
    private Boolean reminderStatus = true;

    /**
     * Last accepted start time as formatted text, set from the cache after the query or by the
     * start picker; the end picker checks its choice against it.
     */
    private String startTime = "";
    /**
     * Last accepted end time, set from the cache or by the end picker; the start picker checks its
     * choice against it.
     */
    private String endTime = "";


    /**
     * Minutes from the cached reminder or last chosen in the interval picker. It stays 0 until
     * either of them sets it.
     */
    int interval = 0;

    /**
     * Null until initData() builds the pickers; the click handler checks for null before showing
     * one.
     */
    private TimePickerView startPicker = null;
    private TimePickerView endPicker = null;

    /**
     * Launches this screen from any Context, with no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SedentaryReminderSettingsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_device_gts5_sedentary_reminder;
    }


    @Override
    public void initView() {
        // Dark status-bar icons on a white status bar, with the content fitted below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initData() {
        setTitle("久坐提醒");
        initBackButton();
        presenter = new DeviceDataLoader2();
        // The pickers are built before the query returns, so showIntervalPicker() preselects from
        // whatever long-sit reminder is already cached, or index 0 (30 minutes) if none is.
        showIntervalPicker();
        showStartTimePicker();
        showEndTimePicker();

        // Loading is cleared by the queued task's onTaskFinished() body or by a code 55 event, whichever comes
        // first.
        showLoading();
        // doTask() only issues the query. The views are filled in onTaskFinished(), from whatever
        // the cache holds by then.
        TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
            @Override
            public void doTask() {
                presenter.queryLongSit();
            }

            @Override
            public void onTaskFinished() {
                stopLoading();
                // If nothing is cached, the views keep their layout text, and startTime and
                // endTime stay empty.
                if (DeviceDataManagerBean.getInstance().getLongSitReminder() != null) {
                    boolean status = DeviceDataManagerBean.getInstance().getLongSitReminder().isReminderStatus();
                    int startHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartHour();
                    int startMin = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartMinute();
                    int endHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndHour();
                    int endMin = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndMinute();
                    // This local shadows the field interval. The field is set from it here and
                    // later by the interval picker.
                    int interval = DeviceDataManagerBean.getInstance().getLongSitReminder().getInterval();
                    SedentaryReminderSettingsActivity.this.interval = interval;

                    // %02d pads to two digits; for example, start hour 8 and minute 5 gives
                    // "08:05".
                    tv_start_time.setText(String.format("%02d:%02d", startHour, startMin));
                    tv_end_time.setText(String.format("%02d:%02d", endHour, endMin));
                    // startTime and endTime get the same text the views show, so the pickers
                    // compare against what the user sees.
                    startTime = String.format("%02d:%02d", startHour, startMin);
                    endTime = String.format("%02d:%02d", endHour, endMin);
                    // Interval minutes followed by the minutes unit; for example, 60 shows as
                    // "60分钟".
                    tv_interval_time.setText(interval + "分钟");

                    // keep the toggle state in step with the image shown
                    reminderStatus = status;
                    // true picks ic_dynamic_off and false picks ic_dynamic_on, the same pairing
                    // the toggle branch in onViewClicked() uses.
                    ivRemindStatus.setImageDrawable(ResUtils.getDrawable(status ? R.mipmap.ic_dynamic_off : R.mipmap.ic_dynamic_on));
                }
            }
        });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Only code 55 is handled here. Together with onTaskFinished(), stopLoading() may run
        // twice for one query.
        if (event.getCode() == 55) {
            stopLoading();
        }
    }

    @OnClick({R.id.rl_interval_time, R.id.rl_start_time, R.id.rl_end_time, R.id.ivRemindStatus})
    public void onViewClicked(View view) {
        // This check applies on top of the DebouncingOnClickListener the view binding installs on
        // each of these views.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            // The three picker rows only show a dialog; the sending happens in each picker's
            // listener.
            case R.id.rl_end_time:
                if (endPicker != null) {
                    endPicker.show();
                }
                break;
            case R.id.rl_start_time:
                if (startPicker != null) {
                    startPicker.show();
                }
                break;
            case R.id.rl_interval_time:
                if (intervalPicker != null) {
                    intervalPicker.show();
                }
                break;
            case R.id.ivRemindStatus:
                // The image and flag flip at once, before anything reaches the device. true
                // switches to the ic_dynamic_on image with false, and the reverse.
                if (reminderStatus) {
                    ivRemindStatus.setImageDrawable(ResUtils.getDrawable(R.mipmap.ic_dynamic_on));
                    reminderStatus = false;
                } else {
                    ivRemindStatus.setImageDrawable(ResUtils.getDrawable(R.mipmap.ic_dynamic_off));
                    reminderStatus = true;
                }

                // The send keeps the cached window and interval and changes only the status. With
                // no cached reminder, nothing is sent, but the image and flag stay flipped.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        // Loading is shown when the queue runs this task, not at the moment of the
                        // tap.
                        showLoading();
                        if (DeviceDataManagerBean.getInstance().getLongSitReminder() != null) {
                            int startHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartHour();
                            int startMin = DeviceDataManagerBean.getInstance().getLongSitReminder().getStartMinute();
                            int endHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndHour();
                            int endMin = DeviceDataManagerBean.getInstance().getLongSitReminder().getEndMinute();
                            // The cached getInterval() value is sent here, not the activity's
                            // interval field.
                            int intervalHour = DeviceDataManagerBean.getInstance().getLongSitReminder().getInterval();

                            // reminderStatus is read when doTask() runs, so it carries the flag as
                            // it stands at that moment.
                            presenter.sendLongSit(
                                    reminderStatus,
                                    startHour,
                                    startMin,
                                    endHour,
                                    endMin,
                                    intervalHour);
                        }
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });

                break;
        }
    }


    /**
     * 间隔时长
     */
    private void showIntervalPicker() {
        // Fixed choices in minutes; the index options1 from the select callback maps back into
        // this list.
        List<Integer> data = new ArrayList<>();
        data.add(30);
        data.add(60);
        data.add(90);
        data.add(120);
        data.add(150);
        data.add(180);

        // Preselects the cached interval's index; for example, a cached 90 gives index 2. A value
        // not in the list, or no cache, leaves index 0 (30 minutes).
        int selectItemIndex = 0;
        if (DeviceDataManagerBean.getInstance().getLongSitReminder() != null) {
            int checkInterval = DeviceDataManagerBean.getInstance().getLongSitReminder().getInterval();
            for (int i = 0; i < data.size(); i++) {
                if (checkInterval == data.get(i)) {
                    selectItemIndex = i;
                    break;
                }
            }
        }


        intervalPicker = new OptionsPickerBuilder(
                SedentaryReminderSettingsActivity.this,
                (options1, option2, options3, v) -> {
                    // The new interval is stored and sent only when a device name is cached.
                    // Otherwise interval stays as it was, and the delayed callback just re-shows
                    // the old value.
                    if (!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                        // interval is assigned before the task is queued, so the field already
                        // holds the new value whenever the task runs.
                        interval = data.get(options1);
                        showLoading();
                        TaskQueue.getInstance().addTask(new SedentaryReminderRefreshTask(SedentaryReminderSettingsActivity.this));
                    }

                    // After 300 ms the label is updated and loading is cleared, without waiting
                    // for the queued task. The null check covers the view having been unbound by
                    // then.
                    new Handler().postDelayed(() -> {
                        if (tv_interval_time != null) {
                            tv_interval_time.setText(interval + "分钟");
                        }
                        stopLoading();
                    }, 300);
                })
                .setBackgroundId(0)
                .setLabels("分钟")
                .setTitleText("提醒间隔")
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(16)
                .setTitleColor(ResUtils.getColor(R.color.color_3281ff))
                .setSubmitText("确定")
                .setSubmitColor(ResUtils.getColor(R.color.white))
                .setCancelColor(ResUtils.getColor(R.color.color_666666))
                .setSubCalSize(16)
                .setContentTextSize(20)
                .setTextColorCenter(ResUtils.getColor(R.color.white))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setSelectOptions(selectItemIndex)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setItemVisibleCount(4)
                .setOutSideColor(0x4D000000)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    //返回的分别是三个级别的选中位置
                    String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                })
                .build();
        // The wheel's entries are this Integer list.
        intervalPicker.setPicker(data);
    }



    /**
     * 开始时间
     */
    private void showStartTimePicker() {
        getSelf();

        // Runs when the user confirms a time.
        OnTimeSelectListener timeListener = (date, v) -> {
            String selectedTime = DateUtil.formatDate(date, DateUtil.hourMinuteFormat);
            // When DateUtil.isEndNotAfterStart(new choice, endTime) holds, the toast asks for a
            // start earlier than the end, and nothing is stored, sent or shown.
            if (DateUtil.isEndNotAfterStart(selectedTime, endTime, DateUtil.hourMinuteFormat)) {
                ToastUtil.showToast("开始时间应早于结束时间");
                return;
            }
            // startTime is updated before the task is queued, so the end picker checks against the
            // new start even before the device has received it.
            startTime = selectedTime;

            showLoading();
            // The task gets the raw Date. The label is set straight after queuing, without waiting
            // for the task.
            TaskQueue.getInstance().addTask(new SedentaryStartTimeTask(SedentaryReminderSettingsActivity.this, date));
            tv_start_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
        };

        TimePickerBuilder timePicker = new TimePickerBuilder(this, timeListener);
        timePicker.setBackgroundId(0);
        timePicker.setTitleText("开始时间");
        timePicker.setTitleBgColor(Color.WHITE);
        timePicker.setTitleSize(16);
        timePicker.setTitleColor(ResUtils.getColor(R.color.color_3281ff));
        timePicker.setCancelText("取消");
        timePicker.setSubmitText("确定");
        timePicker.setSubmitColor(ResUtils.getColor(R.color.white));
        timePicker.setCancelColor(ResUtils.getColor(R.color.color_666666));
        timePicker.setTextColorCenter(ResUtils.getColor(R.color.white));
        timePicker.setSubCalSize(16);
        timePicker.setContentTextSize(18);
        timePicker.setLabel("", "", "", "时", "分", "");
        timePicker.setOutSideColor(0x4D000000);
        // Only the fourth and fifth wheels, hour and minute, are shown; this matches the two
        // labels set above.
        timePicker.setType(new boolean[]{false, false, false, true, true, false});
        // The wheel opens on the current clock time, not on the stored startTime.
        timePicker.setDate(Calendar.getInstance());
        startPicker = timePicker.build();
    }

    /**
     * 结束时间
     */
    private void showEndTimePicker() {
        getSelf();

        OnTimeSelectListener timeListener = (date, v) -> {
            String selectedTime = DateUtil.formatDate(date, DateUtil.hourMinuteFormat);
            // Same check as the start picker, with the stored startTime first and the new choice
            // second; the toast asks for an end later than the start.
            if (DateUtil.isEndNotAfterStart(startTime, selectedTime, DateUtil.hourMinuteFormat)) {
                ToastUtil.showToast("结束时间应晚于开始时间");
                return;
            }
            // endTime is updated before the task is queued, so later start picks are checked
            // against it.
            endTime = selectedTime;
            showLoading();
            // The label is set straight after queuing, without waiting for the task.
            TaskQueue.getInstance().addTask(new SedentaryEndTimeTask(SedentaryReminderSettingsActivity.this, date));
            tv_end_time.setText(DateUtil.formatDate(date, DateUtil.hourMinuteFormat));
        };

        TimePickerBuilder timePicker = new TimePickerBuilder(this, timeListener);
        timePicker.setBackgroundId(0);
        timePicker.setTitleText("结束时间");
        timePicker.setTitleBgColor(Color.WHITE);
        timePicker.setTitleSize(16);
        timePicker.setTitleColor(ResUtils.getColor(R.color.color_3281ff));
        timePicker.setCancelText("取消");
        timePicker.setSubmitText("确定");
        timePicker.setSubmitColor(ResUtils.getColor(R.color.white));
        timePicker.setCancelColor(ResUtils.getColor(R.color.color_666666));
        timePicker.setTextColorCenter(ResUtils.getColor(R.color.white));
        timePicker.setSubCalSize(16);
        timePicker.setContentTextSize(18);
        timePicker.setLabel("", "", "", "时", "分", "");
        timePicker.setOutSideColor(0x4D000000);
        timePicker.setType(new boolean[]{false, false, false, true, true, false});
        // Opens on the current clock time, not on the stored endTime.
        timePicker.setDate(Calendar.getInstance());
        endPicker = timePicker.build();
    }
}
