/*
 * Callback contract for a group list screen: the list bean on success, and a raw result bean for
 * errors.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyGroupListBean;

public interface MyGroupView extends LoadingView {

    void onGroupList(MyGroupListBean myGroupListBean);
    void onGroupError(BaseResultBean response);
}
