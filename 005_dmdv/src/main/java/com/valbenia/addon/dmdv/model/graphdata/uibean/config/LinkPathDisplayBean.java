package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;

/**
 * Holds one step of a link's path in display form: a foreign key value, a reverse-direction flag
 * and a conditional filter label.
 */
public final class LinkPathDisplayBean {

    private String foreignKey;
    /**
     * Boxed Boolean copied as-is, so it can be null as well as true or false.
     */
    private Boolean isReverseDirection;
    private String conditionalFilter;
    
    public LinkPathDisplayBean() {
    }
    
    /**
     * Only the label of the conditional filter is kept, not the filter object, and the foreign key
     * comes from getForeignKeyValue().
     */
    public LinkPathDisplayBean(GraphDataLinkPathBean bean) {
        this.foreignKey = bean.getForeignKeyValue();
        this.isReverseDirection = bean.getIsReverseDirection();
        this.conditionalFilter = bean.getConditionalFilter().getLabel();
    }

    public String getForeignKey() {
        return foreignKey;
    }
    public void setForeignKey(String foreignKey) {
        this.foreignKey = foreignKey;
    }
    public Boolean getIsReverseDirection() {
        return isReverseDirection;
    }
    public void setIsReverseDirection(Boolean isReverseDirection) {
        this.isReverseDirection = isReverseDirection;
    }
    public String getConditionalFilter() {
        return conditionalFilter;
    }
    public void setConditionalFilter(String conditionalFilter) {
        this.conditionalFilter = conditionalFilter;
    }
}
