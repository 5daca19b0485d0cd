package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyGroupListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class MyGroupRepository {

    public g_2<BaseResultBean<MyGroupListBean>> getMyGroupList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyGroupList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
    /**
     * Takes the group id as a plain int instead of a map and forwards it unchecked; the result has
     * no typed payload.
     */
    public g_2<BaseResultBean> quitGroup(int id) {
        return RetrofitClient.getInstance().createApiService()
                .quitGroup(id).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }


}
