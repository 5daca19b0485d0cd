/*
 * Loads system options through SystemOptionModel and passes error details on to the view. A
 * failure sends its code and message to showError, and an exception sends its message to
 * showErrorMessage.
 */
package com.ixrorio.tiyu.systemoption.presenter;

import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.base.BasePresenter;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.systemoption.model.SystemOptionModel;
import com.ixrorio.tiyu.systemoption.view.SystemOptionView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SystemOptionPresenter extends BasePresenter<SystemOptionView> {

    private SystemOptionModel model;
    private SystemOptionView view;

    public SystemOptionPresenter(SystemOptionView view) {
        this.view = view;
        model = new SystemOptionModel();
    }

    public void loadSystemOption(Map<String, String> map) {
        model.fetchSystemOption(map).subscribe(new BaseObserver<GetSystemOptionBean>() {
            // The empty body replaces BaseObserver's own onSubscribe without calling super, so
            // none of that method runs for this request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showError(errorCode, errorMessage);
            }

            @Override
            public void onException(Throwable throwable) {
                // Throwable.getMessage returns null when the throwable was built without a
                // message, so the view can receive null here.
                view.showErrorMessage(throwable.getMessage());
            }

            @Override
            public void onSuccess(GetSystemOptionBean bean) {
                view.showSystemOption(bean);
            }
        });

    }

}
