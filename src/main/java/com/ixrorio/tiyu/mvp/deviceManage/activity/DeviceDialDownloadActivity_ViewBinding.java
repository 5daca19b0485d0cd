/*
 * Connects the activity's view fields and click handlers to the inflated layout and later undoes
 * that. The constructor looks up each required view by id, fails if one is missing or of the wrong
 * type, assigns it to the activity's package-private fields, and routes clicks on the download
 * text and the back button to onViewClicked through DebouncingOnClickListener. unbind nulls those
 * fields and removes both listeners.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceDialDownloadActivity_ViewBinding implements Unbinder {
  private DeviceDialDownloadActivity target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View viewTvDownload;

  private View viewBtnBack;

  @UiThread
  public DeviceDialDownloadActivity_ViewBinding(final DeviceDialDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivDialCover = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivDialCover'", ImageView.class);
    target.rlWatchBg = Utils.findRequiredViewAsType(source, R.id.rl_watch_bg, "field 'rlWatchBg'", RelativeLayout.class);
    target.tvWatchDialName = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial_name, "field 'tvWatchDialName'", TextView.class);
    target.pbDownloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pbDownloading'", ProgressBar.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
    // tv_download is looked up once and serves both as the tvDownload field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDialDownloadActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialCover = null;
    target.rlWatchBg = null;
    target.tvWatchDialName = null;
    target.pbDownloading = null;
    target.tvDownloadStatus = null;
    target.tvDownload = null;

    // Removing the listeners stops late clicks from calling into an activity whose fields are now
    // null.
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
