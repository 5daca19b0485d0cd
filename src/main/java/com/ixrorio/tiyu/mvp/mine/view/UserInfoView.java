package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.UserInfoBean;

public interface UserInfoView extends LoadingView {

    void onUserInfo(UserInfoBean userInfoBean);
    /**
     * Reading and updating user info report failures through separate callbacks.
     */
    void onUserInfoError(BaseResultBean response);
    void onUpdateError(BaseResultBean response);
}
