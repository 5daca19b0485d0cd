/*
 * Renders health-event reminders as a vertical timeline: each row gets a date label, time,
 * content, a repeat description and a colour scheme chosen by remind type. The date label is
 * hidden when the row above has the same month and day, and the connector lines above and below
 * the row are switched off at the ends of the list. An edit mode, set through setEditMode, adds a
 * check icon per row; toggleSelect flips a bean's flag and getSelectedReminders collects the
 * flagged beans.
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
public class ExpiredEventReminderListAdapter extends BaseQuickAdapter<EventReminderBean, BaseViewHolder> {
    /**
     * Kept from the constructor; convert reads the previous row and the row count from this list
     * rather than from getData().
     */
    private List<EventReminderBean> reminders;
    /**
     * While false the check icons are GONE; setEditMode changes it and redraws all rows.
     */
    private boolean editMode = false;

    public ExpiredEventReminderListAdapter(int layoutResId, List<EventReminderBean> data) {
        super(layoutResId, data);
        this.reminders = data;
    }

    /**
     * Flips the flag on the given bean itself, then rebinds every row so its check icon changes
     * when edit mode is on.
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
        // Used below to find the previous row and to detect the first and last rows.
        int position = helper.getAdapterPosition();
        String repeatType = "";
        // Repeat type 2 reads as daily, 3 lists the chosen weekdays through DateUtil.joinWeekdays,
        // 4 monthly and 5 yearly; any other value leaves the label empty.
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
        // Remind types 1, 2 and 3 get orange, purple and green icon and background; every other
        // value falls back to blue.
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

        // %02d pads to two digits, so month 3 and day 5 give "03/05", and hour 7 with minute 0
        // gives "07:00".
        String currentDate = String.format("%02d/%02d", item.getMonth(), item.getDay());
        String currentTime = String.format("%02d:%02d", item.getHour(), item.getMinute());

        // 与上一条日期相同时隐藏日期
        if (reminders.size() > 0) {
            // Example: rows dated 03/05, 03/05, 03/06 show the date on rows 0 and 2 only.
            // setVisible(false) makes the label INVISIBLE, so it keeps its space and the other
            // columns stay aligned.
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
        // The check icon exists only in edit mode, red when the bean is selected and white
        // otherwise.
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

        // With two or more rows the first hides its top line and the last its bottom line, so the
        // timeline starts and ends at a row; INVISIBLE keeps the layout size. A single row hides
        // both lines.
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
     * Returns a new list holding the flagged beans themselves, not copies, in list order; it is
     * empty when nothing is selected.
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
     * Rebinds every row so the check icons appear or disappear together; selection flags are left
     * as they are.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }
}
