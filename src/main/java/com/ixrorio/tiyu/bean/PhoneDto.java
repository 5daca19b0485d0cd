/*
 * Pairs a contact's display name with one phone number as two mutable String fields; either
 * constructor can be used, and the no-arg one leaves both fields null.
 */
package com.ixrorio.tiyu.bean;

/**
 * 手机通讯录中的一个联系人
 */
public class PhoneDto {
    private String name;
    private String telPhone;

    public PhoneDto() {
    }

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
