/*
 * Connects MyAddressListActivity to its layout. The constructor stores the list view in rvList and
 * wires the add button to onViewClicked through a debouncing listener; unbind clears the field and
 * removes that listener.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class MyAddressListActivity_ViewBinding implements Unbinder {
  private MyAddressListActivity target;

  private View viewAdd;

  @UiThread
  public MyAddressListActivity_ViewBinding(MyAddressListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // The add button has no activity field; it is found only so its click can be forwarded, and it
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.view_add, "method 'onViewClicked'");
    viewAdd = view;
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
    MyAddressListActivity target = this.target;
    this.target = null;

    target.rvList = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
