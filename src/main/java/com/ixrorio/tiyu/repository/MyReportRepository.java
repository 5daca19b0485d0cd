package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

/**
 * Stateless; the single call forwards its map unchanged and wraps the list bean in BaseResultBean.
 */
public class MyReportRepository {


    public g_2<BaseResultBean<MyReportListBean>> getMyReportList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyReportList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
