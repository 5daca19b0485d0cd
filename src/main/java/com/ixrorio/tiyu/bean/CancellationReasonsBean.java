/*
 * Holds one cancellation reason with its id, its text and an int check status. The fields are
 * public and also have plain getters and setters, so both routes change the same values; all start
 * null or 0.
 */
package com.ixrorio.tiyu.bean;

public class CancellationReasonsBean {
    public int checkStatus;
    public int id;
    public String reasons;

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getId() {
        return id;
    }

    public String getReasons() {
        return reasons;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }
}
