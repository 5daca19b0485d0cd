/*
 * Callback contract for a user center page. User info, videos, courses and service details each
 * get a success callback, while data, follow and favorite failures each get their own error
 * callback taking the raw result.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;

import java.util.List;

public interface UserCenterView extends LoadingView {
    void onUserInfo(UserInfoBean userInfoBean);
    void onDataError(BaseResultBean response);
    void onVideoList(List<VideoVosListBean> videoVosListBeans);
    void onCourseList(MyCourseListBean myCourseListBean);
    void onServiceDetails(UserServiceDetailsInfoBean bean);
    void onFollowError(BaseResultBean response);
    void onFavoriteError(BaseResultBean response);
}
