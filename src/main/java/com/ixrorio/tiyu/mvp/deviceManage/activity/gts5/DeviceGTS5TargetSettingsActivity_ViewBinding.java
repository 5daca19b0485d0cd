/*
 * Connects DeviceGTS5TargetSettingsActivity to its layout. The constructor looks up three required
 * views inside source and stores them in the activity's fields. It routes clicks on the step row
 * and on the reminder switch to onViewClicked, which tells them apart by view id. unbind reverses
 * this, and can do so only once.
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

public class DeviceGTS5TargetSettingsActivity_ViewBinding implements Unbinder {
  private DeviceGTS5TargetSettingsActivity target;

  private View viewSettingStepNum;

  private View viewStepsRemindStatus;

  @UiThread
  public DeviceGTS5TargetSettingsActivity_ViewBinding(final DeviceGTS5TargetSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, 2131362641, "field 'rl_setting_step_num' and method 'onViewClicked'");
    target.rl_setting_step_num = Utils.castView(view, 2131362641, "field 'rl_setting_step_num'", RelativeLayout.class);
    viewSettingStepNum = view;
    // Both listeners forward through doClick to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_step_num = Utils.findRequiredViewAsType(source, 2131363221, "field 'tv_step_num'", TextView.class);
    view = Utils.findRequiredView(source, 2131362250, "field 'ivStepsRemindStatus' and method 'onViewClicked'");
    target.ivStepsRemindStatus = Utils.castView(view, 2131362250, "field 'ivStepsRemindStatus'", ImageView.class);
    viewStepsRemindStatus = view;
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
    DeviceGTS5TargetSettingsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_step_num = null;
    target.tv_step_num = null;
    target.ivStepsRemindStatus = null;

    // Removing the listeners stops the detached views from calling into the activity after it is
    // gone.
    viewSettingStepNum.setOnClickListener(null);
    viewSettingStepNum = null;
    viewStepsRemindStatus.setOnClickListener(null);
    viewStepsRemindStatus = null;
  }
}
