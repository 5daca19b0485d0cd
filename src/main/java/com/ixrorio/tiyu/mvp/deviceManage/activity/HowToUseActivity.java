/*
 * Help screen for the paired device. initData picks a cover image from substrings of the stored
 * device name. It shows the operation-manual row only when the band is connected and
 * ChartConstants does not class the name as special. Each help row opens WebViewActivity with a
 * title and a page path appended to UrlConstants.getH5BaseUrl(), and one more id closes the
 * screen.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;

public class HowToUseActivity extends BaseCommonActivity {

    @BindView(R.id.view_status_bar_7f0a05f9)
    View viewStatusBar;
    @BindView(R.id.iv_device_cover_7f0a0185)
    ImageView ivDeviceCover;
    @BindView(R.id.rl_device_link_7f0a0326)
    RelativeLayout rlDeviceLink;
    @BindView(R.id.rl_device_bind_7f0a02f3)
    RelativeLayout rlDeviceBind;
    @BindView(R.id.rl_device_message_7f0a030f)
    RelativeLayout rlDeviceMessage;
    @BindView(R.id.rl_device_operation_manual_7f0a0310)
    RelativeLayout rlDeviceOperationManual;
    @BindView(R.id.rl_device_questions_7f0a0312)
    RelativeLayout rlDeviceQuestions;


    public static void start(Context context) {
        Intent intent = new Intent(context, HowToUseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        initBackButton();

        String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
        // The checks run in order and the first matching substring wins. A name matching none of
        // them gets the same cover as the second branch.
        if (deviceName.contains("GTR1")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.device_cover_gtr1));
        } else if (deviceName.contains("GTS2")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.device_cover_gts2));
        } else if (deviceName.contains("GTS5")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.device_cover_gts5));
        } else {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.device_cover_gts2));
        }

        // 设备已连接且不属于特殊设备时才显示操作手册
        if (ChartConstants.getInstance().isConnected() && !ChartConstants.getInstance().isSpecialDevice(deviceName)) {
            rlDeviceOperationManual.setVisibility(View.VISIBLE);
        } else {
            rlDeviceOperationManual.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_3F3F3F);
        mImmersionBar.statusBarDarkFont(true);
        // statusBarView sizes viewStatusBar to the status bar, so the layout content starts below
        // it.
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_how_to_use;
    }


    /**
     * Each row appends a fixed path to the base URL; for example, the binding row opens the base
     * URL followed by "binding". An id not listed in the switch does nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        // Returns at once unless AppTools.isIntervalElapsed(800) allows this click.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (view.getId()) {
            case R.id.click_7f0a016a:
                finish();
                break;
            case R.id.rl_device_link_7f0a0326:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"设备连接",UrlConstants.getH5BaseUrl() + "connection");
                break;
            case R.id.rl_device_bind_7f0a02f3:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"绑定与同步",UrlConstants.getH5BaseUrl() + "binding");
                break;
            case R.id.rl_device_message_7f0a030f:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"消息与通知",UrlConstants.getH5BaseUrl() + "androidNotice");
                break;
            case R.id.rl_device_operation_manual_7f0a0310:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"操作手册",UrlConstants.getH5BaseUrl() + "operation");
                break;
            case R.id.rl_device_questions_7f0a0312:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"问题与帮助",UrlConstants.getH5BaseUrl() + "questionsAndHelp");
                break;
        }
    }
}
