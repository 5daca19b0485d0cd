/*
 * Connects the activity's view fields to views found in the inflated layout and sends clicks on
 * the time row, the submit button and the phone row to `onViewClicked`. The constructor must run
 * before any field is used; `unbind` then clears the fields and listeners, and it may be called
 * only once.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class AppointmentServiceTimeActivity_ViewBinding implements Unbinder {
  private AppointmentServiceTimeActivity target;

  /**
   * Kept so that `unbind` can remove the click listeners that were set on these views.
   */
  private View rlSelectTimeView;

  private View tvNowAppointmentView;

  private View llPhoneCallView;

  /**
   * Every lookup is required: a view missing from `source` makes the lookup throw, with the given
   * description string in the message, so the activity never sees a null view field.
   */
  @UiThread
  public AppointmentServiceTimeActivity_ViewBinding(AppointmentServiceTimeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlSelectTime, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = Utils.castView(view, R.id.rlSelectTime, "field 'rlSelectTime'", RelativeLayout.class);
    rlSelectTimeView = view;
    // The debouncing listener limits repeated clicks in addition to the activity's own 800 ms
    // check, and passes the clicked view on so `onViewClicked` can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields with no click handler are looked up and cast in a single step.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNowAppointment, "field 'tvNowAppointment' and method 'onViewClicked'");
    target.tvNowAppointment = Utils.castView(view, R.id.tvNowAppointment, "field 'tvNowAppointment'", TextView.class);
    tvNowAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPhoneCall, "field 'llPhoneCall' and method 'onViewClicked'");
    target.llPhoneCall = Utils.castView(view, R.id.llPhoneCall, "field 'llPhoneCall'", LinearLayout.class);
    llPhoneCallView = view;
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
    AppointmentServiceTimeActivity target = this.target;
    // A second call throws instead of silently doing nothing, because `target` is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSelectTime = null;
    target.tvTime = null;
    target.tvNowAppointment = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.llPhoneCall = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbinding.
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    tvNowAppointmentView.setOnClickListener(null);
    tvNowAppointmentView = null;
    llPhoneCallView.setOnClickListener(null);
    llPhoneCallView = null;
  }
}
