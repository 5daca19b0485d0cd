/*
 * Connects DevicePermissionSettingsActivity to its layout. The constructor looks up the optional
 * rows, their divider lines and the two battery views inside source, and stores them in the
 * activity's fields. It then gives three views click listeners that all call onViewClicked, which
 * tells them apart by id. unbind clears those fields and listeners, and can do so only once.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DevicePermissionSettingsActivity_ViewBinding implements Unbinder {
  private DevicePermissionSettingsActivity target;

  private View viewBatteryOptimizationSettings;

  private View viewHighPowerSettings;

  private View viewBackgroundSettings;

  @UiThread
  public DevicePermissionSettingsActivity_ViewBinding(
      final DevicePermissionSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call fails if its view is missing from source, so the layout must
    // contain every one of them.
    target.llHighPowerConsumption = Utils.findRequiredViewAsType(source, 2131362324, "field 'llHighPowerConsumption'", LinearLayout.class);
    target.viewHighPowerConsumptionLine = Utils.findRequiredView(source, 2131363314, "field 'viewHighPowerConsumptionLine'");
    target.llBackgroundNoLimit = Utils.findRequiredViewAsType(source, 2131362300, "field 'llBackgroundNoLimit'", LinearLayout.class);
    target.viewBackgroundNoLimitLine = Utils.findRequiredView(source, 2131363309, "field 'viewBackgroundNoLimitLine'");
    target.tvBatteryOptimizationStates = Utils.findRequiredViewAsType(source, 2131362977, "field 'tvBatteryOptimizationStates'", TextView.class);
    // This view is both stored in an activity field and made clickable.
    view = Utils.findRequiredView(source, 2131362976, "field 'tvBatteryOptimizationSettings' and method 'onViewClicked'");
    target.tvBatteryOptimizationSettings = Utils.castView(view, 2131362976, "field 'tvBatteryOptimizationSettings'", TextView.class);
    viewBatteryOptimizationSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next two views are only clickable. They get no activity field, just a saved reference so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, 2131363091, "method 'onViewClicked'");
    viewHighPowerSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362974, "method 'onViewClicked'");
    viewBackgroundSettings = view;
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
    DevicePermissionSettingsActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHighPowerConsumption = null;
    target.viewHighPowerConsumptionLine = null;
    target.llBackgroundNoLimit = null;
    target.viewBackgroundNoLimitLine = null;
    target.tvBatteryOptimizationStates = null;
    target.tvBatteryOptimizationSettings = null;

    // Listeners are removed after the fields are cleared, so none of the three views can call
    // onViewClicked on a finished activity.
    viewBatteryOptimizationSettings.setOnClickListener(null);
    viewBatteryOptimizationSettings = null;
    viewHighPowerSettings.setOnClickListener(null);
    viewHighPowerSettings = null;
    viewBackgroundSettings.setOnClickListener(null);
    viewBackgroundSettings = null;
  }
}
