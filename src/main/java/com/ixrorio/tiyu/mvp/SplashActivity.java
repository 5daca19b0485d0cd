/*
 * Decides where the app goes at launch. initData sends a launch that carries a data URI through
 * handleDeepLink, which collects the URI's query parameters and forwards them to MainActivity; any
 * other launch goes through gotoNextPage. Both paths read the IS_FIRST_RUN preference, which
 * defaults to true. On a first run they show the privacy dialog after 1.5 s; otherwise they open
 * MainActivity after 2 s and finish. Only agreeing in the dialog stores false, so the dialog
 * appears on each launch until the user agrees.
 */
package com.ixrorio.tiyu.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.WindowManager;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.utils.ActivityUtils;
import com.ixrorio.tiyu.utils.AppContextUtils;
import com.ixrorio.tiyu.utils.LogUtils;
import com.ixrorio.tiyu.utils.SpUtils;
import com.ixrorio.tiyu.weight.dialog.PrivacyDialog;

import java.util.Iterator;
import java.util.Set;

public class SplashActivity extends BaseCommonActivity
{
    /**
     * Refreshed from the preference each time a navigation path runs.
     */
    private boolean isFirstRun = false;
    @Override
    public int getLayoutId()
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void createPresenter()
    {
    }

    @Override
    public void initData()
    {
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            handleDeepLink(uri);
        } else {
            gotoNextPage();
        }
    }

    private void handleDeepLink(Uri mainUri) {
        try {
            if (mainUri != null) {
                LogUtils.log("deeplink", mainUri.toString());
                Set<String> queryParameterNames = mainUri.getQueryParameterNames();
                String url = "", mphone = "";
                // Values used when a parameter is absent: pageType 1, the other numbers 0, the
                // strings empty.
                int pageType = 1, goodsId = 0, source = 0, createBy = 0, id = 0;
                if (queryParameterNames != null && queryParameterNames.size() > 0) {
                    Iterator<String> iterator = queryParameterNames.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Unknown keys are ignored. Numeric values go through Integer.parseInt, so
                        // pageType=abc, or a numeric key with no value, throws; the catch below
                        // then falls back to the plain launch path and drops every parameter.
                        switch (key){
                            case "url":
                                url = mainUri.getQueryParameter("url");
                                break;
                            case "pageType":
                                pageType = Integer.parseInt(mainUri.getQueryParameter("pageType"));
                                break;
                            case "goodsId":
                                goodsId = Integer.parseInt(mainUri.getQueryParameter("goodsId"));
                                break;
                            case "mphone":
                                mphone = mainUri.getQueryParameter("mphone");
                                break;
                            case "source":
                                source = Integer.parseInt(mainUri.getQueryParameter("source"));
                                break;
                            case "createBy":
                                createBy = Integer.parseInt(mainUri.getQueryParameter("createBy"));
                                break;
                            case "id":
                                id = Integer.parseInt(mainUri.getQueryParameter("id"));
                                break;
                            default: break;
                        }
                    }
                }
                // Runs even when the query is empty, so a bare link still reaches
                // gotoMainWithParams with all defaults.
                gotoMainWithParams(url, goodsId, pageType, mphone, source, createBy, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            gotoNextPage();
        }
    }

    private void gotoNextPage() {
        // On a fresh install the preference is missing, so the default true is what brings up the
        // privacy dialog.
        isFirstRun = (Boolean) SpUtils.get(AppApplication.context, "IS_FIRST_RUN", true);
        if (isFirstRun) {
            new Handler().postDelayed(this::showPrivacyDialog, 1500);
        } else {
            new Handler().postDelayed(() -> {
                ActivityUtils.prepare(getActivity());
                startActivity(new Intent(getActivity(), MainActivity.class));
                finish();
            }, 2000);
        }
    }

    private void gotoMainWithParams(String url, int goodsId, int pageType, String mphone, int source, int createBy, int id) {
        // Same first-run check as gotoNextPage; only the branch that is not a first run passes the
        // link values to MainActivity.start.
        isFirstRun = (Boolean) SpUtils.get(AppApplication.context, "IS_FIRST_RUN", true);
        if (isFirstRun) {
            new Handler().postDelayed(this::showPrivacyDialog, 1500);
        } else {
            new Handler().postDelayed(() -> {
                ActivityUtils.prepare(getActivity());
                MainActivity.start(getActivity(), url, goodsId, pageType, mphone, source, createBy, id);
                finish();
            }, 2000);
        }
    }

    private void showPrivacyDialog() {
        // Agreeing stores IS_FIRST_RUN as false after a 1 s delay and opens MainActivity.
        // Cancelling closes the splash without storing anything, so the dialog shows again on the
        // next launch.
        PrivacyDialog.PrivacyDialogListener listener = new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                new Handler().postDelayed(() -> {
                    SpUtils.put(AppApplication.context, "IS_FIRST_RUN", false);
                    ActivityUtils.prepare(getActivity());
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    finish();
                }, 1000);
            }

            @Override
            public void cancel() {
                finish();
            }
        };
        PrivacyDialog privacyDialog = new PrivacyDialog(getActivity(), listener);
        // The title reads "User agreement and privacy policy", and the buttons read "Disagree and
        // exit" and "Agree and enter", which match cancel and onAgree above.
        privacyDialog.setTitleText("用户协议和隐私政策");
        privacyDialog.setContentText(AppContextUtils.getAppContext().getString(R.string.user_protocols));
        privacyDialog.setCancelText("不同意并退出");
        privacyDialog.setConfirmText("同意并进入");
        privacyDialog.showDialog();
    }
}
