package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

/**
 * getUserInfo, getMyCourseList, getUserServiceDetails and getVideoList repeat calls found in other
 * repositories; changing one copy's chain leaves the others as they were.
 */
public class UserCenterRepository {


    public g_2<BaseResultBean<UserInfoBean>>  getUserInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean>  updateUserInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .updateUserInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<MyCourseListBean>> getMyCourseList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyCourseList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    /**
     * The map is forwarded as given; nothing here checks its keys.
     */
    public g_2<BaseResultBean> cancelCollection(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().cancelCollection(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    /**
     * Sends cancelService, the same request StoreRepository.cancelService and
     * ServiceRepository.cancelService send; no separate logout endpoint is called.
     */
    public g_2<BaseResultBean> logout(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().cancelService(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<UserServiceDetailsInfoBean>> getUserServiceDetails(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getUserServiceDetails(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<List<VideoVosListBean>>> getVideoList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getVideoList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
