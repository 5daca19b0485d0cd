package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class MyCourseRepository {

    /**
     * Same service call as UserCenterRepository.getMyCourseList.
     */
    public g_2<BaseResultBean<MyCourseListBean>> getMyCourseList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyCourseList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
    /**
     * Shares MyCourseListBean with getMyCourseList, so both lists bind to the same bean.
     */
    public g_2<BaseResultBean<MyCourseListBean>> getPurchasedCourseList(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .getPurchasedCourseList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
