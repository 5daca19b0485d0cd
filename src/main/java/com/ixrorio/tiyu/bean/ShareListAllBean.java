/*
 * Mutable holder of name, content, url, image and status fields with plain getters and setters
 * that store and return values unchanged; it is not Serializable and declares no constructor, so
 * new instances start with ints at 0 and references null.
 */
package com.ixrorio.tiyu.bean;

public class ShareListAllBean {

    /**
     * createDate and createBy are Object while updateDate is a String, so the two date fields may
     * hold different kinds of value and need separate handling.
     */
    private Object createDate;
    private Object createBy;
    private int pageNo;
    /**
     * Stored as a String with no check on which values are allowed.
     */
    private String sharingStatus;
    private String name;
    private String content;
    private int id;
    private String updateDate;
    private int pageSize;
    private String url;
    private String img;
    /**
     * An int that reads 0 until set, so an unset flag and an explicit 0 look the same.
     */
    private int enabledFlag;

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setSharingStatus(String sharingStatus) {
        this.sharingStatus = sharingStatus;
    }

    public String getSharingStatus() {
        return sharingStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

}
