/*
 * Binds the activity's list, status-bar view and search box by resource id, routes both clickable
 * views to onViewClicked through DebouncingOnClickListener, and undoes all of it in unbind.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.weight.ClearEditText;

public class AddContactFromAddressBookActivity_ViewBinding implements Unbinder {
  private AddContactFromAddressBookActivity target;

  private View confirmView;

  private View otherClickView;

  @UiThread
  public AddContactFromAddressBookActivity_ViewBinding(final AddContactFromAddressBookActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView call looks the view up under the given id in source. The quoted text
    // names the field or method for the error raised when that view is absent.
    target.rvList = Utils.findRequiredViewAsType(source, 2131362687, "field 'rvList'", RecyclerView.class);
    target.viewStatusBar = Utils.findRequiredView(source, 2131363321, "field 'viewStatusBar'");
    target.etSearchContent = Utils.findRequiredViewAsType(source, 2131362082, "field 'etSearchContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, 2131363193, "method 'onViewClicked'");
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131361934, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactFromAddressBookActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.viewStatusBar = null;
    target.etSearchContent = null;

    // Listeners are detached from both click views so that they no longer hold the activity after
    // unbind.
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
