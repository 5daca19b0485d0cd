/*
 * Wraps the order-confirmation requests of RetrofitClient's API service as RxJava Observables:
 * address list, goods info, Wx pay info, order creation and order submission. Each method passes
 * the caller's map unchanged to one service method, runs the subscription on the io scheduler and
 * delivers results on the Android main thread. OrderConfirmPresenter subscribes to the returned
 * chains, so its callbacks can update the view directly. Subscribing is left to the caller.
 */
package com.ixrorio.tiyu.model.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class OrderConfirmModel {

    public Observable<BaseResultBean<MyAddressListBean>> queryAddressList(Map<String,Object> map) {
        // The map goes to the service as given, with no keys added or checked here.
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) is what
        // makes it safe for observers to touch views.
        return RetrofitClient.getInstance().createApiService().getAddressList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<OrderGoodsInfoBean>> queryGoodsInfo(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().getOrderGoodsInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<WxPayOrderInfoBean>> requestWxPay(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().getWxPayOrderInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The result's payload type is CreateOrderInfoBean. The presenter shows that payload on
     * success and reports code and message on a server failure.
     */
    public Observable<BaseResultBean<CreateOrderInfoBean>> createOrder(Map<String,Object> map) {
        return RetrofitClient.getInstance().createApiService().createOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This method takes a Map<String,String> instead of Map<String,Object>. It yields a raw
     * BaseResultBean with no typed payload, so the caller decides the outcome from its code alone.
     */
    public Observable<BaseResultBean> submitOrder(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().submitOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
