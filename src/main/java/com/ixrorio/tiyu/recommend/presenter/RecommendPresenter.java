/*
 * Loads the recommend screen's goods types and service recommendations through RecommendModel and
 * passes each result to RecommendView. Both methods subscribe with BaseObserver. The payload goes
 * to the view on success, and null goes to it on a failure code or an exception, so the view must
 * treat null as no data. The two loads are independent and can be called in either order.
 */
package com.ixrorio.tiyu.recommend.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.recommend.model.RecommendModel;
import com.ixrorio.tiyu.recommend.view.RecommendView;

import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendView> {
    private RecommendModel model;
    private RecommendView view;

    public RecommendPresenter(RecommendView view) {
        this.view = view;
        this.model = new RecommendModel();
    }

    //获取服务商品类型
    public void loadGoodsTypes(Map<String, String> data) {
        // Callbacks arrive on the main thread because the model applies observeOn, so the view can
        // be called directly here.
        model.fetchGoodsTypes(data).subscribe(new BaseObserver<List<HomeAppGoodsTypeListBean>>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showGoodsTypes(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showGoodsTypes(null);
            }

            @Override
            public void onSuccess(List<HomeAppGoodsTypeListBean> bean) {
                view.showGoodsTypes(bean);
            }
        });
    }
    //服务推荐
    public void loadServiceRecommend(Map<String, Object> data) {
        // A failure code and an exception give the same result: showServiceRecommend(null).
        model.fetchServiceRecommend(data).subscribe(new BaseObserver<HomeServiceRecommendListBean>() {
            @Override
            public void onFailure(String resCode, String msg) {
                view.showServiceRecommend(null);
            }

            @Override
            public void onException(Throwable e) {
                view.showServiceRecommend(null);
            }

            @Override
            public void onSuccess(HomeServiceRecommendListBean bean) {
                view.showServiceRecommend(bean);
            }
        });
    }




}
