/*
 * Callback contract with a single report-list callback besides LoadingView's hooks.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyReportListBean;

public interface MyReportView extends LoadingView {
    void onReportList(MyReportListBean myReportListBean);
}
