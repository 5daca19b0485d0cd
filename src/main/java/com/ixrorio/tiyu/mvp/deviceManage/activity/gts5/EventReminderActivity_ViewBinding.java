/*
 * Binds EventReminderActivity's annotated view fields and its click handler in the ButterKnife
 * style. The constructor looks up each view in source by id, casts it to the field's type and
 * stores it on the target; the five clickable views also get a listener that forwards to
 * onViewClicked. unbind, called after the constructor, clears the target's fields, detaches those
 * listeners and drops its own references.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class EventReminderActivity_ViewBinding implements Unbinder {
    private EventReminderActivity target;

    /**
     * The five click targets are kept here only so unbind can remove their listeners.
     */
    private View addIconView;

    private View deleteEventReminderView;

    private View addEventReminderView;

    private View editEventReminderView;

    private View cancelEventReminderView;

    @UiThread
    public EventReminderActivity_ViewBinding(final EventReminderActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is absent from source, naming the field in
        // the message, so a layout lacking any of these ids fails at bind time rather than later.
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_icon, "field 'ivAddIcon' and method 'onViewClicked'");
        target.ivAddIcon = Utils.castView(view, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
        addIconView = view;
        // ButterKnife's DebouncingOnClickListener filters repeated clicks before calling doClick;
        // onViewClicked then applies its own AppTools interval check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvListFuture = Utils.findRequiredViewAsType(source, R.id.rv_list_future, "field 'rvListFuture'", RecyclerView.class);
        target.rvListExpired = Utils.findRequiredViewAsType(source, R.id.rv_list_expired, "field 'rvListExpired'", RecyclerView.class);
        target.llEventReminderView = Utils.findRequiredViewAsType(source, R.id.ll_event_reminder_view, "field 'llEventReminderView'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_delete_event_reminder, "field 'rlDeleteEventReminder' and method 'onViewClicked'");
        target.rlDeleteEventReminder = Utils.castView(view, R.id.rl_delete_event_reminder, "field 'rlDeleteEventReminder'", RelativeLayout.class);
        deleteEventReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_event_reminder, "field 'rlAddEventReminder' and method 'onViewClicked'");
        target.rlAddEventReminder = Utils.castView(view, R.id.rl_add_event_reminder, "field 'rlAddEventReminder'", RelativeLayout.class);
        addEventReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_event_reminder, "field 'rlEditEventReminder' and method 'onViewClicked'");
        target.rlEditEventReminder = Utils.castView(view, R.id.rl_edit_event_reminder, "field 'rlEditEventReminder'", RelativeLayout.class);
        editEventReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel_event_reminder, "field 'rlCancelEventReminder' and method 'onViewClicked'");
        target.rlCancelEventReminder = Utils.castView(view, R.id.rl_cancel_event_reminder, "field 'rlCancelEventReminder'", RelativeLayout.class);
        cancelEventReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFuture = Utils.findRequiredViewAsType(source, R.id.tv_future, "field 'tvFuture'", TextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
        target.tvDataTips = Utils.findRequiredViewAsType(source, R.id.tv_data_tips, "field 'tvDataTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled first, so a second unbind call
        // returns at the null check and does nothing.
        EventReminderActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // After this, any code in the activity that touches these view fields sees null.
        target.llEmptyData = null;
        target.ivAddIcon = null;
        target.rvListFuture = null;
        target.rvListExpired = null;
        target.llEventReminderView = null;
        target.rlBottom = null;
        target.rlDeleteEventReminder = null;
        target.rlAddEventReminder = null;
        target.rlEditEventReminder = null;
        target.rlCancelEventReminder = null;
        target.tvFuture = null;
        target.tvExpired = null;
        target.tvDataTips = null;

        // Listeners are removed from the stored views so they stop calling back into the activity,
        // then the references are dropped.
        addIconView.setOnClickListener(null);
        addIconView = null;
        deleteEventReminderView.setOnClickListener(null);
        deleteEventReminderView = null;
        addEventReminderView.setOnClickListener(null);
        addEventReminderView = null;
        editEventReminderView.setOnClickListener(null);
        editEventReminderView = null;
        cancelEventReminderView.setOnClickListener(null);
        cancelEventReminderView = null;
    }

}
