/*
 * Holds one page of address entries: the outer class carries paging figures (current, pages, size,
 * total, searchCount) and a list of Records, each holding one address with a user name and phone
 * text. Every member is a plain getter or setter over a private field, with no checks or derived
 * values, so whatever fills the bean decides whether its fields agree with each other.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

public class MyAddressListBean {

    /**
     * Unset int fields read as 0 and searchCount as false. The setters store values as given, so a
     * page count that does not match total and size is kept unchanged.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    private boolean searchCount;
    /**
     * Stays null until setRecords is called, so callers must handle a null list as well as an
     * empty one. The setter keeps the passed list itself, so later changes to that list show
     * through getRecords.
     */
    private List<Records> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Records {

        private String address;
        private int createdId;
        /**
         * createdTime, operator and userId are typed Object, so any value can be stored in them.
         * Each reads as null until set, and callers must check its runtime type before casting.
         */
        private Object createdTime;
        private int enabledFlag;
        private int id;
        /**
         * isDefault is kept as text rather than a boolean, and nothing here maps it to true or
         * false, so how it is compared is up to the caller.
         */
        private String isDefault;
        private Object operator;
        private int pageNo;
        private int pageSize;
        private String tel;
        private String updateDate;
        private Object userId;
        private String userName;

        public String getAddress() {
            return address;
        }

        public int getCreatedId() {
            return createdId;
        }

        public Object getCreatedTime() {
            return createdTime;
        }

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public int getId() {
            return id;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public Object getOperator() {
            return operator;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getTel() {
            return tel;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public Object getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreatedId(int createdId) {
            this.createdId = createdId;
        }

        public void setCreatedTime(Object createdTime) {
            this.createdTime = createdTime;
        }

        public void setEnabledFlag(int enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
