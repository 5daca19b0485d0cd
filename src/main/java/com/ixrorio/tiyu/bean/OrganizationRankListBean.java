/*
 * Holds one entry of an organization list, a sponsor's id and name with a user id, detail text and
 * join status, each set and read through plain accessors; it implements Serializable so instances
 * can be passed where Java serialization is required.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class OrganizationRankListBean implements Serializable {
    private String detail;
    /**
     * Kept as free text with no allowed values checked here; it is null until set.
     */
    private String joinStatus;
    private int sponsorId;
    private String sponsorName;
    private int userId;

    public String getDetail() {
        return detail;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public int getUserId() {
        return userId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
