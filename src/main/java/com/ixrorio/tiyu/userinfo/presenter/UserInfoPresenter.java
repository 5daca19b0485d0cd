/*
 * Connects UserInfoView to UserInfoApi: each method starts one request and reports back to the
 * view on the main thread. The profile load reports null on any error. The update maps result
 * codes itself and stops loading whenever a result or error arrives. The rank load only reports
 * success. Subscriptions are not stored, so requests cannot be cancelled here.
 */
package com.ixrorio.tiyu.userinfo.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.userinfo.view.UserInfoView;
import com.ixrorio.tiyu.userinfo.api.UserInfoApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    private UserInfoView view;
    private UserInfoApi api;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        api = new UserInfoApi();
    }

    public void loadUserInfo(Map<String, Object> params) {
        api.fetchUserInfo(params)
                .subscribe(new BaseObserver<UserInfoBean>() {
                    // Both error paths pass null, so showUserInfo must accept null as no profile.
                    @Override
                    public void onFailure(String code, String msg) {
                        view.showUserInfo(null);
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.showUserInfo(null);
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        view.showUserInfo(bean);
                    }

                });
    }

    public void updateUserInfo(Map<String, Object> params) {
        api.updateUserInfo(params)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // "00000" passes the result on, while "00002" passes null and posts
                    // BaseEvent(0) on the default EventBus. Other codes leave the view unchanged.
                    // Unlike loadServiceList, no server message is toasted.
                    @Override
                    public void onNext(BaseResultBean o) {
                        if ("00000".equals(o.getCode())) {
                            view.showUpdateResult(o);
                        } else if ("00002".equals(o.getCode())) {
                            view.showUpdateResult(null);
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        }
                        // Reached for every code, so the loading indicator stops even when the
                        // view was not updated.
                        view.stopLoading();
                    }

                    // Stream errors clear the result and stop loading, with no EventBus post.
                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateResult(null);
                        view.stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadSportRank() {
        api.fetchSportRank()
                .subscribe(new BaseObserver<UserSportRankInfoBean>() {
                    // Errors are ignored, so showSportRank is called only with a successful
                    // payload.
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onException(Throwable e) {

                    }

                    @Override
                    public void onSuccess(UserSportRankInfoBean bean) {
                        view.showSportRank(bean);
                    }
                });
    }
}
