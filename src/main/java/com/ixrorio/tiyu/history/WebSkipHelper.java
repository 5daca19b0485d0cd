/*
 * Opens report pages in WebViewActivity, or one native screen, for three kinds of list item: an
 * assessment item, a report record and a service item. Each method reads the user's id, phone and
 * token from SpUtils. It then uses a type or source code to choose either a JSON body sent to the
 * motion-analysis report URL or a query string appended to a per-type base URL. Query strings end
 * with the same user suffix, appenUrl. openAssessmentReport and openServiceItem open the web view
 * even when no type matches, with an empty URL; openReportRecord opens nothing for an unknown
 * source.
 */
package com.ixrorio.tiyu.history;

import android.content.Context;

import com.google.gson.Gson;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.StoreAssessmentDiagnosticActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Web跳转的帮助类
 */
public class WebSkipHelper {
    /**
     * Chooses the page by the item's detection type. Types "1" and "7" send detectionId with
     * source "2", and type "15" sends the enroll id with source "1". The remaining listed types
     * build a query URL from detectionId and the archive id.
     */
    public static void openAssessmentReport(Context context, AssessmentDiagnosticItemListBean itemListBean) {
        // Missing login values fall back to 0 and "", so a logged-out user still gets a URL with
        // userId=0 and an empty phone and token.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        String phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        String userToken = (String) SpUtils.get(AppApplication.instance, "token", "");// 用户的TOKEN
        String bangsHeight = "0";
        String typeH5AndApp = "app";
        // The suffix begins with "&", so each type's own parameters must come first. bangsHeight
        // is written as the double 0.0, giving "bangsHeight=0.0" in URLs while the JSON body
        // carries the string "0". Values are joined as they are, without encoding; with userId 12
        // the suffix starts "&userId=12&phone=".
        String appenUrl = "&userId=" + userId + "&phone=" + phone + "&userToken=" + userToken + "&bangsHeight=" + 0.0 + "&typeH5AndApp=" + typeH5AndApp;

        String detectionId = itemListBean.getSysDetectionId();
        int id = itemListBean.getEnrollId();
        String reportType = itemListBean.getDetectionType();
        String title = itemListBean.getItemName();
        String detectionName = itemListBean.getItemName();
        String versionCode = itemListBean.getVersionCode();
        String companyLogoUrl = itemListBean.getLogoUrl();
        // Text form of the archive id, sent as fileId, userArchiveId or ttpgFileId depending on
        // the page.
        String fileId = itemListBean.getUserArchiveId() + "";
        boolean isPost = false;
        String url = "";
        String param = "";
        // 按检测类型拼接报告地址，部分类型以JSON参数打开
        if ("1".equals(reportType) || "7".equals(reportType)) {
            // 动作分析
            isPost = true;
            // Gson turns this map into the JSON string passed as param. Here id is the String
            // detectionId, so it is written in quotes. Key order in the JSON follows the HashMap,
            // not the order of these puts.
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            params.put("source", "2");
            params.put("id", detectionId);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
        } else if ("15".equals(reportType)) {
            // 动作分析
            isPost = true;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            params.put("source", "1");
            // Type "15" differs from "1" and "7" only in source "1" and in sending the int enroll
            // id, which Gson writes without quotes.
            params.put("id", id);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
        } else if ("2".equals(reportType)) {
            // detectionName is the item name, the same text used as the page title.
            String appParam = "detectionId=" + detectionId + "&detectionName=" + detectionName + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.actionModeUrl + appParam;
        } else if ("3".equals(reportType)) {
            // 健康质量评估
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.healthQualityInspectionUrl + appParam;
        } else if ("4".equals(reportType)) {
            // This page takes its own key names: ttpgId for the detection id, ttpgFileId for the
            // archive id, and the user id again as ttUserId besides the suffix's userId.
            String appParam = "ttpgId=" + detectionId + "&ttpgFileId=" + fileId + "&ttUserId=" + userId + appenUrl;
            url = UrlConstants.historyBodyAssessmentUrl + appParam;
        } else if ("5".equals(reportType)) {
            // 问卷调查
            String appParam = "detecionId=" + detectionId + "&seeBaoGao=1" + appenUrl;
            url = UrlConstants.questionnaireResultUrl + appParam;
        } else if ("6".equals(reportType)
                || "11".equals(reportType)
                || "12".equals(reportType)
                || "13".equals(reportType)) {
            // The result of getUnqualified is not used; only getInjuryStatus reaches the URL.
            itemListBean.getUnqualified();

            // Only these four types add versionCode and logoUrl; a null logo or version is
            // concatenated as the text "null".
            String appParam = "detectionId=" + detectionId + "&fileId=" + fileId + "&versionCode=" + versionCode + "&logoUrl=" + companyLogoUrl + "&injuryStatus=" + itemListBean.getInjuryStatus() + appenUrl;
            url = UrlConstants.historySportUrl + appParam;
        } else if ("8".equals(reportType)) {
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.threeDimensionalScanningUrl + appParam;
        } else if ("9".equals(reportType)) {
            // COBB角
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.cobbResultUrl + appParam;
        } else if ("10".equals(reportType)) {
            // ATR角
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.atrResultUrl + appParam;
        } else if ("14".equals(reportType)) {
            // 其他测评类别
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.otherTestsResultUrl + appParam;
        }
        // Both branches make the same call, so isPost and param alone tell WebViewActivity how to
        // load the page; for query pages param stays "" and isPost stays false.
        if (isPost) {
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        } else {
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        }
    }

