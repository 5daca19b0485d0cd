/*
 * Turns the extra data of a tapped push message into app navigation: a message-type code picks
 * which screen to open or which EventBus event to post. handleServiceMessage parses a JSON string
 * and works with a foreground Activity, which it may close. dispatchPushMessage takes an already
 * parsed bean and a Context, and posts two events with codes 37 and 39 before switching. Fields
 * get defaults before the switch, so a missing type becomes "0", which matches no case and does
 * nothing.
 */
package com.ixrorio.tiyu.history;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.UMPushExtraBean;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ExercisePrescriptionListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyOfflineServiceListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * UMeng推送里面点击通知消息的意图的划分
 */
public class PushMessageHelper {
    /**
     * A null or empty param returns without parsing; otherwise fastjson builds the bean from the
     * JSON text.
     */
    public static void handleServiceMessage(Activity activity, String param) {
        if (!TextUtils.isEmpty(param)) {
            LogUtils.logInfo("HandleMessageHelper", "setServiceMessage --> param = " + param);
            UMPushExtraBean extraBean = JSON.parseObject(param, new TypeReference<UMPushExtraBean>() {
            });
            // Empty type and service-id fields default to "0" so the parseInt calls below receive
            // a number; a non-numeric id still makes parseInt throw NumberFormatException. The
            // other strings default to "".
            String messageType = TextUtils.isEmpty(extraBean.getMessageType()) ? "0" : extraBean.getMessageType();
            String serviceOrgId = TextUtils.isEmpty(extraBean.getUserServicerInfoId()) ? "0" : extraBean.getUserServicerInfoId();
            String storeId = TextUtils.isEmpty(extraBean.getStoreId()) ? "" : extraBean.getStoreId();
            String serviceProviderId = TextUtils.isEmpty(extraBean.getServiceProviderId()) ? "" : extraBean.getServiceProviderId();
            String reportType = TextUtils.isEmpty(extraBean.getType()) ? "" : extraBean.getType();
            switch (messageType) {
                // Type "1" posts code 33 and closes the current Activity, "7" only closes it, and
                // "6" does nothing.
                case "1":
                    EventBus.getDefault().post(new BaseEvent<String>(33));
                    activity.finish();
                    break;
                case "2":
                    ExercisePrescriptionListActivity.start(activity, Integer.parseInt(serviceOrgId));
                    break;
                case "3":
                    MyOfflineServiceListActivity.start(activity, Integer.parseInt(serviceOrgId), storeId, serviceProviderId, reportType);
                    break;
                // Types "3" and "4" open the same offline-service list with identical arguments.
                case "4":
                    MyOfflineServiceListActivity.start(activity, Integer.parseInt(serviceOrgId), storeId, serviceProviderId, reportType);
                    break;
                case "5":
                    MyServiceDetailsActivity.launch(activity, Integer.parseInt(serviceOrgId), reportType, false);

                    break;
                case "6":
                    break;
                case "7":
                    activity.finish();
                    break;
            }
        }
    }

    public static void dispatchPushMessage(Context context, UMPushExtraBean umPushExtraBean) {
        String messageType = TextUtils.isEmpty(umPushExtraBean.getMessageType()) ? "0" : umPushExtraBean.getMessageType();
        String serviceOrgId = TextUtils.isEmpty(umPushExtraBean.getUserServicerInfoId()) ? "0" : umPushExtraBean.getUserServicerInfoId();
        String storeId = TextUtils.isEmpty(umPushExtraBean.getStoreId()) ? "" : umPushExtraBean.getStoreId();
        String serviceProviderId = TextUtils.isEmpty(umPushExtraBean.getServiceProviderId()) ? "" : umPushExtraBean.getServiceProviderId();
        // The condition checks a constant non-empty string, so both events are posted for every
        // message before its type is looked at.
        if (!TextUtils.isEmpty("0")) {
            String type = umPushExtraBean.getMsgId();
            EventBus.getDefault().post(new BaseEvent<String>(37, type));
            EventBus.getDefault().post(new BaseEvent<>(39));
        }

        String reportType = TextUtils.isEmpty(umPushExtraBean.getType()) ? "" : umPushExtraBean.getType();
        LogUtils.logInfo("HandleMessageHelper", "messageType = " + messageType);
        switch (messageType) {
            case "1":
                // Type "1" only posts code 33 here, because no Activity is passed in to close.
                EventBus.getDefault().post(new BaseEvent<String>(33));
                break;
            case "2":
                // 前往健身处方列表
                ExercisePrescriptionListActivity.start(context, Integer.parseInt(serviceOrgId));
                break;
            case "3":
                MyOfflineServiceListActivity.start(context, Integer.parseInt(serviceOrgId), storeId, serviceProviderId, reportType);
                break;
            case "4":
                MyOfflineServiceListActivity.start(context, Integer.parseInt(serviceOrgId), storeId, serviceProviderId, reportType);
                break;
            case "5":
                // 服务详情
                MyServiceDetailsActivity.launch(context, Integer.parseInt(serviceOrgId), reportType, false);
                break;
            case "6":
                break;
            case "7":
                // Where handleServiceMessage finishes the Activity for type "7", this path posts
                // an event with code 68.
                EventBus.getDefault().post(new BaseEvent<String>(68));
                break;
        }
    }
}
