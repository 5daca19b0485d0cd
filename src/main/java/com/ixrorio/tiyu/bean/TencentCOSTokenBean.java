/*
 * Carries one set of temporary storage credentials: an id, a key, a session token, and start and
 * expiry times, all stored as given with no check that they are present or still valid.
 */
package com.ixrorio.tiyu.bean;

/**
 * Temporary Tencent COS credentials for the avatar upload (getOssToken); times are in seconds.
 */
public class TencentCOSTokenBean {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * Boxed Long, so it is null when absent, and unboxing it in a long comparison throws
     * NullPointerException. Being in seconds, it compares with System.currentTimeMillis() / 1000.
     */
    private Long expiredTime;
    private Long startTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
