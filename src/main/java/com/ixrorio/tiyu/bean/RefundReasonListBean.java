/*
 * Serializable holder of a remark string, an int type and a boolean flag, each stored and returned
 * by plain accessors without checks.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class RefundReasonListBean implements Serializable {
    private String remark;
    private int type;
    /**
     * Under JavaBeans naming, the accessors expose this as property select, not isSelect.
     */
    private boolean isSelect;

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
