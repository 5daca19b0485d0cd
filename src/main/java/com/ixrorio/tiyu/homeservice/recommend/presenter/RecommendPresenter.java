/*
 * Loads the recommendation list through RecommendModel and passes the outcome to a RecommendView.
 * The view's showRecommendList gets the bean on success and null on a failure code or an
 * exception, so the view must treat null as the error case.
 */
package com.ixrorio.tiyu.homeservice.recommend.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.homeservice.recommend.model.RecommendModel;
import com.ixrorio.tiyu.homeservice.recommend.view.RecommendView;

import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    private RecommendView view;
    private RecommendModel model;

    public RecommendPresenter(RecommendView view) {
        // The view given here is the one every observer callback below reaches through
        // RecommendPresenter.this.
        this.view = view;
        model = new RecommendModel();
    }

    public void loadRecommendList(Map<String, Object> map) {
        // Each call subscribes anew, so each call sends its own request, and every response
        // reaches the view as it arrives.
        model.fetchRecommendList(map).subscribe(new BaseObserver<HomeServiceRecommendListBean>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                RecommendPresenter.this.view.showRecommendList(null);
            }

            @Override
            public void onException(Throwable throwable) {
                RecommendPresenter.this.view.showRecommendList(null);
            }

            @Override
            public void onSuccess(HomeServiceRecommendListBean bean) {
                RecommendPresenter.this.view.showRecommendList(bean);
            }
        });
    }

}
