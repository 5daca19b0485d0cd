/*
 * Holds one page of order results: the page counters and total sit on the outer object, and each
 * order is a Records entry with an optional nested refund-log object. Every member only stores or
 * returns a value, with no parsing, validation or derived values, so each number, flag and text
 * field is exactly what was last assigned. No call order is required, but any field read before it
 * is set returns its Java default (null, 0, 0.0 or false) or its declared initializer.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * Nothing here keeps the paging numbers consistent with each other or with the list, so callers
 * must not assume that pages, size and total agree with records.size().
 */
public class OrderListBean {
    /**
     * current, pages, size and total are plain ints that default to 0, so a never-filled bean
     * looks like page 0 of 0 with no results rather than showing an error.
     */
    private int current;
    private int pages;
    /**
     * Stays null until setRecords is called, so callers that iterate it must check for null as
     * well as for an empty list.
     */
    private List<Records> records;
    /**
     * Only stored and returned through isSearchCount; no method in this class reads it or changes
     * behaviour because of it.
     */
    private boolean searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this bean's contents too.
     */
    public List<Records> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Keeps the passed reference as is, with no copy, so later changes the caller makes to that
     * list show up here; passing null puts the field back to its unset state.
     */
    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested type, so a Records can be created and filled on its own without an
     * OrderListBean instance; it carries one order's details, with a few Object-typed fields whose
     * runtime type depends entirely on what was assigned.
     */
    public static class Records {
        /**
         * Null unless setAppOrderRefundLogInfoVO was called; nothing ties it to refundFlag, so a
         * record can have refund details while the flag is false, or the reverse.
         */
        private AppOrderRefundLogInfoVO appOrderRefundLogInfoVO;
        /**
         * This and the other time fields below are plain strings; no format is checked or parsed
         * here, so ordering or comparing them needs conversion by the caller.
         */
        private String cancelTime;
        /**
         * Fields typed Object here and below accept any value, or null, with no type check;
         * readers must test the runtime type before casting.
         */
        private Object cancelType;
        /**
         * Kept separately from price and totalPrice; no method derives one from another, and each
         * defaults to 0.0.
         */
        private double commodityPrice;
        private String compayInfo;
        private Object createdId;
        private String createdTime;
        private String deliveryTime;
        private int enabledFlag;
        private String endOrderTime;
        private String endPaymentTime;
        private String enrollName;
        private Object expressCompanyInfoId;
        private String expressNo;
        private String finishTime;
        private int goodsInfoId;
        /**
         * Starts as an empty string instead of null, so getGoodsProperty is safe to call before
         * any set; setGoodsProperty(null) still replaces it with null.
         */
        private String goodsProperty = "";
        private int id;
        private String itemTitle;
        private String matchName;
        private String name;
        private String operator;
        private String orderNo;
        private String orderStatus;
        private String orderStatusName;
        private String orderTime;
        private String orderType;
        private String orderpayTime;
        /**
         * These per-record paging ints are separate from the outer current and size and default to
         * 0; nothing here copies values between the two levels.
         */
        private int pageNo;
        private int pageSize;
        private String payPortType;
        private Object paymentChanne;
        private String paymentChanneName;
        private String paymentMethod;
        private String paymentMethodName;
        private String paymentTime;
        private Object paymentVoucherUrl;
        private String photoUrl;
        private double price;
        private int purchaseQuantity;
        /**
         * Explicitly starts as false, the same as Java's default; it is read through isRefundFlag
         * rather than a get-prefixed method.
         */
        private boolean refundFlag = false;
        private String serviceAbbreviation;
        private int serviceProviderId;
        private String serviceProviderName;
        private Object serviceSubject;
        private String startOrderTime;
        private String startPaymentTime;
        private int storeInfoId;
        private String storeInfoName;
        private String storeName;
        private String tel;
        private String telephone;
        /**
         * Not computed from price and purchaseQuantity: with price 10.0 and purchaseQuantity 3,
         * totalPrice stays 0.0 until setTotalPrice is called.
         */
        private double totalPrice;
        private Object transactionNo;
        private String updateDate;
        private String userAddress;
        private Object userAddressInfoId;
        private int userId;
        private String userName;

