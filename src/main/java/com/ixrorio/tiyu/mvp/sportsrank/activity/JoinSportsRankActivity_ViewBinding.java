/*
 * Binds JoinSportsRankActivity's three view fields and routes clicks on four views to its
 * onViewClicked, which tells them apart by id. The clicked views are kept in fields so unbind can
 * detach their listeners.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class JoinSportsRankActivity_ViewBinding implements Unbinder {
  private JoinSportsRankActivity target;

  private View checkGoodsView;

  private View backView;

  private View joinView;

  private View checkView;

  @UiThread
  public JoinSportsRankActivity_ViewBinding(final JoinSportsRankActivity target, View source) {
    this.target = target;

    // Reused for each of the four click targets before its reference is saved in that target's own
    // field.
    View view;
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.ivCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'ivCheckStatus'", ImageView.class);
    target.tvTipsReadAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_tips_read_agree_agreement, "field 'tvTipsReadAgreeAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_goods, "method 'onViewClicked'");
    checkGoodsView = view;
    // Each DebouncingOnClickListener forwards to the same activity method, adding ButterKnife's
    // debouncing in front of the activity's own 800 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onViewClicked'");
    checkView = view;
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
    JoinSportsRankActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.ivCheckStatus = null;
    target.tvTipsReadAgreeAgreement = null;

    // Clearing the listeners drops the anonymous classes that hold the activity reference.
    checkGoodsView.setOnClickListener(null);
    checkGoodsView = null;
    backView.setOnClickListener(null);
    backView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
