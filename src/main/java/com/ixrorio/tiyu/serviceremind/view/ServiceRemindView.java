/*
 * Callback contract for the service reminder screen; ServiceRemindPresenter passes null to each of
 * these when its request fails.
 */
package com.ixrorio.tiyu.serviceremind.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;

public interface ServiceRemindView extends LoadingView {
     void onMarkRead(BaseResultBean bean);
     void onMessageList(ServiceRemindMessageListBean listBean);
     void onDelete(BaseResultBean bean);
     void onClear(BaseResultBean bean);
}
