/*
 * Holds one graph configuration's display settings, meaning its key, name, orientation,
 * link-routing flag and highlight color, together with the table and link display beans that
 * belong to it. Each accessor reads or writes a field directly. The list getters hand out the
 * stored list itself, so callers that add to it change this bean. The list setters swap the
 * reference without copying and accept null.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;

import java.util.List;

public final class ConfigurationDisplayBean {
    
    private String key;
    private String name;
    /**
     * Plain int with no range check; whatever value is set is returned unchanged.
     */
    private int orientation;
    private boolean linkRouting; 
    private String highlightColor;
    /**
     * Both lists start as the result of DMDVCollectionUtils.newArrayList(), so a bean built with
     * the no-argument form has a list to add to until a setter replaces it.
     */
    private List<TableConfigurationDisplayBean> tableConfigurations = DMDVCollectionUtils.newArrayList();
    private List<LinkConfigurationDisplayBean> linkConfigurations = DMDVCollectionUtils.newArrayList();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isLinkRouting() {
        return linkRouting;
    }

    public void setLinkRouting(boolean linkRouting) {
        this.linkRouting = linkRouting;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public List<TableConfigurationDisplayBean> getTableConfigurations() {
        return tableConfigurations;
    }

    public void setTableConfigurations(List<TableConfigurationDisplayBean> tableConfigurations) {
        this.tableConfigurations = tableConfigurations;
    }

    public List<LinkConfigurationDisplayBean> getLinkConfigurations() {
        return linkConfigurations;
    }

    public void setLinkConfigurations(List<LinkConfigurationDisplayBean> linkConfigurations) {
        this.linkConfigurations = linkConfigurations;
    }
}
