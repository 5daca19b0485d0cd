/*
 * Callback contract for a store page, with separate success and error callbacks for the store info
 * request and the provider info request.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;

public interface StoreView extends LoadingView {

    void onStoreInfo(StoreInfoBean storeInfoBean);
    void onProviderInfo(ServiceProviderInfoBean providerInfoBean);
    void onStoreError(BaseResultBean response);
    void onProviderError(BaseResultBean response);
}
