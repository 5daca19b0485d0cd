/*
 * Mutable record of over thirty fields, each exposed by a getter returning the field and a setter
 * storing its argument unchanged, with no validation or derived values. Several fields share names
 * with ServiceProviderInfoBean but differ in type: provinceId and goodsSum are int here and
 * isEnableName is a String, so values copied between the two need conversion. The class is not
 * Serializable and declares no constructor, so a new instance holds 0 in each int and null in each
 * reference until set.
 */
package com.ixrorio.tiyu.bean;

public class StoreInfoBean {

    /**
     * Stored as given; nothing here ties it to picList or any other field.
     */
    private int count;
    private String cityName;
    private String telephone;
    private String updateDate;
    /**
     * An int, so an unset province reads 0, while cityId below is a String; a caller holding "110"
     * must parse it with Integer.parseInt to set this, and text that is not a number throws
     * NumberFormatException.
     */
    private int provinceId;
    private String contacts;
    private int createdId;
    /**
     * latituder and longitude are Strings, so any distance or map calculation must parse them
     * first, and empty text will not parse.
     */
    private String latituder;
    /**
     * pageSize and pageNo are stored on each object, but nothing here uses them.
     */
    private int pageSize;
    private String locationAddress;
    private String introduction;
    private int derivativesNumber;
    /**
     * A String label kept apart from isEnable and enabledFlag; setting one leaves the others
     * unchanged.
     */
    private String isEnableName;
    private String mobileNum;
    private int pageNo;
    /**
     * storeAddress and locationAddress are separate Strings with no link; setting one leaves the
     * other as it was.
     */
    private String storeAddress;
    private String cityId;
    private int enabledFlag;
    /**
     * An int here, so it cannot carry null; a missing value and a real zero both read as 0.
     */
    private int goodsSum;
    private String operator;
    private String serviceAbbreviation;
    private String storeName;
    private String provinceName;
    private String longitude;
    private String isEnable;
    private String logoUrl;
    /**
     * Object-typed, so callers must check the runtime type before casting and handle null when it
     * was never set.
     */
    private Object picList;
    /**
     * Stored as a plain int; no method here looks up or checks anything by it.
     */
    private int serviceProviderId;
    private int id;
    private String serviceName;
    private String createdTime;
    private int serviceNumber;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getProvinceId() {
        return provinceId;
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

    public void setLatituder(String latituder) {
        this.latituder = latituder;
    }

    public String getLatituder() {
        return latituder;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setDerivativesNumber(int derivativesNumber) {
        this.derivativesNumber = derivativesNumber;
    }

    public int getDerivativesNumber() {
        return derivativesNumber;
    }

    public void setIsEnableName(String isEnableName) {
        this.isEnableName = isEnableName;
    }

    public String getIsEnableName() {
        return isEnableName;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setServiceAbbreviation(String serviceAbbreviation) {
        this.serviceAbbreviation = serviceAbbreviation;
    }

    public String getServiceAbbreviation() {
        return serviceAbbreviation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Keeps the reference passed in, so a mutable object stays shared with the caller and the
     * getter hands back that same object.
     */
    public void setPicList(Object picList) {
        this.picList = picList;
    }

    public Object getPicList() {
        return picList;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setServiceNumber(int serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public int getServiceNumber() {
        return serviceNumber;
    }

}
