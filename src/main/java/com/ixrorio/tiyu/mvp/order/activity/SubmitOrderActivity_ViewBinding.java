/*
 * Connects the submit-order screen's layout to SubmitOrderActivity: the constructor finds each
 * view by id inside source, stores it in the activity's field, and hooks five views to the
 * activity's onViewClicked. Lookups go through ButterKnife's Utils, which fail with an exception
 * carrying the quoted description when an id is absent or the view has another type, so the layout
 * must contain every id listed. The five click views are also kept here because unbind needs them
 * to detach their listeners. unbind clears all of this and may run only once per binding.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.NumberCountView;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that owns the bound fields; unbind sets it to null, and that null is how a second
   * unbind call is detected and refused.
   */
  private SubmitOrderActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the four other click-view fields below.
   */
  private View addressClickView;

  private View payTipsClickView;

  private View showPayTypeMoreView;

  private View buyNowView;

  private View payOfflineView;

  /**
   * Must run on the main thread because it touches views and sets listeners; source is the view
   * tree searched for every id, so it must already be inflated.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", CustomRoundImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_total, "field 'tvGoodsPriceTotal'", TextView.class);
    // Found as a plain View first so the same object can be cast for the field and also receive
    // the click listener; the description names both uses so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.rl_address_view, "field 'rlAddressView' and method 'onViewClicked'");
    target.rlAddressView = Utils.castView(view, R.id.rl_address_view, "field 'rlAddressView'", RelativeLayout.class);
    addressClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps call onViewClicked once; all five listeners call that same method,
    // which gets the clicked view as its only clue to which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUserInfoView = Utils.findRequiredViewAsType(source, R.id.rl_user_info_view, "field 'rlUserInfoView'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvSelectedAddress = Utils.findRequiredViewAsType(source, R.id.tv_selected_address, "field 'tvSelectedAddress'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.llBuyNum = Utils.findRequiredViewAsType(source, R.id.ll_buy_num, "field 'llBuyNum'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_show_pay_type_more, "field 'tvShowPayTypeMore' and method 'onViewClicked'");
    target.tvShowPayTypeMore = Utils.castView(view, R.id.tv_show_pay_type_more, "field 'tvShowPayTypeMore'", TextView.class);
    showPayTypeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payOffline, "field 'rlPayOffline' and method 'onViewClicked'");
    target.rlPayOffline = Utils.castView(view, R.id.rl_payOffline, "field 'rlPayOffline'", RelativeLayout.class);
    payOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPriceView = Utils.findRequiredViewAsType(source, R.id.ll_price_view, "field 'llPriceView'", LinearLayout.class);
    target.ivPaySelectedWechat = Utils.findRequiredViewAsType(source, R.id.iv_pay_selected_wechat, "field 'ivPaySelectedWechat'", ImageView.class);
    target.ivPaySelectedOffline = Utils.findRequiredViewAsType(source, R.id.iv_pay_selected_offline, "field 'ivPaySelectedOffline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_address_icon, "field 'ivAddressIcon'", ImageView.class);
    target.tvSockStatus = Utils.findRequiredViewAsType(source, R.id.tv_sock_status, "field 'tvSockStatus'", TextView.class);
    target.mNumberCountView = Utils.findRequiredViewAsType(source, R.id.numCount, "field 'mNumberCountView'", NumberCountView.class);
    target.tvGoodsStockNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_num, "field 'tvGoodsStockNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.llReportInfo = Utils.findRequiredViewAsType(source, R.id.ll_report_info, "field 'llReportInfo'", LinearLayout.class);
    target.tvEnrollName = Utils.findRequiredViewAsType(source, R.id.tv_enroll_name, "field 'tvEnrollName'", TextView.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.llPaymentView = Utils.findRequiredViewAsType(source, R.id.ll_payment_view, "field 'llPaymentView'", LinearLayout.class);
    target.etRemarkDes = Utils.findRequiredViewAsType(source, R.id.et_remark_des, "field 'etRemarkDes'", AppCompatEditText.class);
    target.tvInputDesMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_input_des_max_num, "field 'tvInputDesMaxNum'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvPayTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips_info, "field 'tvPayTipsInfo'", TextView.class);
    target.rlPayTipsInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_tips_info, "field 'rlPayTipsInfo'", RelativeLayout.class);
    // This id is bound only for clicks and has no activity field, so payTipsClickView is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rl_pay_tips_click, "method 'onViewClicked'");
    payTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.ivGoodsCover = null;
    target.tvStoreName = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsPriceTotal = null;
    target.rlAddressView = null;
    target.rlUserInfoView = null;
    target.tvAddress = null;
    target.tvAddressName = null;
    target.tvSelectedAddress = null;
    target.tvAddressPhone = null;
    target.tvUsername = null;
    target.tvUserPhone = null;
    target.llBuyNum = null;
    target.line = null;
    target.tvShowPayTypeMore = null;
    target.rlPayOffline = null;
    target.llPriceView = null;
    target.ivPaySelectedWechat = null;
    target.ivPaySelectedOffline = null;
    target.tvBuyNow = null;
    target.ivAddressIcon = null;
    target.tvSockStatus = null;
    target.mNumberCountView = null;
    target.tvGoodsStockNum = null;
    target.tvGoodsNum = null;
    target.llReportInfo = null;
    target.tvEnrollName = null;
    target.tvMatchName = null;
    target.llPaymentView = null;
    target.etRemarkDes = null;
    target.tvInputDesMaxNum = null;
    target.llOrderInfo = null;
    target.tvPayTipsInfo = null;
    target.rlPayTipsInfo = null;

    // Each anonymous listener holds the final target, so removing the listeners drops the views'
    // link back to the activity before the click-view fields are cleared.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    showPayTypeMoreView.setOnClickListener(null);
    showPayTypeMoreView = null;
    payOfflineView.setOnClickListener(null);
    payOfflineView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    payTipsClickView.setOnClickListener(null);
    payTipsClickView = null;
  }
}
