/*
 * Gathers the primary keys of every data-exchange configuration record that a deletion or purge of
 * one or more application-by-type entries must remove: tables, fields, paths, mappings with their
 * configurations and transformations, interfaces, versions, and semantic-model object classes and
 * properties. Each public constructor picks a route, either per-entry deletion or purge through
 * initialiaze, or the mappings between one source and one target application through
 * fetchDataMapping. Every route reads cached table readers and, for some lookups, runs filtered
 * requests on the underlying tables. All routes write into shared key sets that keep growing
 * across calls, so later lookups see keys gathered earlier. Callers read the sets through getters
 * and size the work with the two estimate methods.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.ApplicationObjectClassBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeVersionBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeVersionTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeApplicationInterfaceConfigurationFilter;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeFieldFilter;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeTableMappingFilter;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyTableReader;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class AdministrationItemDataMappingSpec {
  /**
   * One set of keys per kind of record to remove. Each is a HashSet, so a key reached along
   * several routes is stored once. The sets are never cleared, so one instance gathers results
   * across every entry its constructor processes.
   */
  private final Set<PrimaryKey> pkTables;
  private final Set<PrimaryKey> pkTableMappings;
  private final Set<PrimaryKey> pkTableMappingConfigurations;
  private final Set<PrimaryKey> pkFields;
  private final Set<PrimaryKey> pkFieldMappings;
  private final Set<PrimaryKey> pkFieldMappingConfigurations;
  private final Set<PrimaryKey> pkFieldMappingTransformations;
  private final Set<PrimaryKey> pkAdditionalFieldMappings;
  private final Set<PrimaryKey> pkAdditionalFieldMappingTransformations;
  private final Set<PrimaryKey> pkInterfaces;
  private final Set<PrimaryKey> pkInterfaceConfigurations;
  private final Set<PrimaryKey> pkVersions;
  /**
   * Holds the raw application names judged deleted, next to their parsed keys in pkApplications.
   * It is written only by fetchApplicationsAndApplicationByTypes.
   */
  private final Set<String> pkApplicationValues;
  private final Set<PrimaryKey> pkPaths;
  private final Set<PrimaryKey> pkProperties;
  private final Set<PrimaryKey> pkObjectClassProperties;
  private final Set<PrimaryKey> pkObjectClasses;
  private final Set<PrimaryKey> pkApplicationObjectClasses;
  /**
   * Readers are taken from the cache once, when the object is built, and reused by every lookup.
   * Readers for paths, interfaces, object classes and properties are fetched from the cache again
   * at each use instead.
   */
  private final DEXApplicationObjectClassTableReader applicationObjectClassTableIndex;
  private final DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex;
  private final DEXAdditionalFieldMappingTransformationTableReader additionalFieldMappingTransformationTableIndex;
  private final DEXFieldTableReader fieldTableIndex;
  private final DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex;
  private final DEXApplicationByTypeVersionTableReader applicationByTypeVersionTableIndex;
  private final DEXFieldMappingConfigurationTableReader fieldMappingConfigurationTableIndex;
  private final DEXFieldMappingTableReader fieldMappingTableIndex;
  private final DEXFieldMappingTransformationTableReader fieldMappingTransformationTableIndex;
  private final DEXTableMappingConfigurationTableReader tableMappingConfigurationTableIndex;
  private final DEXTableMappingTableReader tableMappingTableIndex;
  private final DEXTableReader tableIndex;
  /**
   * Only the list constructor fills these two sets, through
   * fetchApplicationsAndApplicationByTypes. Every other constructor leaves them empty.
   */
  private final Set<PrimaryKey> pkApplications;
  private final Set<PrimaryKey> pkApplicationByTypes;

  /**
   * Every public constructor chains here first, so all sets exist and all cached readers are bound
   * before any fetch method runs.
   */
  private AdministrationItemDataMappingSpec() {
    pkTables = new HashSet<>();
    pkTableMappings = new HashSet<>();
    pkTableMappingConfigurations = new HashSet<>();
    pkFields = new HashSet<>();
    pkFieldMappings = new HashSet<>();
    pkFieldMappingConfigurations = new HashSet<>();
    pkFieldMappingTransformations = new HashSet<>();
    pkAdditionalFieldMappings = new HashSet<>();
    pkAdditionalFieldMappingTransformations = new HashSet<>();
    pkInterfaces = new HashSet<>();
    pkInterfaceConfigurations = new HashSet<>();
    pkVersions = new HashSet<>();
    pkPaths = new HashSet<>();
    pkProperties = new HashSet<>();
    pkObjectClassProperties = new HashSet<>();
    pkObjectClasses = new HashSet<>();
    pkApplicationObjectClasses = new HashSet<>();
    pkApplications = new HashSet<>();
    pkApplicationByTypes = new HashSet<>();
    
    applicationObjectClassTableIndex = DEXCacheFactory.getDEXCache().getApplicationObjectClassTableReader();
    interfaceConfigurationTableIndex = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader();
    additionalFieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTransformationTableReader();
    fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
    additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
    applicationByTypeVersionTableIndex = DEXCacheFactory.getDEXCache().getVersionTableReader();
    fieldMappingConfigurationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader();
    fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
    fieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTransformationTableReader();
    tableMappingConfigurationTableIndex = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader();
    tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
    tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
    pkApplicationValues = new HashSet<>();
  }

  /**
   * Applications and root paths are resolved from the whole list before any per-entry work. Each
   * entry's pass then adds to the same sets, so the order of the list can change which shared
   * field paths get queued.
   */
  public AdministrationItemDataMappingSpec(List<DEXApplicationByTypeBean> applicationByTypes, DeletionServiceAction deletionService) {
    this();
    fetchApplicationsAndApplicationByTypes(applicationByTypes);
    for (DEXApplicationByTypeBean applicationByType : applicationByTypes) {
      initialiaze(applicationByType, deletionService);
    }
  }
  
  /**
   * Only the key of each entry is passed on. The application bean in the value is not read here.
   */
  public AdministrationItemDataMappingSpec(Map<DEXApplicationByTypeBean, DEXApplicationBean> applicationByTypeWithApplication, DeletionServiceAction deletionService) {
    this();
    for (Entry<DEXApplicationByTypeBean, DEXApplicationBean> entry : applicationByTypeWithApplication.entrySet()) {
      initialiaze(entry.getKey(), deletionService);
    }
  }
  
  /**
   * Collects only the mapping side between one source and one target application-by-type for the
   * given interface key. No tables, fields or semantic-model records are gathered on this route.
   */
  public AdministrationItemDataMappingSpec(PrimaryKey primaryKey, DEXApplicationByTypeBean sourceAppByType, DEXApplicationByTypeBean targetAppByType) {
    this();
    fetchDataMapping(primaryKey, sourceAppByType, targetAppByType);
  }

  /**
   * Single-entry form of the list constructor. It does not resolve applications or root paths, so
   * pkApplications and pkApplicationByTypes stay empty.
   */
  public AdministrationItemDataMappingSpec(DEXApplicationByTypeBean applicationByType, DeletionServiceAction deletionService) {
    this();
    initialiaze(applicationByType, deletionService);
  }

  /**
   * Each getter returns the field itself rather than a copy, so a caller sees, and can change, the
   * collected keys.
   */
  public Set<PrimaryKey> getPkTables() {
    return pkTables;
  }

  public Set<PrimaryKey> getPkTableMappings() {
    return pkTableMappings;
  }

  public Set<PrimaryKey> getPkTableMappingConfigurations() {
    return pkTableMappingConfigurations;
  }

  public Set<PrimaryKey> getPkFields() {
    return pkFields;
  }

  public Set<PrimaryKey> getPkFieldMappings() {
    return pkFieldMappings;
  }

  public Set<PrimaryKey> getPkFieldMappingConfigurations() {
    return pkFieldMappingConfigurations;
  }

  public Set<PrimaryKey> getPkFieldMappingTransformations() {
    return pkFieldMappingTransformations;
  }

  public Set<PrimaryKey> getPkAdditionalFieldMappings() {
    return pkAdditionalFieldMappings;
  }

  public Set<PrimaryKey> getPkAdditionalFieldMappingTransformations() {
    return pkAdditionalFieldMappingTransformations;
  }

  public Set<PrimaryKey> getPkInterfaces() {
    return pkInterfaces;
  }

  public Set<PrimaryKey> getPkInterfaceConfigurations() {
    return pkInterfaceConfigurations;
  }

  public Set<PrimaryKey> getPkVersions() {
    return pkVersions;
  }

  public Set<PrimaryKey> getPkPaths() {
    return pkPaths;
  }

  public Set<PrimaryKey> getPkProperties() {
    return pkProperties;
  }

  public Set<PrimaryKey> getPkObjectClassProperties() {
    return pkObjectClassProperties;
  }

  public Set<PrimaryKey> getPkObjectClasses() {
    return pkObjectClasses;
  }

  public Set<PrimaryKey> getPkApplicationObjectClasses() {
    return pkApplicationObjectClasses;
  }

  public Set<PrimaryKey> getPkApplications() {
    return pkApplications;
  }

  /**
   * Chooses the collection route from the deletion action. Every route only adds keys to the
   * shared sets. A null entry adds nothing.
   */
  private void initialiaze(DEXApplicationByTypeBean applicationByType, DeletionServiceAction deletionService) {
    if (applicationByType == null) {
      return;
    }
    // Mapping or full-configuration deletion takes the data-model route that also pulls in table
    // and field mappings. The semantic model is collected only when the application type reports
    // EBX.
    if (DeletionServiceAction.DELETE_DATA_MAPPING.equals(deletionService) || DeletionServiceAction.DELETE_ALL_CONFIGURATION.equals(deletionService)) {
      fetchDataModelForDeletingMapping(applicationByType);
      if (applicationByType.getApplicationType().isEBX()) {
        fetchSemanticModelForDeletion(applicationByType);
      }
      
      return;
    }
    // Purging collects only records flagged as removed, both in the data model and in the semantic
    // model.
    if (DeletionServiceAction.PURGE_REMOVED_INFORMARION.equals(deletionService)) {
      fetchDataModelForPurgingRemovedInformation(applicationByType);
      fetchSemanticModelForPurgingRemovedInformation(applicationByType);
      return;
    }
    // Any other action, including a null action (the constant's equals returns false for null),
    // removes the data model and the semantic model of the entry.
    fetchDataModelAndMappingForDeletingModel(applicationByType);
    fetchSemanticModelForDeletion(applicationByType);
  }

  /**
   * Queues the entry's tables, then the table mappings, fields and field mappings tied to those
   * tables. Field paths follow, then the interface, version and configuration records, which are
   * always included on this route.
   */
  private void fetchDataModelForDeletingMapping(DEXApplicationByTypeBean applicationByType) {
    collectAllPrimaryKeysByApplication(applicationByType, false);
    final Map<PrimaryKey, String> selectedFieldPaths = new LinkedHashMap<>();
    // Formatted from the whole pkTables set, so tables found for earlier entries in the same
    // instance are queried again. The results fall into the same sets.
    Set<String> formattedPKTables = formatPrimaryKeys(pkTables);
    if (!pkTables.isEmpty()) {
      //Find TableMapping
      fetchTableMappings(formattedPKTables);
      
      //Find Field
      Set<String> formattedPKFields = fetchFields(formattedPKTables, selectedFieldPaths);
      if (!formattedPKFields.isEmpty()) {
        // Field mappings are looked up by the formatted field keys that the field request just
        // returned.
        Collection<PrimaryKey> pksFieldMapping = fieldMappingTableIndex.getAllPrimaryKeysByFKFields(formattedPKFields);
        pkFieldMappings.addAll(pksFieldMapping);
      }

    }
    
    // Decides path by path. An empty path, a default path or a no-source path is never queued.
    for (Entry<PrimaryKey, String> entry : selectedFieldPaths.entrySet()) {
      final PrimaryKey pkField = entry.getKey();
      final String pkPathValue = entry.getValue();
      if (AddonStringUtils.isEmpty(pkPathValue) || isDefaultOrNoSourceFieldPath(pkPathValue)) {
        continue;
      }
      // For example, if fields A and B share path P and A's entry runs first, B is not yet in
      // pkFields and P is skipped. When B's entry runs, A is already in pkFields, so P is queued
      // then.
      Set<PrimaryKey> anotherFields = getExistedAnotherFieldContainsSamePath(pkField.format(), pkPathValue);
      // if other fields use the same path and not all of them are in the current pkFields,
      // the path cannot be added for deletion
      if (!anotherFields.isEmpty() && !pkFields.containsAll(anotherFields)) {
        continue;
      }
      // Only paths that reach this point are parsed into keys.
      pkPaths.add(PrimaryKey.parseString(pkPathValue));
    }
    // Passing true makes the interface step always collect versions, interfaces and interface
    // configurations for this entry.
    initializeInterfaceTableFieldConfigurations(applicationByType, true);
  }
  
  /**
   * Reads the path reader from the cache at each call. A path that is either the default path or
   * the no-source path is treated as shared and kept out of deletion.
   */
  private boolean isDefaultOrNoSourceFieldPath(String pkPathValue) {
    DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
    return pathTableIndex.isDefaultPath(pkPathValue) || pathTableIndex.isNoSourceFieldPath(pkPathValue);
  }
  
  /**
   * Returns every other field that points at the given path, with the current field left out. An
   * empty result means the path belongs to this field alone.
   */
  private Set<PrimaryKey> getExistedAnotherFieldContainsSamePath(final String pkCurrentField, final String fkFieldPath) {
    Set<PrimaryKey> fields = new HashSet<>();
    final Set<DEXFieldBean> fieldsByFKPath = fieldTableIndex.getDEXFieldsByFKPath(fkFieldPath);
    for (DEXFieldBean bean : fieldsByFKPath) {
      if (bean == null) {
        continue;
      }
      // Fields are compared by formatted key, because the current field arrives as a string.
      if (bean.getPrimaryKey().format().equals(pkCurrentField)) {
        continue;
      }
      fields.add(bean.getPrimaryKey());
    }
    return fields;
  }

  /**
   * Takes the tables and their unshared paths first, then walks every table in pkTables to add its
   * fields and the field paths no other field uses.
   */
  private void fetchDataModelAndMappingForDeletingModel(DEXApplicationByTypeBean applicationByType) {
    collectAllPrimaryKeysByApplication(applicationByType, false);

    // Walks the accumulated pkTables, so tables from earlier entries are walked again. Their
    // fields and paths are already in the sets and collapse there.
    for (PrimaryKey pkTable : pkTables) {
      final Set<PrimaryKey> tmpPKFields = getAllFieldPKsByTable(pkTable.format(), pkPaths);
      pkFields.addAll(tmpPKFields);
    }
  }

  /**
   * Adds each of the entry's tables to pkTables. A table's path is added only when no other table
   * uses it. With isPurgeService set, only tables flagged as removed are kept.
   */
  private void collectAllPrimaryKeysByApplication(DEXApplicationByTypeBean applicationByType, boolean isPurgeService) {
    if(applicationByType == null) {
      return;
    }

    Set<DEXTableBean> tables = tableIndex.getTablesByApplicationByType(applicationByType.getApplication(), applicationByType.getApplicationType());
    for (DEXTableBean fkTable : tables) {
      // A null table bean is skipped. In purge mode, a table not flagged for removal is skipped
      // too.
      if (fkTable == null || (isPurgeService && !fkTable.isRemove())) {
        continue;
      }
      final PrimaryKey pkOfCurrentTable = fkTable.getPrimaryKey();
      pkTables.add(pkOfCurrentTable);

      final PrimaryKey pkOfCurrentPath = PrimaryKey.parseString(fkTable.getPath());
      final boolean isExistedAnotherTableContainsSamePath = tableIndex.isExistedAnotherTableContainsSamePath(pkOfCurrentTable.format(),
              fkTable.getPath());
      // A shared table path stays. The table itself is still queued, because it was added above.
      if (isExistedAnotherTableContainsSamePath) {
        continue;
      }
      pkPaths.add(pkOfCurrentPath);
    }
  }

  /**
   * Returns the table's field keys and writes each field's path straight into pkFieldPaths when no
   * other field holds the same path. Every field is returned whether or not its path is kept.
   */
  private Set<PrimaryKey> getAllFieldPKsByTable(String fkTable, Set<PrimaryKey> pkFieldPaths) {
      final Set<PrimaryKey> fieldPKsByTable = new HashSet<>();
      final Map<PrimaryKey, PrimaryKey> fieldAndPathsByTable = fieldTableIndex.getFieldAndPathsByTable(fkTable);
      for (Iterator<Entry<PrimaryKey, PrimaryKey>> iterator = fieldAndPathsByTable.entrySet().iterator(); iterator.hasNext();) {
        Entry<PrimaryKey, PrimaryKey> entry = iterator.next();
        PrimaryKey pkField = entry.getKey();
        
        PrimaryKey pkPath = entry.getValue();
        fieldPKsByTable.add(pkField);

        // Each path entry is expected to be present, because it is formatted here without a null
        // check.
        if (fieldTableIndex.isExistedAnotherFieldContainsSamePath(pkField.format(), pkPath.format())) {
          continue;
        }
        pkFieldPaths.add(pkPath);
      }
      
    return fieldPKsByTable;
  }

  /**
   * Purges fields and tables flagged as removed. A removed table is itself queued only when none
   * of its fields is still live. The interface records follow only if every removed table was
   * fully removed and at least one table came back.
   */
  private void fetchDataModelForPurgingRemovedInformation(DEXApplicationByTypeBean applicationByType) {
    final List<DEXTableBean> tmpTables = tableIndex.getAllTablesByApplication(applicationByType.getApplication(),applicationByType.getApplicationType(), true);
    // Starts true and falls to false when the lookup returns no tables, or when any removed table
    // still has a live field.
    boolean isDeletedInterface = true;
    if (tmpTables.isEmpty()) {
      isDeletedInterface = false;
    }

    // Tables not flagged for removal are skipped entirely and do not affect isDeletedInterface.
    for (DEXTableBean tmpTable : tmpTables) {
      if (tmpTable == null || !tmpTable.isRemove()) {
        continue;
      }
      boolean isDeletedTable = true;
      
      String pkTableName = tmpTable.getPrimaryKey().format();
      final Set<DEXFieldBean> tmpFields = fieldTableIndex.getFieldsByFKTable(tmpTable.getPrimaryKey().format());
      for (DEXFieldBean  tmpField : tmpFields) {
        if (tmpField == null) {
          continue;
        }
        
        PrimaryKey pkField = tmpField.getPrimaryKey();
        // A live field keeps its table and the interface. For example, table T removed with field
        // F1 removed and F2 live queues F1 and its mappings, but not T. A removed table with no
        // fields at all is queued.
        if (!tmpField.isRemoved()) {
          if (isDeletedTable) {
            isDeletedTable = false;
            isDeletedInterface = false;
          }
          continue;
        }
        pkFields.add(pkField);
        String pkFieldName = pkField.format();
        // The field's path is queued only when no other field points at it.
        if (!fieldTableIndex.isExistedAnotherFieldContainsSamePath(pkFieldName, tmpField.getPath())) {
          pkPaths.add(PrimaryKey.parseString(tmpField.getPath()));
        }
        
        final Set<PrimaryKey> allFieldMappingPKsByFKField = fieldMappingTableIndex.getAllPrimaryKeysByFKField(pkFieldName);
        pkFieldMappings.addAll(allFieldMappingPKsByFKField);
      }
      // Reached with isDeletedTable still true only when every non-null field of the table was
      // removed.
      if (isDeletedTable) {
        pkTables.add(tmpTable.getPrimaryKey());
        
        if (!tableIndex.isExistedAnotherTableContainsSamePath(pkTableName, tmpTable.getPath())) {
          pkPaths.add(PrimaryKey.parseString(tmpTable.getPath()));
        }
                
        // Table mappings are queued only for fully removed tables. Field mappings were already
        // queued per removed field above.
        pkTableMappings.addAll(tableMappingTableIndex.getAllPrimaryKeysByTable(pkTableName));
      }
    }
    
    initializeInterfaceTableFieldConfigurations(applicationByType, isDeletedInterface);
  }
  /**
   * Turns the gathered tables, fields and mappings into their dependent configuration and
   * transformation keys. When isDeletedInterface is true it first adds the entry's versions,
   * interfaces and interface configurations. Each lookup uses the whole accumulated sets, not just
   * this entry's additions.
   */
  private void initializeInterfaceTableFieldConfigurations(DEXApplicationByTypeBean applicationByType, boolean isDeletedInterface) {
    Set<String> formattedPkInterfaceConfigurations = new LinkedHashSet<>();
    // When false, the interface configuration set stays empty and is passed empty to the table
    // mapping configuration lookup below.
    if (isDeletedInterface) {
      String pkName = applicationByType.getPrimaryKey().format();
      Set<PrimaryKey> allApplicationByTypeVersionPKs = getAllApplicationByTypeVersionPKsByApplicationByType(pkName);
      pkVersions.addAll(allApplicationByTypeVersionPKs);
      
      DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
      Set<PrimaryKey> pkApplicationInterfaces = interfaceTableIndex.getAllApplicationInterfacePKsByApplicationByType(pkName);
      
      pkInterfaces.addAll(pkApplicationInterfaces);
      // The query fills pkInterfaceConfigurations as a side effect and returns the same keys in
      // formatted form for the next lookup.
      formattedPkInterfaceConfigurations = fetchInterfaceConfigurations(formatPrimaryKeys(pkInterfaces));
    }
    Set<String> formattedPkTableMappings = formatPrimaryKeys(pkTableMappings);
    // The map's keys are queued. Its values are reused as formatted keys to select field mapping
    // configurations, so table mapping configurations must be resolved before field mapping
    // configurations.
    Map<PrimaryKey, String> selectedPkTableMappingConfigurations = tableMappingConfigurationTableIndex.getPrimaryKeysByTableMappingsAndApplicationInterfaceConfigurations(formattedPkInterfaceConfigurations, formattedPkTableMappings);
    pkTableMappingConfigurations.addAll(selectedPkTableMappingConfigurations.keySet());
    Set<String> formattedPkTableMappingConfigurations = new LinkedHashSet<>(selectedPkTableMappingConfigurations.values());
    
    Set<String> formattedPkFieldMappings = formatPrimaryKeys(pkFieldMappings);
    pkFieldMappingConfigurations.addAll(fieldMappingConfigurationTableIndex.getPrimaryKeysByFieldMappingsAndTableMappingConfigurations(formattedPkFieldMappings, formattedPkTableMappingConfigurations));
    
    // Transformations depend only on the field mappings, not on any configuration.
    pkFieldMappingTransformations.addAll(fieldMappingTransformationTableIndex.getAllFieldMappingTransformationPKsByFieldMappings(formattedPkFieldMappings));
    
    // Additional field mappings are selected by both the queued fields and the queued field
    // mappings. The map values then feed the transformation lookup on the next lines.
    Map<PrimaryKey, String> selectedPkAdditionalFieldMappings = additionalFieldMappingTableIndex.getAdditionalFieldMappingByAdditionalFieldsAndFieldsMappings(formatPrimaryKeys(pkFields), formattedPkFieldMappings);
    pkAdditionalFieldMappings.addAll(selectedPkAdditionalFieldMappings.keySet());
    Set<String> formattedAdditionalFieldMappings = new LinkedHashSet<>(selectedPkAdditionalFieldMappings.values());
    pkAdditionalFieldMappingTransformations.addAll(additionalFieldMappingTransformationTableIndex.getAdditionalFieldMappingTransformationsByAdditionalFieldMappings(formattedAdditionalFieldMappings));
  }

  /**
   * Thin pass-through to the additional field mapping reader, used by the source-to-target mapping
   * route.
   */
  private Set<DEXAdditionalFieldMappingBean> getAdditionalFieldMappingByFieldMapping(String fkFieldMapping) {
    return additionalFieldMappingTableIndex.getAdditionalFieldMappingByFieldMapping(fkFieldMapping);
  }

  /**
   * Collects the keys of all version beans for one application-by-type, skipping null beans.
   * Duplicates collapse in the returned set.
   */
  private Set<PrimaryKey> getAllApplicationByTypeVersionPKsByApplicationByType(String pkApplicationByType) {
    List<DEXApplicationByTypeVersionBean> applicationByTypeVersions = applicationByTypeVersionTableIndex.getAllApplicationByTypeVersionsByApplicationByType(pkApplicationByType);
    
    Set<PrimaryKey> result = new HashSet<>();
    for (DEXApplicationByTypeVersionBean bean : applicationByTypeVersions) {
      if (bean == null) {
        continue;
      }
      result.add(bean.getPrimaryKey()); 
    }
    return result;
  }
  /**
   * Queues the application's links to object classes, the object classes used by no other
   * application, and their properties unless a shared object class also holds them. Shared object
   * classes are held back, and their property links are never visited.
   */
  private void fetchSemanticModelForDeletion(DEXApplicationByTypeBean applicationByType) {
    Set<PrimaryKey> tmpPKObjectClasses = new HashSet<>();
    Set<PrimaryKey> pkIngoredObjectClasses = new HashSet<>();
    collectAllPrimaryKeysByApplication(applicationByType.getApplication(), tmpPKObjectClasses);
    // Object classes linked to another application go to the ignored set. Only the rest are queued
    // for deletion.
    if (tmpPKObjectClasses != null && !tmpPKObjectClasses.isEmpty()) {
      for (PrimaryKey pkObjClass : tmpPKObjectClasses) {
        final boolean isFound = applicationObjectClassTableIndex.existedOtherApplicationsContainsSameObjectClass(applicationByType.getApplication(), pkObjClass.format());
        if (isFound) {
          pkIngoredObjectClasses.add(pkObjClass);
          continue;
        }
        pkObjectClasses.add(pkObjClass);
      }
    }
    
    Set<PrimaryKey> tmpPKProperties = new HashSet<>();
    // Walks the accumulated pkObjectClasses, so classes from earlier entries are walked again.
    // This also queues every class-to-property link of the kept classes.
    collectAllPrimaryKeysByObjectClasses(tmpPKProperties);
    
    if (tmpPKProperties != null && !tmpPKProperties.isEmpty()) {
      Set<String> tmpIgnoredObjectClasses = new HashSet<>();
      for (PrimaryKey pkObjectClass : pkIngoredObjectClasses) {
        tmpIgnoredObjectClasses.add(pkObjectClass.format());
      }
      for (PrimaryKey pkProperty : tmpPKProperties) {
        // With the flag true, a property is held back as soon as any ignored, shared class holds
        // it, whether or not that class is marked removed.
        final boolean isFound = validateExistedOtherObjectClassContainsSameProperty(tmpIgnoredObjectClasses, pkProperty.format(), true);
        if (isFound) {
          continue;
        }
        pkProperties.add(pkProperty);
      }
    }
  }

  /**
   * Returns true when the property belongs to one of the given object classes and that class still
   * counts as live. With isDeletedDataMapping set, membership alone is enough. Otherwise the class
   * must not be marked removed. An empty or null set returns false.
   */
  private boolean validateExistedOtherObjectClassContainsSameProperty(Set<String> objectClasses, String fkProperty, boolean isDeletedDataMapping) {
    if (objectClasses == null || objectClasses.isEmpty()) {
      return false;
    }
    final DEXObjectClassPropertyTableReader objectClassPropertyTableIndex = DEXCacheFactory.getDEXCache().getObjectClassPropertyTableReader();
    final DEXObjectClassTableReader objectClassTableIndex = DEXCacheFactory.getDEXCache().getObjectClassTableReader();
    final Set<String> fkObjectClasses = objectClassPropertyTableIndex.getObjectClasses(fkProperty);
    for (String fkObjectClass : fkObjectClasses) {
      if (!objectClasses.contains(fkObjectClass)) {
        continue;
      }
      // Deletion mode ignores the removed flag.
      if (isDeletedDataMapping) {
        return true;
      }
      // In purge mode, a shared class that is itself marked removed does not protect the property,
      // and the loop moves on to the next holder.
      DEXObjectClassBean bean = objectClassTableIndex.getObjectClassBean(fkObjectClass);
      if (!bean.isRemoved()) {
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Collects the property keys and link keys for every object class already in pkObjectClasses.
   * The property keys go into the caller's set, while the links go straight into
   * pkObjectClassProperties.
   */
  private void collectAllPrimaryKeysByObjectClasses(Set<PrimaryKey> fkProperties) {
    DEXObjectClassPropertyTableReader objectClassPropertyTableIndex = DEXCacheFactory.getDEXCache().getObjectClassPropertyTableReader();
    for (PrimaryKey fkObjectClass : pkObjectClasses) {
      Set<DEXObjectClassPropertyBean> beanByProperty = objectClassPropertyTableIndex.getProperties(fkObjectClass.format());
      if(beanByProperty == null) {
        continue;
      }
      for (DEXObjectClassPropertyBean bean : beanByProperty) {
        if(bean == null) {
          continue;
        }
        // The link bean's property reference is parsed into a key. The link's own key is queued
        // separately on the next line.
        fkProperties.add(PrimaryKey.parseString(bean.getFkProperty()));
        pkObjectClassProperties.add(bean.getPrimaryKey());
      }
    }
  }

 
  /**
   * Overload keyed by application name. It queues every application-to-object-class link of the
   * application and returns the linked object class keys through the caller's set.
   */
  private void collectAllPrimaryKeysByApplication(String fkApplication, Set<PrimaryKey> tmpPKObjectClasses) {
    Set<ApplicationObjectClassBean> applicationObjectClassBeans = applicationObjectClassTableIndex.getBeansByApplication(fkApplication);
    for (ApplicationObjectClassBean bean : applicationObjectClassBeans) {
      pkApplicationObjectClasses.add(bean.getPrimaryKey());
      tmpPKObjectClasses.add(PrimaryKey.parseString(bean.getFkObjectClass()));
    }
  }
  
  /**
   * Purges the application's removed object classes that no other application uses, then their
   * removed properties. A property is kept when a shared, still-live class holds it.
   */
  private void fetchSemanticModelForPurgingRemovedInformation(DEXApplicationByTypeBean applicationByType) {
    String applicationName = applicationByType.getApplication();
    final List<DEXObjectClassBean> tmpObjectClasses = getObjectClassesByApplication(applicationName);
    // No removed object class means nothing to purge. The links queued inside the lookup stay
    // queued.
    if (tmpObjectClasses == null || tmpObjectClasses.isEmpty()) {
      return;
    }
    
    Set<PrimaryKey> pkIngoredObjectClasses = new HashSet<>();
    for (DEXObjectClassBean tmpObjectClass : tmpObjectClasses) {
      if (tmpObjectClass == null) {
        continue;
      }
      final PrimaryKey pkObjectClass = tmpObjectClass.getPrimaryKey();
      // A removed class still linked to another application is held back and later protects its
      // properties, unless it is itself removed.
      boolean isFound = applicationObjectClassTableIndex.existedOtherApplicationsContainsSameObjectClass(applicationName, pkObjectClass.format());
    
      if (isFound) {
        pkIngoredObjectClasses.add(pkObjectClass);
        continue;
      }
      pkObjectClasses.add(pkObjectClass);
    }
    
    // Tests the accumulated set, so earlier entries' classes can let this entry continue even when
    // all of its own were shared.
    if (pkObjectClasses.isEmpty()) {
      return;
    }
 
    // Returns only removed properties, but the lookup also queues every link of the kept classes,
    // removed or not.
    final List<DEXPropertyBean> tmpProperties = getPropertiesByObjectClasses();
    if (tmpProperties == null || tmpProperties.isEmpty()) {
      return;
    }
    
    Set<String> tmpIgnoredObjectClasses = new HashSet<>();
    for (PrimaryKey pkObjectClass : pkIngoredObjectClasses) {
      tmpIgnoredObjectClasses.add(pkObjectClass.format());
    }
    for (DEXPropertyBean tmpProperty : tmpProperties) {
      if (tmpProperty == null) {
        continue;
      }
      final PrimaryKey pkProperty = tmpProperty.getPrimaryKey();
      // Passing false lets a shared class that is marked removed stop protecting the property.
      boolean isFound = validateExistedOtherObjectClassContainsSameProperty(tmpIgnoredObjectClasses, pkProperty.format(), false);
      if (isFound) {
        continue;
      }
      pkProperties.add(pkProperty);
    }
  }

  /**
   * Walks pkObjectClasses, queues each class-to-property link, and returns the properties flagged
   * as removed. A property held by two kept classes appears twice in the list, which is harmless
   * because the caller adds to a set.
   */
  private List<DEXPropertyBean> getPropertiesByObjectClasses() {
    List<DEXPropertyBean> properties = new ArrayList<>();

    final DEXObjectClassPropertyTableReader objectClassPropertyTableIndex = DEXCacheFactory.getDEXCache().getObjectClassPropertyTableReader();
    final DEXPropertyTableReader propertyTableIndex = DEXCacheFactory.getDEXCache().getPropertyTableReader();
    for (PrimaryKey pkObjectClass : pkObjectClasses) {
      Set<DEXObjectClassPropertyBean> beans = objectClassPropertyTableIndex.getProperties(pkObjectClass.format());
      if(beans == null) {
        continue;
      }
      for (DEXObjectClassPropertyBean bean : beans) {
        if (bean == null) {
          continue;
        }
        pkObjectClassProperties.add(bean.getPrimaryKey());
        DEXPropertyBean property = propertyTableIndex.getDEXPropertyBean(bean.getFkProperty());
        // A property missing from the property reader is skipped.
        if (property != null && property.isRemoved()) {
          properties.add(property);
        }
      }
    }
    return properties;
  }

  /**
   * Returns the application's object classes flagged as removed and queues the application link of
   * each one found. Live classes and their links are left alone.
   */
  private List<DEXObjectClassBean> getObjectClassesByApplication(String pkApplication) {
    List<DEXObjectClassBean> objectClasses = new ArrayList<>();

    final List<DEXObjectClassBean> objectClassesByApplication = DEXCacheFactory.getDEXCache().getObjectClassTableReader().getObjectClassesByApplication(pkApplication);
    for (DEXObjectClassBean bean : objectClassesByApplication) {
      if (bean.isRemoved()) {
        objectClasses.add(bean);
        // Classes without an application link are still returned, but no link key is added for
        // them.
        final ApplicationObjectClassBean applicationObjectClassBean = applicationObjectClassTableIndex.getBeanByApplicationAndObjectClass(bean.getPrimaryKey().format(), pkApplication);
        if (applicationObjectClassBean != null) {
          pkApplicationObjectClasses.add(applicationObjectClassBean.getPrimaryKey());
        }
      }
    }
    
    return objectClasses;
  }

  /**
   * Collects everything tied to the mappings between one source and one target
   * application-by-type. The order is the interface's configurations, the table mappings, then per
   * table mapping its configurations and field mappings, then per field mapping its
   * configurations, transformations, additional field mappings and their transformations. Any null
   * argument adds nothing.
   */
  private void fetchDataMapping(PrimaryKey pkApplicationInterface, DEXApplicationByTypeBean sourceApplicationByType, DEXApplicationByTypeBean targetApplicationByType) {
    if (pkApplicationInterface == null || sourceApplicationByType == null || targetApplicationByType == null) {
      return;
    }

    final Set<PrimaryKey> allPrimaryKeysByApplicationInterface = getAllApplicationInterfaceConfigurationPKsByApplicationInterface(pkApplicationInterface.format());
    // Interface configurations are queued before the table mapping lookup, so they are kept even
    // when no table mapping exists.
    pkInterfaceConfigurations.addAll(allPrimaryKeysByApplicationInterface);

    // Table mappings are matched on both the source and the target application and type.
    final List<DEXTableMappingBean> tableMappings = tableMappingTableIndex.getTableMappingsBySourceAndTargetApplications(
        sourceApplicationByType.getApplication(), sourceApplicationByType.getApplicationType(),
        targetApplicationByType.getApplication(), targetApplicationByType.getApplicationType());
    if (tableMappings == null || tableMappings.isEmpty()) {
      return;
    }
    for (DEXTableMappingBean tblTableMapping : tableMappings) {
      final PrimaryKey tablePrimaryKey = tblTableMapping.getPrimaryKey();
      pkTableMappings.add(tablePrimaryKey);

      // get tableMappingConfigurations
      final Set<PrimaryKey> tablePKs = tableMappingConfigurationTableIndex.getPrimaryKeysByTableMapping(tablePrimaryKey.format());
      // Configurations are queued even when the table mapping has no field mappings.
      pkTableMappingConfigurations.addAll(tablePKs);

      // Field mappings are matched on the fields of the mapping's own source and target tables.
      final List<DEXFieldMappingBean> fieldMappings = getFieldMappingsByTableMapping(tblTableMapping);
     
      if (fieldMappings == null || fieldMappings.isEmpty()) {
        continue;
      }

      for (DEXFieldMappingBean tblFieldMapping : fieldMappings) {
        final PrimaryKey fieldPrimaryKey = tblFieldMapping.getPrimaryKey();
        String fieldPrimaryKeyName = fieldPrimaryKey.format();
        pkFieldMappings.add(fieldPrimaryKey);

        // get fieldMappingConfigurations
        final Set<PrimaryKey> primaryKeysByFieldMapping = fieldMappingConfigurationTableIndex.getPrimaryKeysByFieldMapping(fieldPrimaryKeyName);
        pkFieldMappingConfigurations.addAll(primaryKeysByFieldMapping);
        
        // get fieldMappingTransformations
        final Set<PrimaryKey> allFieldMappingTransformationPKs = fieldMappingTransformationTableIndex.getAllFieldMappingTransformationPKsByFieldMapping(
            fieldPrimaryKeyName);
        pkFieldMappingTransformations.addAll(allFieldMappingTransformationPKs);

        // get additionalFieldMappings
        final Set<DEXAdditionalFieldMappingBean> additionalFieldMappings = this.getAdditionalFieldMappingByFieldMapping(fieldPrimaryKeyName);
        // A field mapping without additional field mappings still keeps its configurations and
        // transformations queued above.
        if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
          continue;
        }

        for (DEXAdditionalFieldMappingBean tblAdditionalFieldMapping : additionalFieldMappings) {
          final PrimaryKey additionalFieldPrimaryKey = tblAdditionalFieldMapping.getPrimaryKey();
          pkAdditionalFieldMappings.add(additionalFieldPrimaryKey);

          // get additionalFieldMappingTransformations
          final List<PrimaryKey> allAdditionalFieldMappingTransformationPKsByAdditionalFieldMapping = getAllAdditionalFieldMappingTransformationPKsByAdditionalFieldMapping(
              additionalFieldPrimaryKey.format());
          // Transformation keys come back in their function order, but that order is lost once
          // they enter the set.
          pkAdditionalFieldMappingTransformations.addAll(allAdditionalFieldMappingTransformationPKsByAdditionalFieldMapping);
        }
      }
    }
  }
  
  /**
   * Looks up the fields of the mapping's source table and of its target table, then the field
   * mappings between the two key sets. If either table has no fields, it returns an empty list
   * without querying field mappings.
   */
  private  List<DEXFieldMappingBean> getFieldMappingsByTableMapping(DEXTableMappingBean tableMapping) {
    Map<String, DEXFieldBean> pkSourceFields = fieldTableIndex.getFieldsByTable(tableMapping.getSourceTable());
    if (pkSourceFields.isEmpty()) {
      return Collections.emptyList();
    }
    Map<String, DEXFieldBean> pkTargetFields = fieldTableIndex.getFieldsByTable(tableMapping.getTargetTable());
    if (pkTargetFields.isEmpty()) {
      return Collections.emptyList();
    }
    return fieldMappingTableIndex.getFieldMappingBeanByFields(pkSourceFields.keySet(), pkTargetFields.keySet());
  }

  /**
   * Gathers the keys of every configuration that belongs to the given application interface.
   */
  private Set<PrimaryKey> getAllApplicationInterfaceConfigurationPKsByApplicationInterface(String fkApplicationInterface) {
    Set<PrimaryKey> primaryKeys = new HashSet<>();
    final Set<DEXInterfaceConfigurationBean> interfaceConfigurations = interfaceConfigurationTableIndex.getInterfaceConfigurationsByApplicationInterface(fkApplicationInterface);
    for (DEXInterfaceConfigurationBean interfaceConfigurationBean : interfaceConfigurations) {
      primaryKeys.add(interfaceConfigurationBean.getPrimaryKey());
    }
    return primaryKeys;
  }

  /**
   * Reads the additional field mapping's transformations ordered by function, skips null entries,
   * and returns their keys in that order.
   */
  private List<PrimaryKey> getAllAdditionalFieldMappingTransformationPKsByAdditionalFieldMapping(String fkAddtionalFieldMapping) {
    List<DEXTransformationFunctionBeanByOrder> transformationFunctionsByOrder = additionalFieldMappingTransformationTableIndex.getTransformationFunctionsByOrder(
        fkAddtionalFieldMapping);
    List<PrimaryKey> primaryKeys = new ArrayList<>();
    for (DEXTransformationFunctionBeanByOrder transformation : transformationFunctionsByOrder) {
      if (transformation == null) {
        continue;
      }
      primaryKeys.add(transformation.getPrimaryKey());
    }
    return primaryKeys;
  }
  
  /**
   * Queues each application-by-type key. Its root path is queued only when it is not a default
   * path and no other application-by-type uses it. Its application is queued when the reader
   * judges it deleted, given the full input list along with the entry.
   */
  private void fetchApplicationsAndApplicationByTypes (List<DEXApplicationByTypeBean> applicationByTypeBeans) {
    for (DEXApplicationByTypeBean applicationByTypeBean : applicationByTypeBeans) {
      pkApplicationByTypes.add(applicationByTypeBean.getPrimaryKey());
      String applicationByTypesPath = applicationByTypeBean.getRootPath();
      boolean applicationByTypesPathDeleted = !DEXCacheFactory.getDEXCache().getPathTableReader().getDefaultPathsPrimaryKey().contains(applicationByTypesPath) && 
          !DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().isApplicationByTypePathUsedAnotherApplicationByType(applicationByTypesPath);
      
      if (applicationByTypesPathDeleted) {
        pkPaths.add(PrimaryKey.parseString(applicationByTypesPath));
      }
      // An entry without an application name still has its own key and root path queued.
      if (AddonStringUtils.isEmpty(applicationByTypeBean.getApplication())) {
        continue;
      }
      // The whole input list is passed with the entry, so the reader can look at the other entries
      // of the same batch.
      boolean deleted = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().isApplicationDeleted(applicationByTypeBean.getApplication(), applicationByTypeBean, applicationByTypeBeans);
      if (deleted) {
        pkApplicationValues.add(applicationByTypeBean.getApplication());
        pkApplications.add(PrimaryKey.parseString(applicationByTypeBean.getApplication()));
      }
    }
  }

  /**
   * Sums the sizes of the eleven data-model key sets: tables, table mappings and their
   * configurations, fields, field mappings and their configurations and transformations,
   * interfaces, interface configurations, versions and paths.
   */
  public int estimateNumberOfRecordsForDataModel() {
    return pkTables.size() + pkTableMappings.size() + pkTableMappingConfigurations.size() + pkFields.size() + pkFieldMappings.size()
            + pkFieldMappingConfigurations.size() + pkFieldMappingTransformations.size() + pkInterfaces.size() + pkInterfaceConfigurations.size()
            + pkVersions.size() + pkPaths.size();
  }

  /**
   * Sums the four semantic-model sets: application-to-object-class links, object classes,
   * object-class-to-property links and properties.
   */
  public final int estimateNumberOfRecordsForSemanticModel() {
    return pkApplicationObjectClasses.size() + pkObjectClasses.size() + pkObjectClassProperties.size() + pkProperties.size();
  }

  public Set<PrimaryKey> getPkApplicationByTypes() {
    return pkApplicationByTypes;
  }
  
  /**
   * Formats keys into strings in the input's iteration order, dropping null keys. A null
   * collection yields an empty set, never null.
   */
  private Set<String> formatPrimaryKeys(Collection<PrimaryKey> primaryKeys) {
    Set<String> formattedPks = new LinkedHashSet<>();
    if (primaryKeys == null) {
      return formattedPks;
    }
    
    for (PrimaryKey pk : primaryKeys) {
      if (pk != null) {
        formattedPks.add(pk.format());
      }
    }
    return formattedPks;
  }

  /**
   * Runs a filtered request on the table mapping table with the given formatted table keys and
   * queues the key of every record returned.
   */
  private void fetchTableMappings(Set<String> pkSourceAndTargetTables) {
    AdaptationTable tableMappingTable = tableMappingTableIndex.getTable();
    AdaptationFilter tableMappingFilter = new DataExchangeTableMappingFilter(pkSourceAndTargetTables);
    Request request = tableMappingTable.createRequest();
    request.setSpecificFilter(tableMappingFilter);
    RequestResult requestResult = request.execute();
    // A failure while reading records is logged and swallowed, so the keys read so far stay
    // queued. The finally block always closes the request result.
    try {
      Adaptation record;

      while ((record = requestResult.nextAdaptation()) != null) {
        pkTableMappings.add(record.getOccurrencePrimaryKey());
      }

    }
    catch (Throwable ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
    }
    finally {
      requestResult.close();
    }
  }
  
  /**
   * Runs a filtered request on the field table for the given tables. Each field key is queued in
   * pkFields, returned in formatted form, and stored with its path reference in the caller's map
   * for the path checks that follow.
   */
  private Set<String> fetchFields(Set<String> pkSourceAndTargetTables, final Map<PrimaryKey, String> selectedFieldPaths) {
    Set<String> selectedPKFields = new LinkedHashSet<>();
    AdaptationTable fieldTable = fieldTableIndex.getTable();
    AdaptationFilter tableMappingFilter = new DataExchangeFieldFilter(pkSourceAndTargetTables);
    Request request = fieldTable.createRequest();
    request.setSpecificFilter(tableMappingFilter);
    RequestResult requestResult = request.execute();
    try {
      Adaptation record;

      while ((record = requestResult.nextAdaptation()) != null) {
        PrimaryKey pk = record.getOccurrencePrimaryKey();
        pkFields.add(pk);
        selectedPKFields.add(pk.format());
        // The path reference may be empty. The caller skips empty paths before parsing them.
        String fkPath = record.getString(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
        selectedFieldPaths.put(pk, fkPath);
      }

    }
    catch (Throwable ex)
    {
      // Errors are logged and swallowed here too, so a partly read result still returns the fields
      // gathered before the failure.
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
    }
    finally {
      requestResult.close();
    }
    return selectedPKFields;
  }
  
  
  
  /**
   * Runs a filtered request on the interface configuration table for the given interfaces. It
   * queues each configuration key in pkInterfaceConfigurations and returns the same keys
   * formatted, in read order.
   */
  private Set<String> fetchInterfaceConfigurations(Set<String> fkApplicationInterfaces) {
    Set<String> formattedPKApplicationInterfaceConfigurations = new LinkedHashSet<>();
    AdaptationTable fieldTable = interfaceConfigurationTableIndex.getTable();
    AdaptationFilter tableMappingFilter = new DataExchangeApplicationInterfaceConfigurationFilter(fkApplicationInterfaces);
    Request request = fieldTable.createRequest();
    request.setSpecificFilter(tableMappingFilter);
    RequestResult requestResult = request.execute();
    try {
      Adaptation record;

      while ((record = requestResult.nextAdaptation()) != null) {
        PrimaryKey pk = record.getOccurrencePrimaryKey();
        pkInterfaceConfigurations.add(pk);
        formattedPKApplicationInterfaceConfigurations.add(pk.format());
      }

    }
    catch (Throwable ex)
    {
      // As in the other two requests, a read failure is logged and the keys gathered so far are
      // returned.
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
    }
    finally {
      requestResult.close();
    }
    return formattedPKApplicationInterfaceConfigurations;
  }
}
