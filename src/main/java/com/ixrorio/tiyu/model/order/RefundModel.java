/*
 * Supplies the refund screen's three requests as RxJava Observables: submitting a refund, fetching
 * order service info and listing refund reasons. All take Map<String,String>, run on the io
 * scheduler and emit on the Android main thread for RefundPresenter.
 */
package com.ixrorio.tiyu.model.order;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RefundModel {

    /**
     * Returns a raw BaseResultBean, whose code RefundPresenter checks to pick a success, a "00002"
     * or an error path.
     */
    public Observable<BaseResultBean> submitRefund(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().applyRefund(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<OrderServiceInfoBean>> queryServiceInfo(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getOrderServiceInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Here the payload is a List rather than a single bean, so the presenter's observer is typed
     * on List<RefundReasonListBean>.
     */
    public Observable<BaseResultBean<List<RefundReasonListBean>>> queryRefundReasons(Map<String,String> map) {
        return RetrofitClient.getInstance().createApiService().getRefundReasonList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


}
