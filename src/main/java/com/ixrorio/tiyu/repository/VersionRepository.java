package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class VersionRepository {
    /**
     * The map goes through unchanged, and the VersionBean arrives inside BaseResultBean.
     */
    public g_2<BaseResultBean<VersionBean>> getVersion(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService()
                .getVersion(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
