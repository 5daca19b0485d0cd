/*
 * Callback contract for a screen that receives a token bean, user info, or an error result, plus
 * LoadingView's loading hooks.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserInfoBean;

public interface CosTokenView extends LoadingView {
    void onCosToken(TencentCOSTokenBean bean);
    void onUserInfo(UserInfoBean userInfoBean);
    void onError(BaseResultBean bean);
}
