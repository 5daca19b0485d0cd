/*
 * Describes one device function entry by an id, a title and an int icon value. The sole
 * constructor takes all three, so every instance starts fully set, and the setters can change each
 * value later.
 */
package com.ixrorio.tiyu.bean;

public class DeviceFunctionListBean {
    private int functionId;
    private int functionIcon;
    private String functionTitle;


    /**
     * Arguments come as id, title, icon, not in field order; swapping the two ints would still
     * compile and silently store them in the wrong fields.
     */
    public DeviceFunctionListBean(int functionId, String functionTitle,int functionIcon) {
        this.functionId = functionId;
        this.functionIcon = functionIcon;
        this.functionTitle = functionTitle;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionTitle() {
        return functionTitle;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFunctionTitle(String functionTitle) {
        this.functionTitle = functionTitle;
    }
}
