package com.ixrorio.tiyu.systemoption.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

/**
 * Builds the system option request from the shared RetrofitClient instance.
 */
public class SystemOptionModel {

    public g_2<BaseResultBean<GetSystemOptionBean>> fetchSystemOption(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().getSystemOption(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());

    }

}
