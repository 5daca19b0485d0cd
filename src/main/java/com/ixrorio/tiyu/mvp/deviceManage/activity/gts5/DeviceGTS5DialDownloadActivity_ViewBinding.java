/*
 * Butter Knife binding for the dial download screen. The constructor finds each required view by
 * id, casts it into the matching activity field, and sends clicks from the download and back views
 * to onViewClicked through debouncing listeners. unbind clears those fields and listeners, and a
 * second unbind throws.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceGTS5DialDownloadActivity_ViewBinding implements Unbinder {
    private DeviceGTS5DialDownloadActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    private View backView;
    private View downloadView;

    @UiThread
    public DeviceGTS5DialDownloadActivity_ViewBinding(final DeviceGTS5DialDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.ivDialCover = Utils.findRequiredViewAsType(source, R.id.iv_dial_cover, "field 'ivDialCover'", ImageView.class);
        target.rlWatchBg = Utils.findRequiredViewAsType(source, R.id.rl_watch_bg, "field 'rlWatchBg'", RelativeLayout.class);
        target.tvWatchDialName = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial_name, "field 'tvWatchDialName'", TextView.class);
        target.pbDownloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pbDownloading'", ProgressBar.class);
        target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
        // tv_download is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has only a click binding and no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceGTS5DialDownloadActivity target = this.target;
        // A null target means unbind already ran, so calling it twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialCover = null;
        target.rlWatchBg = null;
        target.tvWatchDialName = null;
        target.pbDownloading = null;
        target.tvDownloadStatus = null;
        target.tvDownload = null;

        // The listeners are removed here because they hold a reference to the activity through
        // target.
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
