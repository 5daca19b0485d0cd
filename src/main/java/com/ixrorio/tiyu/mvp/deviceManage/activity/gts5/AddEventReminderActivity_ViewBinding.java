/*
 * Connects the views of the add-event-reminder layout to fields of AddEventReminderActivity and
 * routes clicks on four of them to its one onViewClicked method. The constructor looks up each
 * view by id, casts it to the field's type and, for each clickable view, keeps a reference in this
 * object so the listener can be removed later. unbind undoes this by nulling the activity's fields
 * and clearing the four listeners. It must run at most once, because it nulls target and a second
 * call throws.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class AddEventReminderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private AddEventReminderActivity target;
    /**
     * Kept here only so unbind can remove the click listener from the same view it was set on.
     */
    private View viewRlSettingTime;
    private View viewTvOption;
    private View viewRlEventTag;
    private View viewAction;

    @UiThread
    public AddEventReminderActivity_ViewBinding(final AddEventReminderActivity addEventReminderActivity, View view) {
        this.target = addEventReminderActivity;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method for that error message.
        View settingTimeView = Utils.findRequiredView(view, R.id.rl_setting_time, "field 'rlSettingTime' and method 'onViewClicked'");
        addEventReminderActivity.rlSettingTime = Utils.castView(settingTimeView, R.id.rl_setting_time, "field 'rlSettingTime'", RelativeLayout.class);
        this.viewRlSettingTime = settingTimeView;
        // All four listeners call the same onViewClicked, so the activity must tell the sources
        // apart by view id; the debouncing listener drops rapid repeated clicks.
        settingTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addEventReminderActivity.onViewClicked(view2);
            }
        });
        addEventReminderActivity.tvSettingTime = Utils.findRequiredViewAsType(view, R.id.tv_setting_time, "field 'tvSettingTime'", TextView.class);
        View optionView = Utils.findRequiredView(view, R.id.tv_option, "field 'tv_option' and method 'onViewClicked'");
        addEventReminderActivity.tv_option = Utils.castView(optionView, R.id.tv_option, "field 'tv_option'", TextView.class);
        this.viewTvOption = optionView;
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addEventReminderActivity.onViewClicked(view2);
            }
        });
        addEventReminderActivity.etEventDes = Utils.findRequiredViewAsType(view, R.id.et_event_des, "field 'etEventDes'", AppCompatEditText.class);
        addEventReminderActivity.tvInputDesMaxNum = Utils.findRequiredViewAsType(view, R.id.tv_input_des_max_num, "field 'tvInputDesMaxNum'", TextView.class);
        View eventTagView = Utils.findRequiredView(view, R.id.rl_event_tag, "field 'rlEventTag' and method 'onViewClicked'");
        addEventReminderActivity.rlEventTag = Utils.castView(eventTagView, R.id.rl_event_tag, "field 'rlEventTag'", RelativeLayout.class);
        this.viewRlEventTag = eventTagView;
        eventTagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addEventReminderActivity.onViewClicked(view2);
            }
        });
        addEventReminderActivity.tvRepeatType = Utils.findRequiredViewAsType(view, R.id.tv_repeat_type, "field 'tvRepeatType'", TextView.class);
        addEventReminderActivity.tvTagType = Utils.findRequiredViewAsType(view, R.id.tv_tag_type, "field 'tvTagType'", TextView.class);
        // fl_action has no activity field, so viewAction is the only reference to it and is what
        // unbind uses.
        View actionView = Utils.findRequiredView(view, R.id.fl_action, "method 'onViewClicked'");
        this.viewAction = actionView;
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addEventReminderActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddEventReminderActivity addEventReminderActivity = this.target;
        // A second unbind reaches this check with target already null and fails instead of
        // touching fields again.
        if (addEventReminderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addEventReminderActivity.rlSettingTime = null;
        addEventReminderActivity.tvSettingTime = null;
        addEventReminderActivity.tv_option = null;
        addEventReminderActivity.etEventDes = null;
        addEventReminderActivity.tvInputDesMaxNum = null;
        addEventReminderActivity.rlEventTag = null;
        addEventReminderActivity.tvRepeatType = null;
        addEventReminderActivity.tvTagType = null;
        // Clearing listeners drops the anonymous listeners that hold the activity, so the views no
        // longer keep it reachable.
        this.viewRlSettingTime.setOnClickListener(null);
        this.viewRlSettingTime = null;
        this.viewTvOption.setOnClickListener(null);
        this.viewTvOption = null;
        this.viewRlEventTag.setOnClickListener(null);
        this.viewRlEventTag = null;
        this.viewAction.setOnClickListener(null);
        this.viewAction = null;
    }
}
