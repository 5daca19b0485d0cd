/*
 * Declares the callbacks OrderConfirmPresenter uses to report the confirmation screen's results.
 * It extends LoadingView, although the presenter shown never calls stopLoading. Except for
 * onCreateOrderError, a null argument means the request failed.
 */
package com.ixrorio.tiyu.view.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;

public interface OrderConfirmView extends LoadingView {

    void onAddressList(MyAddressListBean bean);

    void onGoodsInfo(OrderGoodsInfoBean bean);

    void onWxPayInfo(WxPayOrderInfoBean bean);

    /**
     * Gets the created order, or null when creation threw. Server-side failures go to
     * onCreateOrderError.
     */
    void onCreateOrderInfo(CreateOrderInfoBean bean);

    /**
     * Gets the submit result on code "00000" and null on any other code or error.
     */
    void onOrderActionResult(BaseResultBean bean);

    void onCreateOrderError(String code,String msg);
}
