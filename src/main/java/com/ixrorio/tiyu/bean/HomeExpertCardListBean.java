package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One expert card (listSpecialists): img, the page url it opens, and its type.
 * The older home screens read the cards one level down, as getData() of type Data.
 */
public class HomeExpertCardListBean {
    private String img;
    private String url;
    private String type;
    private List<Data> data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends HomeExpertCardListBean {
    }
}
