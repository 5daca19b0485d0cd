package com.ixrorio.tiyu.bean;

/**
 * Answer of createDerivativeOrder: the number of the order just created.
 */
public class CreateOrderInfoBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
