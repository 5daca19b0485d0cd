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

/**
 * Help screen: a device-specific cover picture plus rows that open H5 pages in WebViewActivity.
 */
public class HowToUseActivity extends BaseCommonActivity {

    @BindView(2131363321)
    View viewStatusBar;
    @BindView(2131362181)
    ImageView ivDeviceCover;
    @BindView(2131362598)
    RelativeLayout rlDeviceLink;
    @BindView(2131362547)
    RelativeLayout rlDeviceBind;
    @BindView(2131362575)
    RelativeLayout rlDeviceMessage;
    @BindView(2131362576)
    RelativeLayout rlDeviceOperationManual;
    @BindView(2131362578)
    RelativeLayout rlDeviceQuestions;


    public static void start(Context context) {
        Intent intent = new Intent(context, HowToUseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        initBackButton();

        String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
        // The checks run in this order, so a name containing more than one model takes the first
        // match. An unmatched name gets the GTS2 cover. deviceName must be non-null here.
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
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_how_to_use;
    }


    @OnClick
    public void onViewClicked(View view) {
        // Clicks pass only when AppTools.isIntervalElapsed(800) allows, on top of the binding's
        // debouncing.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (view.getId()) {
            case 2131362154:
                finish();
                break;
            case 2131362598:
                getSelf();
                // Each page URL is the H5 base with a fixed suffix appended directly, with no
                // separator added. The first argument is the page title.
                WebViewActivity.startWebView(HowToUseActivity.this,"设备连接",UrlConstants.getH5BaseUrl() + "connection");
                break;
            case 2131362547:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"绑定与同步",UrlConstants.getH5BaseUrl() + "binding");
                break;
            case 2131362575:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"消息与通知",UrlConstants.getH5BaseUrl() + "androidNotice");
                break;
            // Reachable only while the row is visible, that is, when the device is connected and
            // not a special device.
            case 2131362576:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"操作手册",UrlConstants.getH5BaseUrl() + "operation");
                break;
            case 2131362578:
                getSelf();
                WebViewActivity.startWebView(HowToUseActivity.this,"问题与帮助",UrlConstants.getH5BaseUrl() + "questionsAndHelp");
                break;
        }
    }
}
