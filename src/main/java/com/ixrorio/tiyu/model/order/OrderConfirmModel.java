package com.ixrorio.tiyu.model.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each method forwards the map unchanged and returns the observable after the .i and .d calls. The
 * presenter decides how results and failures reach the view.
 */
public class OrderConfirmModel {

    public Observable<BaseResultBean<MyAddressListBean>> queryAddressList(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getMyAddressList(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public Observable<BaseResultBean<OrderGoodsInfoBean>> queryGoodsInfo(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getOrderGoodsInfo(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * This uses the same getWxPayOrderInfo call as OrderModel.requestWxPay, so a change to its
     * parameters affects both models.
     */
    public Observable<BaseResultBean<WxPayOrderInfoBean>> requestWxPay(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getWxPayOrderInfo(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public Observable<BaseResultBean<CreateOrderInfoBean>> createOrder(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().createOrder(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * Unlike createOrder, submitOrder returns a raw BaseResultBean. Its caller therefore checks
     * the result code with a plain Observer instead of BaseObserver.
     */
    public Observable<BaseResultBean> submitOrder(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().submitOrder(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

}
