/*
 * Receives rank screen results from RankPresenter, and any of the six show methods can get null.
 * For the last two, null means a failed request or a code other than "00000".
 */
package com.ixrorio.tiyu.rank.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;

import java.util.List;

public interface RankView extends LoadingView {

    void showUserInfo(UserInfoBean bean);

    void showOrganizationRanks(List<OrganizationRankListBean> list);

    void showUserGroups(List<UserGroupListBean> list);

    void showSportsRanking(SportsRankingListBean bean);

    void showActionResult(BaseResultBean result);

    void showStatusResult(BaseResultBean result);

}
