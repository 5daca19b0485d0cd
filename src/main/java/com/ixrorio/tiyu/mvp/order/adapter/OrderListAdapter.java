/*
 * Fills one row of the order list for each OrderListBean.Records item: convert builds the status
 * label, title, prices, store name and cover image, then picks which action buttons, logistics
 * line and quantity bar show by the order status code, and for some codes by payment method and
 * order type. Every code is compared as a string, so an unmatched or null status changes none of
 * those views. Five action views are registered as child-click targets, so taps reach the
 * item-child click listener set on the adapter. One priceFormat instance is shared by every row.
 */
package com.ixrorio.tiyu.mvp.order.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.util.ImageLoader;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.Records, BaseViewHolder> {
    /**
     * Pattern 0.## prints at most two decimals and drops trailing zeros; with the DOWN rounding
     * set in convert, 12.349 shows as 12.34, 12.50 as 12.5 and 12 as 12.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");

    public OrderListAdapter(int layoutResId, List<OrderListBean.Records> data) {
        super(layoutResId, data);
    }

    /**
     * Context.getColor(int), called in the status branches below, exists only from API 23, which
     * the RequiresApi annotation declares.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder viewHolder, OrderListBean.Records item) {
        // Set on every bind before any format call, so truncation already applies to the first
        // row.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        viewHolder.getAdapterPosition();
        // With no refund record, or with order status 7, only the order status name shows;
        // otherwise a non-empty refund status name is appended in brackets, so names X and Y give
        // X (Y). An empty order status name leaves the label empty in every case.
        String statusName = "";
        if (item.getAppOrderRefundLogInfoVO() != null) {
            if(!"7".equals(item.getOrderStatus())) {
                if (!TextUtils.isEmpty(item.getAppOrderRefundLogInfoVO().getRefundStatusName())) {
                    if (!TextUtils.isEmpty(item.getOrderStatusName())) {
                        statusName = item.getOrderStatusName() + " " + "(" + item.getAppOrderRefundLogInfoVO().getRefundStatusName() + ")";
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getOrderStatusName()))
                        statusName = item.getOrderStatusName();
                }
            }else{
                if (!TextUtils.isEmpty(item.getOrderStatusName())) {
                    statusName = item.getOrderStatusName() ;
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getOrderStatusName()))
                statusName = item.getOrderStatusName();
        }
        viewHolder.setText(R.id.tv_order_status, statusName);
        //商品描述
        viewHolder.setText(R.id.tv_goods_name, !TextUtils.isEmpty(item.getItemTitle()) ? item.getItemTitle() : "");
        //商品价格
        viewHolder.setText(R.id.tv_item_money, "¥" + priceFormat.format(item.getCommodityPrice()));
        //商家名称
        String storeName = "";
        // The store name falls back to the service abbreviation, and to an empty string when both
        // are empty.
        if (!TextUtils.isEmpty(item.getStoreName())) {
            storeName = item.getStoreName();
        } else {
            if (!TextUtils.isEmpty(item.getServiceAbbreviation())) {
                storeName = item.getServiceAbbreviation();
            }
        }
        viewHolder.setText(R.id.tv_store_name, storeName);
        //图标
        ImageLoader.loadUrl(AppApplication.instance, (ImageView) viewHolder.getView(R.id.iv_image), item.getPhotoUrl());
        TextView tvStatusName = viewHolder.getView(R.id.tv_status_name);
        TextView tvConfirmReceiveGoods = viewHolder.getView(R.id.tv_Confirm_receive_goods);
        TextView tvApplyRefund = viewHolder.getView(R.id.tv_apply_refund);
        TextView tvAppraisal = viewHolder.getView(R.id.tv_appraisal);

        TextView tvLogistics = viewHolder.getView(R.id.tv_logistics);
        LinearLayout llBottomTwo = viewHolder.getView(R.id.ll_bottom_two);
        TextView tvNumber = viewHolder.getView(R.id.tv_number);
        TextView tv_re_buy = viewHolder.getView(R.id.tv_re_buy);
        TextView tvPayMoney = viewHolder.getView(R.id.tv_pay_money);
        TextView tvPayMoneyRight = viewHolder.getView(R.id.tv_pay_money_right);


        // Quantity is shown as x followed by the number, so 3 gives x3.
        tvNumber.setText("x" + item.getPurchaseQuantity());
        tvPayMoneyRight.setText("¥" + (priceFormat.format(item.getPrice())));
        // A missing company or express number becomes an empty string, so the text never contains
        // null; with both missing only the label and a space remain.
        String company = "", expressNo = "";
        if (!TextUtils.isEmpty(item.getCompayInfo())) {
            company = item.getCompayInfo();
        }
        if (!TextUtils.isEmpty(item.getExpressNo())) {
            expressNo = item.getExpressNo();
        }
        // The text is always set, but only status 4 makes this line visible; statuses 0, 1, 2, 3,
        // 6 and 7 hide it.
        tvLogistics.setText("物流信息：" + company + " " + expressNo);
        // Rows are recycled, so each branch sets the visibility of every toggled view again;
        // statuses 0 and 3 label the amount 应付款 and statuses 1, 2, 4 and 7 label it 实付款, while
        // status 6 leaves that label as it was.
        if ("0".equals(item.getOrderStatus())) {
            tvLogistics.setVisibility(View.GONE);
            tvPayMoney.setText("应付款：");
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.tiyusenzi));
            // On an unpaid order, payment method 1 swaps tvStatusName for the confirm-receipt,
            // refund and buy-again buttons; any other method shows only tvStatusName.
            if ("1".equals(item.getPaymentMethod())) {
                tvStatusName.setVisibility(View.GONE);
                tvConfirmReceiveGoods.setVisibility(View.VISIBLE);
                tvApplyRefund.setVisibility(View.VISIBLE);
                tvAppraisal.setVisibility(View.GONE);
                tv_re_buy.setVisibility(View.VISIBLE);
                // Order type 1 hides the quantity and the bottom bar; the same check appears for
                // statuses 0, 2 and 3, while 1, 4 and 7 always show them and 6 always hides them.
                if ("1".equals(item.getOrderType())) {
                    llBottomTwo.setVisibility(View.GONE);
                    tvNumber.setVisibility(View.GONE);
                } else {
                    llBottomTwo.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                }
            } else {
                tvStatusName.setVisibility(View.VISIBLE);
                tvConfirmReceiveGoods.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvAppraisal.setVisibility(View.GONE);
                tv_re_buy.setVisibility(View.GONE);
                if ("1".equals(item.getOrderType())) {
                    llBottomTwo.setVisibility(View.GONE);
                    tvNumber.setVisibility(View.GONE);
                } else {
                    llBottomTwo.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                }
            }
        } else if ("1".equals(item.getOrderStatus())) {
            tvPayMoney.setText("实付款：");
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.tiyusenzi));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            tvAppraisal.setVisibility(View.GONE);
            tv_re_buy.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvNumber.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);

        } else if ("2".equals(item.getOrderStatus())) {
            tvPayMoney.setText("实付款：");
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.tiyusenzi));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            tvAppraisal.setVisibility(View.GONE);
            tv_re_buy.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            if ("1".equals(item.getOrderType())) {
                llBottomTwo.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            } else {
                llBottomTwo.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(item.getOrderStatus())) {
            // Statuses 3 and 7 draw the status label in gray_aaaa; every other matched status uses
            // tiyusenzi.
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.gray_aaaa));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            tv_re_buy.setVisibility(View.GONE);
            tvAppraisal.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvPayMoney.setText("应付款：");
            if ("1".equals(item.getOrderType())) {
                llBottomTwo.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            } else {
                llBottomTwo.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
            }
        } else if ("4".equals(item.getOrderStatus())) {
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.tiyusenzi));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            // Status 4 is the only branch that shows the appraisal button and the logistics line.
            tvAppraisal.setVisibility(View.VISIBLE);
            tv_re_buy.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            tvPayMoney.setText("实付款：");
        } else if ("6".equals(item.getOrderStatus())) {
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.tiyusenzi));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            tvAppraisal.setVisibility(View.GONE);
            tv_re_buy.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            llBottomTwo.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);

        } else if ("7".equals(item.getOrderStatus())) {
            viewHolder.setTextColor(R.id.tv_order_status, mContext.getColor(R.color.gray_aaaa));
            tvStatusName.setVisibility(View.VISIBLE);
            tvConfirmReceiveGoods.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            tv_re_buy.setVisibility(View.GONE);
            tvAppraisal.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvNumber.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            tvPayMoney.setText("实付款：");
        }
        // Registers these five ids for the adapter's item-child click callback, which reports the
        // tapped view so the five actions can be told apart.
        viewHolder.addOnClickListener(R.id.tv_status_name)
                .addOnClickListener(R.id.tv_Confirm_receive_goods)
                .addOnClickListener(R.id.tv_apply_refund)
                .addOnClickListener(R.id.tv_appraisal)
                .addOnClickListener(R.id.tv_logistics)
        ;

    }
}