    /**
     * Routes a report record first by its source code and, for source "3", by its type. Each
     * branch opens its own screen, so a source other than "1" to "4" opens nothing.
     */
    public static void openReportRecord(Context context, MyReportListBean.Records bean) {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        String phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        String userToken = (String) SpUtils.get(AppApplication.instance, "token", "");// 用户的TOKEN
        String bangsHeight = "0";
        String typeH5AndApp = "app";
        // Same suffix as in openAssessmentReport, used only by the source "3" query pages.
        String appenUrl = "&userId=" + userId + "&phone=" + phone + "&userToken=" + userToken + "&bangsHeight=" + 0.0 + "&typeH5AndApp=" + typeH5AndApp;

        int id = bean.getId();
        // title stays empty except in the source "3" query branch, which sets it to the record
        // name.
        String title = "";
        String source = bean.getSource();
        String type = bean.getType();
        String monitorType = bean.getMonitorType();
        int enrollId = bean.getEnrollId();

        boolean isPost = false;
        String url = "";
        String param = "";
        // 按报告来源选择打开方式
        if (("1".equals(source) && !"1".equals(monitorType)) || "2".equals(source)) {
            // 动作分析
            isPost = true;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            // Source is passed through as the string "1" or "2", and id is the record's own id.
            params.put("source", source);
            params.put("id", id);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        } else if ("3".equals(source) && "15".equals(type)) {
            // 动作分析
            isPost = true;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            // Unlike the branch above, source is the int 1 and id is the enroll id, so Gson writes
            // "source":1 rather than "source":"1".
            params.put("source", 1);
            params.put("id", enrollId);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        } else if ("1".equals(source) && "1".equals(monitorType)) {
            // The sight report builds its own query, using mphone for the phone and a literal
            // bangsHeight=0, and does not append appenUrl. It passes true where the source "3"
            // branch passes isPost.
            String sigParam = "type=2&source=" + source + "&id=" + id + "&createBy=" + userId + "&userToken=" + userToken + "&mphone=" + phone + "&bangsHeight=0&typeH5AndApp=app";
            url = UrlConstants.sightReportUrl + sigParam;
            WebViewActivity.startWebViewNoParam(context, title, url, true, false);
        } else if ("3".equals(source)) {
            // In this branch the query pages get the record id as detectionId, where
            // openAssessmentReport sends a separate detection id.
            title = bean.getName();
            String detectionName = bean.getDetectionName();
            String versionCode = bean.getVersionCode();
            String companyLogoUrl = bean.getLogoUrl();
            String fileId = bean.getUserArchiveId() + "";
            if ("2".equals(type)) {
                String appParam = "detectionId=" + id + "&detectionName=" + detectionName + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.actionModeUrl + appParam;
            } else if ("3".equals(type)) {
                // 健康质量评估
                String appParam = "detectionId=" + id + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.healthQualityInspectionUrl + appParam;
            } else if ("4".equals(type)) {
                String appParam = "ttpgId=" + id + "&ttpgFileId=" + fileId + "&ttUserId=" + userId + appenUrl;
                url = UrlConstants.historyBodyAssessmentUrl + appParam;
            } else if ("5".equals(type)) {
                // 问卷调查
                String appParam = "detecionId=" + id + "&seeBaoGao=1" + appenUrl;
                url = UrlConstants.questionnaireResultUrl + appParam;
            } else if ("6".equals(type)
                    || "11".equals(type)
                    || "12".equals(type)
                    || "13".equals(type)) {
                bean.getUnqualified();

                // Same four-type page as in openAssessmentReport; the getUnqualified result above
                // is unused.
                String appParam = "detectionId=" + id + "&fileId=" + fileId + "&versionCode=" + versionCode + "&logoUrl=" + companyLogoUrl + "&injuryStatus=" + bean.getInjuryStatus() + appenUrl;
                url = UrlConstants.historySportUrl + appParam;
            } else if ("8".equals(type)) {
                String appParam = "detectionId=" + id + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.threeDimensionalScanningUrl + appParam;
            } else if ("9".equals(type)) {
                // COBB角
                String appParam = "detectionId=" + id + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.cobbResultUrl + appParam;
            } else if ("10".equals(type)) {
                // ATR角
                String appParam = "detectionId=" + id + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.atrResultUrl + appParam;
            } else if ("14".equals(type)) {
                // 其他测评类别
                String appParam = "detectionId=" + id + "&userArchiveId=" + fileId + appenUrl;
                url = UrlConstants.otherTestsResultUrl + appParam;
            }
            // isPost is still false here, so the chosen query URL opens with no body; a type
            // outside the listed ones opens an empty URL.
            WebViewActivity.startWebViewNoParam(context, title, url, isPost, false);
        } else if ("4".equals(source)) {
            int serviceId = bean.getServiceId();
            int storeInfoId = bean.getStoreInfoId();
            int serviceProviderId = bean.getServiceProviderId();
            String reportTitle = bean.getDetectionName();
            int userArchiveId = bean.getUserArchiveId();
            String reportType = bean.getType();
            LogUtils.logInfo("HandleSkipWebH5Helper", "storeInfoId = " + storeInfoId + " / getServiceProviderId = " + serviceProviderId + " / userArchiveId = " + userArchiveId);
            // Source "4" opens a native screen instead of a web page. Integer.parseInt throws
            // NumberFormatException when type is null or not numeric, and the same type is also
            // passed on unparsed as reportType. The store and provider ids are handed over as
            // text.
            StoreAssessmentDiagnosticActivity.start(context, serviceId, reportTitle, Integer.parseInt(type), String.valueOf(storeInfoId), String.valueOf(serviceProviderId), userArchiveId, reportType);
        }
    }

