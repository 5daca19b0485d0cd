/*
 * Binds SportsRankListActivity to its layout: each annotated field is looked up in the source view
 * and cast to its declared type, and each clickable view gets a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this by nulling every field and detaching every
 * listener, and may be called only once per binding.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class SportsRankListActivity_ViewBinding implements Unbinder {
  private SportsRankListActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners; iv_back and
   * tv_finish have no activity field, so this is the only reference to them.
   */
  private View viewTvJoinRankStatus;

  private View viewTvOpenSynDataStatus;

  private View viewIvBack;

  private View viewTvFinish;

  private View viewRlOption;

  @UiThread
  public SportsRankListActivity_ViewBinding(final SportsRankListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    // rl_option is both a field and a click target, so it is found once, cast for the field and
    // also kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onViewClicked'");
    target.rlOption = Utils.castView(view, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
    viewRlOption = view;
    // Each listener captures target, which is why unbind must detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_rank_status, "field 'tvJoinRankStatus' and method 'onViewClicked'");
    target.tvJoinRankStatus = Utils.castView(view, R.id.tv_join_rank_status, "field 'tvJoinRankStatus'", TextView.class);
    viewTvJoinRankStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSynDataStatusTips = Utils.findRequiredViewAsType(source, R.id.ll_syn_data_status_tips, "field 'llSynDataStatusTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_syn_data_status, "field 'tvOpenSynDataStatus' and method 'onViewClicked'");
    target.tvOpenSynDataStatus = Utils.castView(view, R.id.tv_open_syn_data_status, "field 'tvOpenSynDataStatus'", TextView.class);
    viewTvOpenSynDataStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CustomRoundImageView.class);
    // iv_back is bound only to a method, so it is found but never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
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
    SportsRankListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the layout is gone.
    target.refreshLayout = null;
    target.rvList = null;
    target.viewStatusBar = null;
    target.rlOption = null;
    target.layoutRoot = null;
    target.tvUsername = null;
    target.tvRemark = null;
    target.tvRankingNum = null;
    target.tvOrgName = null;
    target.tvGroupName = null;
    target.tvDate = null;
    target.tvJoinRankStatus = null;
    target.llSynDataStatusTips = null;
    target.tvOpenSynDataStatus = null;
    target.ivUserHead = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    viewTvJoinRankStatus.setOnClickListener(null);
    viewTvJoinRankStatus = null;
    viewTvOpenSynDataStatus.setOnClickListener(null);
    viewTvOpenSynDataStatus = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewRlOption.setOnClickListener(null);
    viewRlOption = null;
  }
}
