/*
 * Wraps six calls of the Retrofit API service for the rank screens: user info, organization ranks,
 * paged user groups and sports ranking, plus two submit calls whose results are the untyped base
 * result bean. Each method builds a fresh Observable that runs the request on the RxJava IO
 * scheduler and delivers on the Android main thread. Subscribers such as RankPresenter can
 * therefore call views directly in their callbacks. No state is kept between calls.
 */
package com.ixrorio.tiyu.rank.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RankModel {

    public Observable<BaseResultBean<UserInfoBean>> fetchUserInfo(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService().getUserInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters, so every call asks for the same organization rank list.
     */
    public Observable<BaseResultBean<List<OrganizationRankListBean>>> fetchOrganizationRanks() {
        return RetrofitClient.getInstance().createApiService().getOrganizationRankList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * pageIndex goes to the API service unchanged, and no range check is made here.
     */
    public Observable<BaseResultBean<List<UserGroupListBean>>> fetchUserGroups(int pageIndex) {
        return RetrofitClient.getInstance().createApiService().getUserGroupList(pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean<SportsRankingListBean>> fetchSportsRanking(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService().getSportsRankingList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Typed as a raw BaseResultBean with no payload type, so RankPresenter inspects its code
     * itself; fetchStatusResult below has the same shape.
     */
    public Observable<BaseResultBean> fetchActionResult(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService().submitAction(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean> fetchStatusResult(Map<String, Object> map) {
        return RetrofitClient.getInstance().createApiService().submitStatus(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
