package com.ixrorio.tiyu.db.indicatorcard;

/**
 * A health indicator card not shown on the device screen (greenDAO entity of table
 * HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN, see HealthIndicatorUnselectedCardListBeanDao).
 */
public class HealthIndicatorUnselectedCardListBean {
    private int itemId;
    private String itemTitle;
    private String itemValue;
    private String itemUnit;
    private String itemValue2;
    private String itemUnit2;
    private String itemTitleColor;
    private int itemException;

    public HealthIndicatorUnselectedCardListBean() {
    }

    public HealthIndicatorUnselectedCardListBean(int itemId, String itemTitle, String itemValue, String itemUnit, String itemValue2, String itemUnit2, String itemTitleColor, int itemException) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
        this.itemValue2 = itemValue2;
        this.itemUnit2 = itemUnit2;
        this.itemTitleColor = itemTitleColor;
        this.itemException = itemException;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemValue2() {
        return itemValue2;
    }

    public void setItemValue2(String itemValue2) {
        this.itemValue2 = itemValue2;
    }

    public String getItemUnit2() {
        return itemUnit2;
    }

    public void setItemUnit2(String itemUnit2) {
        this.itemUnit2 = itemUnit2;
    }

    public String getItemTitleColor() {
        return itemTitleColor;
    }

    public void setItemTitleColor(String itemTitleColor) {
        this.itemTitleColor = itemTitleColor;
    }

    public int getItemException() {
        return itemException;
    }

    public void setItemException(int itemException) {
        this.itemException = itemException;
    }

    /*
     * The card manager reads and writes the card under card* names: id, name (the title), value, unit
     * and colour are the item fields above. Icon, type and description are carried along when a card
     * moves between the lists, but not stored.
     */
    private String cardIcon;
    private int cardType;
    private String cardDesc;

    public int getCardId() {
        return itemId;
    }

    public void setCardId(int cardId) {
        this.itemId = cardId;
    }

    public String getCardName() {
        return itemTitle;
    }

    public void setCardName(String cardName) {
        this.itemTitle = cardName;
    }

    public String getCardValue() {
        return itemValue;
    }

    public void setCardValue(String cardValue) {
        this.itemValue = cardValue;
    }

    public String getCardUnit() {
        return itemUnit;
    }

    public void setCardUnit(String cardUnit) {
        this.itemUnit = cardUnit;
    }

    public String getCardColor() {
        return itemTitleColor;
    }

    public void setCardColor(String cardColor) {
        this.itemTitleColor = cardColor;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getTitle() {
        return itemTitle;
    }
}
