/*
 * Holds the status of one service as strings: its progress, expected, finish and test times, a
 * diagnosis type, and a QR code status and link, with the diagnostic report in
 * appUserServiceResultInfoDO. The nested Data extends this class, so a Data object has its own
 * data field and the type allows nesting with no fixed depth. Nothing is parsed or checked, and
 * every time stays text.
 */
package com.ixrorio.tiyu.bean;

/**
 * Progress of the user's in-store service (getServiceConfigureByUserServicerInfoId).
 * The older assessment screen reads the same fields one level down, through getData().
 */
public class UserServiceStoreInfoBean {
    private String serviceProgress;
    private String anticipateTime;
    private String finishTime;
    private String testTime;
    private String evaluationDiagnosisType;
    private String qrCodeStatus;
    private String qrCodeUrl;
    /**
     * Null when no report is attached, so check it before reading any report field.
     */
    private AppUserServiceResultInfoDO appUserServiceResultInfoDO;
    /**
     * Typed as Data rather than this class, so only a Data instance can be stored here, but every
     * getter of this class works on it.
     */
    private Data data;

    public String getServiceProgress() {
        return serviceProgress;
    }

    public void setServiceProgress(String serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public String getAnticipateTime() {
        return anticipateTime;
    }

    public void setAnticipateTime(String anticipateTime) {
        this.anticipateTime = anticipateTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getEvaluationDiagnosisType() {
        return evaluationDiagnosisType;
    }

    public void setEvaluationDiagnosisType(String evaluationDiagnosisType) {
        this.evaluationDiagnosisType = evaluationDiagnosisType;
    }

    public String getQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setQrCodeStatus(String qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public AppUserServiceResultInfoDO getAppUserServiceResultInfoDO() {
        return appUserServiceResultInfoDO;
    }

    public void setAppUserServiceResultInfoDO(AppUserServiceResultInfoDO appUserServiceResultInfoDO) {
        this.appUserServiceResultInfoDO = appUserServiceResultInfoDO;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The diagnostic report of the service.
     */
    public static class AppUserServiceResultInfoDO {
        /**
         * All five report fields are text. diagnosedTime is not parsed, so any date format in the
         * answer passes through unchanged.
         */
        private String diagnosticReportUrl;
        private String diagnosticReportName;
        private String diagnosedBy;
        private String diagnosedTime;
        private String diagnosticReport;

        public String getDiagnosticReportUrl() {
            return diagnosticReportUrl;
        }

        public void setDiagnosticReportUrl(String diagnosticReportUrl) {
            this.diagnosticReportUrl = diagnosticReportUrl;
        }

        public String getDiagnosticReportName() {
            return diagnosticReportName;
        }

        public void setDiagnosticReportName(String diagnosticReportName) {
            this.diagnosticReportName = diagnosticReportName;
        }

        public String getDiagnosedBy() {
            return diagnosedBy;
        }

        public void setDiagnosedBy(String diagnosedBy) {
            this.diagnosedBy = diagnosedBy;
        }

        public String getDiagnosedTime() {
            return diagnosedTime;
        }

        public void setDiagnosedTime(String diagnosedTime) {
            this.diagnosedTime = diagnosedTime;
        }

        public String getDiagnosticReport() {
            return diagnosticReport;
        }

        public void setDiagnosticReport(String diagnosticReport) {
            this.diagnosticReport = diagnosticReport;
        }
    }

    /**
     * Adds no members and serves only as a distinct class for the nested level. Because it extends
     * the outer class it inherits a data field of its own, which is what makes getData().getData()
     * chains possible.
     */
    public static class Data extends UserServiceStoreInfoBean {
    }
}
