/*
 * Fetches a chapter's details by numeric id and marks a chapter as studied through the shared API
 * service, subscribing on the io scheduler and observing on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class CourseChapterRepository {
    /**
     * The id is passed as a bare int rather than in a map, so no other request parameters can go
     * with it.
     */
    public Observable<BaseResultBean<CourseChapterDetailsListBean>>getChapterDetails(int chapterId){
        return RetrofitClient.getInstance().createApiService()
                .getChapterDetails(chapterId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> markChapterStudied(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .markChapterStudied(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
