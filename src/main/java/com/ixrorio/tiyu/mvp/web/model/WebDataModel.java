/*
 * Wraps three API service calls: share list, a login request and video list. Each takes a
 * parameter map and returns an RxJava Observable of a BaseResultBean. Every call subscribes on the
 * IO scheduler and delivers on the Android main thread, so subscribers can update views directly.
 * Nothing is sent until the Observable is subscribed.
 */
package com.ixrorio.tiyu.mvp.web.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WebDataModel {

    /**
     * 分享列表
     *
     * @param params 请求参数
     */
    public Observable<BaseResultBean<List<ShareListAllBean>>> requestShareList(Map<String, String> params) {
        // Share-list parameters are typed as string-to-string, while the other two requests accept
        // Object values.
        return RetrofitClient.getInstance().createApiService().getShareListAll(
                params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 登录
     *
     * @param params 请求参数
     */
    public Observable<BaseResultBean<LoginBean>> requestLogin(Map<String, Object> params) {
        // This login request goes to the queryIsSee endpoint of the API service.
        return RetrofitClient.getInstance().createApiService().queryIsSee(
                params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 视频列表
     *
     * @param params 请求参数
     */
    public Observable<BaseResultBean<List<VideoVosListBean>>> requestVideoList(Map<String, Object> params) {
        return RetrofitClient.getInstance().createApiService().getVideoList(
                params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
