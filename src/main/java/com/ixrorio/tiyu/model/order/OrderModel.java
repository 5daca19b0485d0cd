package com.ixrorio.tiyu.model.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each method passes the caller's map to the API service unchanged and returns the observable
 * after the .i and .d calls. Nothing subscribes here, and the caller attaches the observer.
 */
public class OrderModel {

    public Observable<BaseResultBean<OrderListBean>> queryOrderList(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getOrderList(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public Observable<BaseResultBean<WxPayOrderInfoBean>> requestWxPay(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getWxPayOrderInfo(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * confirmReceipt and cancelOrder return the raw BaseResultBean with no typed payload, so their
     * callers read the result code themselves.
     */
    public Observable<BaseResultBean> confirmReceipt(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().confirmReceipt(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public Observable<BaseResultBean> cancelOrder(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().cancelOrder(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

}
