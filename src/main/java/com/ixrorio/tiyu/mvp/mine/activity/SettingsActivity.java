/*
 * Shows the settings screen: the logout and account rows appear only when logged in, and the
 * screen also shows the installed version name and the cache size. Taps on the bound rows all go
 * through onViewClicked. A tap on the classify row sends a version query through the presenter
 * made in createPresenter. onVersion then compares the server's version number with the installed
 * code and either starts the update dialog or shows a toast. Clearing the cache goes through a
 * confirm dialog, and the screen closes itself when an event with code 27, 28 or 32 arrives on the
 * main thread.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.presenter.VersionPresenter;
import com.ixrorio.tiyu.mvp.mine.view.VersionView;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.AppVersionUpdateHelper;
import com.ixrorio.tiyu.util.CacheUtil;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.weight.dialog.TitleCancelDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class SettingsActivity extends BaseDataActivity<VersionView, VersionPresenter> implements VersionView {

    @BindView(R.id.rlAccountManager)
    RelativeLayout rlAccountManager;
    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;

    /**
     * Set in createPresenter and null until then, so loadCategories needs createPresenter to have
     * run first.
     */
    private VersionPresenter versionPresenter;

    /**
     * Plain launch with no extras; the screen reads everything it shows from UserManager,
     * AppApplication and CacheUtil.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SettingsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public VersionPresenter createPresenter() {
        versionPresenter = new VersionPresenter(this);
        return versionPresenter;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void initData() {
        setTitle("设置");
        initBackButton();

        // Both rows use GONE, not INVISIBLE, so they take no space for a guest; the login check is
        // made only when initData runs.
        rlLogout.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        rlAccountManager.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        tvVersionName.setText("V" + AppApplication.getInstance().versionName);
        // Reading the cache size can throw; on failure the text view keeps its layout text and the
        // error is only printed.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white).init();

    }

    @OnClick({R.id.rlAccountManager, R.id.rlLogout, R.id.classify, R.id.service, R.id.privacyPolicy
            , R.id.userAgreement, R.id.clearCache})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // A tap is ignored when AppTools.isIntervalElapsed(800) returns false; this check covers
        // every row, on top of the DebouncingOnClickListener set by the binding.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlAccountManager:
                AccountManagerActivity.start(getSelf());
                break;
            case R.id.rlLogout:
                UserManager.logoutAndExit(getSelf(), true);
                break;
            case R.id.classify:
                loadCategories();
                break;
            case R.id.service:
                // Customer service needs a login; guests are sent to the login screen instead.
                if (UserManager.isLoggedIn()) {
                    WebViewActivity.startWebView(getSelf(), "", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
                } else {
                    LoginActivity.start(getSelf());
                }
                break;
            case R.id.privacyPolicy:
                AgreementActivity.start(getSelf(), "隐私政策", UrlConstants.privacySettingsUrl);
                break;
            case R.id.userAgreement:
                AgreementActivity.start(getSelf(), "用户协议", UrlConstants.serviceAgreementUrl);
                break;
            case R.id.clearCache:
                showClearCacheDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the query for a version check, with classify and status both sent as the string "1";
     * the answer comes back through onVersion.
     */
    private void loadCategories() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("classify", 1 + "");
        maps.put("status", 1 + "");
        versionPresenter.checkVersion(maps);
    }

    @Override
    public void onVersion(VersionBean versionList) {
        String download = versionList.getSrc();
        int version = versionList.getVersion();
        String name = versionList.getVersionName();
        String forcedUpdate = versionList.getForcedUpdate();
        String remark = versionList.getIntroduce();

        int versionCode = AppApplication.getInstance().versionCode;
        String versionName = AppApplication.getInstance().versionName;
        // An update starts only when the server number is strictly greater than the installed
        // code; for example, installed 12 and server 13 starts the update, while server 12 shows
        // the up-to-date toast.
        if (versionCode < version) {
            // forcedUpdate arrives as a string; the update counts as forced only when it equals
            // "0", and null counts as not forced.
            boolean forced = "0".equals(forcedUpdate);
            AppVersionUpdateHelper.startUpdate(getSelf(), name, download, remark, forced, new OnButtonClickListener() {

                @Override
                public void onButtonClick(View view, int progress, File apkFile) {
                    // Only a click at progress 0 is handled. Storage permission must already be
                    // granted; otherwise the permission dialog is shown and the user has to tap
                    // again.
                    if (progress == 0) {
                        if (XXPermissions.isGranted(getSelf(), Permission.Group.STORAGE)) {
                            AppVersionUpdateHelper.handleDownloadClick(getSelf(), view, apkFile, forced);
                        } else {
                            PermissionUtil.showPermissionDialog(getSelf(), Permission.Group.STORAGE, Arrays.asList(Permission.Group.STORAGE), "更新App功能", false);
                        }
                    }
                }

            });

        } else {
            ToastUtil.showToast("当前已是最新版本");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent event) {
        // Codes 27, 28 and 32 all close this screen; any other code is ignored.
        switch (event.getCode()) {
            case 27:
                finish();
                break;
            case 28:
                finish();
                break;
            case 32:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Cache is cleared only on confirm, and the label is then set to "0M" directly rather than
     * measured again.
     */
    private void showClearCacheDialog() {
        TitleCancelDialog.TitleCancelListener listener = new TitleCancelDialog.TitleCancelListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void confirm() {
                CacheUtil.clearCache(getSelf());
                tvCacheSize.setText("0M");
            }

            @Override
            public void cancel() {

            }
        };
        TitleCancelDialog dialog = new TitleCancelDialog(getSelf(), listener);
        dialog.setTitle("确定清除本地缓存？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.show();
    }
}
