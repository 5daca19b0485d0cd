/*
 * ButterKnife view binding for the sedentary reminder screen. The constructor looks up the three
 * rows, the three text views and the status image in the given source view, and stores them into
 * the activity's fields. Clicks on the rows and the image are routed to onViewClicked() through
 * DebouncingOnClickListener. The clickable views are kept so unbind() can detach their listeners.
 * unbind() works once: it clears the activity's fields and this object's references.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SedentaryReminderSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private SedentaryReminderSettingsActivity target;

  /**
   * The interval row, kept only so unbind() can remove its click listener; the next three fields
   * do the same for the start row, end row and status image.
   */
  private View intervalTimeView;

  private View startTimeView;

  private View endTimeView;

  private View remindStatusView;

  @UiThread
  public SedentaryReminderSettingsActivity_ViewBinding(
      final SedentaryReminderSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every bound id must exist in the layout.
    view =
        Utils.findRequiredView(
            source, R.id.rl_interval_time, "field 'rl_interval_time' and method 'onViewClicked'");
    // castView checks the view's type; the same view object is kept for unbind() and gets the
    // click listener.
    target.rl_interval_time = Utils.castView(view, R.id.rl_interval_time, "field 'rl_interval_time'", RelativeLayout.class);
    intervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text views get no listener, so unbind() only has to clear their fields.
    target.tv_interval_time = Utils.findRequiredViewAsType(source, R.id.tv_interval_time, "field 'tv_interval_time'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onViewClicked'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.rl_end_time, "field 'rl_end_time' and method 'onViewClicked'");
    target.rl_end_time = Utils.castView(view, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // The status image gets the same click routing as the rows, so the toggle also goes through
    // onViewClicked().
    view = Utils.findRequiredView(source, R.id.ivRemindStatus, "field 'ivRemindStatus' and method 'onViewClicked'");
    target.ivRemindStatus = Utils.castView(view, R.id.ivRemindStatus, "field 'ivRemindStatus'", ImageView.class);
    remindStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SedentaryReminderSettingsActivity target = this.target;
    // A second call throws instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above fails on any later call.
    this.target = null;

    // The activity's view fields are nulled here, which is why the delayed label update in the
    // activity checks tv_interval_time for null.
    target.rl_interval_time = null;
    target.tv_interval_time = null;
    target.rl_start_time = null;
    target.tv_start_time = null;
    target.rl_end_time = null;
    target.tv_end_time = null;
    target.ivRemindStatus = null;

    // Each listener is detached before its reference is dropped, so a click after unbinding no
    // longer reaches the activity.
    intervalTimeView.setOnClickListener(null);
    intervalTimeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    remindStatusView.setOnClickListener(null);
    remindStatusView = null;
  }
}
