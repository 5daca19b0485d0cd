/*
 * Callback contract for a chapter details screen: one callback for the chapter list and one for a
 * failed result.
 */
package com.ixrorio.tiyu.mvp.mine.view;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;

public interface CourseChapterDetailsView extends LoadingView {

    void onChapterFail(BaseResultBean response);
    void onChapterList(CourseChapterDetailsListBean courseChapterDetailsListBean);
}
