package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

public class CourseChapterRepository {
    /**
     * Takes the chapter id directly rather than a map; any int, zero or negative included, goes
     * through unchecked.
     */
    public g_2<BaseResultBean<CourseChapterDetailsListBean>>getChapterDetails(int chapterId){
        return RetrofitClient.getInstance().createApiService()
                .getChapterDetails(chapterId).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    /**
     * Returns the raw BaseResultBean, so callers get no typed payload.
     */
    public g_2<BaseResultBean> markChapterStudied(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService()
                .markChapterStudied(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
