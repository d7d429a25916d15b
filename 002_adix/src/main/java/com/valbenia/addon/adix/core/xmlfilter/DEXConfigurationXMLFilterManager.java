/*
 * Holds lookup collections keyed by string identifiers, kept on one instance so the same
 * configuration data need not be loaded again for each record. The constructor only creates empty
 * collections, and nothing here fills them. Callers populate and read them through the getters,
 * which hand out the live mutable collections. clearUnusedCachedData empties some of them between
 * uses, while the rest keep their entries for the life of the manager.
 */
package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Managing all the currently used cache to avoid reloading same data again and again
 *
 */
public final class DEXConfigurationXMLFilterManager
{

  /**
   * Set up at declaration, like typesByApplication and objectClasses, rather than in the
   * constructor; all three are emptied by clearUnusedCachedData.
   */
  private final Map<String, Set<String>> applicationInterfacePreferencesByFKApplicationInterface = new HashMap<>();

  /**
   * One of the nine collections that clearUnusedCachedData leaves intact. The others are
   * tableByField, tableMappingByFieldMapping, tableMappingConfigurationsByTableMapping, both
   * lineage sets, additionalFieldMappings, ebxTablePaths and tableBeans.
   */
  private final Map<String, DEXInterfaceConfigurationBean> applicationInterfacePreferenceBeans;

  private final Map<String, Set<String>> typesByApplication = new HashMap<>();

  private final Map<String, ApplicationType> applicationByTypes;

  private final Map<String, String> applicationByTypeByTable;

  private final Set<String> objectClasses = new HashSet<>();

  private final Map<String, String> applicationInterfaceByTableMapping;

  private final Set<String> properties;

  private final Map<String, String> tableByField;

  private final Set<String> paths;

  private final Map<String, String> tableMappingByFieldMapping;

  private final Map<String, Set<String>> tableMappingConfigurationsByTableMapping;

  private final Set<String> objectClassProcessLineages;

  private final Set<String> propertyProcessLineages;

  private final Set<String> additionalFieldMappings;

  private final Set<String> interfaces;

  private final Map<String, String> ebxTablePaths;

  private final Map<String, DEXTableBean> tableBeans;

  /**
   * Every field is non-null once construction ends, so the getters never return null and callers
   * can add entries without a null check.
   */
  public DEXConfigurationXMLFilterManager() throws DataExchangeException
  {
    this.applicationByTypeByTable = new HashMap<>();
    this.applicationByTypes = new HashMap<>();
    this.applicationInterfaceByTableMapping = new HashMap<>();
    this.properties = new HashSet<>();
    this.tableByField = new HashMap<>();
    this.tableMappingByFieldMapping = new HashMap<>();
    this.paths = new HashSet<>();
    this.tableMappingConfigurationsByTableMapping = new HashMap<>();
    this.objectClassProcessLineages = new HashSet<>();
    this.propertyProcessLineages = new HashSet<>();
    this.additionalFieldMappings = new HashSet<>();
    this.ebxTablePaths = new HashMap<>();
    this.tableBeans = new HashMap<>();
    this.applicationInterfacePreferenceBeans = new HashMap<>();
    this.interfaces = new HashSet<>();
  }

  /**
   * Returns the live map, not a copy; entries added through it are what later readers of this
   * manager see.
   */
  public Map<String, Set<String>> getApplicationInterfacePreferencesByFKApplicationInterface()
  {
    return this.applicationInterfacePreferencesByFKApplicationInterface;
  }

  public Map<String, Set<String>> getTypesByApplication()
  {
    return typesByApplication;
  }

  public Map<String, ApplicationType> getApplicationByTypes()
  {
    return applicationByTypes;
  }

  public Map<String, String> getApplicationByTypeByTable()
  {
    return applicationByTypeByTable;
  }

  public Set<String> getObjectClasses()
  {
    return objectClasses;
  }

  public Map<String, String> getApplicationInterfaceByTableMapping()
  {
    return applicationInterfaceByTableMapping;
  }

  public Set<String> getProperties()
  {
    return properties;
  }

  public Map<String, String> getTableByField()
  {
    return tableByField;
  }

  public Set<String> getPaths()
  {
    return paths;
  }

  public Map<String, String> getTableMappingByFieldMapping()
  {
    return tableMappingByFieldMapping;
  }

  public Map<String, Set<String>> getTableMappingConfigurationsByTableMapping()
  {
    return tableMappingConfigurationsByTableMapping;
  }

  public Set<String> getObjectClassProcessLineages()
  {
    return objectClassProcessLineages;
  }

  public Set<String> getPropertyProcessLineages()
  {
    return propertyProcessLineages;
  }

  public Set<String> getAdditionalFieldMappings()
  {
    return additionalFieldMappings;
  }

  public Map<String, String> getEBXTablePaths()
  {
    return ebxTablePaths;
  }

  public Map<String, DEXInterfaceConfigurationBean> getApplicationInterfacePreferenceBeans()
  {
    return applicationInterfacePreferenceBeans;
  }

  public Map<String, DEXTableBean> getTableBeans()
  {
    return tableBeans;
  }

  public Set<String> getInterfaces()
  {
    return interfaces;
  }

  /**
   * Always need to check which of the cache needs to be cleared
   * 
   */
  public void clearUnusedCachedData()
  {
    // Empties nine of the eighteen collections: the application, type, object class,
    // interface-by-table-mapping, property, path and interface data. The field, table-mapping,
    // lineage, additional-mapping, EBX path, table bean and preference bean collections keep their
    // entries. Any collection that must be reset between uses therefore needs its own clear call
    // here. For example, after a call getPaths() is empty, but getTableBeans() still returns what
    // was stored before.
    this.applicationInterfacePreferencesByFKApplicationInterface.clear();
    this.typesByApplication.clear();
    this.applicationByTypes.clear();
    this.applicationByTypeByTable.clear();
    this.objectClasses.clear();
    this.applicationInterfaceByTableMapping.clear();
    this.properties.clear();
    this.paths.clear();
    this.interfaces.clear();
  }

}
