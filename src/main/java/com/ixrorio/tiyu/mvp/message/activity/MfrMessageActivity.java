/*
 * Handles a tap on a Umeng push notification. The Umeng click helper gets the launching intent in
 * onCreate or onNewIntent and calls onMessage with the parsed message. onMessage reads six string
 * fields from the message's extra map, puts "0" in place of any empty one and packs them into a
 * UMPushExtraBean. On the UI thread it then starts MainActivity with that bean, passes the same
 * bean to PushMessageHelper and closes this activity.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.UMPushExtraBean;
import com.ixrorio.tiyu.history.PushMessageHelper;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.util.JsonUtils;
import com.ixrorio.tiyu.util.LogUtils;

import org.json.JSONObject;

/**
 * 处理推送通知的点击，解析附加数据后跳转到主页面
 */
public class MfrMessageActivity extends UmengNotifyClickActivity {

    /**
     * Umeng click callback. It only sees the intents that onCreate and onNewIntent below pass to
     * it.
     */
    private final UmengNotifyClick notifyClickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            String body = message.getRaw().toString();
            LogUtils.logInfo("MfrMessageActivity", "onMessage.body: " + body);
            // An empty raw body stops here: no bean is built, nothing is started and the activity
            // stays open.
            if (TextUtils.isEmpty(body)) return;
            // The rest runs on the main thread because it starts an activity and finishes this
            // one.
            MfrMessageActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logInfo("MfrMessageActivity", "onMessage.extra：" + message.extra.toString());
                    // extra is a string map; wrapping it in a JSONObject lets JsonUtils read each
                    // key by name.
                    JSONObject extra_json = new JSONObject(message.extra);
                    String messageType = JsonUtils.getJsonString(extra_json, "messageType");
                    String serviceId = JsonUtils.getJsonString(extra_json, "serviceId");
                    String storeId = JsonUtils.getJsonString(extra_json, "storeId");
                    String msgId = JsonUtils.getJsonString(extra_json, "msgId");
                    String serviceProviderId = JsonUtils.getJsonString(extra_json, "serviceProviderId");
                    String userServicerInfoId = JsonUtils.getJsonString(extra_json, "userServicerInfoId");
                    LogUtils.logInfo("MfrMessageActivity", "onMessage.messageType：" + messageType +
                            " / serviceId：" + serviceId +
                            " / storeId：" + storeId +
                            " / msgId: " + msgId +
                            " / userServicerInfoId: " + userServicerInfoId
                    );
                    UMPushExtraBean bean = new UMPushExtraBean();
                    // Each missing or empty field becomes "0", so the receiver always gets six
                    // non-empty strings. For example, an extra holding only messageType=3 gives
                    // messageType "3" and the other five as "0".
                    bean.setMessageType(TextUtils.isEmpty(messageType) ? "0" : messageType);
                    bean.setServiceId(TextUtils.isEmpty(serviceId) ? "0" : serviceId);
                    bean.setStoreId(TextUtils.isEmpty(storeId) ? "0" : storeId);
                    bean.setServiceProviderId(TextUtils.isEmpty(serviceProviderId) ? "0" : serviceProviderId);
                    bean.setMsgId(TextUtils.isEmpty(msgId) ? "0" : msgId);
                    bean.setUserServicerInfoId(TextUtils.isEmpty(userServicerInfoId) ? "0" : userServicerInfoId);
                    Intent intent = new Intent(MfrMessageActivity.this,MainActivity.class);
                    intent.putExtra("KEY_UM_PUSH_EXTRA_BEAN",bean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Dispatch runs after MainActivity is started and before finish, with the same
                    // bean that was put into the intent.
                    PushMessageHelper.dispatchPushMessage(MfrMessageActivity.this, bean);
                    MfrMessageActivity.this.finish();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mfr_message);

        // Hands the launching intent to the Umeng helper, which calls onMessage for the clicked
        // notification.
        notifyClickHandler.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance goes to the same handler, so it is parsed like
        // the first one.
        notifyClickHandler.onNewIntent(intent);
    }

}
