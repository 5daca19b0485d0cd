/*
 * Carries the extra fields of a push message as seven text values: its source, the provider,
 * servicer, user-servicer and store it concerns, its message id and its type. Because it
 * implements Serializable and all of its fields are Strings, an instance can be passed through
 * Java object serialization.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class UMPushExtraBean implements Serializable {
    //消息来源
    private String messageType;
    // 提醒的服务提供机构id
    private String serviceProviderId;
    //服务人员id
    private String serviceId;
    // 用户服务者id
    private String userServicerInfoId;
    // 门店id
    private String storeId;
    //消息id
    private String msgId;
    //消息类型
    private String type;
    /**
     * No field has a default value, so every getter returns null until its setter is called.
     */
    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * type is a separate field from messageType, and setting one leaves the other unchanged.
     */
    public String getType() {
        return type;
    }

    public String getUserServicerInfoId() {
        return userServicerInfoId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserServicerInfoId(String userServicerInfoId) {
        this.userServicerInfoId = userServicerInfoId;
    }
}
