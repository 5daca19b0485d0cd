/*
 * Runs the order-list screen's actions (listing orders, getting Wx pay info, confirming receipt
 * and cancelling) against OrderModel and reports to OrderView. List loading also ends the loading
 * state on failure. The receipt and cancel actions branch on the result code, and on "00002" they
 * post BaseEvent(0) on the default EventBus.
 */
package com.ixrorio.tiyu.presenter.order;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.model.order.OrderModel;
import com.ixrorio.tiyu.view.order.OrderView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {

    private OrderModel model;

    private OrderView view;

    public OrderPresenter(OrderView orderView) {
        this.view = orderView;
        model = new OrderModel();
    }

    /**
     * Success only hands over the list. stopLoading is called just on the two failure paths, so a
     * successful load relies on the view ending its own loading state.
     */
    public void loadOrderList(Map<String, Object> map) {

        model.queryOrderList(map)
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean bean) {
                        view.onOrderList(bean);
                    }

                    // On failure the view gets null first, then the server message is toasted,
                    // then loading stops.
                    @Override
                    public void onFailure(String code, String message) {
                        view.onOrderList(null);
                        ToastUtil.showToast(message);
                        view.stopLoading();
                    }

                    // An exception stops loading like a failure, but with no toast.
                    @Override
                    public void onException(Throwable throwable) {
                        view.onOrderList(null);
                        view.stopLoading();
                    }
                });
    }

    /**
     * Unlike the order-confirm screen, both failure kinds go to onOrderError. A null bean never
     * reaches onWxPayInfo.
     */
    public void loadWxPay(Map<String, Object> map) {

        model.requestWxPay(map)
                .subscribe(new BaseObserver<WxPayOrderInfoBean>() {
                    @Override
                    public void onSuccess(WxPayOrderInfoBean bean) {
                        view.onWxPayInfo(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onOrderError(code,message);
                    }

                    // An exception goes to onOrderError too, with no code and its message.
                    @Override
                    public void onException(Throwable throwable) {
                        view.onOrderError("", throwable.getMessage());
                    }
                });

    }

    public void confirmReceipt(Map<String, Object> map) {

        model.confirmReceipt(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // RxJava never delivers null to onNext, so bean is non-null here. Codes other
                    // than "00000" and "00002" give the view a null result.
                    @Override
                    public void onNext(BaseResultBean bean) {

                        if ("00000".equals(bean.getCode())) {
                            view.onReceiptConfirmed(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onReceiptConfirmed(null);
                            // The view is told first, then a BaseEvent carrying 0 goes to
                            // EventBus.getDefault().post.
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        } else {
                            view.onReceiptConfirmed(null);
                        }

                    }

                    // An error gives the same null result as an unknown code, so the view cannot
                    // tell them apart.
                    @Override
                    public void onError(Throwable e) {
                        view.onReceiptConfirmed(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void cancelOrder(Map<String, Object> map) {

        model.cancelOrder(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean bean) {

                        // This uses the same code handling as confirmReceipt, including a null
                        // result for any other code.
                        if ("00000".equals(bean.getCode())) {
                            view.onCancelOrder(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onCancelOrder(null);
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        } else {
                            view.onCancelOrder(null);
                        }

                    }

                    // Errors are reported as null, matching confirmReceipt.
                    @Override
                    public void onError(Throwable e) {
                        view.onCancelOrder(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
