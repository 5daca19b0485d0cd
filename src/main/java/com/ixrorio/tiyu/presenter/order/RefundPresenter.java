/*
 * Handles the refund screen: submitting a refund, loading order service info and loading refund
 * reasons through RefundModel, with results going to RefundView. submitRefund branches on the
 * result code and always ends with stopLoading. The two loaders use BaseObserver and pass the
 * payload or null, or an error code and message.
 */
package com.ixrorio.tiyu.presenter.order;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.model.order.RefundModel;
import com.ixrorio.tiyu.view.order.RefundView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class RefundPresenter extends BasePresenter<RefundView> {

    private RefundModel model;

    private RefundView view;

    public RefundPresenter(RefundView refundView) {
        this.view = refundView;
        model = new RefundModel();
    }

    /**
     * Every path of this method ends with view.stopLoading(), whether the response is a result or
     * an error.
     */
    public void submitRefund(Map<String, String> map) {

        model.submitRefund(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean bean) {

                        if ("00000".equals(bean.getCode())) {
                            view.onRefundResult(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onRefundResult(null);
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        } else {
                            // An unknown code goes to a separate error callback with the server's
                            // code and message, not to a null result.
                            view.onRefundError(bean.getCode(), bean.getMsg());
                        }
                        // This runs after whichever branch ran, so loading ends for "00000",
                        // "00002" and any other code.
                        view.stopLoading();
                    }

                    // A thrown error is reported as a null result, then loading stops.
                    @Override
                    public void onError(Throwable e) {
                        view.onRefundResult(null);
                        view.stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The two failure kinds differ here. A server failure reaches onServiceError with code and
     * message, while an exception gives onServiceInfo(null).
     */
    public void requestOrderServiceInfo(Map<String, String> map) {

        model.queryServiceInfo(map)
                .subscribe(new BaseObserver<OrderServiceInfoBean>() {
                    @Override
                    public void onSuccess(OrderServiceInfoBean bean) {
                        view.onServiceInfo(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onServiceError(code,message);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        view.onServiceInfo(null);
                    }
                });

    }

    /**
     * The view gets the list on success and null on either failure, so it must handle a null list.
     */
    public void loadRefundReasons(Map<String, String> map) {

        model.queryRefundReasons(map)
                .subscribe(new BaseObserver<List<RefundReasonListBean>>() {
                    @Override
                    public void onSuccess(List<RefundReasonListBean> listBeans) {
                        view.onRefundReasons(listBeans);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onRefundReasons(null);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        view.onRefundReasons(null);
                    }
                });

    }


}
