/*
 * Exposes the order-list screen's requests as RxJava Observables: order list, Wx pay info, receipt
 * confirmation and order cancellation. Each passes the caller's map to RetrofitClient's API
 * service, runs on the io scheduler and emits on the Android main thread. OrderPresenter
 * subscribes and routes the results to OrderView.
 */
package com.ixrorio.tiyu.model.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class OrderModel {

    public Observable<BaseResultBean<OrderListBean>> queryOrderList(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().getOrderList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This uses the same service call as OrderConfirmModel.requestWxPay, so both screens get the
     * same bean type for the same map.
     */
    public Observable<BaseResultBean<WxPayOrderInfoBean>> requestWxPay(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().getWxPayOrderInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This and cancelOrder return an untyped BaseResultBean. OrderPresenter then branches on the
     * code string, not on a payload.
     */
    public Observable<BaseResultBean> confirmReceipt(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().confirmReceipt(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> cancelOrder(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().cancelOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
