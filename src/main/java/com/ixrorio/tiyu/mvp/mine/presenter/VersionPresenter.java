/*
 * Asks VersionRepository for version info and hands a received VersionBean to
 * VersionView.onVersion. Only the success callback does anything. A server failure or an exception
 * leaves the view with no call at all.
 */
package com.ixrorio.tiyu.mvp.mine.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.repository.VersionRepository;
import com.ixrorio.tiyu.mvp.mine.view.VersionView;

import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionView>{

    private VersionRepository model;
    private VersionView view;

    public VersionPresenter(VersionView view){
        this.view = view;
        model = new VersionRepository();
    }

    public void checkVersion(Map<String,String> map){

        model.getVersion(map)
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        view.onVersion(bean);
                    }

                    // Both failure callbacks are empty, so the view learns nothing when the check
                    // fails and must not wait on it.
                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });


    }

}
