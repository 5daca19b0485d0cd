/*
 * Creates or edits a device event reminder made up of a description of at most 60 characters, a
 * date and time, a repeat type with weekdays, and a category tag. When opened by start, the form
 * begins with repeat type 1, tag 1 and no weekdays. When opened by startEdit, the reminder arrives
 * as an intent extra and pre-fills the text, the time and the single EventReminder that the
 * pickers keep updating. The time picker, repeat pop-up and tag pop-up each write into that
 * EventReminder and into their labels. Saving checks the text and time, adds or updates the
 * reminder in DeviceDataManagerBean, queues a TaskQueue task that sends the full reminder list,
 * and closes the screen once that task finishes.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.EventReminderBean;
import com.ixrorio.tiyu.bean.EventTagBeanList;
import com.ixrorio.tiyu.bean.RepeatTypeBeanList;
import com.ixrorio.tiyu.bean.RepeatWeekBeanList;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.pop.SelectEventTagPopWindow;
import com.ixrorio.tiyu.weight.pop.SelectRepeatPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddEventReminderActivity extends BaseCommonActivity {

    /**
     * Title-bar action, relabelled 保存 in initData; its click runs the save branch.
     */
    @BindView(R.id.tv_option)
    TextView tv_option;

    @BindView(R.id.rlEventTag)
    RelativeLayout rlEventTag;

    @BindView(R.id.rlSettingTime)
    RelativeLayout rlSettingTime;

    @BindView(R.id.tvSettingTime)
    TextView tvSettingTime;
    /**
     * Formatted reminder time. It stays empty until a pick is accepted or an edit pre-fills it,
     * and save refuses to go on while it is empty.
     */
    private String settingTimeText = "";

    @BindView(R.id.etEventDes)
    AppCompatEditText etEventDes;
    /**
     * Shows the typed length over the limit, refreshed after every change.
     */
    @BindView(R.id.tvInputDesMaxNum)
    TextView tvInputDesMaxNum;

    @BindView(R.id.tvRepeatType)
    TextView tvRepeatType;

    @BindView(R.id.tvTagType)
    TextView tvTagType;

    /**
     * Id taken from the edited bean; on save it selects which stored entry is updated.
     */
    private int eventId = 0;

    //用于编辑 提醒的Bean
    private EventReminderBean eventReminderBean = null;

    //重复类型
    private List<RepeatTypeBeanList> repeatTypeList = new ArrayList<>();
    //分类标签
    List<EventTagBeanList> eventTagList = new ArrayList<>();
    //重复类型 (周)
    List<RepeatWeekBeanList> repeatWeekList = new ArrayList<>();

    /**
     * Single reminder that initData and the pickers fill field by field. Save sets its content and
     * passes this same object to DeviceDataManagerBean.
     */
    private EventReminder eventReminder = new EventReminder();

    private TimePickerView timePickerView = null;
    /**
     * Date of the last accepted pick. It is null until one is accepted and is passed to the repeat
     * pop-up.
     */
    private Date selectedDate = null;
    /**
     * Text of the latest pick. It is set before the past-time check, so it also holds rejected
     * picks.
     */
    private String pickedTimeText = "";

    /**
     * 描述字数限制监听
     */
    private void setupDescLimit(int MAX_LENGTH) {
        etEventDes.addTextChangedListener(new TextWatcher() {

            private CharSequence previousText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before any trimming. With a limit of 60, a paste
                // that reaches 65 characters briefly shows 65/60, and deleting from 60 to the end
                // leaves 60 characters.
                int textSize = s.length();
                tvInputDesMaxNum.setText(textSize + "/" + MAX_LENGTH);

                if (previousText.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                    // setText notifies this watcher again. Because the text is now at the limit,
                    // that nested pass only redraws the counter as 60/60 and skips the trim.
                    etEventDes.setText(s);
                    etEventDes.setSelection(s.length());

                    ToastUtil.showToast("不能超过" + MAX_LENGTH + "字");
                }
            }
        });
    }

    /**
     * 初始化 分类标签
     */
    private void initTagList(int remindType) {
        //初始化数据
        eventTagList.add(new EventTagBeanList(1, 1, "重要", remindType == 1));
        eventTagList.add(new EventTagBeanList(2, 2, "工作", remindType == 2));
        eventTagList.add(new EventTagBeanList(3, 3, "生活", remindType == 3));
        eventTagList.add(new EventTagBeanList(4, 4, "其他", remindType == 4));

        // Ids 1–4 label their own tag. A type above 4 still builds the list but leaves the label
        // unchanged, and 0 or below labels the first tag. For example, 3 labels index 2, "生活".
        if (remindType > 4) return;
        tvTagType.setText(eventTagList.get(remindType > 0 ? remindType - 1 : 0).getName());
    }


    /**
     * 初始化 重复类型
     */
    private void initRepeatTypeList(int repeatType) {
        //初始化 重复类型 列表
        repeatTypeList.add(new RepeatTypeBeanList(1, "只提醒一次", repeatType == 1));
        repeatTypeList.add(new RepeatTypeBeanList(2, "每天", repeatType == 2));
        repeatTypeList.add(new RepeatTypeBeanList(3, "每周", repeatType == 3));
        repeatTypeList.add(new RepeatTypeBeanList(4, "每月", repeatType == 4));

        // Same rule as the tag list: 1–4 label their own entry, a type above 4 leaves the label as
        // it is, and 0 or below labels "只提醒一次".
        if (repeatType > 4) return;
        //初始化默认选中重复类型
        tvRepeatType.setText(repeatTypeList.get(repeatType > 0 ? repeatType - 1 : 0).getName());
    }


    /**
     * The rows run Sunday (id 7) first, then Monday–Saturday (ids 1–6). The array is Monday-based,
     * as the picker writes it: Monday is index 0 and Sunday index 6. An entry counts as selected
     * only when it equals 1. Indexes past 6 are ignored, and each call appends to repeatWeekList.
     */
    private void initRepeatWeekList(int[] repeatsWeek) {

        for (int i = 0; i < repeatsWeek.length; i++) {
            switch (i) {
                case 0:
                    repeatWeekList.add(new RepeatWeekBeanList(7, "周日", repeatsWeek[6] == 1));
                    break;
                case 1:
                    repeatWeekList.add(new RepeatWeekBeanList(1, "周一", repeatsWeek[0] == 1));
                    break;
                case 2:
                    repeatWeekList.add(new RepeatWeekBeanList(2, "周二", repeatsWeek[1] == 1));
                    break;
                case 3:
                    repeatWeekList.add(new RepeatWeekBeanList(3, "周三", repeatsWeek[2] == 1));
                    break;
                case 4:
                    repeatWeekList.add(new RepeatWeekBeanList(4, "周四", repeatsWeek[3] == 1));
                    break;
                case 5:
                    repeatWeekList.add(new RepeatWeekBeanList(5, "周五", repeatsWeek[4] == 1));
                    break;
                case 6:
                    repeatWeekList.add(new RepeatWeekBeanList(6, "周六", repeatsWeek[5] == 1));
                    break;
            }
        }
    }

    /**
     * 展示重复类型选择
     */
    private void showRepeatPicker() {
        SelectRepeatPopWindow.SelectRepeatCallback listener = new SelectRepeatPopWindow.SelectRepeatCallback() {
            @Override
            public void onRepeatConfirmed(RepeatTypeBeanList repeatType, List<RepeatWeekBeanList> repeatWeekBeanList) {
                tvRepeatType.setText(repeatType.getName());
                // The repeat type id is stored as is. The weekday array below is rebuilt from
                // zeros on each confirm, so days that are no longer ticked return to 0.
                eventReminder.setRepeatType(repeatType.getId());

                int[] repeatsWeek = {0, 0, 0, 0, 0, 0, 0};

                // Ids 1–7 (Monday to Sunday) set index id − 1, the Monday-based layout that
                // initRepeatWeekList reads. Picking Monday and Sunday gives {1,0,0,0,0,0,1}. Any
                // other id is dropped.
                for (RepeatWeekBeanList repeatWeekBean : repeatWeekBeanList) {
                    switch (repeatWeekBean.getId()) {
                        case 1:
                            repeatsWeek[0] = 1;
                            break;
                        case 2:
                            repeatsWeek[1] = 1;
                            break;
                        case 3:
                            repeatsWeek[2] = 1;
                            break;
                        case 4:
                            repeatsWeek[3] = 1;
                            break;
                        case 5:
                            repeatsWeek[4] = 1;
                            break;
                        case 6:
                            repeatsWeek[5] = 1;
                            break;
                        case 7:
                            repeatsWeek[6] = 1;
                            break;
                    }
                }

                //设置日期 (周)
                eventReminder.setRepeats(repeatsWeek);

                LogUtils.debug("--------->>>", "onClickSubmit = 重复类型 (周)：" + "Arrays " + Arrays.toString(repeatsWeek));

            }

            @Override
            public void onRepeatCancel() {

            }
        };

        // A new pop-up is made on each open, and the same list objects are handed to it every
        // time.
        SelectRepeatPopWindow selectJobPopWindow = new SelectRepeatPopWindow(getSelf(), listener);

        // selectedDate here is the field, which stays null until a time has been accepted in the
        // picker, including in edit mode.
        selectJobPopWindow.setRepeatData(selectedDate, repeatTypeList, repeatWeekList);

        selectJobPopWindow.show();
    }

    /**
     * 显示分类标签选择器
     */
    private void showTagPicker() {
        SelectEventTagPopWindow.SelectEventTagCallback listener = new SelectEventTagPopWindow.SelectEventTagCallback() {
            @Override
            public void onEventTagSelected(EventTagBeanList eventTagBean) {
                tvTagType.setText(eventTagBean.getName());
                eventReminder.setRemindType(eventTagBean.getTagType());
            }

            @Override
            public void onSelectCancel() {

            }
        };

        // As with the repeat pop-up, a fresh window is built on each open and given the same
        // eventTagList.
        SelectEventTagPopWindow selectEventTagPopWindow = new SelectEventTagPopWindow(getSelf(), listener);

        selectEventTagPopWindow.setEventTags(eventTagList);

        selectEventTagPopWindow.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {

        // This local Calendar shadows the selectedDate field; the listener below writes the field
        // through this.
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 可选范围截止到五年后的 8 月 1 日
        endDate.set(selectedDate.get(Calendar.YEAR) + 5, 7, 1);

        // A time earlier than now, with both formatted in dateTimeMinuteFormat, is rejected and
        // nothing is stored. The previous selection stays.
        OnTimeSelectListener listener = (date, v) -> {
            pickedTimeText = DateUtil.formatDate(date, DateUtil.dateTimeMinuteFormat);
            if (DateUtil.isEndNotAfterStart(DateUtil.formatDate(new Date(), DateUtil.dateTimeMinuteFormat), pickedTimeText, DateUtil.dateTimeMinuteFormat)) {
                ToastUtil.showToast("不能设置过期时间");
                return;
            }

            this.selectedDate = date;
            settingTimeText = DateUtil.formatDate(date, DateUtil.dateTimeMinuteFormat);
            tvSettingTime.setText(DateUtil.formatDate(date, DateUtil.dateTimeMinuteFormat));
            //设置年月日
            eventReminder.setYear(Integer.parseInt(DateUtil.formatDate(date, DateUtil.yearFormat)));
            eventReminder.setMonth(Integer.parseInt(DateUtil.formatDate(date, DateUtil.monthFormat)));
            eventReminder.setDay(Integer.parseInt(DateUtil.formatDate(date, DateUtil.dayFormat)));

            eventReminder.setHour(Integer.parseInt(DateUtil.formatDate(date, DateUtil.hourFormat)));
            eventReminder.setMinute(Integer.parseInt(DateUtil.formatDate(date, DateUtil.minuteFormat)));
        };

        TimePickerBuilder pvTime = new TimePickerBuilder(getSelf(), listener);
        pvTime.setBackgroundId(0);
        pvTime.setTitleText("选择时间");
        pvTime.setTitleBgColor(Color.WHITE);
        pvTime.setTitleSize(16);
        pvTime.setLineSpacingMultiplier(2.4f);
        // Wheels wrap around at their ends, while setRangDate limits choices to the span from now
        // to the end date set above.
        pvTime.isCyclic(true);
        pvTime.setTitleColor(ResUtils.getColor(R.color.text_title_dark));
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setSubmitColor(ResUtils.getColor(R.color.theme_blue));
        pvTime.setCancelColor(ResUtils.getColor(R.color.text_gray_999));
        pvTime.setTextColorCenter(ResUtils.getColor(R.color.theme_blue));
        pvTime.setSubCalSize(16);
        pvTime.setContentTextSize(16);
        pvTime.setLabel("年", "月", "日", "时", "分", null);
        pvTime.setOutSideColor(0x4D000000);
        pvTime.setType(new boolean[]{true, true, true, true, true, false});//分别对应年月日时分秒
        pvTime.setRangDate(startDate, endDate);
        // The wheels open on the current time, even when an existing reminder is being edited.
        pvTime.setDate(Calendar.getInstance());
        timePickerView = pvTime.build();
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, AddEventReminderActivity.class);
        activity.startActivity(intent);
    }

    public static void startEdit(Context activity, EventReminderBean eventReminderBean) {
        Intent intent = new Intent(activity, AddEventReminderActivity.class);
        // initData reads the bean back under this same key. start omits it, which leads initData
        // down the new-reminder path.
        intent.putExtra("KEY_EVENT_REMINDER_BEAN", eventReminderBean);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle("添加事件");
        initBackButton();
        tv_option.setText("保存");

        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        DeviceDataLoader2 deviceDataLoader = new DeviceDataLoader2();

        // The picker is built during initData, so timePickerView already exists before any click
        // can open it.
        initTimePicker();

        // 60 is the limit used by both the counter and the trimming in the watcher.
        setupDescLimit(60);

        Intent intent = getIntent();
        eventReminderBean = (EventReminderBean) intent.getSerializableExtra("KEY_EVENT_REMINDER_BEAN"); //带值跳转传递
        int position = intent.getIntExtra("KEY_EVENT_REMINDER_POSITION", 0); //带值跳转传递

        //设置事件内容，
        if (eventReminderBean != null) {
            // removeBom is applied to the stored content before it is shown, and empty content
            // leaves the box blank.
            String content = StringHelper.removeBom(eventReminderBean.getContent());
            etEventDes.setText(TextUtils.isEmpty(content) ? "" : content);

            //初始化 重复类型
            initRepeatTypeList(eventReminderBean.getRepeatType());
            ////初始化 分类标签
            initTagList(eventReminderBean.getRemindType());
            //初始化 重复类型 (周)
            initRepeatWeekList(eventReminderBean.getRepeatsWeek());

            eventId = eventReminderBean.getId();
            // Rebuilds the same text the picker writes, with month, day, hour and minute padded to
            // two digits, so a month of 3 and a minute of 5 show as 03 and 05. This non-empty text
            // lets an untouched edit pass the time check on save.
            settingTimeText = String.format("%02d-%02d-%02d %02d:%02d", eventReminderBean.getYear(), eventReminderBean.getMonth(), eventReminderBean.getDay(), eventReminderBean.getHour(), eventReminderBean.getMinute());
            tvSettingTime.setText(settingTimeText);

            // The EventReminder is filled from the bean, so an edit that opens no picker still
            // saves the stored time, repeat settings and tag.
            eventReminder.setYear(eventReminderBean.getYear());
            eventReminder.setMonth(eventReminderBean.getMonth());
            eventReminder.setDay(eventReminderBean.getDay());
            eventReminder.setHour(eventReminderBean.getHour());
            eventReminder.setMinute(eventReminderBean.getMinute());
            eventReminder.setRepeats(eventReminderBean.getRepeatsWeek());
            eventReminder.setRemindType(eventReminderBean.getRemindType());
            eventReminder.setRepeatType(eventReminderBean.getRepeatType());

        } else {
            //初始化 重复类型
            initRepeatTypeList(1);
            ////初始化 分类标签
            initTagList(1);
            //初始化 重复类型 (周)
            initRepeatWeekList(new int[]{0, 0, 0, 0, 0, 0, 0});
        }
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
    public int getLayoutId() {
        return R.layout.activity_add_event_reminder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({
            R.id.rlEventTag,
            R.id.rlSettingTime,
            R.id.rlRepeatType,
            R.id.tv_option
    })
    public void onViewClicked(View view) {
        // Clicks that AppTools.isIntervalElapsed(800) rejects are dropped, so a double tap on save
        // does not queue the sync twice.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_setting_time:
                //时间选择器
                if (timePickerView != null) {
                    timePickerView.show();//弹出选择器
                    KeyboardUtils.hideKeyboard(getSelf());
                }
                break;

            case R.id.fl_action:
                showRepeatPicker();
                break;

            case R.id.rl_event_tag:
                showTagPicker();
                break;

            case R.id.tv_option:

                // The description must contain non-space text, but the untrimmed text is what gets
                // saved.
                if (TextUtils.isEmpty(etEventDes.getText().toString().trim())) {
                    ToastUtil.showToast("请填写事件内容");
                    return;
                }

                // settingTimeText is set only by an accepted pick or by the edit pre-fill.
                if (TextUtils.isEmpty(settingTimeText)) {
                    ToastUtil.showToast("请选择时间");
                    return;
                }

                //设置事件内容
                eventReminder.setContent(etEventDes.getText().toString());

                // Whether an edit bean is present decides between updating by eventId and adding.
                // The same eventReminder object is passed in either case.
                if (eventReminderBean != null) {
                    //更新
                    DeviceDataManagerBean.getInstance().updateEventReminderList(eventId, eventReminder);
                } else {
                    //新增
                    DeviceDataManagerBean.getInstance().addEventReminderList(eventReminder);
                }

                // The loop variable shadows the eventReminder field; this loop only logs each
                // stored reminder.
                for (EventReminder eventReminder : DeviceDataManagerBean.getInstance().getEventReminderList()) {
                    String eventReminderText = " EventReminder "
                            + "\n提醒时间：" + String.format("%02d-%02d-%02d %02d:%02d", eventReminder.getYear(), eventReminder.getMonth(), eventReminder.getDay(), eventReminder.getHour(), eventReminder.getMinute())
                            + "\n事件内容：" + eventReminder.getContent()
                            + "\n提醒类型：" + eventReminder.getRemindType()
                            + "\n重复类型：" + eventReminder.getRepeatType()
                            + "\n重复类型 (周)：" + "Arrays " + Arrays.toString(eventReminder.getRepeats())
                            ;
                    LogUtils.debug("----保存----->>>", eventReminderText);
                }

                //设置事件提醒

                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {

                    @Override
                    public void doTask() {
                        // The task sends the whole reminder list from DeviceDataManagerBean, not
                        // just this reminder, so the device gets every stored entry at once.
                        DeviceDataLoader2.getInstance().setEventReminder(DeviceDataManagerBean.getInstance().getEventReminderList());
                    }

                    @Override
                    public void onTaskFinished() {
                        // The screen closes only when the task finishes, so the form stays open
                        // while the sync runs.
                        finish();
                    }
                });

                break;

        }
    }

}
