/*
 * Holds the service details of one order: counts, flags, names and identifiers, each set and read
 * on its own through a matching setter and getter. No method computes, checks or links any field
 * to another, so unset members keep their Java defaults (null, 0). Several identifiers and
 * counters are typed Object and accept any value, so readers must check the runtime type before
 * using them.
 */
package com.ixrorio.tiyu.bean;

/**
 * All fields are private and reached only through the accessor pairs below; no constructor is
 * declared, so the implicit no-argument one leaves every field at its default.
 */
public class OrderServiceInfoBean {
    /**
     * An int here defaults to 0, so "never set" cannot be told apart from an actual 0.
     */
    private int createdId;
    private String createdTime;
    private int derivativeGoodsOrderId;
    private int enabledFlag;
    /**
     * Typed Object while createdTime and paymentTime are Strings, so its contents may not be text;
     * callers must check before treating it as a string.
     */
    private Object finishTime;
    private int goodsInfoId;
    private int id;
    /**
     * These is-prefixed fields are Strings, not booleans, and default to null; any test on them
     * must compare text and handle null, since nothing here converts them.
     */
    private String isEvaluationDiagnosis;
    private String isOfflineService;
    private String isOnlinePrescription;
    private String isPreliminaryDiagnosis;
    private String name;
    /**
     * The planned counts (offlineServiceNum, onlinePrescriptionNum, testNum) are ints defaulting
     * to 0, while the matching reality counts below are Object; comparing a planned count with an
     * actual one needs a runtime type check and a conversion first.
     */
    private int offlineServiceNum;
    private int onlinePrescriptionNum;
    private String operator;
    private String orderNo;
    /**
     * Object-typed, unlike serviceStatus, which is a String; the two are stored independently with
     * no mapping between them.
     */
    private Object orderStatus;
    /**
     * pageNo and pageSize are stored only; this class does no paging with them and both default to
     * 0.
     */
    private int pageNo;
    private int pageSize;
    private String paymentTime;
    private Object questionnaireRecordId;
    private Object questionnaireSetId;
    /**
     * May hold any value or null: with testNum set to 3 and realityTestNum never set, the getter
     * returns null rather than 0.
     */
    private Object realityOffilneNum;
    private Object realityOnlineNum;
    private Object realityTestNum;
    private String releaseSubjectName;
    private String serviceAbbreviation;
    private String serviceName;
    private Object serviceProviderId;
    private String serviceStatus;
    private Object serviceSubject;
    private String serviceSubjectName;
    private String serviceType;
    private String serviceTypeName;
    /**
     * shareCode and shareUrl are kept separately; setting one never builds or changes the other.
     */
    private String shareCode;
    private String shareUrl;
    private Object storeInfoId;
    private String storeName;
    private int testNum;
    private String updateDate;
    private Object userArchiveId;
    /**
     * The Object status and its String name are independent, so the name is not derived from the
     * status value.
     */
    private Object userArchiveStatus;
    private String userArchiveStatusName;
    private int userId;

    public int getCreatedId() {
        return createdId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDerivativeGoodsOrderId() {
        return derivativeGoodsOrderId;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public int getId() {
        return id;
    }

    public String getIsEvaluationDiagnosis() {
        return isEvaluationDiagnosis;
    }

    public String getIsOfflineService() {
        return isOfflineService;
    }

    public String getIsOnlinePrescription() {
        return isOnlinePrescription;
    }

    public String getIsPreliminaryDiagnosis() {
        return isPreliminaryDiagnosis;
    }

    public String getName() {
        return name;
    }

    public int getOfflineServiceNum() {
        return offlineServiceNum;
    }

    public int getOnlinePrescriptionNum() {
        return onlinePrescriptionNum;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Object getOrderStatus() {
        return orderStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public Object getQuestionnaireRecordId() {
        return questionnaireRecordId;
    }

    public Object getQuestionnaireSetId() {
        return questionnaireSetId;
    }

    /**
     * Returns whatever was last assigned, with no conversion to a number, so a null result means
     * the value was never set.
     */
    public Object getRealityOffilneNum() {
        return realityOffilneNum;
    }

    public Object getRealityOnlineNum() {
        return realityOnlineNum;
    }

    public Object getRealityTestNum() {
        return realityTestNum;
    }

    public String getReleaseSubjectName() {
        return releaseSubjectName;
    }

    public String getServiceAbbreviation() {
        return serviceAbbreviation;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Object getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public Object getServiceSubject() {
        return serviceSubject;
    }

    public String getServiceSubjectName() {
        return serviceSubjectName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Object getStoreInfoId() {
        return storeInfoId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTestNum() {
        return testNum;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public Object getUserArchiveId() {
        return userArchiveId;
    }

    public Object getUserArchiveStatus() {
        return userArchiveStatus;
    }

    public String getUserArchiveStatusName() {
        return userArchiveStatusName;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreatedId(int createdId) {
        this.createdId = createdId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDerivativeGoodsOrderId(int derivativeGoodsOrderId) {
        this.derivativeGoodsOrderId = derivativeGoodsOrderId;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEvaluationDiagnosis(String isEvaluationDiagnosis) {
        this.isEvaluationDiagnosis = isEvaluationDiagnosis;
    }

    public void setIsOfflineService(String isOfflineService) {
        this.isOfflineService = isOfflineService;
    }

    public void setIsOnlinePrescription(String isOnlinePrescription) {
        this.isOnlinePrescription = isOnlinePrescription;
    }

    public void setIsPreliminaryDiagnosis(String isPreliminaryDiagnosis) {
        this.isPreliminaryDiagnosis = isPreliminaryDiagnosis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineServiceNum(int offlineServiceNum) {
        this.offlineServiceNum = offlineServiceNum;
    }

    public void setOnlinePrescriptionNum(int onlinePrescriptionNum) {
        this.onlinePrescriptionNum = onlinePrescriptionNum;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(Object orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setQuestionnaireRecordId(Object questionnaireRecordId) {
        this.questionnaireRecordId = questionnaireRecordId;
    }

    public void setQuestionnaireSetId(Object questionnaireSetId) {
        this.questionnaireSetId = questionnaireSetId;
    }

    public void setRealityOffilneNum(Object realityOffilneNum) {
        this.realityOffilneNum = realityOffilneNum;
    }

    public void setRealityOnlineNum(Object realityOnlineNum) {
        this.realityOnlineNum = realityOnlineNum;
    }

    public void setRealityTestNum(Object realityTestNum) {
        this.realityTestNum = realityTestNum;
    }

    public void setReleaseSubjectName(String releaseSubjectName) {
        this.releaseSubjectName = releaseSubjectName;
    }

    public void setServiceAbbreviation(String serviceAbbreviation) {
        this.serviceAbbreviation = serviceAbbreviation;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProviderId(Object serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceSubject(Object serviceSubject) {
        this.serviceSubject = serviceSubject;
    }

    public void setServiceSubjectName(String serviceSubjectName) {
        this.serviceSubjectName = serviceSubjectName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStoreInfoId(Object storeInfoId) {
        this.storeInfoId = storeInfoId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserArchiveId(Object userArchiveId) {
        this.userArchiveId = userArchiveId;
    }

    public void setUserArchiveStatus(Object userArchiveStatus) {
        this.userArchiveStatus = userArchiveStatus;
    }

    public void setUserArchiveStatusName(String userArchiveStatusName) {
        this.userArchiveStatusName = userArchiveStatusName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
