/*
 * Connects ModifyAddressActivity to its layout views. The constructor looks up each view by id,
 * stores it in the matching activity field and, for the default toggle, save button and delete
 * option, installs a debouncing click listener that forwards to onViewClicked. unbind reverses
 * this by clearing the activity fields and removing the listeners.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  private View ivDefaultView;

  private View saveView;

  private View optionView;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here; the message string
    // names the field in that error.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", AppCompatEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", AppCompatEditText.class);
    View view;
    // The view is also kept in a private field so unbind can remove its listener after the
    // activity field has been cleared.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'onViewClicked'");
    target.iv_default = Utils.castView(view, R.id.iv_default, "field 'iv_default'", ImageView.class);
    ivDefaultView = view;
    // All three listeners call the same onViewClicked, which uses the view id to choose between
    // toggle, save and delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onViewClicked'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    optionView = view;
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
    // The target is read into a local and cleared first; the saved views are used for removing
    // listeners because the activity fields are nulled before that.
    ModifyAddressActivity target = this.target;
    this.target = null;

    target.et_name = null;
    target.et_phone_num = null;
    target.et_address = null;
    target.iv_default = null;
    target.tv_save = null;
    target.tvOption = null;

    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
