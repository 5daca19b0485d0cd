/*
 * Drives the rank screen: each load method subscribes to the matching RankModel Observable and
 * hands the payload to the RankView, or null on a failure or exception. The four load methods rely
 * on BaseObserver's success, failure and exception callbacks. The two submit methods use a plain
 * Observer and sort responses by code themselves. A response with code "00002" also posts a
 * BaseEvent holding 0 on the default EventBus. Because RankModel delivers on the Android main
 * thread, every view call here runs on that thread.
 */
package com.ixrorio.tiyu.rank.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.rank.model.RankModel;
import com.ixrorio.tiyu.rank.view.RankView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class RankPresenter extends BasePresenter<RankView> {

    private RankModel model;
    /**
     * Set once in the constructor and read by every callback below.
     */
    private RankView view;

    public RankPresenter(RankView view) {
        this.view = view;
        model = new RankModel();
    }

    /**
     * Each call subscribes anew and starts its own request; nothing is cancelled, so overlapping
     * calls each reach the view in the order their responses arrive.
     */
    public void loadUserInfo(Map<String, Object> map) {
        model.fetchUserInfo(map).subscribe(new BaseObserver<UserInfoBean>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showUserInfo(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showUserInfo(null);
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                view.showUserInfo(bean);
            }
        });
    }

    public void loadOrganizationRanks() {
        model.fetchOrganizationRanks().subscribe(new BaseObserver<List<OrganizationRankListBean>>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showOrganizationRanks(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showOrganizationRanks(null);
            }

            @Override
            public void onSuccess(List<OrganizationRankListBean> list) {
                view.showOrganizationRanks(list);
            }
        });
    }

    /**
     * The list given to the view carries no page number, so the caller must remember which
     * pageIndex it asked for, and a failed page arrives as null.
     */
    public void loadUserGroups(int pageIndex) {
        model.fetchUserGroups(pageIndex).subscribe(new BaseObserver<List<UserGroupListBean>>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showUserGroups(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showUserGroups(null);
            }

            @Override
            public void onSuccess(List<UserGroupListBean> list) {
                view.showUserGroups(list);
            }
        });
    }

    public void loadSportsRanking(Map<String, Object> map) {
        model.fetchSportsRanking(map).subscribe(new BaseObserver<SportsRankingListBean>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showSportsRanking(null);
            }

            @Override
            public void onException(Throwable throwable) {
                view.showSportsRanking(null);
            }

            @Override
            public void onSuccess(SportsRankingListBean bean) {
                view.showSportsRanking(bean);
            }
        });
    }

    /**
     * Uses Observer directly instead of BaseObserver, so the code checks below happen here.
     */
    public void submitAction(Map<String, Object> map) {
        model.fetchActionResult(map).subscribe(new Observer<BaseResultBean>() {
            // onSubscribe and onComplete are empty, so no Disposable is kept and completion
            // changes nothing; all handling is in onNext and onError.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean baseResultBean) {
                // The literal is the receiver of equals, so a null code fails both checks and
                // lands in the final else instead of throwing.
                if ("00000".equals(baseResultBean.getCode())) {
                    // Only this branch passes the bean itself; every other outcome gives the view
                    // null.
                    view.showActionResult(baseResultBean);
                } else if ("00002".equals(baseResultBean.getCode())) {
                    view.showActionResult(null);
                    // Also posts BaseEvent(0) through EventBus, after the view has already been told
                    // with null.
                    EventBus.getDefault().post(new BaseEvent<>(0));
                } else {
                    view.showActionResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error in the stream skips onNext and gives the view null, just as for an
                // unmatched code.
                view.showActionResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same code handling as submitAction, but each non-"00000" branch and onError also
     * call the view's stopLoading, while the "00000" branch does not.
     */
    public void submitStatus(Map<String, Object> map) {
        model.fetchStatusResult(map).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean baseResultBean) {
                if ("00000".equals(baseResultBean.getCode())) {
                    view.showStatusResult(baseResultBean);
                } else if ("00002".equals(baseResultBean.getCode())) {
                    // The view gets null and stops loading before the event is posted, so any
                    // handler run from the post comes after both view calls.
                    view.showStatusResult(null);
                    view.stopLoading();
                    EventBus.getDefault().post(new BaseEvent<>(0));
                } else {
                    view.showStatusResult(null);
                    view.stopLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showStatusResult(null);
                view.stopLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
