package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata.BorderStyleEnum;

/**
 * Converts a link style into display values: color, shape type, link type and width.
 */
public final class LinkStyleDisplayBean {

    private String color;
    private String shapeType;
    private String linkType;
    private int width;
    
    public LinkStyleDisplayBean() {
    }

    public LinkStyleDisplayBean(GraphDataLinkStyleBean bean) {

        this.color = bean.getColor();
        // The shape type is filled from the bean's line style, while the link type below comes
        // from its separate style field.
        this.shapeType = bean.getLineStyle();
        // The style string is parsed into BorderStyleEnum, and the enum's value is trimmed and
        // upper-cased. For example, a value of " dashed " would be stored as "DASHED".
        this.linkType =  BorderStyleEnum.parse(bean.getStyle()).getValue().trim().toUpperCase();
        this.width = bean.getWidth();
    }

    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getShapeType() {
        return shapeType;
    }
    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }
    public String getLinkType() {
        return linkType;
    }
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    
}
