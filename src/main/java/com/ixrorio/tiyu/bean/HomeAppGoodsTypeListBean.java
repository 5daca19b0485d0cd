package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One goods type (listGoodsTypes); fieldValue is the type value the goods list filters on ("0" = all).
 * allIconSrc is a local drawable, used for the "all" entry the app adds itself.
 * The older home screens read the types one level down, as getData() of type Data.
 */
public class HomeAppGoodsTypeListBean {
    private int id;
    private String name;
    private String fieldValue;
    private String img;
    private int allIconSrc;
    private List<Data> data;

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

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getAllIconSrc() {
        return allIconSrc;
    }

    public void setAllIconSrc(int allIconSrc) {
        this.allIconSrc = allIconSrc;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends HomeAppGoodsTypeListBean {
    }
}
