package com.ixrorio.tiyu.http;

public class UrlConstants {

    // H5链接
    public static String getH5BaseUrl() {
        return "https://app.fitness.example/h5/";
    }

    // 管理员项目链接
    public static String getAdminBaseUrl() {
        return "https://admin.fitness.example/#/";
    }

    // 接口地址
    public static String getApiBaseUrl() {
        return "https://app.fitness.example/api/";
    }


    /**
     * These are static finals built by method calls rather than compile-time constants, so they
     * are set in textual order when the class initializes.
     */
    public static final String privacySettingsUrl = getH5BaseUrl() + "privacySettings";
    public static final String serviceAgreementUrl = getH5BaseUrl() + "serviceAgreement";
    /**
     * Ends with "id=", so callers append the goods id directly, giving ".../h5/goodsDetails?id="
     * followed by the id.
     */
    public static final String goodsDetailsUrl = getH5BaseUrl() + "goodsDetails?id=";

    static {
        // 未使用
        String personalDetectionUrl = getH5BaseUrl() + "personalDetection";
    }

    /**
     * Every constant ending in "?" expects the caller to append its own "key=value" query string;
     * nothing here adds parameters.
     */
    public static final String healthRecordsUrl = getH5BaseUrl() + "healthRecords?";
    public static final String orderRefundDetailsUrl = getH5BaseUrl() + "orderRefundDetails?";
    public static final String sightReportUrl = getH5BaseUrl() + "sightReport?";
    public static final String sightRecordsUrl = getH5BaseUrl() + "sightRecords?";
    public static final String motionAnalysisReportUrl = getH5BaseUrl() + "motionAnalysisReport_v2?";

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

}
