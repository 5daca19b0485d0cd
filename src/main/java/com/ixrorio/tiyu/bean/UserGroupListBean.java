/*
 * Holds one group row: its numeric id, its display name and the id of the sponsor it belongs to.
 */
package com.ixrorio.tiyu.bean;

/**
 * One group of a sponsor (listGroupsBySponsorId).
 */
public class UserGroupListBean {
    /**
     * Both ids are int, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String name;
    private int sponsorId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }
}
