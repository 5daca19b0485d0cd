/*
 * Holds the goods details that one order page needs, as plain fields with getters and setters and
 * no logic. Only price and stock are numbers. The name, title, photo, type codes and match fields
 * are strings, stored exactly as given.
 */
package com.ixrorio.tiyu.bean;

/**
 * Goods shown on the order confirmation page (getGoodsInfo).
 * goodsType "1" and "3" select the page variants; stock is the number that can still be bought.
 */
public class OrderGoodsInfoBean {
    private String orderName;
    private String itemTitle;
    private String goodsPhoto;
    /**
     * A double; this class applies no currency handling or rounding.
     */
    private double price;
    /**
     * Distinct from goodsType; the two are set independently and nothing here relates them.
     */
    private String type;
    private String goodsType;
    private String enrollName;
    private String matchName;
    /**
     * An int that reads 0 until set, so an unset stock and a stock with nothing left look the same
     * to a reader of this bean.
     */
    private int stock;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getEnrollName() {
        return enrollName;
    }

    public void setEnrollName(String enrollName) {
        this.enrollName = enrollName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