    /**
     * Same routing as openAssessmentReport, for a service item whose detection id and archive id
     * are ints; its sport-history URL has no logoUrl.
     */
    public static void openServiceItem(Context context, UserServiceDetailsInfoBean.ServiceInfo.AppUserServicerItemsSetList itemsSetList) {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        String phone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        String userToken = (String) SpUtils.get(AppApplication.instance, "token", "");// 用户的TOKEN
        String bangsHeight = "0";
        String typeH5AndApp = "app";
        String appenUrl = "&userId=" + userId + "&phone=" + phone + "&userToken=" + userToken + "&bangsHeight=" + 0.0 + "&typeH5AndApp=" + typeH5AndApp;

        // Because detectionId is an int here, the JSON body for types "1" and "7" carries id as a
        // number, where openAssessmentReport sends it quoted.
        int detectionId = itemsSetList.getSysDetectionId();
        int id = itemsSetList.getEnrollId();
        String reportType = itemsSetList.getDetectionType();
        String title = itemsSetList.getItemName();
        String detectionName = itemsSetList.getItemName();
        String versionCode = itemsSetList.getVersionCode();
        int fileId = itemsSetList.getUserArchiveId();
        boolean isPost = false;
        String url = "";
        String param = "";
        // 按检测类型拼接报告地址，部分类型以JSON参数打开
        if ("1".equals(reportType) || "7".equals(reportType)) {
            // 动作分析
            isPost = true;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            params.put("source", "2");
            params.put("id", detectionId);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
        } else if ("15".equals(reportType)) {
            // 动作分析
            isPost = true;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("userToken", userToken);
            params.put("bangsHeight", bangsHeight);
            params.put("typeH5AndApp", typeH5AndApp);
            params.put("type", "2");
            params.put("createBy", userId);
            params.put("source", "1");
            params.put("id", id);
            param = new Gson().toJson(params);
            url = UrlConstants.motionAnalysisReportUrl;
        } else if ("2".equals(reportType)) {
            String appParam = "detectionId=" + detectionId + "&detectionName=" + detectionName + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.actionModeUrl + appParam;
        } else if ("3".equals(reportType)) {
            // 健康质量评估
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.healthQualityInspectionUrl + appParam;
        } else if ("4".equals(reportType)) {
            // Same ttpg key names as in openAssessmentReport; fileId is the int archive id printed
            // as digits.
            String appParam = "ttpgId=" + detectionId + "&ttpgFileId=" + fileId + "&ttUserId=" + userId + appenUrl;
            url = UrlConstants.historyBodyAssessmentUrl + appParam;
        } else if ("5".equals(reportType)) {
            // 问卷调查
            String appParam = "detecionId=" + detectionId + "&seeBaoGao=1" + appenUrl;
            url = UrlConstants.questionnaireResultUrl + appParam;
        } else if ("6".equals(reportType)
                || "11".equals(reportType)
                || "12".equals(reportType)
                || "13".equals(reportType)) {
            itemsSetList.getUnqualified();

            // Unlike openAssessmentReport, this query leaves out logoUrl; the getUnqualified
            // result above is discarded.
            String appParam = "detectionId=" + detectionId + "&fileId=" + fileId + "&versionCode=" + versionCode + "&injuryStatus=" + itemsSetList.getInjuryStatus() + appenUrl;
            url = UrlConstants.historySportUrl + appParam;
        } else if ("8".equals(reportType)) {
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.threeDimensionalScanningUrl + appParam;
        } else if ("9".equals(reportType)) {
            // COBB角
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.cobbResultUrl + appParam;
        } else if ("10".equals(reportType)) {
            // ATR角
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.atrResultUrl + appParam;
        } else if ("14".equals(reportType)) {
            // 其他测评类别
            String appParam = "detectionId=" + detectionId + "&userArchiveId=" + fileId + appenUrl;
            url = UrlConstants.otherTestsResultUrl + appParam;
        }
        // As in openAssessmentReport, both branches are the same call; isPost and param carry the
        // difference.
        if (isPost) {
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        } else {
            WebViewActivity.startWebViewWithParam(context, title, url, param, isPost, false);
        }
    }
}
