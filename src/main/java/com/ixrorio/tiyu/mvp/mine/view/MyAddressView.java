/*
 * Callback contract for the address screen, with one result callback each for setting a default,
 * saving, listing and deleting addresses.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyAddressListBean;

public interface MyAddressView extends LoadingView {
    void onSetDefault(BaseResultBean response);
    void onSave(BaseResultBean response);
    void onAddressList(MyAddressListBean myAddressListBean);
    void onDeleteAddress(BaseResultBean response);
}
