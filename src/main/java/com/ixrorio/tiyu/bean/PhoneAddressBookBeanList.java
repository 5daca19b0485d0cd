/*
 * Holds one address-book contact, an id, name and phone text, plus two independent selection
 * flags, and implements Serializable.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class PhoneAddressBookBeanList implements Serializable {
    private int id;
    private String name;
    private String telPhone;
    /**
     * notSelect and isSelect are separate booleans, both false at start; nothing stops both from
     * being true together.
     */
    private boolean notSelect;
    private boolean isSelect;

    public PhoneAddressBookBeanList(){

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public boolean isNotSelect() {
        return notSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotSelect(boolean notSelect) {
        this.notSelect = notSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * Leaves id at 0 and both flags false.
     */
    public PhoneAddressBookBeanList(String name,String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }
    public PhoneAddressBookBeanList(int id,String name,String telPhone) {
        this.id=id;
        this.name = name;
        this.telPhone = telPhone;
    }

}
