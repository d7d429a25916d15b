package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns one GraphDataLinkConfiguration into a display form: its UUID, a lower-cased relationship
 * type, source and target table beans looked up by key, converted path steps, one default style, a
 * context-menu label and an orientation value. The path and style are built by delegating to
 * LinkPathDisplayBean and LinkStyleDisplayBean. The deleted flag is never touched by the
 * converting constructor and only changes through its setter.
 */
public final class LinkConfigurationDisplayBean {

    private String key;
    private String relationshipType;
    private String fromTableKey;
    private String toTableKey;
    private TableInformationBean  targetTable;
    private TableInformationBean  sourceTable;
    /**
     * This initializer only matters for the no-argument constructor, because the converting
     * constructor replaces it.
     */
    private List<LinkPathDisplayBean> path = new ArrayList<>();
    private LinkStyleDisplayBean linkStyle;
    private boolean deleted;
    private String contextMenuLabel;
    private String linkOrientation;
    
    public LinkConfigurationDisplayBean() {
    }
    
    /**
     * tableKeyMap must already hold TableInformationBean entries keyed by the same table keys the
     * link returns, or the matching table field ends up null.
     */
    public LinkConfigurationDisplayBean(GraphDataLinkConfiguration link, Map<String, TableInformationBean> tableKeyMap) {
        
        this.key = link.getUuid();
        // Uses the enum constant's name, lower-cased, so a constant named ONE_TO_MANY would become
        // "one_to_many".
        this.relationshipType = link.getRelationshipType().name().toLowerCase();
        
        // Map.get gives null for a key that is not present, so a link pointing at a table missing
        // from the map keeps a null table bean rather than failing.
        this.targetTable = tableKeyMap.get(link.getTargetTable());
        this.sourceTable = tableKeyMap.get(link.getSourceTable());
        
        this.path = DMDVCollectionUtils.newArrayList();
        
        // Keeps the link's path order, one display bean per path step; an empty path gives an
        // empty list.
        for (GraphDataLinkPathBean bean : link.getPath()) {
            this.path.add(new LinkPathDisplayBean(bean));
        }
        // Only styles whose condition label is empty count as the default. If several match, the
        // last one wins because the loop keeps overwriting.
        GraphDataLinkStyleBean linkStyleDefault = null;
        for (GraphDataLinkStyleBean bean : link.getLinkStyles()) {
            if (StringUtils.isEmpty(bean.getCondition().getLabel())) { 
                linkStyleDefault = bean;
            }
        }
        // With no unconditioned style, linkStyle stays null, so consumers must handle a link with
        // no style.
        if (linkStyleDefault != null) {
            this.linkStyle = new LinkStyleDisplayBean(linkStyleDefault);  
        }
   
        // The raw keys are stored even when the lookups above found nothing, so the endpoints can
        // still be identified by key.
        this.fromTableKey = link.getSourceTable();
        this.toTableKey = link.getTargetTable();
            
        this.contextMenuLabel = link.getContextMenuLabel();
        // Stores the orientation's getValue() string rather than the enum itself.
        this.linkOrientation = link.getLinkOrientation().getValue();
    }


    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getRelationshipType() {
        return relationshipType;
    }
    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }
    public TableInformationBean getTargetTable() {
        return targetTable;
    }
    public void setTargetTable(TableInformationBean targetTable) {
        this.targetTable = targetTable;
    }
    public TableInformationBean getSourceTable() {
        return sourceTable;
    }
    public void setSourceTable(TableInformationBean sourceTable) {
        this.sourceTable = sourceTable;
    }
    public List<LinkPathDisplayBean> getPath() {
        return path;
    }
    public void setPath(List<LinkPathDisplayBean> path) {
        this.path = path;
    }
    public LinkStyleDisplayBean getLinkStyle() {
        return linkStyle;
    }
    public void setLinkStyle(LinkStyleDisplayBean linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getFromTableKey() {
        return fromTableKey;
    }

    public void setFromTableKey(String fromTableKey) {
        this.fromTableKey = fromTableKey;
    }

    public String getToTableKey() {
        return toTableKey;
    }

    public void setToTableKey(String toTableKey) {
        this.toTableKey = toTableKey;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getContextMenuLabel() {
        return contextMenuLabel;
    }

    public void setContextMenuLabel(String contextMenuLabel) {
        this.contextMenuLabel = contextMenuLabel;
    }

    public String getLinkOrientation() {
        return linkOrientation;
    }

    public void setLinkOrientation(String linkOrientation) {
        this.linkOrientation = linkOrientation;
    }
}
