/*
 * Reads one link configuration record into two groups of fields. The immutable core holds
 * identifiers, source and target tables, label, filter and display flag. The mutable group holds
 * presentation settings such as orientation, context menu label, labels and styles. Path and style
 * entries are cast to their bean types and copied into new lists. getForeignKeys turns the path
 * into the ordered list of foreign key values that GraphDataConfiguration compares against a
 * route.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;

import java.util.ArrayList;
import java.util.List;

public final class GraphDataLinkConfiguration {
  /** Unique identifier associated to the {@link GraphDataLinkConfiguration}. */
  private final String uuid;
  
  /** Configuration the link belongs to. */
  private final String fkConfiguration;
  
  /** Relationship type of the link. */
  private final RelationshipType relationshipType;
  
  /** Target table. */
  private final String targetTable;
  /** Source table. */
  private final String sourceTable;
  
  /**
   * Define if the link is displayed automatically.
   */
  private final boolean autoDisplay;
  
  /**
   * Link label.
   */
  private final String label;
  
  /**
   * Filter applied on the link relationship.
   */
  private final String filter;
  
  /**
   * Path of the {@link GraphDataLinkConfiguration}.
   */
  private final List<GraphDataLinkPathBean> path;
  
  /**
   * Label displayed in the context menu.
   */
  private String contextMenuLabel;
  
  /**
   * Not final: it is parsed from the record, left null for a null record, and can be replaced
   * through setLinkOrientation.
   */
  private LinkOrientation linkOrientation;
  
  /**
   * This string contains the default label of the record.
   */
  private String defaultLabel;
  
  /**
   * This list contains all the translation of the record.
   */
  private List<LogicalLabelBean> localizedLabel;
  
  private String programmaticLabel;
  
  /**
   * Style beans taken from the style tab list; empty when that list is null, and left null for a
   * null record.
   */
  private List<GraphDataLinkStyleBean> linkStyles;
  
  private String programmaticStyle;
  
  /** Owning {@link GraphDataConfiguration}. */
  private GraphDataConfiguration graphDataConfiguration;


  /**
   * Default constructor.
   * 
   * @param linkConfigurationRecord : Selected {@link GraphDataLinkConfiguration} record.
   */
  public GraphDataLinkConfiguration(Adaptation linkConfigurationRecord) {
    // A null record sets the final fields to empty or null values and the label fields to empty
    // values. Path stays null, so getForeignKeys must not be called on such an instance.
    // Orientation, context menu label, styles and programmatic style also stay null.
    if (linkConfigurationRecord == null) {
      this.uuid = "";
      this.fkConfiguration = "";
      this.relationshipType = null;
      this.targetTable = null;
      this.sourceTable = null;
      this.autoDisplay = false;
      this.label = "";
      this.filter = "";      
      this.path = null;
      this.defaultLabel = "";
      this.localizedLabel = new ArrayList<LogicalLabelBean>();
      this.programmaticLabel = "";
      return;
    }
    
    this.uuid = linkConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid);
    this.fkConfiguration = linkConfigurationRecord.getString(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);
    this.relationshipType = RelationshipType.parse(linkConfigurationRecord.getString(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType));
     
    // Source and target hold identifiers that GraphDataConfiguration resolves with
    // getTableConfiguration, which matches them against table configuration UUIDs.
    this.targetTable = linkConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
    
    this.sourceTable = linkConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
    this.autoDisplay = linkConfigurationRecord.get_boolean(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
    this.label = linkConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Label);
    this.filter = linkConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);
    this.linkOrientation = LinkOrientation.parse(linkConfigurationRecord.getString(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation));
    // getList returns raw objects, and each is cast to GraphDataLinkPathBean, so an element of
    // another type throws ClassCastException here. A null list leaves path empty rather than null.
    List<Object> pathList = linkConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
    this.path = new ArrayList<GraphDataLinkPathBean>();
    if (pathList != null) {
      for (Object pathItem : pathList) {
        this.path.add((GraphDataLinkPathBean) pathItem);
      }
    }
    
    // Read as text here and replaceable later through setContextMenuLabel.
    this.contextMenuLabel = linkConfigurationRecord.getString(
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel);
    
    // Unlike path and styles, this list is assigned as returned, with no null check.
    this.localizedLabel = linkConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel);
    
    // A missing default label becomes an empty string. Otherwise the stored value is cast to
    // DefaultLabelBean and only its label text is kept.
    if(linkConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel) == null) {
      this.defaultLabel = "";
    }
    else {
      this.defaultLabel = ((DefaultLabelBean)linkConfigurationRecord
          .get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel)).getLabel();
    }    
    // Stored as the raw string next to the default and localized labels; this class never
    // interprets it.
    this.programmaticLabel = linkConfigurationRecord.getString(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ProgrammaticLabel);
    
    // Same copy-and-cast handling as path: a null style list leaves an empty list.
    this.linkStyles = new ArrayList<GraphDataLinkStyleBean>();
    List<Object> styleList = linkConfigurationRecord.getList(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
    if(styleList != null) {
     for(Object styleItem : styleList) {
       this.linkStyles.add((GraphDataLinkStyleBean) styleItem);
     }
    }
    this.programmaticStyle =linkConfigurationRecord.getString(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_ProgrammaticStyle);
  }
  
  /**
   * @return the uuid
   */
  public String getUuid() {
    return uuid;
  }

  /**
   * @return the fkConfiguration
   */
  public String getFkConfiguration() {
    return fkConfiguration;
  }

  /**
   * @return the relationshipType
   */
  public RelationshipType getRelationshipType() {
    return relationshipType;
  }

  /**
   * @return the targetTable
   */
  public String getTargetTable() {
    return targetTable;
  }

  /**
   * @return the sourceTable
   */
  public String getSourceTable() {
    return sourceTable;
  }

  /**
   * @return the label
   */
  public String getLabel() {
    return label;
  }

  /**
   * @return the filter
   */
  public String getFilter() {
    return filter;
  }
  
  /**
   * @return the path
   */
  public List<GraphDataLinkPathBean> getPath() {
    return path;
  }

  /**
   * Builds a new list on each call, with one foreign key value per path bean in path order. For
   * example, two beans with keys k1 then k2 give [k1, k2], which
   * GraphDataConfiguration.getLinkConfiguration compares with a route's keys.
   */
  public List<String> getForeignKeys() {
    List<String> foreignKeys = DMDVCollectionUtils.newArrayList();
    for (GraphDataLinkPathBean pathBean : getPath()) {
      foreignKeys.add(pathBean.getForeignKeyValue());
    }
    return foreignKeys;
  }
  
  public String getDefaultLabel() {
    return defaultLabel;
  }

  public List<LogicalLabelBean> getLocalizedLabel() {
    return localizedLabel;
  }

  public String getProgrammaticLabel() {
    return programmaticLabel;
  }

  public List<GraphDataLinkStyleBean> getLinkStyles() {
    return linkStyles;
  }

  public String getProgrammaticStyle() {
    return programmaticStyle;
  }

  /**
   * @return the graphDataConfiguration
   */
  public GraphDataConfiguration getGraphDataConfiguration() {
    // Null unless setGraphDataConfiguration was called, since neither the constructor nor
    // GraphDataConfiguration.createLinks assigns it.
    return graphDataConfiguration;
  }

  /**
   * @param graphDataConfiguration the graphDataConfiguration to set
   */
  public void setGraphDataConfiguration(GraphDataConfiguration graphDataConfiguration) {
    this.graphDataConfiguration = graphDataConfiguration;
  }

  /**
   * @return the autoDisplay
   */
  public boolean isAutoDisplay() {
    return autoDisplay;
  }

  public String getContextMenuLabel() {
    return contextMenuLabel;
  }

  public void setContextMenuLabel(String contextMenuLabel) {
    this.contextMenuLabel = contextMenuLabel;
  }

  public LinkOrientation getLinkOrientation() {
    return linkOrientation;
  }

  public void setLinkOrientation(LinkOrientation linkOrientation) {
    this.linkOrientation = linkOrientation;
  }
  
}
