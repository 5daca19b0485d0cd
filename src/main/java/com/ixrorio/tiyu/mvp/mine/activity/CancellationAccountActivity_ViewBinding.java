/*
 * Connects CancellationAccountActivity to its layout: the constructor fetches seven required views
 * into the activity's fields and attaches debouncing click listeners to the agreement tick, the
 * cancellation button and the logout label, each forwarding to onViewClicked. The logout label has
 * no activity field and is held only here, in logoutView. unbind nulls the fields, removes the
 * three listeners, and throws if called again.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
  private CancellationAccountActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners; logoutView has no
   * activity field to reach it through.
   */
  private View ivCheckTipsView;

  private View btnGoCancellationView;

  private View logoutView;

  @UiThread
  public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target,
      View source) {
    this.target = target;

    // Each findRequired lookup throws if its id is missing from the layout, so a layout change
    // fails at bind time instead of leaving a null field.
    target.tvUserPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_tips, "field 'tvUserPhoneTips'", TextView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.llReasons = Utils.findRequiredViewAsType(source, R.id.ll_reasons, "field 'llReasons'", LinearLayout.class);
    target.tvTipsReadAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_tips_read_agree_agreement, "field 'tvTipsReadAgreeAgreement'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_check_tips, "field 'ivCheckTips' and method 'onViewClicked'");
    target.ivCheckTips = Utils.castView(view, R.id.iv_check_tips, "field 'ivCheckTips'", ImageView.class);
    ivCheckTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_cancellation, "field 'btnGoCancellation' and method 'onViewClicked'");
    target.btnGoCancellation = Utils.castView(view, R.id.btn_go_cancellation, "field 'btnGoCancellation'", Button.class);
    btnGoCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancellationFailTips = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_fail_tips, "field 'tvCancellationFailTips'", TextView.class);
    // Bound for its click only; the description names no field because the activity declares none
    // for tv_logout.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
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
    CancellationAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail with the exception above.
    this.target = null;

    target.tvUserPhoneTips = null;
    target.llIntroduce = null;
    target.llReasons = null;
    target.tvTipsReadAgreeAgreement = null;
    target.ivCheckTips = null;
    target.btnGoCancellation = null;
    target.tvCancellationFailTips = null;

    // The listeners are removed after the fields are nulled, using the views kept in this class.
    ivCheckTipsView.setOnClickListener(null);
    ivCheckTipsView = null;
    btnGoCancellationView.setOnClickListener(null);
    btnGoCancellationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
