/*
 * Holds one service entry: id, titles, photo address, provider and store identity, status and
 * type. Each is a plain private field with a getter and setter, and nothing is checked or derived.
 */
package com.ixrorio.tiyu.bean;

public class MyServiceListBean {

    private int id;
    private String itemTitle;
    private String photoUrl;
    private String serviceName;
    /**
     * serviceProviderId and storeInfoId are kept as text while id is an int, so comparing them
     * with int ids needs parsing by the caller.
     */
    private String serviceProviderId;
    private String serviceProviderName;
    /**
     * serviceStatus and type are free text, and nothing here limits them to a fixed set of values.
     */
    private String serviceStatus;
    /**
     * Starts as the empty string, so getSponsorName returns "" rather than null until a setter
     * call stores something else, including null.
     */
    private String sponsorName= "";
    private String storeInfoId;
    private String storeInfoName;
    private String type;

    public int getId() {
        return id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getStoreInfoId() {
        return storeInfoId;
    }

    public String getStoreInfoName() {
        return storeInfoName;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setStoreInfoId(String storeInfoId) {
        this.storeInfoId = storeInfoId;
    }

    public void setStoreInfoName(String storeInfoName) {
        this.storeInfoName = storeInfoName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
