/*
 * Drives the user-info view: fetching the profile, saving profile edits and a logout request sent
 * through the repository's updateSettings. Fetching uses BaseObserver callbacks. The other two
 * subscribe raw Observers and branch on the result code: "00000" passes the bean on, while "00002"
 * gives the view null and posts BaseEvent(0) on the default EventBus. The repository is created in
 * the constructor and shared by all three calls.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.repository.UserProfileRepository;
import com.ixrorio.tiyu.mvp.mine.view.UserInfoView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UserInfoPresenter2 extends BasePresenter<UserInfoView>{

    private UserProfileRepository model;
    /**
     * Set once in the constructor and never cleared. Every callback calls it, including ones that
     * arrive after the screen may have gone.
     */
    private UserInfoView view;

    public UserInfoPresenter2(UserInfoView view){
        this.view = view;
        model = new UserProfileRepository();
    }

    /**
     * The view gets the bean on success and null on either failure path, so it cannot tell a
     * server failure from a thrown error.
     */
    public void loadUserInfo(Map<String,Object> map){

        model.getUserInfo(map)
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean infoBean) {
                        view.onUserInfo(infoBean);
					}

                    @Override
                    public void onFailure(String code, String message) {
                        view.onUserInfo(null);
					}

                    @Override
                    public void onException(Throwable throwable) {
                        view.onUserInfo(null);
					}
			});
    }

    public void updateUserInfo(Map<String,Object> map){

        model.updateProfile(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean bean) {

                        // The constant sits on the left of equals, so a null code matches neither
                        // branch instead of throwing. A code other than the two checked reaches no
                        // branch, and the view gets no callback for that response.
                        if ("00000".equals(bean.getCode())) {
                            view.onUserInfoUpdateResult(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onUserInfoUpdateResult(null);
                            // On "00002" the view is told first. Then a BaseEvent carrying 0 goes
                            // to EventBus.getDefault().post, and last the server message is toasted.
                            EventBus.getDefault().post(new BaseEvent<>(0));
                            ToastUtil.showToast(bean.getMsg());
                        }

                    }

                    // A transport or parse error is reported like a "00002" result, as null, but
                    // without the event or toast.
                    @Override
                    public void onError(Throwable e) {
                        view.onUserInfoUpdateResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same branching as updateUserInfo, except that "00002" here posts the event without toasting
     * the message. Other codes again produce no view call.
     */
    public void logout(Map<String,String> map){

        model.updateSettings(map)
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean bean) {

                        if ("00000".equals(bean.getCode())) {
                            view.onLogoutResult(bean);
                        } else if ("00002".equals(bean.getCode())) {
                            view.onLogoutResult(null);
                            EventBus.getDefault().post(new BaseEvent<>(0));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLogoutResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
