/*
 * Shares a web page link to WeChat through the open SDK. It first checks that the WeChat app is
 * installed, then builds a WXMediaMessage around a WXWebpageObject with a title, a description and
 * a 200×200 thumbnail, and sends it to either a chat or the timeline.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrorio.tiyu.R;

public class WxShareUtil {

    public static void shareWebpage(Context context, String wxAppId, String url, String title, String description, Bitmap thumb_bmp, int scene) {
        IWXAPI mIwxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信");
            return;
        }
        if (thumb_bmp == null) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            thumb_bmp = bmp;
        }
        WXWebpageObject webpagePageObject = new WXWebpageObject();
        webpagePageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpagePageObject);
        msg.title = title;
        msg.description = description;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb_bmp, 200, 200, true);
        msg.setThumbImage(thumbBmp);
        // createScaledBitmap returns the source itself when it is already 200×200. The scaled copy
        // is therefore recycled only when it is a separate bitmap, after setThumbImage has taken
        // it, which leaves the caller's bitmap usable.
        if (thumbBmp != thumb_bmp) {
            thumbBmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request a distinct transaction string that the response
        // can be matched against.
        req.transaction = "xdty_android_" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 0 targets a chat session; every other value shares to the timeline.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 目标场景
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
        }
        mIwxapi.sendReq(req);
    }

}
