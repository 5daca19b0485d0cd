/*
 * Callback contract delivering paid and free course lists separately, both as MyCourseListBean.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.MyCourseListBean;

public interface MyCourseView extends LoadingView {
    void onPaidCourseList(MyCourseListBean myCourseListBean);
    void onFreeCourseList(MyCourseListBean myCourseListBean);
}
