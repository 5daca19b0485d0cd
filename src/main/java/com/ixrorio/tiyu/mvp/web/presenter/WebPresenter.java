/*
 * Connects web screens to their data: each load method passes the caller's parameter map to a
 * WebDataModel request, subscribes with a BaseObserver, and hands the outcome to the WebDataView.
 * A failure or an exception reaches the view as null, and a success reaches it as the returned
 * data. The view must therefore treat null as "no data" for share lists, login results and video
 * lists alike.
 */
package com.ixrorio.tiyu.mvp.web.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.mvp.web.model.WebDataModel;
import com.ixrorio.tiyu.mvp.web.view.WebDataView;

import java.util.List;
import java.util.Map;

public class WebPresenter extends BasePresenter<WebDataView> {
    /**
     * Presenter负责完成View与Model间的交互
     */
    private WebDataModel model;

    /**
     * The view given to the constructor; every callback below reports to this reference.
     */
    private WebDataView view;

    public WebPresenter(WebDataView view) {
        this.view = view;
        // Each presenter owns its own model instance, so presenters share no request state.
        model = new WebDataModel();
    }

    /**
     * 加载分享列表数据
     */
    public void loadShareList(Map<String, String> map) {
        // An error code, an error message or a thrown exception never reaches the view here;
        // showShareList(null) is the only signal that the request did not succeed.
        model.requestShareList(map).subscribe(new BaseObserver<List<ShareListAllBean>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                view.showShareList(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showShareList(null);
            }

            @Override
            public void onSuccess(List<ShareListAllBean> s) {
                view.showShareList(s);
            }
        });
    }

    /**
     * 加载登录数据
     */
    public void loadLogin(Map<String, Object> map) {
        // Same pattern as loadShareList, but the map values are Objects and the view receives a
        // single LoginBean or null.
        model.requestLogin(map).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                view.showLogin(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showLogin(null);
            }

            @Override
            public void onSuccess(LoginBean s) {
                view.showLogin(s);
            }
        });
    }

    /**
     * 加载视频数据
     */
    public void loadVideoList(Map<String, Object> map) {
        // On failure showVideoList gets null rather than an empty list, so the view must check for
        // null before it iterates.
        model.requestVideoList(map).subscribe(new BaseObserver<List<VideoVosListBean>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                view.showVideoList(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showVideoList(null);
            }

            @Override
            public void onSuccess(List<VideoVosListBean> s) {
                view.showVideoList(s);
            }
        });
    }
}
