package com.ixrorio.tiyu.db.indicatorcard;

/**
 * A health indicator card not shown on the device screen (greenDAO entity of table
 * HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN, see HealthIndicatorUnselectedCardListBeanDao). Same
 * fields as a chosen card; greenDAO finds the DAO by the exact entity class, so each keeps its table.
 */
public class HealthIndicatorUnselectedCardListBean extends HealthIndicatorCardListBean {

    public HealthIndicatorUnselectedCardListBean() {
    }

    public HealthIndicatorUnselectedCardListBean(int itemId, String itemTitle, String itemValue, String itemUnit, String itemValue2, String itemUnit2, String itemTitleColor, int itemException) {
        super(itemId, itemTitle, itemValue, itemUnit, itemValue2, itemUnit2, itemTitleColor, itemException);
    }
}
