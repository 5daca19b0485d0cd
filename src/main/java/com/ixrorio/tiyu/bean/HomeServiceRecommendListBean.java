/*
 * Holds one page of recommended goods: the total count, the records on this page, and a nested
 * Data object for the older one-level-down shape. Data extends this class, so it carries the same
 * total, records and data fields. A reader can take the page either directly or from getData().
 * The two shapes are independent fields, and nothing here keeps them in step.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One page of recommended service goods (listRecommendGoods): records and the total count.
 * The older home screens read the page one level down, through getData().
 */
public class HomeServiceRecommendListBean {
    /**
     * Separate from records.size(); nothing here ties the two together, and it reads 0 when it was
     * never set.
     */
    private int total;
    /**
     * Null until set, so an empty page and an unset list are different values here.
     */
    private List<Records> records;
    /**
     * Because its type extends this class, the nested object has every field this page has,
     * including a data field of its own.
     */
    private Data data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One service goods; prices are in yuan, viewsNum is the number of followers.
     */
    public static class Records {
        private int id;
        private String itemTitle;
        private String storeName;
        private String serviceAbbreviation;
        private String photoUrl;
        private String lableName;
        private String sellingPoint;
        /**
         * Text rather than a number, so it is returned exactly as set and needs parsing before any
         * arithmetic.
         */
        private String viewsNum;
        /**
         * Both prices are doubles, so a value such as 19.9 is stored as a binary approximation and
         * needs rounding when shown.
         */
        private double commodityPrice;
        private double markedPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getServiceAbbreviation() {
            return serviceAbbreviation;
        }

        public void setServiceAbbreviation(String serviceAbbreviation) {
            this.serviceAbbreviation = serviceAbbreviation;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public String getViewsNum() {
            return viewsNum;
        }

        public void setViewsNum(String viewsNum) {
            this.viewsNum = viewsNum;
        }

        public double getCommodityPrice() {
            return commodityPrice;
        }

        public void setCommodityPrice(double commodityPrice) {
            this.commodityPrice = commodityPrice;
        }

        public double getMarkedPrice() {
            return markedPrice;
        }

        public void setMarkedPrice(double markedPrice) {
            this.markedPrice = markedPrice;
        }
    }

    /**
     * Adds no members of its own and serves only as the type of the data field.
     */
    public static class Data extends HomeServiceRecommendListBean {
    }
}
