package com.ixrorio.tiyu.rank.model;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

/**
 * One method per rank endpoint. Each builds a new chain from the shared RetrofitClient instance.
 */
public class RankModel {

    public g_2<BaseResultBean<UserInfoBean>> fetchUserInfo(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().getUserInfo(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<List<OrganizationRankListBean>>> fetchOrganizationRanks() {
        return RetrofitClient.getInstance().createApiService().getOrganizationRankList()
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * pageIndex is passed as given, with no range check.
     */
    public g_2<BaseResultBean<List<UserGroupListBean>>> fetchUserGroups(int pageIndex) {
        return RetrofitClient.getInstance().createApiService().getUserGroupList(pageIndex)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<SportsRankingListBean>> fetchSportsRanking(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().getSportsRankingList(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    /**
     * Returns the raw BaseResultBean, so the caller has to read getCode() itself.
     */
    public g_2<BaseResultBean> fetchActionResult(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().submitAction(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean> fetchStatusResult(Map<String, String> map) {
        return RetrofitClient.getInstance().createApiService().submitStatus(map)
                .i(io.reactivex.t.a.a())
                .d(io.reactivex.m.b.a.a());
    }

}
