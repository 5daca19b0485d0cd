/*
 * Holds the id and type of one service; type stays raw text, and id reads 0 when never set.
 */
package com.ixrorio.tiyu.bean;

/**
 * The user's current service (getNewUserServiceInfo).
 */
public class UserServiceInfoBean {
    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
