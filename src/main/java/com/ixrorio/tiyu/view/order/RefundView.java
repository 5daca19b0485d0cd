/*
 * Callbacks RefundPresenter uses for the refund screen. Each request has a result callback, and
 * refund submission and service info also have separate error callbacks with code and message. It
 * extends LoadingView for stopLoading after submission.
 */
package com.ixrorio.tiyu.view.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;

import java.util.List;

public interface RefundView extends LoadingView {

    /**
     * Gets the bean on code "00000" and null on "00002" or a thrown error.
     */
    void onRefundResult(BaseResultBean bean);

    void onServiceInfo(OrderServiceInfoBean bean);

    void onRefundReasons(List<RefundReasonListBean> data);

    /**
     * Gets the server code and message for a refund result with a code other than "00000" or
     * "00002".
     */
    void onRefundError(String code,String msg);

    void onServiceError(String code,String msg);
}