        public AppOrderRefundLogInfoVO getAppOrderRefundLogInfoVO() {
            return appOrderRefundLogInfoVO;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public Object getCancelType() {
            return cancelType;
        }

        public double getCommodityPrice() {
            return commodityPrice;
        }

        public String getCompayInfo() {
            return compayInfo;
        }

        public Object getCreatedId() {
            return createdId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public String getEndOrderTime() {
            return endOrderTime;
        }

        public String getEndPaymentTime() {
            return endPaymentTime;
        }

        public String getEnrollName() {
            return enrollName;
        }

        public Object getExpressCompanyInfoId() {
            return expressCompanyInfoId;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getGoodsInfoId() {
            return goodsInfoId;
        }

        /**
         * Returns the empty string from the initializer until a setter replaces it, so only an
         * explicit setGoodsProperty(null) makes this return null.
         */
        public String getGoodsProperty() {
            return goodsProperty;
        }

        public int getId() {
            return id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getName() {
            return name;
        }

        public String getOperator() {
            return operator;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderpayTime() {
            return orderpayTime;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getPayPortType() {
            return payPortType;
        }

        public Object getPaymentChanne() {
            return paymentChanne;
        }

        public String getPaymentChanneName() {
            return paymentChanneName;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public Object getPaymentVoucherUrl() {
            return paymentVoucherUrl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getServiceAbbreviation() {
            return serviceAbbreviation;
        }

        public int getServiceProviderId() {
            return serviceProviderId;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public Object getServiceSubject() {
            return serviceSubject;
        }

        public String getStartOrderTime() {
            return startOrderTime;
        }

        public String getStartPaymentTime() {
            return startPaymentTime;
        }

        public int getStoreInfoId() {
            return storeInfoId;
        }

        public String getStoreInfoName() {
            return storeInfoName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTel() {
            return tel;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public Object getTransactionNo() {
            return transactionNo;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public Object getUserAddressInfoId() {
            return userAddressInfoId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns false until setRefundFlag(true) is called; reading it does not look at
         * appOrderRefundLogInfoVO.
         */
        public boolean isRefundFlag() {
            return refundFlag;
        }

        public void setAppOrderRefundLogInfoVO(AppOrderRefundLogInfoVO appOrderRefundLogInfoVO) {
            this.appOrderRefundLogInfoVO = appOrderRefundLogInfoVO;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setCancelType(Object cancelType) {
            this.cancelType = cancelType;
        }

        public void setCommodityPrice(double commodityPrice) {
            this.commodityPrice = commodityPrice;
        }

        public void setCompayInfo(String compayInfo) {
            this.compayInfo = compayInfo;
        }

        public void setCreatedId(Object createdId) {
            this.createdId = createdId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setEnabledFlag(int enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public void setEndOrderTime(String endOrderTime) {
            this.endOrderTime = endOrderTime;
        }

        public void setEndPaymentTime(String endPaymentTime) {
            this.endPaymentTime = endPaymentTime;
        }

        public void setEnrollName(String enrollName) {
            this.enrollName = enrollName;
        }

        public void setExpressCompanyInfoId(Object expressCompanyInfoId) {
            this.expressCompanyInfoId = expressCompanyInfoId;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setGoodsInfoId(int goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        /**
         * Overwrites the empty-string default with any value given, null included, with no
         * trimming or checks.
         */
        public void setGoodsProperty(String goodsProperty) {
            this.goodsProperty = goodsProperty;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderpayTime(String orderpayTime) {
            this.orderpayTime = orderpayTime;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPayPortType(String payPortType) {
            this.payPortType = payPortType;
        }

        public void setPaymentChanne(Object paymentChanne) {
            this.paymentChanne = paymentChanne;
        }

        public void setPaymentChanneName(String paymentChanneName) {
            this.paymentChanneName = paymentChanneName;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName = paymentMethodName;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public void setPaymentVoucherUrl(Object paymentVoucherUrl) {
            this.paymentVoucherUrl = paymentVoucherUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public void setRefundFlag(boolean refundFlag) {
            this.refundFlag = refundFlag;
        }

        public void setServiceAbbreviation(String serviceAbbreviation) {
            this.serviceAbbreviation = serviceAbbreviation;
        }

        public void setServiceProviderId(int serviceProviderId) {
            this.serviceProviderId = serviceProviderId;
        }

        public void setServiceProviderName(String serviceProviderName) {
            this.serviceProviderName = serviceProviderName;
        }

        public void setServiceSubject(Object serviceSubject) {
            this.serviceSubject = serviceSubject;
        }

        public void setStartOrderTime(String startOrderTime) {
            this.startOrderTime = startOrderTime;
        }

        public void setStartPaymentTime(String startPaymentTime) {
            this.startPaymentTime = startPaymentTime;
        }

        public void setStoreInfoId(int storeInfoId) {
            this.storeInfoId = storeInfoId;
        }

        public void setStoreInfoName(String storeInfoName) {
            this.storeInfoName = storeInfoName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTransactionNo(Object transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setUserAddressInfoId(Object userAddressInfoId) {
            this.userAddressInfoId = userAddressInfoId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
        /**
         * Static nested type with refund-log values; it can be created without a Records instance
         * and reaches an order only when passed to setAppOrderRefundLogInfoVO.
         */
        public static class AppOrderRefundLogInfoVO {
            private String applyTime;
            /**
             * Separate from the enclosing record's price and totalPrice; assigning one never
             * updates the others.
             */
            private double price;
            private String refundReason;
            /**
             * The numeric status and refundStatusName are stored independently, so nothing keeps
             * the text in step with the number.
             */
            private int refundStatus;
            private String refundStatusName;

            public String getApplyTime() {
                return applyTime;
            }

            public double getPrice() {
                return price;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public int getRefundStatus() {
                return refundStatus;
            }

            public String getRefundStatusName() {
                return refundStatusName;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public void setRefundStatus(int refundStatus) {
                this.refundStatus = refundStatus;
            }

            public void setRefundStatusName(String refundStatusName) {
                this.refundStatusName = refundStatusName;
            }
        }
    }
}
