/*
 * Presents the order-confirmation screen: it loads addresses, goods info and Wx pay info, creates
 * an order and submits one. Each method subscribes to the matching OrderConfirmModel chain and
 * forwards the outcome to OrderConfirmView. The three loads send the bean or null. Creation and
 * submission add extra paths for error codes, toasts and the "00002" event.
 */
package com.ixrorio.tiyu.presenter.order;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.model.order.OrderConfirmModel;
import com.ixrorio.tiyu.view.order.OrderConfirmView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderConfirmPresenter extends BasePresenter<OrderConfirmView> {

    private OrderConfirmModel model;

    /**
     * Kept separately from BasePresenter and set in the constructor. Every callback below calls it
     * directly.
     */
    private OrderConfirmView view;

    public OrderConfirmPresenter(OrderConfirmView orderView) {
        this.view = orderView;
        model = new OrderConfirmModel();
    }

    /**
     * loadAddressList, loadGoodsInfo and loadWxPay follow one pattern: the view gets the bean on
     * success and null on failure or exception.
     */
    public void loadAddressList(Map<String, Object> map) {

        model.queryAddressList(map)
                .subscribe(new BaseObserver<MyAddressListBean>() {
                    @Override
                    public void onSuccess(MyAddressListBean bean) {
                        view.onAddressList(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onAddressList(null);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        view.onAddressList(null);
                    }
                });
    }

    public void loadGoodsInfo(Map<String, Object> map) {

        model.queryGoodsInfo(map)
                .subscribe(new BaseObserver<OrderGoodsInfoBean>() {
                    @Override
                    public void onSuccess(OrderGoodsInfoBean bean) {
                        view.onGoodsInfo(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onGoodsInfo(null);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        view.onGoodsInfo(null);
                    }
                });
    }

    public void loadWxPay(Map<String, Object> map) {

        model.requestWxPay(map)
                .subscribe(new BaseObserver<WxPayOrderInfoBean>() {
                    @Override
                    public void onSuccess(WxPayOrderInfoBean bean) {
                        view.onWxPayInfo(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onWxPayInfo(null);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        view.onWxPayInfo(null);
                    }
                });

    }

    public void createOrder(Map<String, Object> map) {

        model.createOrder(map)
                .subscribe(new BaseObserver<CreateOrderInfoBean>() {
                    @Override
                    public void onSuccess(CreateOrderInfoBean bean) {
                        view.onCreateOrderInfo(bean);
                    }

                    // A server-side failure keeps its code and message, so the view can react to a
                    // specific code.
                    @Override
                    public void onFailure(String code, String message) {
                        view.onCreateOrderError(code,message);
                    }

                    // An exception clears the order info with null and toasts the throwable's
                    // message. This is the only path in this presenter that shows a toast.
                    @Override
                    public void onException(Throwable throwable) {
                        view.onCreateOrderInfo(null);
                        ToastUtil.showToast(throwable.getMessage());
                    }

                    // replaces the base observer's subscription handling with a no-op
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * The response is checked by code here. Codes other than "00000" and "00002" send null to
     * onOrderActionResult without posting an event, and no path calls stopLoading.
     */
    public void submitOrder(Map<String, String> map) {

        model.submitOrder(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean bean) {

                        if ("00000".equals(bean.getCode())) {
                            view.onOrderActionResult(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onOrderActionResult(null);
                            // The view is told first, then a BaseEvent carrying 0 goes to
                            // EventBus.getDefault().post. Every presenter here uses the same order.
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        } else {
                            view.onOrderActionResult(null);
                        }

                    }

                    // A network or parse error gives the same null result as a non-"00000" code.
                    @Override
                    public void onError(Throwable e) {
                        view.onOrderActionResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
