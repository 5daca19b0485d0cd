/*
 * Saves the profile, fetches COS token credentials and loads user info for a CosTokenView through
 * an AccountRepository created in the constructor. The save call checks isSuccess itself, while
 * the two loads use BaseObserver's three callbacks and send null to the view on either kind of
 * failure. A null reaching a view callback means the request did not succeed.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.repository.AccountRepository;
import com.ixrorio.tiyu.mvp.mine.view.CosTokenView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter<CosTokenView> {
    private CosTokenView view;
    private AccountRepository model;

    public UserInfoPresenter(CosTokenView view) {
        this.view = view;
        model = new AccountRepository();
    }

    /**
     * 保存用户个人信息
     */
    public void updateUserInfo(Map<String, Object> param) {
        // The Disposable is not stored, so the save cannot be cancelled from this class.
        model.updateProfile(param).subscribe(new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // A successful reply goes to onError unchanged. For any other reply, the code
                // check below runs, then the message is toasted and onError receives null, so the
                // toast comes before the view callback.
                if (resultBean.isSuccess()){
                    view.onError(resultBean);
                }else {
                    // Only a non-success reply whose code is "00002" (login expired) also hands a
                    // BaseEvent of 0 to EventBus.
                    if ("00002".equals(resultBean.getCode())) {
                        EventBus.getDefault().post(new BaseEvent<>(0));
                    }
                    ToastUtil.showToast(resultBean.getMsg());
                    view.onError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream error gives null to onError without a toast or an EventBus post, unlike
                // a rejected reply.
                view.onError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取腾讯cos密钥
     */
    public void loadCosToken(Map<String, String> param) {
        // The view receives the token bean or null; this presenter keeps no copy of the
        // credentials.
        model.getCosToken(param).subscribe(new BaseObserver<TencentCOSTokenBean>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onCosToken(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onCosToken(null);
            }

            @Override
            public void onSuccess(TencentCOSTokenBean resultBean) {
                view.onCosToken(resultBean);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(Map<String, Object> param) {
        // Both failure paths give null to onUserInfo and call nothing else on the view.
        model.getUserInfo(param).subscribe(new BaseObserver<UserInfoBean>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onUserInfo(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onUserInfo(null);
            }

            @Override
            public void onSuccess(UserInfoBean resultBean) {
                view.onUserInfo(resultBean);
            }
        });
    }
}
