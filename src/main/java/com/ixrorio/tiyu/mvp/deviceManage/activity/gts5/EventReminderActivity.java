/*
 * Shows the device's event reminders in a future list and an expired list and lets the user add,
 * edit or delete them. initData builds both lists and queues a device request. The reply comes
 * back as an EventBus event handled on the main thread, which rolls past repeating reminders
 * forward to their next date, fills the shared DeviceDataManagerBean list and the local lists,
 * then sorts and shows them. Deleting removes the selected rows by id, rebuilds the shared list
 * from what remains and queues a task that writes that list back to the device.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.optimustask.BaseTask;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.EventReminderBean;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.ExpiredEventReminderListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.FutureEventReminderListAdapter;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventReminderActivity extends BaseCommonActivity {

    protected final String tag = EventReminderActivity.class.getSimpleName();
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.iv_add_icon)
    ImageView ivAddIcon;
    @BindView(R.id.rv_list_future)
    RecyclerView rvListFuture;
    @BindView(R.id.rv_list_expired)
    RecyclerView rvListExpired;
    @BindView(R.id.ll_event_reminder_view)
    LinearLayout llEventReminderView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_delete_event_reminder)
    RelativeLayout rlDeleteEventReminder;
    @BindView(R.id.rl_add_event_reminder)
    RelativeLayout rlAddEventReminder;
    @BindView(R.id.rl_edit_event_reminder)
    RelativeLayout rlEditEventReminder;
    @BindView(R.id.rl_cancel_event_reminder)
    RelativeLayout rlCancelEventReminder;
    @BindView(R.id.tv_future)
    TextView tvFuture;
    @BindView(R.id.tv_expired)
    TextView tvExpired;
    @BindView(R.id.tv_data_tips)
    TextView tvDataTips;
    /**
     * Used only to queue the initial reminder request; the delete path writes through
     * DeviceDataLoader2.getInstance() instead.
     */
    private DeviceDataLoader2 presenter;
    /**
     * Set when the edit button is pressed and cleared by leaveEditMode; the row listeners read it
     * to choose between toggling a selection and opening the editor.
     */
    private boolean editMode = false;
    /**
     * Every reminder from the last device load, in the order received, with ids 0, 1, 2 and so on;
     * after a delete it is the source the shared DeviceDataManagerBean list is rebuilt from.
     */
    private List<EventReminderBean> allReminders = new ArrayList<>();
    private FutureEventReminderListAdapter futureAdapter;
    /**
     * Backing list passed to futureAdapter at setup; the event handler and the delete path change
     * this same instance in place and then notify the adapter.
     */
    private List<EventReminderBean> futureReminders = new ArrayList<>();
    private ExpiredEventReminderListAdapter expiredAdapter;
    /**
     * Same role as futureReminders, for the rows shown by expiredAdapter.
     */
    private List<EventReminderBean> expiredReminders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_remidner_gts5;
    }

    @Override
    public void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * Back from edit mode: the bottom bar shows edit and add again, and row taps open the editor.
     */
    private void leaveEditMode() {
        rlDeleteEventReminder.setVisibility(View.GONE);
        rlCancelEventReminder.setVisibility(View.GONE);
        rlEditEventReminder.setVisibility(View.VISIBLE);
        rlAddEventReminder.setVisibility(View.VISIBLE);
        // The adapters are created in setupFutureList and setupExpiredList, called from initData,
        // so this method relies on initData having run.
        futureAdapter.setEditMode(false);
        expiredAdapter.setEditMode(false);
        editMode = false;
    }

    /**
     * Opens this screen with no extras; all of its data comes from the device request made in
     * initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EventReminderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        setTitle("事件提醒");
        initBackButton();
        // Both adapters are created before the request is queued, so they exist by the time the
        // reply event refreshes them.
        setupFutureList();
        setupExpiredList();
        showLoading();
        // Default empty-state text; the event handler replaces it with an add prompt when the
        // device returns no reminders.
        tvDataTips.setText("暂无事件提醒");
        presenter = new DeviceDataLoader2();
        // The request runs through the shared TaskQueue; the reply arrives separately as event
        // code 92, whose handler also calls stopLoading.
        TaskQueue.getInstance().addTask(new BaseTask() {
            @Override
            public void doTask() {
                presenter.requestEventReminder();
            }

            @Override
            public void onTaskFinished() {
                stopLoading();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("DefaultLocale")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        // Only code 92, the reminder list reply, is handled; any other code passes through the
        // switch with no effect.
        switch (baseEvent.getCode()) {
            case 92://获取Event Reminder
                stopLoading();
                // Each entry is a map with Integer values under the year, month, day, hour,
                // minute, remind_type and repeat_type keys, a String under content and an int[]
                // under repeats; a missing numeric key throws a NullPointerException when its null
                // value is cast to int.
                List<HashMap<String, Object>> list = (ArrayList) baseEvent.getData();
                // All four lists are emptied first so that a repeated reply replaces the previous
                // load instead of adding to it.
                DeviceDataManagerBean.getInstance().clearEventReminderList();
                allReminders.clear();
                expiredReminders.clear();
                futureReminders.clear();
                // Running index that becomes each reminder's id; it is unique only within one load
                // and is what the delete path matches on.
                int id = 0;
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);
                    int year = (int) map.get("year");
                    int month = (int) map.get("month");
                    int day = (int) map.get("day");
                    int hour = (int) map.get("hour");
                    int minute = (int) map.get("minute");
                    int remindType = (int) map.get("remind_type");
                    int repeatType = (int) map.get("repeat_type");
                    String content = (String) map.get("content");
                    int[] repeatsWeek = (int[]) map.get("repeats");
                    LogUtils.logInfo(tag, "repeats：" + Arrays.toString(repeatsWeek));
                    String curTime = DateUtil.formatTime(DateUtil.dateTimeMinuteFormat, System.currentTimeMillis());
                    // Zero-padded so it lines up with curTime, which is formatted with
                    // DateUtil.dateTimeMinuteFormat; both strings are then compared under that
                    // same pattern.
                    String reminderTime = String.format("%02d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
                    LogUtils.logInfo(tag, "当前时间：" + curTime + " === 事件事件：" + reminderTime);
                    // When this check is false the stored time is treated as passed: repeat types
                    // 2 to 5 get a new year, month and day below, while type 1 and any other value
                    // keep the stored date. Hour and minute are never changed.
                    if (!DateUtil.isEndNotAfterStart(reminderTime, curTime, DateUtil.dateTimeMinuteFormat)) {
                        if (repeatType == 2) {
                            // Daily: today at the stored hour and minute, or tomorrow if that
                            // moment is not after now. For example, at 14:30 a 09:00 reminder
                            // moves to tomorrow, while a 16:00 one stays today.
                            Calendar todayCalendar = Calendar.getInstance();
                            todayCalendar.setTime(new Date());
                            todayCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            todayCalendar.set(Calendar.MINUTE, minute);
                            todayCalendar.set(Calendar.SECOND, 0);
                            todayCalendar.set(Calendar.MILLISECOND, 0);
                            if (!todayCalendar.after(Calendar.getInstance())) {
                                todayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                            }
                            // Only year, month and day are read back from the calendar, each
                            // formatted through its DateUtil pattern and parsed as an int.
                            year = Integer.parseInt(DateUtil.formatMillis(todayCalendar.getTimeInMillis(), DateUtil.yearFormat));
                            month = Integer.parseInt(DateUtil.formatMillis(todayCalendar.getTimeInMillis(), DateUtil.monthFormat));
                            day = Integer.parseInt(DateUtil.formatMillis(todayCalendar.getTimeInMillis(), DateUtil.dayFormat));
                        } else if (repeatType == 3) {
                            // Weekly: the next enabled weekday from the repeats array; that
                            // calendar carries the current time of day, which is ignored because
                            // hour and minute stay as read.
                            Calendar weekCalendar = getWeekNextReminderDate(repeatsWeek);
                            year = Integer.parseInt(DateUtil.formatMillis(weekCalendar.getTimeInMillis(), DateUtil.yearFormat));
                            month = Integer.parseInt(DateUtil.formatMillis(weekCalendar.getTimeInMillis(), DateUtil.monthFormat));
                            day = Integer.parseInt(DateUtil.formatMillis(weekCalendar.getTimeInMillis(), DateUtil.dayFormat));
                        } else if (repeatType == 4) {
                            // Monthly and yearly: the stored date is stepped forward one period at
                            // a time until it is after now.
                            Calendar monthCalendar = getNextReminderDate(year, month, day, hour, minute, Calendar.MONTH);
                            year = Integer.parseInt(DateUtil.formatMillis(monthCalendar.getTimeInMillis(), DateUtil.yearFormat));
                            month = Integer.parseInt(DateUtil.formatMillis(monthCalendar.getTimeInMillis(), DateUtil.monthFormat));
                            day = Integer.parseInt(DateUtil.formatMillis(monthCalendar.getTimeInMillis(), DateUtil.dayFormat));
                        } else if (repeatType == 5) {
                            Calendar yearCalendar = getNextReminderDate(year, month, day, hour, minute, Calendar.YEAR);
                            year = Integer.parseInt(DateUtil.formatMillis(yearCalendar.getTimeInMillis(), DateUtil.yearFormat));
                            month = Integer.parseInt(DateUtil.formatMillis(yearCalendar.getTimeInMillis(), DateUtil.monthFormat));
                            day = Integer.parseInt(DateUtil.formatMillis(yearCalendar.getTimeInMillis(), DateUtil.dayFormat));
                        }
                    }
                    // The shared list receives the rolled-forward date, so a later write back to
                    // the device sends that date rather than the one originally read.
                    EventReminder eventReminder = new EventReminder();
                    eventReminder.setYear(year);
                    eventReminder.setMonth(month);
                    eventReminder.setDay(day);
                    eventReminder.setHour(hour);
                    eventReminder.setMinute(minute);
                    eventReminder.setRemindType(remindType);
                    eventReminder.setRepeatType(repeatType);
                    eventReminder.setRepeats(repeatsWeek);
                    eventReminder.setContent(content);
                    DeviceDataManagerBean.getInstance().addEventReminderList(eventReminder);
                    //重复类型：1:不 重 复 2:每天              3:每周              4:每月    5:每年
                    allReminders.add(new EventReminderBean(id, year, month, day, hour, minute, remindType, repeatType, content, repeatsWeek));
                    LogUtils.logInfo(tag, "获取事件提醒! \n--> 日期:" + year + "-" + month + "-" + day + " " + hour + ":" + minute
                            + "\n--> 提醒类型:" + remindType + "\n--> 重复类型:" + repeatType + "\n--> 事件内容:" + content + "\n--> repeatsWeekList:" + Arrays.toString(repeatsWeek));
                    id++;
                }
                if (allReminders.size() > 0) {
                    for (EventReminderBean reminder : allReminders) {
                        String reminderTime = String.format("%02d-%02d-%02d %02d:%02d", reminder.getYear(), reminder.getMonth(), reminder.getDay(), reminder.getHour(), reminder.getMinute());
                        int repeatType = reminder.getRepeatType();
                        // A reminder goes to the future list when the same DateUtil check as above
                        // is true for its possibly updated time, or when its repeat type is
                        // anything but 1; only type 1 reminders failing the check go to expired.
                        // New beans with the same ids are built for each list.
                        if (DateUtil.isEndNotAfterStart(reminderTime, DateUtil.formatTime(DateUtil.dateTimeMinuteFormat, System.currentTimeMillis()), DateUtil.dateTimeMinuteFormat) || repeatType != 1) {
                            futureReminders.add(new EventReminderBean(reminder.getId(), reminder.getYear(), reminder.getMonth(), reminder.getDay(), reminder.getHour(), reminder.getMinute(), reminder.getRemindType(), reminder.getRepeatType(), reminder.getContent(), reminder.getRepeatsWeek()));
                        } else {
                            expiredReminders.add(new EventReminderBean(reminder.getId(), reminder.getYear(), reminder.getMonth(), reminder.getDay(), reminder.getHour(), reminder.getMinute(), reminder.getRemindType(), reminder.getRepeatType(), reminder.getContent(), reminder.getRepeatsWeek()));
                        }
                    }
                    // Both lists are sorted ascending by their minute-precision time; a parse
                    // failure prints the stack trace and makes that pair compare equal.
                    Collections.sort(futureReminders, (o1, o2) -> {
                        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateTimeMinuteFormat);
                        try {
                            Date date1 = sdf.parse(String.format("%02d-%02d-%02d %02d:%02d", o1.getYear(), o1.getMonth(), o1.getDay(), o1.getHour(), o1.getMinute()));
                            Date date2 = sdf.parse(String.format("%02d-%02d-%02d %02d:%02d", o2.getYear(), o2.getMonth(), o2.getDay(), o2.getHour(), o2.getMinute()));
                            return Long.compare(date1.getTime(), date2.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    });
                    Collections.sort(expiredReminders, (o1, o2) -> {
                        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateTimeMinuteFormat);
                        try {
                            Date date1 = sdf.parse(String.format("%02d-%02d-%02d %02d:%02d", o1.getYear(), o1.getMonth(), o1.getDay(), o1.getHour(), o1.getMinute()));
                            Date date2 = sdf.parse(String.format("%02d-%02d-%02d %02d:%02d", o2.getYear(), o2.getMonth(), o2.getDay(), o2.getHour(), o2.getMinute()));
                            return Long.compare(date1.getTime(), date2.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    });
                    // Non-empty load: hide the empty state and show both sections and the bottom
                    // bar, even when one of the two lists has no rows.
                    futureAdapter.notifyDataSetChanged();
                    expiredAdapter.notifyDataSetChanged();
                    llEmptyData.setVisibility(View.GONE);
                    ivAddIcon.setVisibility(View.GONE);
                    llEventReminderView.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvFuture.setVisibility(View.VISIBLE);
                    tvExpired.setVisibility(View.VISIBLE);
                } else {
                    // allReminders is empty only when the reply list was empty; then the empty
                    // state and add icon are shown and the lists and bottom bar are hidden.
                    llEmptyData.setVisibility(View.VISIBLE);
                    ivAddIcon.setVisibility(View.VISIBLE);
                    llEventReminderView.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    tvFuture.setVisibility(View.GONE);
                    tvExpired.setVisibility(View.GONE);
                    tvDataTips.setText("点击下方“添加”按钮添加事件");
                }
                break;
        }
    }

    /**
     * Returns the stored date plus the smallest whole number of periods (field is Calendar.MONTH
     * or Calendar.YEAR) that lands strictly after now, always at least one. For example, a stored
     * date two months and ten days back fails for counts 1 and 2, so count 3 is returned. The loop
     * runs once per elapsed period.
     */
    private Calendar getNextReminderDate(int year, int month, int day, int hour, int minute, int field) {
        Calendar now = Calendar.getInstance();
        Calendar next;
        int count = 0;
        do {
            count++;
            next = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1; seconds and milliseconds are zeroed
            // so only the minute counts in the comparison.
            next.set(year, month - 1, day, hour, minute, 0);
            next.set(Calendar.MILLISECOND, 0);
            // Each pass adds count periods to the original date rather than to the last result, so
            // a day the target month lacks is pinned to that month's last day only for that step:
            // day 31 plus one month gives the 30th in a 30-day month, while plus two months can
            // give the 31st again.
            next.add(field, count);
        } while (!next.after(now));
        return next;
    }

    /**
     * 计算一周内最近的一次提醒时间
     *
     * @param repeatsWeek - 重复周期
     * @return nextReminderDate
     */
    private Calendar getWeekNextReminderDate(int[] repeatsWeek) {
        LogUtils.logInfo("getWeekNextReminderDate == ", Arrays.toString(repeatsWeek));
        // Value returned unchanged, the current moment, when no entry of repeatsWeek equals 1.
        Calendar nextReminderDate = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; weekday remaps it so
        // Monday is 0 and Sunday is 6, making i - weekday the day offset from today when index 0
        // means Monday. On a Wednesday weekday is 2, so index 4 gives +2 days and index 0 gives
        // -2.
        int week = nowCalendar.get(Calendar.DAY_OF_WEEK);
        int weekday;
        if (week - 1 == 0) {
            weekday = 6;
        } else {
            weekday = week - 2;
        }
        String dateTime = "";
        boolean isNextWeek = false;
        boolean isNowWeek = false;
        // Only entries equal to 1 count as enabled. Each enabled index is mapped to its date in
        // the current Monday-to-Sunday week; when the DateUtil check against today's date is false
        // that date is kept, otherwise it is moved seven days on.
        for (int i = 0; i < repeatsWeek.length; i++) {
            if (repeatsWeek[i] == 1) {
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.add(Calendar.DAY_OF_MONTH, i - weekday);
                if (!DateUtil.isEndNotAfterStart(DateUtil.formatTime(DateUtil.dateFormat, System.currentTimeMillis()), DateUtil.formatTime(DateUtil.dateFormat, dateCalendar.getTimeInMillis()), DateUtil.dateFormat)) {
                    // Only the first date kept for this week and the first date moved to next week
                    // are recorded; because indexes rise from Monday, a this-week pick made after
                    // a next-week pick replaces it as the result.
                    if (!isNowWeek) {
                        dateTime = DateUtil.formatTime(DateUtil.dateFormat, dateCalendar.getTimeInMillis());
                        nextReminderDate = dateCalendar;
                        isNowWeek = true;
                    }
                } else {
                    if (!isNextWeek) {
                        dateCalendar.add(Calendar.DAY_OF_MONTH, 7);
                        dateTime = DateUtil.formatTime(DateUtil.dateFormat, dateCalendar.getTimeInMillis());
                        nextReminderDate = dateCalendar;
                        isNextWeek = true;
                    }
                }
            }
        }
        LogUtils.logInfo(tag, "nextReminderDate = " + dateTime);
        return nextReminderDate;
    }

    @OnClick({R.id.iv_add_icon, R.id.rl_delete_event_reminder, R.id.rl_add_event_reminder, R.id.rl_edit_event_reminder, R.id.rl_cancel_event_reminder})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        // Every click first passes AppTools.isIntervalElapsed(600); when it returns false nothing
        // below runs.
        if (!AppTools.isIntervalElapsed(600)) return;
        switch (view.getId()) {
            case R.id.iv_add_icon:
                //添加事件
                AddEventReminderActivity.start(getSelf());
                break;
            case R.id.rl_add_event_reminder:
                //添加事件
                AddEventReminderActivity.start(getSelf());
                break;
            case R.id.rl_edit_event_reminder:
                //编辑事件
                rlDeleteEventReminder.setVisibility(View.VISIBLE);
                rlCancelEventReminder.setVisibility(View.VISIBLE);
                rlEditEventReminder.setVisibility(View.GONE);
                rlAddEventReminder.setVisibility(View.GONE);
                futureAdapter.setEditMode(true);
                expiredAdapter.setEditMode(true);
                editMode = true;
                break;
            case R.id.rl_cancel_event_reminder:
                //取消编辑
                leaveEditMode();
                break;
            case R.id.rl_delete_event_reminder:
                //删除事件
                List<EventReminderBean> deleteList = new ArrayList<>();
                deleteList.clear();
                List<EventReminderBean> selectedFutureList = futureAdapter.getSelectedReminders();
                List<EventReminderBean> selectedExpiredList = expiredAdapter.getSelectedReminders();
                deleteList.addAll(selectedFutureList);
                deleteList.addAll(selectedExpiredList);
                // Matching is by id, not by object, because the list beans are separate copies of
                // those in allReminders; ids are unique within a load, so each selected id removes
                // at most one entry.
                for (int i = 0; i < deleteList.size(); i++) {
                    for (int j = 0; j < allReminders.size(); j++) {
                        if (deleteList.get(i).getId() == allReminders.get(j).getId()) {
                            allReminders.remove(allReminders.get(j));
                        }
                    }
                }
                // The same ids are then removed from the two displayed lists, so the adapters can
                // be refreshed without a new device request.
                for (EventReminderBean deleted : deleteList) {
                    futureReminders.removeIf(reminder -> reminder.getId() == deleted.getId());
                    expiredReminders.removeIf(reminder -> reminder.getId() == deleted.getId());
                }
                // Edit mode is left before refreshing so the rows are redrawn with selection
                // turned off.
                leaveEditMode();
                futureAdapter.notifyDataSetChanged();
                expiredAdapter.notifyDataSetChanged();
                // The shared list is rebuilt from the remaining allReminders in their load order,
                // carrying any rolled-forward dates.
                DeviceDataManagerBean.getInstance().clearEventReminderList();
                for (EventReminderBean reminderBean : allReminders) {
                    EventReminder eventReminder = new EventReminder();
                    eventReminder.setYear(reminderBean.getYear());
                    eventReminder.setMonth(reminderBean.getMonth());
                    eventReminder.setDay(reminderBean.getDay());
                    eventReminder.setHour(reminderBean.getHour());
                    eventReminder.setMinute(reminderBean.getMinute());
                    eventReminder.setRemindType(reminderBean.getRemindType());
                    eventReminder.setRepeatType(reminderBean.getRepeatType());
                    eventReminder.setRepeats(reminderBean.getRepeatsWeek());
                    eventReminder.setContent(reminderBean.getContent());
                    DeviceDataManagerBean.getInstance().addEventReminderList(eventReminder);
                }
                // The whole remaining list is written back to the device, not only the deletions;
                // nothing runs when the task finishes.
                TaskQueue.getInstance().addTask(new BaseTask() {
                    @Override
                    public void doTask() {
                        DeviceDataLoader2.getInstance().setEventReminder(DeviceDataManagerBean.getInstance().getEventReminderList());
                    }

                    @Override
                    public void onTaskFinished() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void setupFutureList() {
        futureAdapter = new FutureEventReminderListAdapter(R.layout.item_event_reminder_layout, futureReminders);
        // Both lists use a layout manager that refuses vertical scrolling and have nested
        // scrolling turned off; the expired list is set up the same way.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvListFuture.setLayoutManager(linearLayout);
        rvListFuture.setNestedScrollingEnabled(false);
        rvListFuture.setAdapter(futureAdapter);
        // Only taps on the item root (the child the adapters register) are handled. The position indexes futureReminders, which
        // is the same list the adapter shows.
        futureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                if (editMode) {
                    futureAdapter.toggleSelect(futureReminders.get(position));
                } else {
                    AddEventReminderActivity.startEdit(getSelf(), futureReminders.get(position));
                }
            }
        });
    }

    private void setupExpiredList() {
        expiredAdapter = new ExpiredEventReminderListAdapter(R.layout.item_event_reminder_layout, expiredReminders);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvListExpired.setLayoutManager(linearLayout);
        rvListExpired.setNestedScrollingEnabled(false);
        rvListExpired.setAdapter(expiredAdapter);
        // Same tap handling as the future list, with the position indexing expiredReminders.
        expiredAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                if (editMode) {
                    expiredAdapter.toggleSelect(expiredReminders.get(position));
                } else {
                    AddEventReminderActivity.startEdit(getSelf(), expiredReminders.get(position));
                }
            }
        });
    }
}
