// Stand-in for AppUpdate (azhon, com.azhon.appupdate, the modified 2.x this app was built with; not served by any registry reachable here): only the members this app calls.
package com.azhon.appupdate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.service.DownloadService;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.Constant;

import java.io.File;

/**
 * The update dialog (views built in code): image, "new version" title, description, progress bar, the update button
 * (tag {@link Constant#TAG_DOWNLOAD}, then {@link Constant#TAG_INSTALL} once the apk is downloaded) and, unless the
 * upgrade is forced, a cancel button. Clicks go to the configuration's OnButtonClickListener when one is set.
 */
public class UpdateDialog extends Dialog {
    private final Activity activity;
    private final DownloadManager manager;
    private final UpdateConfiguration configuration;
    private final ProgressBar progressBar;
    private final Button update;
    private final TextView status;

    public UpdateDialog(Activity activity, DownloadManager manager) {
        super(activity);
        this.activity = activity;
        this.manager = manager;
        this.configuration = manager.getConfiguration();
        boolean forced = configuration.isForcedUpgrade();
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        int image = configuration.getDialogImage() != -1 ? configuration.getDialogImage() : manager.getSmallIcon();
        if (image != -1) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(image);
            root.addView(imageView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        }
        TextView title = new TextView(activity);
        title.setText(TextUtils.isEmpty(manager.getApkVersionName()) ? "发现新版本" : "发现新版本 v" + manager.getApkVersionName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title, matchWrap(dp(8)));

        TextView description = new TextView(activity);
        description.setText(manager.getApkDescription());
        description.setTextColor(Color.DKGRAY);
        description.setMaxLines(8);
        description.setMovementMethod(new ScrollingMovementMethod());
        root.addView(description, matchWrap(dp(12)));

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        if (configuration.getDialogProgressBarColor() != -1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(configuration.getDialogProgressBarColor()));
        }
        root.addView(progressBar, matchWrap(dp(12)));

        status = new TextView(activity);
        status.setGravity(Gravity.CENTER);
        status.setVisibility(View.GONE);
        root.addView(status, matchWrap(dp(4)));

        update = new Button(activity);
        update.setText("立即更新");
        update.setTag(Constant.TAG_DOWNLOAD);
        if (configuration.getDialogButtonTextColor() != -1) {
            update.setTextColor(configuration.getDialogButtonTextColor());
        }
        if (configuration.getDialogProgressBarColor() != -1) {
            update.setBackgroundTintList(ColorStateList.valueOf(configuration.getDialogProgressBarColor()));
        }
        update.setOnClickListener(v -> onUpdateClick());
        root.addView(update, matchWrap(dp(16)));

        if (!forced) {
            Button cancel = new Button(activity);
            cancel.setText("以后再说");
            cancel.setOnClickListener(v -> {
                OnButtonClickListener listener = configuration.getOnButtonClickListener();
                if (listener != null) {
                    listener.onButtonClick(v, OnButtonClickListener.CANCEL, manager.getApkFile());
                }
                dismiss();
            });
            root.addView(cancel, matchWrap(dp(4)));
        }
        setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onUpdateClick() {
        OnButtonClickListener listener = configuration.getOnButtonClickListener();
        if (listener != null) {
            listener.onButtonClick(update, OnButtonClickListener.UPDATE, manager.getApkFile());
            return;
        }
        if ((int) update.getTag() == Constant.TAG_INSTALL) {
            ApkUtil.installApk(activity, Constant.AUTHORITIES, manager.getApkFile());
        } else {
            update.setEnabled(false);
            activity.startService(new Intent(activity, DownloadService.class));
        }
    }

    /** The button clicks go to the listener; for a test or a screen reader. */
    public Button getUpdateButton() {
        return update;
    }

    public void onStart(File apk) {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        status.setText("0%");
    }

    public void onProgress(int max, int progress) {
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(max <= 0);
        progressBar.setProgress(percent);
        status.setVisibility(View.VISIBLE);
        status.setText(max > 0 ? percent + "%" : (progress / 1024) + " KB");
    }

    public void onDone(File apk) {
        progressBar.setIndeterminate(false);
        progressBar.setProgress(100);
        status.setText("下载完成");
        update.setTag(Constant.TAG_INSTALL);
        update.setText("点击安装");
        update.setEnabled(true);
    }

    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
        status.setText("下载失败");
        update.setTag(Constant.TAG_DOWNLOAD);
        update.setText("重新下载");
        update.setEnabled(true);
    }

    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
