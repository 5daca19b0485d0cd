package com.ixrorio.tiyu.bean;

/**
 * Answer of the login calls: the session token, the user and the isSee flag.
 */
public class LoginBean {
    private String token;
    private String isSee;
    private UserInfoBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsSee() {
        return isSee;
    }

    public void setIsSee(String isSee) {
        this.isSee = isSee;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
