package com.ixrorio.tiyu.bean;

/**
 * One system option (getSystemOption): value holds the option, e.g. the goods id of the device service.
 * The older screens read the same option one level down, through getData().
 */
public class GetSystemOptionBean {
    private int id;
    private String appid;
    private String name;
    private String value;
    private GetSystemOptionBean data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public GetSystemOptionBean getData() {
        return data;
    }

    public void setData(GetSystemOptionBean data) {
        this.data = data;
    }
}
