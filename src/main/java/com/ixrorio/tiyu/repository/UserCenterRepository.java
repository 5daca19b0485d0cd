/*
 * Gathers user-level calls: user info, unread-message count, course list, membership registration,
 * a logout request, service details and a video list. Several repeat methods from other classes:
 * getUserInfo matches AccountRepository and UserProfileRepository, getMyCourseList matches
 * MyCourseRepository, and getUserServiceDetails and getVideoList match ServiceRepository. Every
 * method subscribes on the io scheduler and observes on the Android main thread.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class UserCenterRepository {


    public Observable<BaseResultBean<UserInfoBean>>  getUserInfo(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService()
                .getUserInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The count comes back in a raw BaseResultBean, so any number in it arrives untyped and the
     * subscriber must convert it.
     */
    public Observable<BaseResultBean>  countUnreadMessages(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService()
                .countUnreadMessages(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<MyCourseListBean>> getMyCourseList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getMyCourseList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes a String-valued map, unlike the rest of this class, so numeric fields must be passed
     * as strings.
     */
    public Observable<BaseResultBean> registerMembership(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().registerMembership(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the service-progress update, the same request ServiceRepository.cancelService and
     * StoreRepository.applyServiceProvider send; no separate logout endpoint is called.
     */
    public Observable<BaseResultBean> logout(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateUserServiceConfigure(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same call as ServiceRepository.getUserServiceDetails, so both give the same kind of
     * Observable for the same map.
     */
    public Observable<BaseResultBean<UserServiceDetailsInfoBean>> getUserServiceDetails(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().getUserServiceDetails(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<List<VideoVosListBean>>> getVideoList(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService()
                .getVideoList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
