package com.ixrorio.tiyu.mvp.web.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

/**
 * All three requests chain the same two calls after the API call; a new request should keep them
 * in the same order.
 */
public class WebDataModel {

    /**
     * 分享列表
     *
     * @param params 请求参数
     */
    public g_2<BaseResultBean<List<ShareListAllBean>>> requestShareList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApiService().getShareListAll(
                params)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * 登录
     *
     * @param params 请求参数
     */
    public g_2<BaseResultBean<LoginBean>> requestLogin(Map<String, String> params) {
        return RetrofitClient.getInstance().getApiService().login(
                params)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * 视频列表
     *
     * @param params 请求参数
     */
    public g_2<BaseResultBean<List<VideoVosListBean>>> requestVideoList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApiService().getVideoVosList(
                params)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }
}
