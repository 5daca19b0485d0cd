/*
 * Immutable holder of the six values one WeChat Pay request needs; WxPayManager copies each getter
 * into the PayReq it sends and adds the fixed package value itself.
 */
package com.ixrorio.tiyu.payconfig.wxpay;

/**
 * The fields of one WeChat Pay request, as the server's prepay answer gives them (signed there).
 */
public class WxPayInfo {
    private final String appId;
    private final String partnerId;
    private final String prepayId;
    private final String nonceStr;
    private final String sign;
    /**
     * Kept as a string because PayReq.timeStamp is a string and must be passed exactly as the
     * server signed it.
     */
    private final String timeStamp;

    /**
     * No checks here: null values are stored as given and reach the PayReq unchanged.
     */
    public WxPayInfo(String appId, String partnerId, String prepayId, String nonceStr, String sign, String timeStamp) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.nonceStr = nonceStr;
        this.sign = sign;
        this.timeStamp = timeStamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
