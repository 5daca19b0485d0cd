/*
 * Gathers the service screens' requests for a MyServiceView: store and provider info, video and
 * offline service lists, service detail, the service list, and one cancel request. Each method
 * passes its map to a ServiceRepository created in the constructor, subscribes once and reports to
 * one view callback. The callback receives the bean on success and null on any failure. Parameter
 * maps are typed Map<String, String> or Map<String, Object> to match each repository method, so
 * callers must build the matching kind.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.repository.ServiceRepository;
import com.ixrorio.tiyu.mvp.mine.view.MyServiceView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 我的服务
 */
public class ServicePresenter extends BasePresenter<MyServiceView> {
    private MyServiceView view;
    private ServiceRepository model;

    public ServicePresenter(MyServiceView view) {
        this.view = view;
        model = new ServiceRepository();
    }

    /**
     * 获取服务商信息
     */
    public void loadStoreInfo(Map<String, String> param) {
        model.getStoreInfo(param).subscribe(new BaseObserver<StoreInfoBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure code and an exception both map to null; errorCode and errorMsg never
                // reach the view.
                view.onStoreInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onStoreInfo(null);
            }

            @Override
            public void onSuccess(StoreInfoBean resultBean) {
                view.onStoreInfo(resultBean);
            }
        });
    }

    public void checkServiceStatus(Map<String, Object> param) {
        // Sends the repository's cancelService request, and the reply goes to onServiceError.
        model.cancelService(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // Success is judged by isSuccess, not by code strings. A successful reply reaches
                // onServiceError unchanged; any other reply, or a stream error, reaches it as
                // null. Nothing is posted to EventBus or toasted on this path.
                if (resultBean.isSuccess()) {
                    view.onServiceError(resultBean);
                } else {
                    view.onServiceError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onServiceError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadServiceProviderInfo(Map<String, String> param) {
        // Same three-way shape as the store-info load: the bean goes to onProviderInfo, or null on
        // either kind of failure.
        model.getServiceProviderInfo(param).subscribe(new BaseObserver<ServiceProviderInfoBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onProviderInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onProviderInfo(null);
            }

            @Override
            public void onSuccess(ServiceProviderInfoBean resultBean) {
                view.onProviderInfo(resultBean);
            }
        });
    }

    /**
     * 获取视频列表
     */
    public void loadVideoList(Map<String, Object> param) {
        // The stream yields the list itself rather than a wrapper bean. An empty list from the
        // reply is passed on as is, so the view can tell "no videos" (empty) from a failed load
        // (null).
        model.getVideoList(param).subscribe(new BaseObserver<List<VideoVosListBean>>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onVideoList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onVideoList(null);
            }

            @Override
            public void onSuccess(List<VideoVosListBean> resultBean) {
                view.onVideoList(resultBean);
            }
        });
    }

    public void loadOfflineServices(Map<String, String> param) {
        // Like loadVideoList, an empty list and a failure stay distinct for the view: an empty
        // list versus null.
        model.getOfflineServiceList(param).subscribe(new BaseObserver<List<MyOfflineServiceListBean>>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onOfflineServices(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onOfflineServices(null);
            }

            @Override
            public void onSuccess(List<MyOfflineServiceListBean> resultBean) {
                view.onOfflineServices(resultBean);
            }
        });
    }

    /**
     * 获取服务包详情
     */
    public void loadServiceDetail(Map<String, Object> param) {
        model.getUserServiceDetails(param).subscribe(new BaseObserver<UserServiceDetailsInfoBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // This load and loadServiceList are the only ones in this class that call
                // startLoading after a failure, always after the null callback.
                view.onServiceDetails(null);
                view.startLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.onServiceDetails(null);
                view.startLoading();
            }

            @Override
            public void onSuccess(UserServiceDetailsInfoBean resultBean) {
                view.onServiceDetails(resultBean);
            }
        });
    }

    public void loadServiceList(Map<String, Object> param) {
        model.getServiceList(param).subscribe(new BaseObserver<List<MyServiceListBean>>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onServices(null);
                // Null first, then startLoading, on both failure paths; a successful list, even an
                // empty one, goes straight to onServices.
                view.startLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.onServices(null);
                view.startLoading();
            }

            @Override
            public void onSuccess(List<MyServiceListBean> resultBean) {
                view.onServices(resultBean);
            }
        });
    }
}
