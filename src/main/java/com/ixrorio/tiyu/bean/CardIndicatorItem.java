/*
 * Represents one card option with a name, a selected flag, an image URL and a background string.
 * The fields are public as well as wrapped by getters and setters, so code can change them either
 * way. The one-argument constructor keeps the defaults of not selected and empty image and
 * background, while the four-argument one overwrites all four, with null if null is passed.
 */
package com.ixrorio.tiyu.bean;

public class CardIndicatorItem {
    public String cardName;
    /**
     * The getter for this flag is isSelect() and the setter is setSelect(), not getIsSelect or
     * setIsSelect.
     */
    public boolean isSelect = false;
    public String imageUrl = "";
    public String background = "";

    public String getBackground() {
        return background;
    }

    public String getCardName() {
        return cardName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public CardIndicatorItem(String cardName) {
        this.cardName = cardName;
    }

    public CardIndicatorItem(String cardName, boolean isSelect, String imageUrl, String background) {
        this.cardName = cardName;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.background = background;
    }
}
