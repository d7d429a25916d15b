/*
 * Loads one graph configuration record, plus the scope, table and link records keyed by its uuid,
 * and answers lookups over them. The constructor reads the record's fields, then runs three
 * dataset queries with that uuid and wraps each returned record in its own configuration object.
 * Lookups go from a route or a record to the matching table or link configuration. They do this by
 * comparing table paths, data models and foreign-key lists. A null record gives an empty shell
 * with null lists.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataConfigurationBean;
import com.valbenia.schema.SchemaLocation;

import java.util.Date;
import java.util.List;

public final class GraphDataConfiguration {
  /** Unique identifier for the {@link GraphDataConfiguration}. */
  private final String uuid;
    
  /** {@link GraphDataConfiguration} name. */
  private final String name;
  
  /**
   * Display settings for the UI: the orientation code, the link routing flag and the highlight
   * color, all read from the same record.
   */
  private final GraphDataConfigurationBean graphDataConfigBean;
  
  /** {@link GraphDataConfiguration} last updated date time. */
  private final Date updatedDateTime;
  
  /** Graph orientation of the configuration. */
  private final GraphOrientation graphOrientation;
  
  /** List of {@link GraphDataScope}. */
  private List<GraphDataScope> scopes;
  
  /** List of {@link GraphDataTableConfiguration}. */
  private List<GraphDataTableConfiguration> tableConfigurations;
  
  /** List of {@link GraphDataLinkConfiguration}. */
  private List<GraphDataLinkConfiguration> linkConfigurations;
  
  /** Define if the {@link GraphDataConfiguration} contains error. */
  private boolean containtError;
  
  /**
   * Default constructor with associated {@link Adaptation}.
   * 
   * @param configurationRecord : Selected {@link GraphDataConfiguration} record if present, null otherwise.
   */
  public GraphDataConfiguration(Adaptation configurationRecord) {
    // A null record yields empty strings, null lists and orientation NA. The lookup methods loop
    // over those lists, so on this shell they need lists supplied through the setters first.
    if (configurationRecord == null) {
      this.uuid = "";
      this.name = "";
      this.graphDataConfigBean = null;
      this.scopes = null;
      this.tableConfigurations = null;
      this.linkConfigurations = null;
      this.updatedDateTime = null;
      this.graphOrientation = GraphOrientation.NA;
      return;
    }
    
    this.uuid = configurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Uuid);
    this.name = configurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
    this.graphDataConfigBean = new GraphDataConfigurationBean(
        configurationRecord.get_int(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation),
        configurationRecord.get_boolean(DMDVConfigurationPaths._DataConfiguration_Configuration._LinkRouting),
        configurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor));
    
    this.updatedDateTime = configurationRecord.getDate(DMDVConfigurationPaths._DataConfiguration_Configuration._UpdatedDateTime);
    // The orientation code is read a second time here and parsed into the enum, apart from the raw
    // value kept in the bean.
    this.graphOrientation = GraphOrientation.parse(
        configurationRecord.get_int(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation));
    // These queries use the uuid assigned above as the configuration key. Each list follows the
    // order in which getAdaptations returns records.
    this.scopes = createScopes(uuid);
    this.tableConfigurations = createTables(uuid);
    this.linkConfigurations = createLinks(uuid);
    // The error flag is false on both constructor branches; only setContaintError changes it
    // afterwards.
    this.containtError = false;
  }

  private List<GraphDataScope> createScopes(String configurationPk) {
    // Formats the scope-by-configuration request with the key as its single argument, then runs it
    // on the scope table of the configuration dataset.
    List<Adaptation> scopeRecords = DataAccessUtils.getInstance().getAdaptations(ConfigUtils.getDatasetConfig().getTable(
        DMDVConfigurationPaths._DataConfiguration_Scope.getPathInSchema()), DataAccessUtils.getInstance().formatRequest(
            DMDVRequestManager.GET_SCOPE_BY_CONFIGURATION, new String[] {configurationPk}));
    List<GraphDataScope> graphDataScopes = DMDVCollectionUtils.newArrayList();
    for (Adaptation scopeRecord : scopeRecords) {
      graphDataScopes.add(new GraphDataScope(scopeRecord));
    }
    return graphDataScopes;
  }

  private List<GraphDataTableConfiguration> createTables(String configurationPk) {
    // Same pattern as createScopes, run against the table configuration table, building one
    // GraphDataTableConfiguration per record.
    List<Adaptation> tableRecords = DataAccessUtils.getInstance().getAdaptations(ConfigUtils.getDatasetConfig().getTable(
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema()), DataAccessUtils.getInstance().formatRequest(
            DMDVRequestManager.GET_TABLE_BY_CONFIGURATION, new String[] {configurationPk}));
    List<GraphDataTableConfiguration> tables = DMDVCollectionUtils.newArrayList();
    for (Adaptation tableRecord : tableRecords) {
      tables.add(new GraphDataTableConfiguration(tableRecord));
    }
    return tables;
  }
  
  private List<GraphDataLinkConfiguration> createLinks(String configurationPk) {
    // Same pattern again on the link configuration table; the links built here get no owning
    // configuration set.
    List<Adaptation> linkRecords = DataAccessUtils.getInstance().getAdaptations(ConfigUtils.getDatasetConfig().getTable(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema()), DataAccessUtils.getInstance().formatRequest(
            DMDVRequestManager.GET_LINK_BY_CONFIGURATION, new String[] {configurationPk}));
    List<GraphDataLinkConfiguration> links = DMDVCollectionUtils.newArrayList();
    for (Adaptation linkRecord : linkRecords) {
      links.add(new GraphDataLinkConfiguration(linkRecord));
    }
    return links;
  }

  public GraphDataTableConfiguration getTableConfiguration(String id) {
    // Linear scan that returns the first table whose UUID equals id, or null when none does.
    for (GraphDataTableConfiguration tableConfiguration : tableConfigurations) {
      if (tableConfiguration.getUUID().equals(id)) {
        return tableConfiguration;
      }
    }
    return null;
  }

  public GraphDataLinkConfiguration getLinkConfiguration(Route route) {
    for (GraphDataLinkConfiguration linkConfiguration : linkConfigurations) {     
      // Link configurations store table identifiers, so both ends are resolved to table
      // configurations before being compared with the route.
      GraphDataTableConfiguration sourceTableConfiguration = getTableConfiguration(linkConfiguration.getSourceTable());
      GraphDataTableConfiguration targetTableConfiguration = getTableConfiguration(linkConfiguration.getTargetTable());

      // A link matches only when three things hold: the route starts in its source table, ends in
      // its target table, and the route's foreign keys equal the list from getForeignKeys. For
      // example, a route from table A to table B over one key matches a link from A to B whose
      // path holds that one key. It does not match the link from B to A.
      if (isSameTable(route.getStartRecord().getAdaptation(), sourceTableConfiguration)
          && isSameTable(route.getEndRecord().getAdaptation(), targetTableConfiguration)
          && route.getForeignKeys().equals(linkConfiguration.getForeignKeys())) {
        return linkConfiguration;
      }
    }
    return null;
  }

  public boolean isSameTable(Adaptation record, GraphDataTableConfiguration tableConfiguration) {
    SchemaLocation schemaLocation = record.getSchemaLocation();
    // Both the formatted table path and the formatted schema location must match, so the same
    // table path in another data model is not the same table.
    return record.getContainerTable().getTablePath().format().equals(tableConfiguration.getTablePath())
        && schemaLocation.format().equals(tableConfiguration.getDataModel());
  }

  /**
   * Get configuration information associated to an {@link Adaptation}.
   * 
   * @param record : Adaptation to check.
   * @return {@link GraphDataTableConfiguration} if configuration information are defined for the {@link Adaptation}, null otherwise.
   */
  public GraphDataTableConfiguration getGraphDataTableConfiguration(Adaptation record) {
    // If several table configurations point at the same table and data model, the first one in
    // list order wins.
    for (GraphDataTableConfiguration tableDataConfiguration : tableConfigurations) {
      if (isSameTable(record, tableDataConfiguration)) {
        return tableDataConfiguration;
      }
    }
    return null;
  }

  /**
   * @return the scopes
   */
  public List<GraphDataScope> getScopes() {
    return scopes;
  }

  /**
   * @return the tableConfigurations
   */
  public List<GraphDataTableConfiguration> getTableConfigurations() {
    return tableConfigurations;
  }

  /**
   * @return the linkConfigurations
   */
  public List<GraphDataLinkConfiguration> getLinkConfigurations() {
    return linkConfigurations;
  }

  /**
   * @return the uuid
   */
  public String getUuid() {
    return uuid;
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }
  
  /**
   * @return the graphDataConfigBean
   */
  public GraphDataConfigurationBean getGraphDataConfigBean() {
    return graphDataConfigBean;
  }

  /**
   * @param scopes the scopes to set
   */
  public void setScopes(List<GraphDataScope> scopes) {
    this.scopes = scopes;
  }

  /**
   * @param tableConfigurations the tableConfigurations to set
   */
  public void setTableConfigurations(List<GraphDataTableConfiguration> tableConfigurations) {
    // Replaces the list wholesale; later lookups by id, record or route scan whichever list was
    // set last.
    this.tableConfigurations = tableConfigurations;
  }

  /**
   * @param linkConfigurations the linkConfigurations to set
   */
  public void setLinkConfigurations(List<GraphDataLinkConfiguration> linkConfigurations) {
    this.linkConfigurations = linkConfigurations;
  }

  /**
   * @return the updatedDateTime
   */
  public Date getUpdatedDateTime() {
    return updatedDateTime;
  }

  /**
   * @return the graphOrientation
   */
  public GraphOrientation getGraphOrientation() {
    return graphOrientation;
  }

  public boolean isContaintError() {
    return containtError;
  }

  public void setContaintError(boolean containtError) {
    this.containtError = containtError;
  }

}
