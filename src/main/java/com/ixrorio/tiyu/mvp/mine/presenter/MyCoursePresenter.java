package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.repository.UserCenterRepository;
import com.ixrorio.tiyu.mvp.mine.view.UserCenterView;
import com.ixrorio.tiyu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 个人中心
 */
public class MyCoursePresenter extends BasePresenter<UserCenterView> {

    /**
     * Set once in the constructor. Every callback in this presenter reports to this view.
     */
    private UserCenterView view;
    private UserCenterRepository model;

    public MyCoursePresenter(UserCenterView view) {
        this.view = view;
        model = new UserCenterRepository();
    }
    /**
     * 获取用户信息
     */
    public void loadUserInfo(Map<String, Object> param) {
        model.getUserInfo(param).subscribe(new BaseObserver<UserInfoBean>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onUserInfo(null);
            }

            @Override
            public void onException(Throwable e) {
            }

            @Override
            public void onSuccess(UserInfoBean resultBean) {
                view.onUserInfo(resultBean);
            }
        });
    }

    /**
     * 获取视频列表
     */
    public void loadVideoList(Map<String, Object> param) {
        model.getVideoList(param).subscribe(new BaseObserver<List<VideoVosListBean>>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Null means the load failed. On success the list goes to the view as received.
                view.onVideoList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onVideoList(null);
            }

            @Override
            public void onSuccess(List<VideoVosListBean> resultBean) {
                view.onVideoList(resultBean);
            }
        });
    }

    /**
     * 获取服务包详情
     */
    public void loadServiceDetail(Map<String, Object> param) {
        model.getUserServiceDetails(param).subscribe(new BaseObserver<UserServiceDetailsInfoBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Both failure kinds pass null to onServiceDetails.
                view.onServiceDetails(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onServiceDetails(null);
            }

            @Override
            public void onSuccess(UserServiceDetailsInfoBean resultBean) {
                view.onServiceDetails(resultBean);
            }
        });
    }

    public void checkCourseStatus(Map<String, Object> param) {
        model.logout(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // isSuccess decides the outcome. Success passes the response to onDataError; a
                // failed reply passes null, the same as a stream error.
                if (resultBean.isSuccess()) {
                    view.onDataError(resultBean);
                } else {
                    view.onDataError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onDataError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void enrollCourse(Map<String, String> param) {
        model.registerMembership(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // "00000" passes the response. "00002" passes null, hands a BaseEvent of 0 to
                // EventBus and toasts the server message; any other code (a refused code) only toasts it.
                if ("00000".equals(resultBean.getCode())) {
                    view.onFavoriteError(resultBean);
                } else if ("00002".equals(resultBean.getCode())) {
                    view.onFavoriteError(null);
                    EventBus.getDefault().post(new BaseEvent<>(0));
                    ToastUtil.showToast(resultBean.getMsg());
                } else {
                    ToastUtil.showToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors pass null with no event and no toast.
                view.onFavoriteError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadMyCourseList(Map<String, Object> param) {
        model.getMyCourseList(param).subscribe(new BaseObserver<MyCourseListBean>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Both failure kinds give null, so the view treats null as a failed course list.
                view.onCourseList(null);
            }

            @Override
            public void onException(Throwable e) {
                view.onCourseList(null);
            }

            @Override
            public void onSuccess(MyCourseListBean resultBean) {
                view.onCourseList(resultBean);
            }
        });
    }

    public void loadUnreadMessageCount(Map<String, Object> param) {
        model.countUnreadMessages(param).subscribe(new Observer<BaseResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {
                // Every response, whatever its code, goes to onFollowError unchanged. Only a
                // stream error passes null.
                view.onFollowError(resultBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onFollowError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
