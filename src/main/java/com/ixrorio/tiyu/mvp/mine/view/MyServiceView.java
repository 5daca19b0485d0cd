/*
 * Callback contract for service screens, covering online and offline service lists, store and
 * provider info, videos and service details, with one shared error callback taking the raw result.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;

import java.util.List;

public interface MyServiceView extends LoadingView {
    /**
     * Lists arrive as java.util.List of item beans rather than as a wrapper list bean.
     */
    void onServices(List<MyServiceListBean> myServiceList);
    void onOfflineServices(List<MyOfflineServiceListBean> myOfflineServices);
    void onServiceError(BaseResultBean response);
    void onStoreInfo(StoreInfoBean storeInfoBean);
    void onVideoList(List<VideoVosListBean> videoVosListBeans);
    void onProviderInfo(ServiceProviderInfoBean bean);
    void onServiceDetails(UserServiceDetailsInfoBean bean);
}
