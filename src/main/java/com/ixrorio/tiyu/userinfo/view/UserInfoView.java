/*
 * Callback contract for the user info screen, adding profile, update result and sport rank
 * callbacks to the loading controls of LoadingView.
 */
package com.ixrorio.tiyu.userinfo.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;

public interface UserInfoView extends LoadingView {
    void showUserInfo(UserInfoBean bean);

    void showUpdateResult(BaseResultBean bean);

    void showSportRank(UserSportRankInfoBean bean);
}
