/*
 * Callback contract a view implements to receive the three archive results, on top of the loading
 * controls it inherits from LoadingView.
 */
package com.ixrorio.tiyu.archive.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.EnrollLastVisionBean;
import com.ixrorio.tiyu.bean.SportsArchivesReportBean;
import com.ixrorio.tiyu.bean.UserArchiveReportBean;

public interface ArchivesView extends LoadingView {
    void showEnrollLastVision(EnrollLastVisionBean bean);

    void showUserArchiveReport(UserArchiveReportBean bean);

    void showSportsArchivesReport(SportsArchivesReportBean bean);
}
