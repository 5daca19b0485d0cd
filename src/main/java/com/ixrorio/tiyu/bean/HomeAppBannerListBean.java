package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One home banner (listBanners): pic is the image, src the page it opens, needLogin 1 asks for a login first.
 * The older home screens read the banners one level down, as getData() of type Data.
 */
public class HomeAppBannerListBean {
    private String pic;
    private String src;
    private int needLogin;
    private List<Data> data;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends HomeAppBannerListBean {
    }
}
