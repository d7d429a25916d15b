package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;

/**
 * Converts a table configuration into the display form used by the graph UI. The converting
 * constructor copies identity, location, starting-point flag, style and icon data from
 * GraphDataTableConfiguration. The label, image URL, deleted flag and parent table are left unset,
 * so they stay null or false until callers set them through the setters afterwards.
 */
public final class TableConfigurationDisplayBean {

    private String key;
    private String label;
    private String dataModel;
    private String tablePath;
    /**
     * Its accessors are named isStartingPoint and setStartingPoint, without repeating the "is"
     * prefix in the setter.
     */
    private boolean isStartingPoint;
    private TableStyleDisplayBean style;
    private String iconType;
    private String icon;
    /**
     * Never filled by the converting constructor; it only gets a value through setDamaImageUrl.
     */
    private String damaImageUrl;
    private boolean deleted;
    /**
     * Set only through setParentTable; a bean that was just converted has a null parent.
     */
    private TableInformationBean parentTable;

    public TableConfigurationDisplayBean() {}

    /**
     * The table's style is wrapped in a new TableStyleDisplayBean, so the source's style is not
     * exposed directly.
     */
    public TableConfigurationDisplayBean(GraphDataTableConfiguration table) {

        this.key = table.getUUID();
        this.dataModel = table.getDataModel();
        this.tablePath = table.getTablePath();
        this.isStartingPoint = table.isStartingPoint();
        this.style = new TableStyleDisplayBean(table.getStyle());
        // Stores the enum constant's name exactly as declared. The relationship type in
        // LinkConfigurationDisplayBean, by contrast, is lower-cased.
        this.iconType = table.getIconType().name();
        this.icon = table.getIcon();
   }

   public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    /**
     * Label is not derived from the source configuration in the converting constructor, so it is
     * null until setLabel runs.
     */
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getDataModel() {
        return dataModel;
    }
    public void setDataModel(String dataModel) {
        this.dataModel = dataModel;
    }
    public String getTablePath() {
        return tablePath;
    }
    public void setTablePath(String tablePath) {
        this.tablePath = tablePath;
    }
    public boolean isStartingPoint() {
        return isStartingPoint;
    }
    public void setStartingPoint(boolean isStartingPoint) {
        this.isStartingPoint = isStartingPoint;
    }
    public TableStyleDisplayBean getStyle() {
        return style;
    }
    public void setStyle(TableStyleDisplayBean style) {
        this.style = style;
    }
    public String getIconType() {
        return iconType;
    }
    public void setIconType(String iconType) {
        this.iconType = iconType;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * False by default, since no constructor sets it.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDamaImageUrl() {
        return damaImageUrl;
    }

    public void setDamaImageUrl(String damaImageUrl) {
        this.damaImageUrl = damaImageUrl;
    }

    public TableInformationBean getParentTable() {
        return parentTable;
    }

    public void setParentTable(TableInformationBean parentTable) {
        this.parentTable = parentTable;
    }

}
