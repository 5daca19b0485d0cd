/*
 * Callback contract delivering a VersionBean, plus LoadingView's loading hooks.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.VersionBean;

public interface VersionView extends LoadingView {
    void onVersion(VersionBean versionBean);
}
