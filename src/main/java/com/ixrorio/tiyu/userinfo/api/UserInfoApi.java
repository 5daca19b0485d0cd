/*
 * Wraps the user profile requests (fetch, update and sport rank) as Observables from the shared
 * Retrofit service. They run on the IO scheduler and deliver on the Android main thread. The
 * update returns a raw BaseResultBean, so UserInfoPresenter checks its code itself rather than
 * through BaseObserver.
 */
package com.ixrorio.tiyu.userinfo.api;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserInfoApi {

    public Observable<BaseResultBean<UserInfoBean>> fetchUserInfo(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> updateUserInfo(Map<String, Object> params) {
        return RetrofitClient.getInstance()
                .createApiService()
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and passes none to the service call.
     */
    public Observable<BaseResultBean<UserSportRankInfoBean>> fetchSportRank() {
        return RetrofitClient.getInstance()
                .createApiService()
                .getUserSportRankInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
