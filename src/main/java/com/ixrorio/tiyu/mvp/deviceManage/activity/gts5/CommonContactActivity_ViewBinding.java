/*
 * Connects CommonContactActivity's eight annotated view fields to views in the given source, and
 * routes clicks on three of them to onViewClicked through ButterKnife's DebouncingOnClickListener.
 * The constructor must run before the activity uses any field. unbind reverses it once, nulling
 * the fields and removing the three click listeners.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class CommonContactActivity_ViewBinding implements Unbinder {
  private CommonContactActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view2131362149;

  private View view2131362614;

  private View view2131362953;

  /**
   * Each required lookup fails with the given description if the view is missing or of the wrong
   * type, so a layout lacking any of these ids stops binding here.
   */
  @UiThread
  public CommonContactActivity_ViewBinding(final CommonContactActivity target, View source) {
    this.target = target;

    View view;
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    // The local view variable is reused for each clickable view. It is saved in a field before the
    // listener is attached so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.ivAddIcon, "field 'ivAddIcon' and method 'onViewClicked'");
    target.ivAddIcon = Utils.castView(view, R.id.ivAddIcon, "field 'ivAddIcon'", ImageView.class);
    this.view2131362149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlEmergencyContactView = Utils.findRequiredViewAsType(source, R.id.rlEmergencyContactView, "field 'rlEmergencyContactView'", RelativeLayout.class);
    target.tvEmergencyContactName = Utils.findRequiredViewAsType(source, R.id.tvEmergencyContactName, "field 'tvEmergencyContactName'", TextView.class);
    target.tvEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.tvEmergencyContactPhone, "field 'tvEmergencyContactPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddEmergencyContact, "field 'tvAddEmergencyContact' and method 'onViewClicked'");
    target.tvAddEmergencyContact = Utils.castView(view, R.id.tvAddEmergencyContact, "field 'tvAddEmergencyContact'", TextView.class);
    this.view2131362953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNextModifyContacts, "field 'rlNextModifyContacts' and method 'onViewClicked'");
    target.rlNextModifyContacts = Utils.castView(view, R.id.rlNextModifyContacts, "field 'rlNextModifyContacts'", RelativeLayout.class);
    this.view2131362614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw instead of clearing twice; removing listeners
   * stops the views from calling into the activity after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyData = null;
    target.ivAddIcon = null;
    target.rvList = null;
    target.rlEmergencyContactView = null;
    target.tvEmergencyContactName = null;
    target.tvEmergencyContactPhone = null;
    target.tvAddEmergencyContact = null;
    target.rlNextModifyContacts = null;

    view2131362149.setOnClickListener(null);
    view2131362149 = null;
    view2131362614.setOnClickListener(null);
    view2131362614 = null;
    view2131362953.setOnClickListener(null);
    view2131362953 = null;
  }
}
