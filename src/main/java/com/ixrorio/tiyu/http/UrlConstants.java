/*
 * Derives every web address the app uses from one server root. getServer reads it from a system
 * property with a fixed fallback, and the H5, admin and API bases add fixed paths to it. The
 * static constants below are computed once when the class initializes. The getter methods reread
 * the property on every call, so the two can disagree if the property changes afterwards.
 */
package com.ixrorio.tiyu.http;

public class UrlConstants {

    // 服务器地址：系统属性 tiyu.server（如 http://127.0.0.1:8080），未设置时为线上地址；须在本类加载前设置
    public static String getServer() {
        return System.getProperty("tiyu.server", "https://app.fitness.example");
    }

    // H5链接
    public static String getH5BaseUrl() {
        return getServer() + "/h5/";
    }

    // 管理员项目链接（设置了 tiyu.server 时为 <server>/admin/#/）
    public static String getAdminBaseUrl() {
        // Unlike the other bases, the fallback here is a separate admin host rather than
        // getServer() plus a path. Page names appended to it fall after "#/", in the URL fragment.
        return System.getProperty("tiyu.server") == null ? "https://admin.fitness.example/#/" : getServer() + "/admin/#/";
    }

    // 接口地址
    public static String getApiBaseUrl() {
        return getServer() + "/api/";
    }


    public static final String privacySettingsUrl = getH5BaseUrl() + "privacySettings";
    public static final String serviceAgreementUrl = getH5BaseUrl() + "serviceAgreement";
    /**
     * Ends with "id=", so callers append only the goods id.
     */
    public static final String goodsDetailsUrl = getH5BaseUrl() + "goodsDetails?id=";

    static {
        // 未使用
        String personalDetectionUrl = getH5BaseUrl() + "personalDetection";
    }

    /**
     * Each URL ending in "?" expects the caller to append its own query string. For example,
     * healthRecordsUrl plus "createBy=5" gives <server>/h5/healthRecords?createBy=5.
     */
    public static final String healthRecordsUrl = getH5BaseUrl() + "healthRecords?";
    public static final String orderRefundDetailsUrl = getH5BaseUrl() + "orderRefundDetails?";
    public static final String sightReportUrl = getH5BaseUrl() + "sightReport?";
    public static final String sightRecordsUrl = getH5BaseUrl() + "sightRecords?";
    public static final String motionAnalysisReportUrl = getH5BaseUrl() + "motionAnalysisReport_v2?";

    /**
     * These build on getAdminBaseUrl, so they use the admin host or <server>/admin/#/, not the H5
     * base.
     */
    public static final String actionModeUrl = getAdminBaseUrl() + "actionMode?";
    public static final String historySportUrl = getAdminBaseUrl() + "hisatorySport?";
    public static final String questionnaireResultUrl = getAdminBaseUrl() + "quesResultYyss?";
    public static final String specialFileUrl = getAdminBaseUrl() + "specialFile?";
    public static final String historyBodyAssessmentUrl = getAdminBaseUrl() + "historyBodyAssessment?";
    public static final String userEditEstablishFileUrl = getAdminBaseUrl() + "userEditEstablishFile?";
    public static final String healthQualityInspectionUrl = getAdminBaseUrl() + "healthQualityInspection?";
    public static final String threeDimensionalScanningUrl = getAdminBaseUrl() + "threeDimensionalScanning?";
    public static final String cobbResultUrl = getAdminBaseUrl() + "CobbResult?";
    public static final String atrResultUrl = getAdminBaseUrl() + "ATRResult?";
    public static final String otherTestsResultUrl = getAdminBaseUrl() + "otherTestsResult?";
    public static final String accountNumberUrl = getH5BaseUrl() + "accountNumber?";
    /**
     * The aliases copy fields declared above them. Static fields initialize in textual order, so
     * the aliases must stay below their sources.
     */
    public static final String ACCOUNT_NUMBER_URL = accountNumberUrl;
    // 运动分析报告、检测报告、动作分析：同一报告页，参数以 JSON 传入
    public static final String MOTION_ANALYSIS_REPORT_URL = motionAnalysisReportUrl;
    public static final String DETECTION_REPORT_URL = motionAnalysisReportUrl;
    public static final String actionAnalysisUrl = motionAnalysisReportUrl;
    // 专项检测档案，调用方接 "fileId="
    public static final String SPECIAL_ARCHIVES_URL = userEditEstablishFileUrl;
    /**
     * archiveUrl and SPECIAL_ARCHIVES_URL hold the same string, so changing
     * userEditEstablishFileUrl changes both.
     */
    public static final String archiveUrl = userEditEstablishFileUrl;
    // 历史报告（健康档案记录），调用方接 "createBy=..."
    public static final String sportsRecordUrl = healthRecordsUrl;

}
