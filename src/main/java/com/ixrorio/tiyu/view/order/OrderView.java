/*
 * Callbacks OrderPresenter uses for the order-list screen. It extends LoadingView, and stopLoading
 * is called after failed list loads.
 */
package com.ixrorio.tiyu.view.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;

public interface OrderView extends LoadingView {

    void onOrderList(OrderListBean bean);

    void onWxPayInfo(WxPayOrderInfoBean bean);

    /**
     * This and onReceiptConfirmed get the bean on code "00000" and null on any other code or
     * error.
     */
    void onCancelOrder(BaseResultBean bean);

    void onReceiptConfirmed(BaseResultBean bean);

    /**
     * Gets failures from loadWxPay. An exception arrives with an empty code and the throwable's
     * message.
     */
    void onOrderError(String code,String msg);
}
