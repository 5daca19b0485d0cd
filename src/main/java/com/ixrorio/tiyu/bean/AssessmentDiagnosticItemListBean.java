/*
 * Holds one assessment or diagnostic record as a plain serializable bean, with one private field
 * per value and a getter and setter for each. Besides its own values it carries two child
 * collections: list, whose ItemList entries each describe one file and its metadata, and data,
 * whose Data entries are full records themselves because Data extends this class. A record can
 * therefore nest further records to any depth through data. No method validates, copies or derives
 * anything; each getter returns exactly the reference or number its setter last stored.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;
import java.util.List;

public class AssessmentDiagnosticItemListBean implements Serializable {

    /**
     * The nine String fields given "" here return an empty string from a fresh bean instead of
     * null; isFinished and every String declared further down have no initializer and start as
     * null.
     */
    private String detectionType = "";
    private String sysDetectionId = "";
    /**
     * The explicit 0 equals the int default, so enrollId behaves like the other int fields on a
     * fresh bean.
     */
    private int enrollId = 0;
    private String detectionSequence = "";
    private String orderNo = "";
    private String logoUrl = "";
    private String consultantName = "";
    private String versionCode = "";
    private String versionName = "";
    private String injuryStatus = "";
    /**
     * Held as text rather than a boolean and left null at first, so callers compare strings and
     * must allow for null.
     */
    private String isFinished;
    /**
     * These ints and the ones declared below start at 0, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int id;
    private int userServicerInfoId;
    private int testNum;

    /**
     * Child file entries; null until setList runs, so callers should check before iterating.
     */
    private List<ItemList> list;
    /**
     * The older assessment screen reads the items one level down, as getData() of type Data.
     */
    private List<Data> data;

    private String itemName;
    private String testTime;
    private String serviceType;
    private String diagnosticReportUrl;
    /**
     * createdTime, testTime and updateDate are kept as plain text; no method here parses, orders
     * or compares them as dates.
     */
    private String createdTime;
    private String providerName;
    private String fileFormat;
    private String operator;
    private String updateDate;
    private String source;
    private String sourceName;
    private int createdId;
    private int enabledFlag;
    /**
     * Paging values are stored as given; nothing here checks that they are positive or turns them
     * into an offset.
     */
    private int pageSize;
    private int pageNo;
    private int userArchiveId;
    private int testNumSetId;
    private int userId;
    private int unqualified;

    public String getConsultantName() {
        return consultantName;
    }

    public int getCreatedId() {
        return createdId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDetectionSequence() {
        return detectionSequence;
    }

    public String getDetectionType() {
        return detectionType;
    }

    public String getDiagnosticReportUrl() {
        return diagnosticReportUrl;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public int getEnrollId() {
        return enrollId;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public int getId() {
        return id;
    }

    public String getInjuryStatus() {
        return injuryStatus;
    }

    /**
     * Returns the raw text, which may be null or any string the setter received.
     */
    public String getIsFinished() {
        return isFinished;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * this bean.
     */
    public List<ItemList> getList() {
        return list;
    }

    /**
     * Returns the stored list itself, whose elements are full records with their own list and
     * data.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list show through
     * getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSysDetectionId() {
        return sysDetectionId;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getTestNumSetId() {
        return testNumSetId;
    }

    public String getTestTime() {
        return testTime;
    }

    public int getUnqualified() {
        return unqualified;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getUserArchiveId() {
        return userArchiveId;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserServicerInfoId() {
        return userServicerInfoId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public void setCreatedId(int createdId) {
        this.createdId = createdId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDetectionSequence(String detectionSequence) {
        this.detectionSequence = detectionSequence;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public void setDiagnosticReportUrl(String diagnosticReportUrl) {
        this.diagnosticReportUrl = diagnosticReportUrl;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInjuryStatus(String injuryStatus) {
        this.injuryStatus = injuryStatus;
    }

    /**
     * Accepts any text, including null; nothing maps it to a yes or no value.
     */
    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Keeps the caller's list reference; nothing checks for null, empty or duplicate entries.
     */
    public void setList(List<ItemList> list) {
        this.list = list;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSysDetectionId(String sysDetectionId) {
        this.sysDetectionId = sysDetectionId;
    }

    /**
     * Stored as is; nothing here ties testNum to the size of list or data.
     */
    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public void setTestNumSetId(int testNumSetId) {
        this.testNumSetId = testNumSetId;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public void setUnqualified(int unqualified) {
        this.unqualified = unqualified;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserArchiveId(int userArchiveId) {
        this.userArchiveId = userArchiveId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserServicerInfoId(int userServicerInfoId) {
        this.userServicerInfoId = userServicerInfoId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Adds no members: each Data entry has every field of the outer record, including its own list
     * and data, so the data tree can nest without limit. As a subclass it is also Serializable.
     */
    public static class Data extends AssessmentDiagnosticItemListBean {
    }

    /**
     * One file attached to a record, located by fileUrl and fileName, alongside bookkeeping values
     * that repeat names from the outer record. No field has an initializer, so every String starts
     * null and every int 0.
     */
    public static class ItemList {

        private String serviceType;
        private String testTime;
        private String fileUrl;
        private String fileName;
        private String createdTime;
        /**
         * Kept as text next to fileName; no method checks that the name and this format agree.
         */
        private String fileFormat;
        private String operator;
        private String updateDate;
        private int id;
        private int createdId;
        private int enabledFlag;
        private int pageSize;
        private int pageNo;
        private int userId;
        private int userServicerInfoId;
        /**
         * The outer record carries testNumSetId while an entry carries this field; the two are
         * separate values with no link in code.
         */
        private int userServicerItemsSetId;

        public int getCreatedId() {
            return createdId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public String getFileFormat() {
            return fileFormat;
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Returns null for an entry whose setter never ran, since the field has no initializer.
         */
        public String getFileUrl() {
            return fileUrl;
        }

        public int getId() {
            return id;
        }

        public String getOperator() {
            return operator;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTestTime() {
            return testTime;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserServicerInfoId() {
            return userServicerInfoId;
        }

        public int getUserServicerItemsSetId() {
            return userServicerItemsSetId;
        }

        public void setCreatedId(int createdId) {
            this.createdId = createdId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setEnabledFlag(int enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public void setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserServicerInfoId(int userServicerInfoId) {
            this.userServicerInfoId = userServicerInfoId;
        }

        public void setUserServicerItemsSetId(int userServicerItemsSetId) {
            this.userServicerItemsSetId = userServicerItemsSetId;
        }
    }
}
