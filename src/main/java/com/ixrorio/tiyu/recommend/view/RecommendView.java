/*
 * Receives the recommend screen's goods types and service recommendations, or null for either when
 * its load fails.
 */
package com.ixrorio.tiyu.recommend.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;

import java.util.List;

public interface RecommendView extends LoadingView {
    void showGoodsTypes(List<HomeAppGoodsTypeListBean> bean);
    void showServiceRecommend(HomeServiceRecommendListBean bean);

}
