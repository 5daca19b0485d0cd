/*
 * Callbacks through which loaded share lists, video lists and login results reach the screen,
 * alongside the loading hooks inherited from LoadingView.
 */
package com.ixrorio.tiyu.mvp.web.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;

import java.util.List;

public interface WebDataView extends LoadingView {
    void showShareList(List<ShareListAllBean> data);
    void showVideoList(List<VideoVosListBean> data);
    void showLogin(LoginBean data);
}
