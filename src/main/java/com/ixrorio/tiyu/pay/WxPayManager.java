package com.ixrorio.tiyu.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.payconfig.wxpay.WxPayInfo;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ToastUtil;

/**
 * Sends WeChat Pay requests through the WeChat SDK. WeChat answers by starting
 * wxapi.WXPayEntryActivity, which posts the result; nothing is posted here.
 */
public class WxPayManager {

    private static WxPayManager instance;

    private IWXAPI api;
    private String appId;

    private WxPayManager() {
    }

    public static synchronized WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    /**
     * Builds the PayReq from the server's pay info and hands it to WeChat. Returns false, with a
     * toast when WeChat is missing, if the request could not be sent; the order then stays unpaid.
     */
    public boolean sendPayRequest(WxPayInfo info) {
        IWXAPI wxApi = getApi(AppApplication.instance, info.getAppId());
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信");
            return false;
        }
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = info.getSign();
        boolean sent = wxApi.sendReq(req);
        LogUtils.logInfo("WxPayManager", "sendReq " + sent);
        return sent;
    }

    /**
     * The API for the app id last used to pay (WXPayEntryActivity hands WeChat's answer to it).
     */
    public IWXAPI getApi(Context context) {
        return getApi(context, appId);
    }

    private synchronized IWXAPI getApi(Context context, String wxAppId) {
        if (api == null || (wxAppId != null && !wxAppId.equals(appId))) {
            appId = wxAppId;
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, false);
            if (wxAppId != null) {
                api.registerApp(wxAppId);
            }
        }
        return api;
    }
}
