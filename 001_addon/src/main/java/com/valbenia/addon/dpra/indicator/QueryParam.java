package com.valbenia.addon.dpra.indicator;

import com.valbenia.addon.dpra.common.Order;

/**
 * Mutable holder; the order stays null until setOrderByExecutionDate is called, so readers must
 * handle a null order.
 */
public final class QueryParam{

    /**
     * The order applied on the execution date
     */
   
    private Order orderByExecutionDate;

    /**
     * 
     * @return The order by execution date
     */
    public Order getOrderByExecutionDate() {
        return orderByExecutionDate;
    }

    /**
     * Able to order the response
     * 
     * @param orderByExecutionDate
     */
    public void setOrderByExecutionDate(final Order orderByExecutionDate) {
        this.orderByExecutionDate = orderByExecutionDate;
    }
}
