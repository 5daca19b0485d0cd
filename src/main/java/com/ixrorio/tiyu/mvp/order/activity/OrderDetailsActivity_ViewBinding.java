/*
 * Attaches OrderDetailsActivity's view fields to the views under a given root and sends taps on
 * ten text views to its onViewClicked. The constructor resolves each id once and stops at the
 * first one that is missing or of the wrong class, leaving the fields after it null. Each
 * clickable view is also kept in a private View field. unbind reverses the work in two passes: it
 * nulls the activity's fields, then detaches the ten listeners through those saved Views, and it
 * throws if called a second time.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind clears it first, which is what makes a repeat call
     * throw.
     */
    private OrderDetailsActivity target;

    /**
     * Each of the ten View fields holds the same instance as the matching typed activity field.
     * unbind nulls the activity fields before it detaches listeners, so it needs these separate
     * references to reach the views.
     */
    private View viewOrderNo;

    private View viewExpressNo;

    private View viewStorePhone;

    private View viewCustomer;

    private View viewCancelOrder;

    private View viewToPay;

    private View viewConfirmGoods;

    private View viewApplyRefund;

    private View viewContactBusiness;

    private View viewRefundDetails;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; it only carries the found view from findRequiredView
        // to castView and the saved field.
        View view;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // viewStatusBar is taken as a plain View with no class check, unlike its neighbours, so
        // any view type with this id is accepted.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
        // refreshLayout must be a SmartRefreshLayout in the layout; a plain container with this id
        // would fail the class check here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderStatusRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusRemark, "field 'tvOrderStatusRemark'", TextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
        target.llPaymentPrice = Utils.findRequiredViewAsType(source, R.id.llPaymentPrice, "field 'llPaymentPrice'", LinearLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        // ivCover is checked against CustomRoundImageView rather than ImageView, so the layout
        // must use that class for this id.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CustomRoundImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        // The View from findRequiredView is reused. The typed field gets it through castView, and
        // viewOrderNo keeps the same instance for unbind. The same pattern repeats for every
        // clickable view below.
        view = Utils.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo' and method 'onViewClicked'");
        target.tvOrderNo = Utils.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        viewOrderNo = view;
        // The listener forwards the tapped view, so onViewClicked receives which of the ten views
        // was tapped. It captures the constructor's final target, not this.target, so the activity
        // stays reachable from the view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only text views with no listener and no saved View.
        target.tvPayPayment = Utils.findRequiredViewAsType(source, R.id.tvPayPayment, "field 'tvPayPayment'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tvExpressName, "field 'tvExpressName'", TextView.class);
        // tvExpressNo is one of the ten clickable views, wired like tvOrderNo above.
        view = Utils.findRequiredView(source, R.id.tvExpressNo, "field 'tvExpressNo' and method 'onViewClicked'");
        target.tvExpressNo = Utils.castView(view, R.id.tvExpressNo, "field 'tvExpressNo'", TextView.class);
        viewExpressNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Pay, shipping, finish and cancel time fields are bound for display only.
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.tvSendGoodsTime = Utils.findRequiredViewAsType(source, R.id.tvSendGoodsTime, "field 'tvSendGoodsTime'", TextView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
        // tvStorePhone and tvCustomer both forward to the same onViewClicked; the view passed in
        // is all that tells the two taps apart.
        view = Utils.findRequiredView(source, R.id.tvStorePhone, "field 'tvStorePhone' and method 'onViewClicked'");
        target.tvStorePhone = Utils.castView(view, R.id.tvStorePhone, "field 'tvStorePhone'", TextView.class);
        viewStorePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'onViewClicked'");
        target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
        viewCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCancelOrder and tvToPay reach onViewClicked only through DebouncingOnClickListener,
        // which ignores a tap that follows another too closely.
        view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToPay, "field 'tvToPay' and method 'onViewClicked'");
        target.tvToPay = Utils.castView(view, R.id.tvToPay, "field 'tvToPay'", TextView.class);
        viewToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Goods, bottom bar, payment and address views carry no listener, so they need no saved
        // View for unbind.
        target.tvGoodsTips = Utils.findRequiredViewAsType(source, R.id.tvGoodsTips, "field 'tvGoodsTips'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
        target.rlAddressView = Utils.findRequiredViewAsType(source, R.id.rlAddressView, "field 'rlAddressView'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
        // tvConfirmGoods gets a listener and a saved View like the other clickable views.
        view = Utils.findRequiredView(source, R.id.tvConfirmGoods, "field 'tvConfirmGoods' and method 'onViewClicked'");
        target.tvConfirmGoods = Utils.castView(view, R.id.tvConfirmGoods, "field 'tvConfirmGoods'", TextView.class);
        viewConfirmGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The payment label and the enroll and match rows are display-only.
        target.tvPaymentPriceName = Utils.findRequiredViewAsType(source, R.id.tvPaymentPriceName, "field 'tvPaymentPriceName'", TextView.class);
        target.llReportInfo = Utils.findRequiredViewAsType(source, R.id.llReportInfo, "field 'llReportInfo'", LinearLayout.class);
        target.tvEnrollName = Utils.findRequiredViewAsType(source, R.id.tvEnrollName, "field 'tvEnrollName'", TextView.class);
        target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tvMatchName, "field 'tvMatchName'", TextView.class);
        // llRefundBusinessView is bound as a LinearLayout; the two clickable text views after it,
        // tvApplyRefund and tvContactBusiness, each get their own listener.
        target.llRefundBusinessView = Utils.findRequiredViewAsType(source, R.id.llRefundBusinessView, "field 'llRefundBusinessView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvApplyRefund, "field 'tvApplyRefund' and method 'onViewClicked'");
        target.tvApplyRefund = Utils.castView(view, R.id.tvApplyRefund, "field 'tvApplyRefund'", TextView.class);
        viewApplyRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContactBusiness, "field 'tvContactBusiness' and method 'onViewClicked'");
        target.tvContactBusiness = Utils.castView(view, R.id.tvContactBusiness, "field 'tvContactBusiness'", TextView.class);
        viewContactBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Refund time, reason, amount and status texts are display-only.
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
        target.tvRefundStatusInfo = Utils.findRequiredViewAsType(source, R.id.tvRefundStatusInfo, "field 'tvRefundStatusInfo'", TextView.class);
        // tvRefundDetails is the tenth and last clickable view.
        view = Utils.findRequiredView(source, R.id.tvRefundDetails, "field 'tvRefundDetails' and method 'onViewClicked'");
        target.tvRefundDetails = Utils.castView(view, R.id.tvRefundDetails, "field 'tvRefundDetails'", TextView.class);
        viewRefundDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llRefundLayout is the last field set; if any earlier lookup throws, it stays null.
        target.llRefundLayout = Utils.findRequiredViewAsType(source, R.id.llRefundLayout, "field 'llRefundLayout'", LinearLayout.class);
    }

    /**
     * Runs once: target is read into a local, checked and cleared before any field is touched, so
     * a second call throws IllegalStateException at once instead of failing on a null view.
     */
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor set, including the typed references to the
        // ten clickable views, so the activity no longer points at the layout's views.
        target.back = null;
        target.title = null;
        target.viewStatusBar = null;
        target.refreshLayout = null;
        target.tvOrderStatus = null;
        target.tvOrderStatusRemark = null;
        target.ivOrderStatus = null;
        target.llPaymentPrice = null;
        target.tvStoreName = null;
        target.ivCover = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.tvOrderNo = null;
        target.tvPayPayment = null;
        target.tvPayChannel = null;
        target.tvOrderTime = null;
        target.tvExpressName = null;
        target.tvExpressNo = null;
        target.tvPayTime = null;
        target.tvSendGoodsTime = null;
        target.tvFinishTime = null;
        target.tvCancelTime = null;
        target.tvStorePhone = null;
        target.tvCustomer = null;
        target.tvCancelOrder = null;
        target.tvToPay = null;
        target.tvGoodsTips = null;
        target.tvGoodsPrice = null;
        target.rlBottom = null;
        target.llPayment = null;
        target.tvGoodsCount = null;
        target.rlAddressView = null;
        target.tvAddress = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvConfirmGoods = null;
        target.tvPaymentPriceName = null;
        target.llReportInfo = null;
        target.tvEnrollName = null;
        target.tvMatchName = null;
        target.llRefundBusinessView = null;
        target.tvApplyRefund = null;
        target.tvContactBusiness = null;
        target.tvRefundTime = null;
        target.tvRefundReason = null;
        target.tvRefundAmount = null;
        target.tvRefundStatusInfo = null;
        target.tvRefundDetails = null;
        target.llRefundLayout = null;

        // Listeners are removed through the saved Views because the activity fields are null by
        // now. Clearing each listener drops its captured activity reference, and each saved field
        // is nulled right after its listener.
        viewOrderNo.setOnClickListener(null);
        viewOrderNo = null;
        viewExpressNo.setOnClickListener(null);
        viewExpressNo = null;
        viewStorePhone.setOnClickListener(null);
        viewStorePhone = null;
        viewCustomer.setOnClickListener(null);
        viewCustomer = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewToPay.setOnClickListener(null);
        viewToPay = null;
        viewConfirmGoods.setOnClickListener(null);
        viewConfirmGoods = null;
        viewApplyRefund.setOnClickListener(null);
        viewApplyRefund = null;
        viewContactBusiness.setOnClickListener(null);
        viewContactBusiness = null;
        viewRefundDetails.setOnClickListener(null);
        viewRefundDetails = null;
    }

}
