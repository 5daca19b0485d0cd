/*
 * Describes one health indicator for display: an id, a title, one or two value-and-unit pairs, and
 * either styling values (title color, icon and background ints) or an exception int. Four
 * constructors cover these shapes, and a no-argument constructor leaves everything null or 0 for
 * the setters to fill. Each constructor sets only its own fields; the rest keep Java defaults, so
 * readers must allow for null text and 0 ints.
 */
package com.ixrorio.tiyu.bean;

public class DeviceHealthIndicatorListBean {
    private int itemId;
    private String itemTitle;
    private String itemValue;
    private String itemUnit;//测量单位
    /**
     * Set only by the two constructors that take it and by its setter; the styling constructors
     * leave it at 0.
     */
    private int itemException;

    private String itemTitleColor;

    private int itemIcon;
    private int itemBackground;

    /**
     * Optional second pair: only the two longer constructors and the setters fill it, otherwise
     * both stay null.
     */
    private String itemValue2;
    private String itemUnit2;//测量单位

    public DeviceHealthIndicatorListBean() {
    }

    public int getItemBackground() {
        return itemBackground;
    }

    public int getItemException() {
        return itemException;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemTitleColor() {
        return itemTitleColor;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getItemUnit2() {
        return itemUnit2;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getItemValue2() {
        return itemValue2;
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setItemException(int itemException) {
        this.itemException = itemException;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemTitleColor(String itemTitleColor) {
        this.itemTitleColor = itemTitleColor;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setItemUnit2(String itemUnit2) {
        this.itemUnit2 = itemUnit2;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setItemValue2(String itemValue2) {
        this.itemValue2 = itemValue2;
    }

    /**
     * Styled single-value form: itemValue2 and itemUnit2 stay null and itemException stays 0.
     */
    public DeviceHealthIndicatorListBean(int itemId, String itemTitle,String itemValue,String itemUnit,String itemTitleColor,int itemIcon,int itemBackground ) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
        this.itemTitleColor = itemTitleColor;

        this.itemIcon = itemIcon;
        this.itemBackground = itemBackground;
    }

    /**
     * Styled two-value form; only itemException is left at 0.
     */
    public DeviceHealthIndicatorListBean(int itemId, String itemTitle, String itemValue, String itemUnit, String itemValue2, String itemUnit2, String itemTitleColor, int itemIcon, int itemBackground) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
        this.itemValue2 = itemValue2;
        this.itemUnit2 = itemUnit2;
        this.itemTitleColor = itemTitleColor;

        this.itemIcon = itemIcon;
        this.itemBackground = itemBackground;
    }

    /**
     * Single-value form with an exception int: the title color stays null, icon and background
     * stay 0, and the second pair stays null.
     */
    public DeviceHealthIndicatorListBean(int itemId, String itemTitle, String itemValue, String itemUnit, int itemException) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
        this.itemException = itemException;
    }


    /**
     * Like the five-argument form plus a second value and unit. It has as many parameters as the
     * styled single-value constructor, and the sixth argument picks between them: (1, t, v, u, c,
     * 5, 9) with an int sixth goes to the styled form, while (1, t, v, u, v2, u2, 0) with a String
     * sixth lands here, so a color passed fifth to this form becomes itemValue2.
     */
    public DeviceHealthIndicatorListBean(int itemId, String itemTitle, String itemValue, String itemUnit, String itemValue2, String itemUnit2, int itemException) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
        this.itemValue2 = itemValue2;
        this.itemUnit2 = itemUnit2;
        this.itemException = itemException;
    }
}
