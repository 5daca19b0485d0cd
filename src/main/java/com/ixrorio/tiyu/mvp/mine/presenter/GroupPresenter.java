/*
 * Handles leaving a group and loading the group list for a MyGroupView, using a repository created
 * in the constructor. quitGroup reads the reply code itself, while loadGroupList uses
 * BaseObserver's success and failure callbacks and calls startLoading on the view after each
 * failure. A null handed to the view marks a failed or rejected request.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyGroupListBean;
import com.ixrorio.tiyu.repository.MyGroupRepository;
import com.ixrorio.tiyu.mvp.mine.view.MyGroupView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupPresenter extends BasePresenter<MyGroupView> {
    private MyGroupView view;
    private MyGroupRepository model;

    public GroupPresenter(MyGroupView view) {
        this.view = view;
        model = new MyGroupRepository();
    }
    /**
     * 退出圈子
     */
    public void quitGroup(int param) {
        model.quitGroup(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // Code "00000" passes the reply to onGroupError. Code "00002" passes null, posts
                // BaseEvent(0) to the default EventBus and toasts the reply's message. Other codes
                // produce no callback and no toast.
                if ("00000".equals(resultBean.getCode())) {
                    view.onGroupError(resultBean);
                } else if ("00002".equals(resultBean.getCode())) {
                    view.onGroupError(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                    ToastUtil.showToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream error passes null with no toast and no EventBus post.
                view.onGroupError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 圈子列表
     */
    public void loadGroupList(Map<String, Object> param) {
        model.getMyGroupList(param).subscribe(new BaseObserver<MyGroupListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On both failure paths the null callback comes first and startLoading follows;
                // success skips startLoading.
                view.onGroupList(null);
                view.startLoading();
            }

            @Override
            public void onException(Throwable e) {
                view.onGroupList(null);
                view.startLoading();
            }

            @Override
            public void onSuccess(MyGroupListBean resultBean) {
                view.onGroupList(resultBean);
            }
        });
    }

}
