/*
 * Binds DeviceDataSyncActivity's sync switch image by id, stores it in ivSyncSwitch and routes its
 * debounced clicks to onViewClicked. unbind clears the field and the listener, and throws if run
 * twice.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceDataSyncActivity_ViewBinding implements Unbinder {
  private DeviceDataSyncActivity target;

  private View syncSwitchView;

  @UiThread
  public DeviceDataSyncActivity_ViewBinding(DeviceDataSyncActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sync_switch, "field 'ivSyncSwitch' and method 'onViewClicked'");
    target.ivSyncSwitch = Utils.castView(view, R.id.iv_sync_switch, "field 'ivSyncSwitch'", ImageView.class);
    // The view is remembered separately so unbind can remove its listener after the activity
    // reference is gone. The anonymous listener captures the constructor's target, so without that
    // removal it would keep the activity reachable.
    syncSwitchView = view;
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
    DeviceDataSyncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSyncSwitch = null;

    syncSwitchView.setOnClickListener(null);
    syncSwitchView = null;
  }
}
