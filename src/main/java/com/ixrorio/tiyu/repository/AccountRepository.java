package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class AccountRepository {
    /**
     * Same service call as getUserInfo in UserCenterRepository and UserProfileRepository.
     */
    public g_2<BaseResultBean<UserInfoBean>>  getUserInfo(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }


    /**
     * Keeps no copy of the TencentCOSTokenBean, so each call makes a new request.
     */
    public g_2<BaseResultBean<TencentCOSTokenBean>>  getCosToken(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getCosToken(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean>  updateProfile(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().updateProfile(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
