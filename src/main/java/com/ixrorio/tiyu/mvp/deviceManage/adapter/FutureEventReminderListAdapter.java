/*
 * Draws reminder beans as a timeline list where each row shows a padded date, time, content and
 * repeat label, with icon and background colours picked by remind type. Neighbouring rows share
 * state through the constructor list: a date equal to the previous row's is hidden, and connector
 * lines are cut at the first and last rows. Edit mode, switched by setEditMode, shows a per-row
 * check icon driven by each bean's select flag, which toggleSelect flips and getSelectedReminders
 * gathers.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.bean.EventReminderBean;
import com.ixrorio.tiyu.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import com.ixrorio.tiyu.R;

/**
 * @功能描述: 健康事件列表适配器
 */
public class FutureEventReminderListAdapter extends BaseQuickAdapter<EventReminderBean, BaseViewHolder> {
    /**
     * The constructor's list; convert looks up the row before the current one and the total count
     * here, not through getData().
     */
    private List<EventReminderBean> reminders;
    /**
     * Controls whether the check icon is shown; changing it through setEditMode triggers a full
     * redraw.
     */
    private boolean editMode = false;

    public FutureEventReminderListAdapter(int layoutResId, List<EventReminderBean> data) {
        super(layoutResId, data);
        this.reminders = data;
    }

    /**
     * Changes the flag on the bean passed in and redraws all rows, so the check icon updates if
     * edit mode is active.
     */
    public void toggleSelect(EventReminderBean reminder) {
        reminder.setSelect(!reminder.isSelect());
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, EventReminderBean item) {
        helper.addOnClickListener(R.id.rel_item);
        // Needed for the previous-row date comparison and for spotting the first and last rows of
        // the timeline.
        int position = helper.getAdapterPosition();

        String repeatType = "";
        // Values 2, 4 and 5 give fixed daily, monthly and yearly labels, 3 joins the bean's
        // weekdays with DateUtil.joinWeekdays, and anything else shows an empty label.
        if (item.getRepeatType() == 2) {
            repeatType = "每天";
        } else if (item.getRepeatType() == 3) {
            repeatType = DateUtil.joinWeekdays(item.getRepeatsWeek());
        } else if (item.getRepeatType() == 4) {
            repeatType = "每月";
        } else if (item.getRepeatType() == 5) {
            repeatType = "每年";
        }
        RelativeLayout rel_item = helper.getView(R.id.rel_item);
        ImageView iv_clock = helper.getView(R.id.iv_clock);
        // Remind types 1 to 3 select orange, purple and green drawables; all remaining values use
        // blue.
        if (item.getRemindType() == 1) {
            iv_clock.setImageResource(R.drawable.icon_event_tag_orange);
            rel_item.setBackgroundResource(R.drawable.shape_rectangle_radius_0_8_8_8_orange);
        } else if (item.getRemindType() == 2) {
            iv_clock.setImageResource(R.drawable.icon_event_tag_puper);
            rel_item.setBackgroundResource(R.drawable.shape_rectangle_radius_0_8_8_8_purple);
        } else if (item.getRemindType() == 3) {
            iv_clock.setImageResource(R.drawable.icon_event_tag_green);
            rel_item.setBackgroundResource(R.drawable.shape_rectangle_radius_0_8_8_8_green);
        } else {
            iv_clock.setImageResource(R.drawable.icon_event_tag_blue);
            rel_item.setBackgroundResource(R.drawable.shape_rectangle_radius_0_8_8_8_blue);
        }

        // Both strings are zero-padded: month 12, day 1 gives "12/01", and hour 9, minute 30 gives
        // "09:30".
        String currentDate = String.format("%02d/%02d", item.getMonth(), item.getDay());
        String currentTime = String.format("%02d:%02d", item.getHour(), item.getMinute());

        // 与上一条日期相同时隐藏日期
        if (reminders.size() > 0) {
            // Example: 12/01, 12/02, 12/02 shows dates on rows 0 and 1 and hides it on row 2. The
            // hidden label is INVISIBLE, not GONE, so the row layout does not shift.
            if (position > 0) {
                String lastDate = String.format("%02d/%02d", reminders.get(position - 1).getMonth(), reminders.get(position - 1).getDay());
                helper.setVisible(R.id.tv_event_date, !lastDate.equals(currentDate));
            } else {
                helper.setVisible(R.id.tv_event_date, true);
            }
        }
        helper.setText(R.id.tv_event_date, TextUtils.isEmpty(currentDate) ? "" : currentDate);
        helper.setText(R.id.tv_event_content, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        helper.setText(R.id.tv_event_time, TextUtils.isEmpty(currentTime) ? "" : currentTime);
        helper.setText(R.id.tv_repeat_type_7f0a056c, TextUtils.isEmpty(repeatType) ? "" : repeatType);

        View vw_line_top = helper.getView(R.id.vw_line_top);
        View vw_line_bottom = helper.getView(R.id.vw_line_bottom);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Outside edit mode the check icon is GONE; inside it, red marks a selected bean and white
        // an unselected one.
        if (editMode) {
            iv_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                iv_select.setImageResource(R.drawable.icon_checked_tag_red);
            } else {
                iv_select.setImageResource(R.drawable.icon_check_tag_white);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // For two or more rows, row 0 drops its top line and the last row its bottom line, middle
        // rows keep both; a list of one row shows neither line.
        if (reminders.size() > 1) {
            if (position == 0) {
                vw_line_top.setVisibility(View.INVISIBLE);
                vw_line_bottom.setVisibility(View.VISIBLE);
            } else if (position == reminders.size() - 1) {
                vw_line_top.setVisibility(View.VISIBLE);
                vw_line_bottom.setVisibility(View.INVISIBLE);
            } else {
                vw_line_top.setVisibility(View.VISIBLE);
                vw_line_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            vw_line_top.setVisibility(View.INVISIBLE);
            vw_line_bottom.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Builds a fresh list containing the selected beans themselves in display order; it is empty
     * when none are flagged.
     */
    public List<EventReminderBean> getSelectedReminders() {
        List<EventReminderBean> reminders = new ArrayList<>();
        List<EventReminderBean> data = getData();
        for (EventReminderBean d : data) {
            if (d.isSelect()) {
                reminders.add(d);
            }
        }

        return reminders;
    }

    /**
     * Redraws every row so all check icons show or hide at once; existing selections are kept.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }
}
