package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.UserInfoBean;

public interface UserInfoView extends LoadingView {

    void onUserInfo(UserInfoBean userInfoBean);
    /**
     * The update and the logout each report their result through their own callback, null for
     * code 00002 or a failed request.
     */
    void onUserInfoUpdateResult(BaseResultBean response);
    void onLogoutResult(BaseResultBean response);
}
