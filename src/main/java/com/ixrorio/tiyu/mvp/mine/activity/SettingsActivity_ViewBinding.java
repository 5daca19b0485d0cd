/*
 * Connects SettingsActivity's layout to its fields and click handler. The constructor looks up
 * each required view in source, stores the four annotated fields in the activity, and gives seven
 * rows a DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also
 * kept in a field here so unbind can detach its listener. unbind may run once; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingsActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; they include rows that
   * have no activity field.
   */
  private View viewRlLogout;

  private View viewRlAccountManager;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  private View viewClassify;

  private View viewService;

  private View viewClearCache;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rlLogout, "field 'rlLogout' and method 'onViewClicked'");
    // The same view is stored both as the typed activity field and in viewRlLogout, because it is
    // bound to a field and to the click method.
    target.rlLogout = Utils.castView(view, R.id.rlLogout, "field 'rlLogout'", RelativeLayout.class);
    viewRlLogout = view;
    // Every listener forwards to the single onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAccountManager, "field 'rlAccountManager' and method 'onViewClicked'");
    target.rlAccountManager = Utils.castView(view, R.id.rlAccountManager, "field 'rlAccountManager'", RelativeLayout.class);
    viewRlAccountManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are fields only, with no click listener, so no View is kept for them.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    // These rows are bound only to the click method, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify, "method 'onViewClicked'");
    viewClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onViewClicked'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'onViewClicked'");
    viewClearCache = view;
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
    SettingsActivity target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then listeners are detached, since each listener captured
    // target.
    target.rlLogout = null;
    target.rlAccountManager = null;
    target.tvVersionName = null;
    target.tvCacheSize = null;

    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
    viewRlAccountManager.setOnClickListener(null);
    viewRlAccountManager = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewClassify.setOnClickListener(null);
    viewClassify = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
