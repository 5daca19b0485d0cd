/*
 * View contract with loading support. An implementation receives store details, service provider
 * information, the user's service store, a list of diagnostic items and a generic result object,
 * each through its own show method.
 */
package com.ixrorio.tiyu.service.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;

import java.util.List;

public interface ServiceInfoView extends LoadingView {
    public void showStoreInfo(StoreInfoBean bean);
    public void showServiceProvider(ServiceProviderInfoBean bean);
    public void showUserServiceStore(UserServiceStoreInfoBean bean);
    public void showDiagnosticItems(List<AssessmentDiagnosticItemListBean> beanList);
    public void showDataView(BaseResultBean beanList);
}
