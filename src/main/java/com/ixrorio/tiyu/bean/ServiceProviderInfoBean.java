/*
 * Mutable record of over forty fields of String, int and Object type, each with a getter that
 * returns the field and a setter that stores the argument unchanged. Only the implicit no-argument
 * constructor exists, so a new instance has every int at 0 and every reference at null until
 * setters run. No method validates, converts or links one field to another, so related values such
 * as isEnable and enabledFlag can change independently. The class does not implement Serializable,
 * so passing an instance to ObjectOutputStream fails with NotSerializableException, unlike the
 * Serializable beans in this package.
 */
package com.ixrorio.tiyu.bean;

public class ServiceProviderInfoBean{

    /**
     * Declared as Object, so any value can be stored here; code reading it must check the runtime
     * type before casting, and a wrong cast fails with ClassCastException. The other Object-typed
     * fields below follow the same rule.
     */
    private Object appStoreInfoDOList;
    private String cityName;
    private String contacts;
    private int createdId;
    private String createdTime;
    private String creditCode;
    /**
     * derivativesNumber, serviceNumber and storesNumber are stored counts; nothing here keeps them
     * in step with appStoreInfoDOList or any other field.
     */
    private int derivativesNumber;
    private int enabledFlag;
    /**
     * An int defaults to 0, so a bean whose setId was never called reports id 0, indistinguishable
     * from an explicit 0.
     */
    private int id;
    private String idcardBackUrl;
    private String idcardFrontUrl;
    private String introduction;
    private String isEnable;
    /**
     * pageNo and pageSize are stored beside the other data, but no method here reads them or
     * derives anything from them.
     */
    private int pageNo;
    private int pageSize;
    private String serviceName;
    private Object reviewRemark;
    /**
     * An int left at 0 when unset; no constant or check here limits which values it may take.
     */
    private int reviewStatus;
    private int serviceNumber;
    private Object sponsorId;
    private int storesNumber;
    private int type;
    private String updateDate;
    /**
     * Object here but int in StoreInfoBean, so copying between the two needs a type check and a
     * null check, since an int field cannot hold null.
     */
    private Object goodsSum;
    private Object createdWay;
    private Object isExist;
    private Object storeMap;
    private Object consultantNumber;
    private int category;
    private String locationAddress;
    /**
     * latituder and longitude are Strings, so any arithmetic on them needs parsing by the caller;
     * for example Double.parseDouble on text that is empty or not a number throws
     * NumberFormatException.
     */
    private String latituder;
    private String longitude;
    private String mobileNum;
    private String serviceAddress;
    private String provinceName;
    /**
     * provinceId is a String here but an int in StoreInfoBean; moving "12" across needs
     * Integer.parseInt, which returns 12, while null throws NumberFormatException.
     */
    private String provinceId;
    private String cityId;
    private String operator;
    /**
     * Object here but String in StoreInfoBean, so the same value may need conversion when shared
     * between the two classes.
     */
    private Object isEnableName;
    private String activeCode;
    private String businessLicenseUrl;
    private String logoUrl;
    private String serviceAbbreviation;
    /**
     * telephone and mobileNum are separate Strings with no format check, so either may hold any
     * text, including empty.
     */
    private String telephone;

    /**
     * Stores the reference itself, so a mutable object passed in stays shared with the caller; the
     * matching getter returns that same reference.
     */
    public void setAppStoreInfoDOList(Object appStoreInfoDOList) {
        this.appStoreInfoDOList = appStoreInfoDOList;
    }

    public Object getAppStoreInfoDOList() {
        return appStoreInfoDOList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts() {
        return contacts;
    }

    public void setCreatedId(int createdId) {
        this.createdId = createdId;
    }

    public int getCreatedId() {
        return createdId;
    }

    /**
     * Kept as text; nothing here parses it, so ordering or date arithmetic is left to callers, and
     * string order only matches time order when every value uses the same fixed-width format.
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setDerivativesNumber(int derivativesNumber) {
        this.derivativesNumber = derivativesNumber;
    }

    public int getDerivativesNumber() {
        return derivativesNumber;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdcardBackUrl(String idcardBackUrl) {
        this.idcardBackUrl = idcardBackUrl;
    }

    public String getIdcardBackUrl() {
        return idcardBackUrl;
    }

    public void setIdcardFrontUrl(String idcardFrontUrl) {
        this.idcardFrontUrl = idcardFrontUrl;
    }

    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Sets only isEnable; enabledFlag and isEnableName keep their previous values.
     */
    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setReviewRemark(Object reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public Object getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setServiceNumber(int serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public int getServiceNumber() {
        return serviceNumber;
    }

    public void setSponsorId(Object sponsorId) {
        this.sponsorId = sponsorId;
    }

    public Object getSponsorId() {
        return sponsorId;
    }

    public void setStoresNumber(int storesNumber) {
        this.storesNumber = storesNumber;
    }

    public int getStoresNumber() {
        return storesNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setGoodsSum(Object goodsSum) {
        this.goodsSum = goodsSum;
    }

    public Object getGoodsSum() {
        return goodsSum;
    }

    public void setCreatedWay(Object createdWay) {
        this.createdWay = createdWay;
    }

    public Object getCreatedWay() {
        return createdWay;
    }

    public void setIsExist(Object isExist) {
        this.isExist = isExist;
    }

    public Object getIsExist() {
        return isExist;
    }

    public void setStoreMap(Object storeMap) {
        this.storeMap = storeMap;
    }

    public Object getStoreMap() {
        return storeMap;
    }

    public void setConsultantNumber(Object consultantNumber) {
        this.consultantNumber = consultantNumber;
    }

    public Object getConsultantNumber() {
        return consultantNumber;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLatituder(String latituder) {
        this.latituder = latituder;
    }

    public String getLatituder() {
        return latituder;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setIsEnableName(Object isEnableName) {
        this.isEnableName = isEnableName;
    }

    public Object getIsEnableName() {
        return isEnableName;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getServiceAbbreviation() {
        return serviceAbbreviation;
    }

    public void setServiceAbbreviation(String serviceAbbreviation) {
        this.serviceAbbreviation = serviceAbbreviation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
