/*
 * Binds ChangeOrganizationListActivity's rvList to the rv_list view inside the given root view,
 * and sets it back to null on unbind.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class ChangeOrganizationListActivity_ViewBinding implements Unbinder {
  private ChangeOrganizationListActivity target;

  @UiThread
  public ChangeOrganizationListActivity_ViewBinding(ChangeOrganizationListActivity target,
      View source) {
    this.target = target;

    // The description string is used in ButterKnife's error when the view is missing or has the
    // wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrganizationListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
