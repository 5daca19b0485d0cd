/*
 * Connects UserInfoActivity's layout to its six view fields and its click handler. The constructor
 * finds each required view in source, assigns the fields, and gives six views a
 * DebouncingOnClickListener that forwards to onViewClicked. Clickable views are also kept here so
 * unbind can remove their listeners and then drop them. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Views are kept only so unbind can detach their listeners; this includes the three rows that
   * have no activity field.
   */
  private View viewIvHeadPhoto;

  private View viewTvEmergencyContactPhone;

  private View viewTvToSettings;

  private View viewRlUsername;

  private View viewRlSex;

  private View viewRlBirthday;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method from the description
    // string.
    view = Utils.findRequiredView(source, R.id.ivHeadPhoto, "field 'ivHeadPhoto' and method 'onViewClicked'");
    // ivHeadPhoto is both a field and a click source, so it is cast to its type and also kept in
    // viewIvHeadPhoto.
    target.ivHeadPhoto = Utils.castView(view, R.id.ivHeadPhoto, "field 'ivHeadPhoto'", CustomRoundImageView.class);
    viewIvHeadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name, sex and birthday labels are fields only; taps reach the handler through the row
    // views bound below.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmergencyContactPhone, "field 'tvEmergencyContactPhone' and method 'onViewClicked'");
    target.tvEmergencyContactPhone = Utils.castView(view, R.id.tvEmergencyContactPhone, "field 'tvEmergencyContactPhone'", TextView.class);
    viewTvEmergencyContactPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToSettings, "field 'tvToSettings' and method 'onViewClicked'");
    target.tvToSettings = Utils.castView(view, R.id.tvToSettings, "field 'tvToSettings'", TextView.class);
    viewTvToSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlUsername, rlSex and rlBirthday are bound to the click method only.
    view = Utils.findRequiredView(source, R.id.rlUsername, "method 'onViewClicked'");
    viewRlUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSex, "method 'onViewClicked'");
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthday, "method 'onViewClicked'");
    viewRlBirthday = view;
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
    UserInfoActivity target = this.target;
    // A second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; each listener captured target, so
    // removing it stops the listener from holding the activity.
    target.ivHeadPhoto = null;
    target.tvUsername = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvEmergencyContactPhone = null;
    target.tvToSettings = null;

    viewIvHeadPhoto.setOnClickListener(null);
    viewIvHeadPhoto = null;
    viewTvEmergencyContactPhone.setOnClickListener(null);
    viewTvEmergencyContactPhone = null;
    viewTvToSettings.setOnClickListener(null);
    viewTvToSettings = null;
    viewRlUsername.setOnClickListener(null);
    viewRlUsername = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
  }
}
