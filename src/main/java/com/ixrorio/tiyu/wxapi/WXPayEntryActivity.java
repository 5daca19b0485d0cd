package com.ixrorio.tiyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.pay.WxPayManager;
import com.ixrorio.tiyu.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with the pay result. Posts event 15 with WeChat's errCode (0 paid, -1 failed,
 * -2 cancelled) to the waiting screen, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the SDK does not recognise as WeChat's carries no result.
        if (!WxPayManager.getInstance().getApi(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.logInfo("WXPayEntryActivity", "pay result errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new BaseEvent<>(15, resp.errCode));
        }
        finish();
    }
}
