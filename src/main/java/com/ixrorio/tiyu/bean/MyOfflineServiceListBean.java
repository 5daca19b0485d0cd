/*
 * Holds one offline service entry: service name and type, counts, status and progress, planned and
 * finish times, and record metadata. All members are plain accessors over private fields except
 * getServiceProgress, which turns the stored progress text into an int each time it is read.
 */
package com.ixrorio.tiyu.bean;

public class MyOfflineServiceListBean {


    /**
     * anticipateTime, createdTime, finishTime and updateDate are kept as text. Nothing here parses
     * them or checks their format, so ordering or date arithmetic needs parsing by the caller.
     */
    private String anticipateTime;
    private int createdId;
    private String createdTime;
    private int enabledFlag;
    private String finishTime;
    private int id;
    private String operator;
    private int pageNo;
    private int pageSize;
    private String serviceName;
    /**
     * serviceNum and serviceSum are separate ints defaulting to 0, and nothing here compares them
     * or derives a ratio. A caller showing, say, 2 of 5 must do the division itself and guard
     * against a sum of 0.
     */
    private int serviceNum;
    /**
     * Kept as raw text so that getServiceProgress can parse it on each call. serviceProgressName
     * is stored separately and is never derived from it.
     */
    private String serviceProgress;
    private String serviceProgressName;
    /**
     * serviceStatus and serviceStatusName are two independent strings, and setting one does not
     * update the other.
     */
    private String serviceStatus;
    private String serviceStatusName;
    private int serviceSum;
    private String serviceType;
    private String updateDate;
    private int userId;
    private int userServicerInfoId;

    public String getAnticipateTime() {
        return anticipateTime;
    }

    public int getCreatedId() {
        return createdId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public String getFinishTime() {
        return finishTime;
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

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    /**
     * Parses on every call. null, "", or text with spaces or non-digits reads as 0.
     * "+7" gives 7 and "-1" gives -1. Values above 2147483647 read as 0 rather
     * than wrap.
     */
    public int getServiceProgress() {
        try {
            return Integer.parseInt(serviceProgress);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getServiceProgressName() {
        return serviceProgressName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceStatusName() {
        return serviceStatusName;
    }

    public int getServiceSum() {
        return serviceSum;
    }

    public String getServiceType() {
        return serviceType;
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

    public void setAnticipateTime(String anticipateTime) {
        this.anticipateTime = anticipateTime;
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

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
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

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    /**
     * Stores text while the matching getter returns an int, so the two differ in type. For
     * example, setServiceProgress("40") makes getServiceProgress return 40, and
     * setServiceProgress("40%") makes it return 0.
     */
    public void setServiceProgress(String serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public void setServiceProgressName(String serviceProgressName) {
        this.serviceProgressName = serviceProgressName;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceStatusName(String serviceStatusName) {
        this.serviceStatusName = serviceStatusName;
    }

    public void setServiceSum(int serviceSum) {
        this.serviceSum = serviceSum;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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
}
