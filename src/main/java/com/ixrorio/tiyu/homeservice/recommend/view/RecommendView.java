/*
 * Receives the recommendation list from RecommendPresenter, or null when loading failed.
 */
package com.ixrorio.tiyu.homeservice.recommend.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;

public interface RecommendView extends LoadingView {

    void showRecommendList(HomeServiceRecommendListBean bean);

}
