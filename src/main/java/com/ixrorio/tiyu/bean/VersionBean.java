/*
 * Holds one version record: an int version number, a display name, a download source, an
 * introduction text and a forced-update flag, plus another VersionBean of the same type in data.
 */
package com.ixrorio.tiyu.bean;

/**
 * Latest app version (getLatestVersion); forcedUpdate "0" marks a forced update.
 * The older home screen reads the same fields one level down, through getData().
 */
public class VersionBean {
    /**
     * An int, so a number that was never set reads as 0, which compares lower than any positive
     * version.
     */
    private int version;
    private String versionName;
    private String src;
    private String introduce;
    private String forcedUpdate;
    /**
     * The same type as the outer object, so nesting has no fixed depth; it is null until set.
     */
    private VersionBean data;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public VersionBean getData() {
        return data;
    }

    public void setData(VersionBean data) {
        this.data = data;
    }
}
