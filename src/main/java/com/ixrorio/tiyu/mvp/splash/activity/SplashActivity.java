/*
 * Launch screen that asks the presenter for an advert image, may show it for a short countdown,
 * and then leaves for the main screen. initData hides the advert and skip button and sends the
 * request. The presenter answers through showSystemOption or one of the error callbacks. Every
 * outcome ends in enterPage: the countdown finishing, a skip tap, an error or a missing image.
 * enterPage stops the countdown and either follows the launch intent's deep link or goes straight
 * on. Until the user accepts the privacy dialog, the stored first-run flag keeps sending every
 * route to that dialog instead of the main screen.
 */
package com.ixrorio.tiyu.mvp.splash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.systemoption.presenter.SystemOptionPresenter;
import com.ixrorio.tiyu.systemoption.view.SystemOptionView;
import com.ixrorio.tiyu.push.AppInitializer;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.weight.dialog.AgreementDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SplashActivity extends BaseDataActivity<SystemOptionView, SystemOptionPresenter>
        implements SystemOptionView {
    @BindView(R.id.btn_skip)
    Button      mBtnSkip;
    @BindView(R.id.iv_advert_page)
    ImageView   mIvAdvertPage;
    @BindView(R.id.view_status_bar)
    View        viewStatusBar;                 // 顶部状态栏

    /**
     * Re-read from preferences in navigateNext and openPage before each use, so its starting value
     * plays no part.
     */
    private boolean firstRun = false;
    /**
     * Kept so that onDestroy can dismiss a dialog that is still showing.
     */
    AgreementDialog privacyDialog = null;

    /**
     * Runs for 3000 ms and ticks each second. The label uses integer division, so 2400 ms left
     * shows "跳过 2".
     */
    private CountDownTimer skipTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSkip.setText("跳过 " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mBtnSkip.setVisibility(View.VISIBLE);
            mBtnSkip.setText("跳过 0");
            // Reaching the end routes on just as a skip tap does.
            enterPage("跳过 onFinish ");
        }
    };

    @Override
    public void showError(String code, String msg) {
        LogUtils.logInfo("requestSystemOption", "code = " + code + " / msg = " + msg);
        // Errors route on just as a missing advert does. The argument is only a tag for the log.
        enterPage("33");
    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.logInfo("requestSystemOption", "error = " + msg);
        enterPage("444");
    }

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   // 设置全屏
        return R.layout.activity_splash;
    }

    @Override
    public SystemOptionPresenter createPresenter() {
        // requestSystemOption uses this field, so it must be assigned before initData runs.
        systemOptionPresenter = new SystemOptionPresenter(this);
        return systemOptionPresenter;
    }

    public SystemOptionPresenter systemOptionPresenter;

    @Override
    public void initData() {
        // Both stay hidden until an advert URL arrives and its delay has passed.
        mBtnSkip.setVisibility(View.GONE);
        mIvAdvertPage.setVisibility(View.GONE);
        requestSystemOption();
    }

    @Override
    public void initView() {
        // 初始化沉浸状态栏
        ImmersionBar immersionBar = ImmersionBar.with(getSelf());
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(viewStatusBar);
        immersionBar.init();
    }

    /**
     * Reads only the known query names and ignores any others. Defaults are 0 or "", except
     * pageType, which defaults to 1. For a repeated name, getQueryParameter returns the first
     * value. A value that is not a number, such as id=abc, makes parseInt throw, and the catch
     * then drops the link and calls navigateNext.
     */
    private void handleDeepLink(Uri uri) {
        try {
            if (null != uri) {
                String url = "";
                String mPhone = "";
                int id = 0;
                int pageType = 1;
                int goodsId = 0;
                int createBy = 0;
                int source = 0;
                LogUtils.logInfo("deeplink", uri.toString());
                // 获取所有参数名
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (null != queryParameterNames && queryParameterNames.size() > 0) {
                    Iterator<String> iterator = queryParameterNames.iterator();
                    while (iterator.hasNext()) {
                        switch (iterator.next()) {
                            case "source":
                                source = Integer.parseInt(uri.getQueryParameter("source"));
                                break;
                            case "createBy":
                                createBy = Integer.parseInt(uri.getQueryParameter("createBy"));
                                break;
                            case "url":
                                url = uri.getQueryParameter("url");
                                break;
                            case "goodsId":
                                goodsId = Integer.parseInt(uri.getQueryParameter("goodsId"));
                                break;
                            case "id":
                                id = Integer.parseInt(uri.getQueryParameter("id"));
                                break;
                            case "mphone":
                                mPhone = uri.getQueryParameter("mphone");
                                break;
                            case "pageType":
                                pageType = Integer.parseInt(uri.getQueryParameter("pageType"));
                                break;
                        }

                    }
                }

                openPage(url, goodsId, pageType, mPhone, source, createBy, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            navigateNext();
        }
    }

    private void navigateNext() {
        // A missing key counts as a first run.
        firstRun = (boolean) SpUtils.get(AppApplication.instance, "IS_FIRST_RUN", true);

        if (firstRun) {
            // On a first run the privacy dialog must be answered before the main screen opens.
            new Handler().postDelayed(() -> {
                showPrivacyDialog();
            }, 1500);

        } else {
            new Handler().postDelayed(() -> {
                UserManager.checkLogin(getSelf());
                startActivity(new Intent(getSelf(), MainActivity.class));
                finish();
            }, 300);

        }
    }

    /**
     * This gating matches navigateNext, but with a 2000 ms delay before the deep-link values go to
     * MainActivity.launch. On a first run the values are not passed on, because confirming the
     * dialog opens MainActivity with no extras.
     */
    private void openPage(String url, int goodsId, int pageType, String mphone, int source, int createBy, int id) {
        firstRun = (boolean) SpUtils.get(AppApplication.instance, "IS_FIRST_RUN", true);

        if (firstRun) {
            new Handler().postDelayed(() -> {
                showPrivacyDialog();
            }, 1500);

        } else {
            new Handler().postDelayed(() -> {
                UserManager.checkLogin(getSelf());
                MainActivity.launch(getSelf(), url, goodsId, pageType, mphone, source, createBy, id);
                finish();
            }, 2000);

        }

    }

    /**
     * The single exit point for every route. Cancelling the timer keeps onFinish from routing a
     * second time after a skip or an error.
     */
    private void enterPage(String fromMethod) {
        LogUtils.logInfo("SplashActivity", " intoPage [ " + fromMethod + " ] ");
        skipTimer.cancel();
        if (null != getIntent() && null != getIntent().getData()) {
            Uri uri = getIntent().getData();
            handleDeepLink(uri);
        } else {
            navigateNext();
        }
    }

    private void requestSystemOption() {
        // 加载页广告
        Map<String, String> params = new HashMap<>();
        params.put("id", "7");
        params.put("appid", "your_app_id");
        // The answer comes back through showSystemOption, or through showError or
        // showErrorMessage.
        systemOptionPresenter.loadSystemOption(params);
    }

    private void showPrivacyDialog() {
        AgreementDialog.OnAgreementListener       listener      = new AgreementDialog.OnAgreementListener() {
            @Override
            public void confirm() {
                // The flags are stored first, so the next launch skips the dialog. The initializer
                // runs on its own thread so the main thread is not held up before starting
                // MainActivity.
                new Handler().postDelayed(() -> {
                            SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
                            SpUtils.put(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", true);

                            new Thread(() -> {
                                AppInitializer.init(SplashActivity.this.getApplicationContext());
                            }).start();

                            UserManager.checkLogin(getSelf());
                            startActivity(new Intent(getSelf(), MainActivity.class));
                            finish();
                        }
                        , 300);
            }

            @Override
            public void cancel() {
                // IS_FIRST_RUN is left true, so the dialog appears again on the next launch.
                SpUtils.put(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", false);
                finish();
            }
        };
        privacyDialog = new AgreementDialog(getSelf(), listener);
        privacyDialog.setTitle("用户协议和隐私政策");
        privacyDialog.setContentHtml(ResUtils.getResources().getString(R.string.privacy_txt));
        privacyDialog.setCancelText("不同意并退出");
        privacyDialog.setConfirmText("同意并进入");
        // The delayed post can arrive after the activity has begun finishing. Showing a dialog
        // over a window that is going away fails, so it is skipped in that case.
        if (!getSelf().isFinishing()) {
            privacyDialog.show();
        }
    }

    private void showAdvert() {
        mBtnSkip.setVisibility(View.VISIBLE);
        // Only starting the timer here leads to the countdown's onFinish route.
        skipTimer.start();
    }

    @Override
    public void startLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from routing from a destroyed screen.
        if (skipTimer != null) {
            skipTimer.cancel();
        }

        // Dismissing avoids leaking the dialog's window once the activity is gone.
        if (privacyDialog != null && privacyDialog.isDialogShowing()) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    @OnClick({R.id.btn_skip})
    public void onViewClicked(View view) {
        // Taps that arrive before AppTools reports 800 ms have passed are ignored.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_skip:
                // Hidden at once, so a second tap cannot route a second time.
                mBtnSkip.setVisibility(View.GONE);
                enterPage("btn_skip");
                break;
            default:
                break;
        }
    }

    @Override
    public void showSystemOption(GetSystemOptionBean bean) {
        // The value is used as the advert image URL. An empty value or a null bean routes on at
        // once, with no countdown.
        if (bean != null) {
            String value = bean.getValue();
            if (!TextUtils.isEmpty(value)) {
                ImageLoader.loadUrl(AppApplication.instance, mIvAdvertPage, value);
                // The advert and countdown appear one second after the image load starts.
                new Handler().postDelayed(() -> {
                    // Nothing runs once the screen is gone, so the countdown that onDestroy
                    // cancelled never starts again.
                    if (isDestroyed()) return;
                    showAdvert();
                    mIvAdvertPage.setVisibility(View.VISIBLE);
                    mBtnSkip.setVisibility(View.VISIBLE);

                }, 1000);
            } else {
                // 广告图片的地址为空
                enterPage("111");
            }

            LogUtils.logInfo("requestSystemOption", "getValue = " + value + " / appid = " + bean.getAppid() + " / id = " + bean.getId() + " / name = " + bean.getName());
        } else {
            enterPage("2222");
        }

    }
}
