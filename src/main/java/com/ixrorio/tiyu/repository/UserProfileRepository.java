package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class UserProfileRepository {


    /**
     * Same request as AccountRepository.updateProfile.
     */
    public g_2<BaseResultBean> updateProfile(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().updateProfile(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<UserInfoBean>> getUserInfo(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
    /**
     * Only this repository exposes updateSettings, and it returns the raw BaseResultBean.
     */
    public g_2<BaseResultBean> updateSettings (Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .updateSettings(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

}
