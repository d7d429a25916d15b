/*
 * Builds default SQL data mappings in the data exchange dataset between an EBX application and a
 * default SQL application, in the direction set by isExportDefaultSQL. The constructor indexes the
 * EBX application's tables by path once. execute picks the source and target application types,
 * then deletes the interface's existing generated mappings with triggers switched off. generate
 * then creates the interface if none was found. For each table mapping it reuses or creates a
 * default SQL table, a table mapping, default SQL fields and field mappings. Lookups go through
 * the DEX cache readers, and every write goes through the given procedure context.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPathFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Procedure whose inputs are all fixed at construction; one instance performs a single generation
 * run when execute is called.
 */
public final class GenerationDefaultSQLMappingProcedure implements Procedure {

  /**
   * Default SQL application that owns the SQL tables looked up and created by generate.
   */
  private final DEXApplicationBean sqlApplication;
  private final DEXApplicationByTypeBean ebxAppByType;
  private final DEXApplicationByTypeBean sqlAppByType;
  private final TableMappingList tableMappings;
  private final Adaptation dataExchangeDS;
  /**
   * Non-removed tables of the EBX application, keyed by the path string resolved from the path
   * table; matched against each table mapping's EBX table node path.
   */
  private final Map<String, DEXTableBean> ebxTables;

  /**
   * True makes EBX the source and SQL the target; false swaps them, which changes how each table
   * and field mapping is cast and the argument order of every mapping created.
   */
  private final boolean isExportDefaultSQL;

  /**
   * The ebxApp argument is not stored; it only feeds getEBXTables. If it is null, the map is empty
   * and generate skips every table mapping.
   */
  public GenerationDefaultSQLMappingProcedure(final Adaptation dataExchangeDS, final DEXApplicationByTypeBean ebxAppByType,
      final DEXApplicationByTypeBean sqlAppByType, final DEXApplicationBean ebxApp,
      final DEXApplicationBean defaultSQLApp, final TableMappingList tableMappings,
      final boolean isExportDefaultSQL) {

    this.sqlAppByType = sqlAppByType;
    this.ebxAppByType = ebxAppByType;
    this.sqlApplication = defaultSQLApp;
    this.tableMappings = tableMappings;
    this.dataExchangeDS = dataExchangeDS;
    this.isExportDefaultSQL = isExportDefaultSQL;

    // Computed once here, so generate works from the EBX table set read at construction time.
    this.ebxTables = getEBXTables(ebxApp);
  }

  /**
   * Returns an empty map for a null application. Otherwise it reads the application's EBX tables
   * from the table cache and keys each one by its resolved path.
   */
  private Map<String, DEXTableBean> getEBXTables(final DEXApplicationBean ebxApplication) {

    Map<String, DEXTableBean> ebxTables = new HashMap<>();
    if (ebxApplication == null)
      return ebxTables;

    DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
    DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();

    // Collect all EBX tables by path.
    Set<DEXTableBean> tables = tableIndex.getTablesByApplicationByType(ebxApplication.getPrimaryKey().format(), ApplicationType.EBX);
    for (DEXTableBean table : tables) {
      // Null entries and tables flagged as removed get no default SQL mapping.
      if (table == null || table.isRemove()) {
        continue;
      }

      // A table whose path bean cannot be resolved is left out. If two tables resolve to the same
      // path, the one iterated later replaces the earlier one.
      DEXPathBean tablePath = pathTableIndex.getDEXPathBean(table.getPath());
      if (tablePath != null) {
        ebxTables.put(tablePath.getPath(), table);
      }
    }

    return ebxTables;
  }

  /**
   * Deletes any previously generated mappings for the source/target interface, then regenerates
   * them. Deletion only happens when the interface already exists.
   */
  public void execute(final ProcedureContext procedureContext) throws Exception {
    // Grants full privileges so the deletions and record creations below are not refused for the
    // session user.
    procedureContext.setAllPrivileges(true);

    // For an export, the source is the EBX type and the target the SQL type; for an import, the
    // two are swapped.
    DEXApplicationByTypeBean sourceAppType = isExportDefaultSQL ? ebxAppByType: sqlAppByType;
    DEXApplicationByTypeBean targetAppType = isExportDefaultSQL ? sqlAppByType: ebxAppByType;

    DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
    // A null result means no interface links these two application types yet; generate will then
    // create it.
    DEXInterfaceBean applicationInterface = interfaceTableIndex.getDEXInterfaceBean(sourceAppType.getPrimaryKey().format(), targetAppType.getPrimaryKey().format());

    // If there are existing data mappings, delete them.
    // Deactivate triggers during deletion.
    if(applicationInterface != null) {

      // Triggers stay off only for the deletion. The finally block switches them back on even if
      // delete throws, so generate always runs with triggers active.
      procedureContext.setTriggerActivation(false);
      try {
        delete(procedureContext, applicationInterface, sourceAppType, targetAppType);
      }
      finally {
        procedureContext.setTriggerActivation(true);
      }
    }

    // Generate the default mapping.
    generate(procedureContext, applicationInterface, sourceAppType, targetAppType);
  }

  /**
   * Delete all existing generated data mappings based on the input source and target types.
   */
  private void delete(final ProcedureContext procedureContext, final DEXInterfaceBean applicationInterface,
      final DEXApplicationByTypeBean sourceAppByType, final DEXApplicationByTypeBean targetAppByType) {
    // The spec identifies the mappings to delete by the interface key together with the two
    // application types.
    AdministrationItemDataMappingSpec dataMappingSpec = new AdministrationItemDataMappingSpec(applicationInterface.getPrimaryKey(), sourceAppByType, targetAppByType);

    DeletionConfigurationProcedureContext deletionContext = new DeletionConfigurationProcedureContext(procedureContext, dataExchangeDS, procedureContext.getSession(), dataMappingSpec) //
        .setDeletionService(DeletionServiceAction.DELETE_DATA_MAPPING);

    // The deletion is delegated to the shared utility, with the context configured for data
    // mapping deletion.
    AdministrationItemModelDeletionUtils.INSTANCE.deleteDataMapping(deletionContext);

  }

  /**
   * Walks every table mapping in tableMappings. Pairs whose EBX table or fields cannot be matched
   * are skipped before any record is written for them.
   */
  private void generate(final ProcedureContext procedureContext, final DEXInterfaceBean applicationInterface,
      final DEXApplicationByTypeBean sourceAppType, final DEXApplicationByTypeBean targetAppType)
          throws OperationException, DataExchangeException {

    // Does nothing when the interface already existed; otherwise it creates the source-to-target
    // interface record.
    createApplicationInterface(procedureContext, applicationInterface, sourceAppType.getPrimaryKey(), targetAppType.getPrimaryKey());

    // #01: Get existing Default SQL tables.
    DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();

    // Keys of the default SQL tables that belonged to the SQL application before this run; tables
    // created below are not added to this set.
    Set<String> pkSourceDefaultSQLTables = tableIndex.getAllTablePrimaryKeysByApplication(sqlApplication.getPrimaryKey().format(), ApplicationType.DEFAULT_SQL);

    // When there were no earlier tables, the linear search for a matching table is skipped.
    boolean isDefaultSQLTableExist = !pkSourceDefaultSQLTables.isEmpty();

    // Default SQL tables created in this run, by name.
    Map<String, DEXTable> createdDefaultSQLTables = new HashMap<>();

    Iterator<TableMapping> iteratorTableMapping = tableMappings.iterator();
    while (iteratorTableMapping.hasNext()) {
      TableMapping tableMapping = iteratorTableMapping.next();

      SQLTable sqlTable;
      EBXTable ebxTable;

      // The orientation of each mapping follows the export flag: SQL is the target side on export
      // and the source side on import.
      if (isExportDefaultSQL) {
        sqlTable = (SQLTable) tableMapping.getTargetTable();
        ebxTable = (EBXTable) tableMapping.getSourceTable();
      }
      else {
        sqlTable = (SQLTable) tableMapping.getSourceTable();
        ebxTable = (EBXTable) tableMapping.getTargetTable();
      }

      // Either side missing means nothing to map for this entry.
      if (!(ebxTable != null && sqlTable != null)) {
        continue;
      }

      // The EBX table is matched by its node path in the adaptation against the keys built in
      // getEBXTables.
      DEXTableBean ebxDEXTable = ebxTables.get(ebxTable.getTableNode().getPathInAdaptation().format());
      if (ebxDEXTable == null) {
        continue;
      }

      // An EBX table with no field that has a resolvable, non-empty path is skipped entirely, so
      // no SQL table is created for it.
      Map<String, DEXFieldBean> ebxFields = getAllFieldAndPathsByTable(ebxDEXTable.getPrimaryKey().format());
      if (ebxFields.isEmpty()) {
        continue;
      }

      // #02: Create Default SQL Table
      String sqlTableOrViewLabel = SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable);

      DEXTable foundDefaultSQLTable = createdDefaultSQLTables.get(sqlTableOrViewLabel);
      // The earlier tables are only scanned when none was created in this run under the same
      // label. Each key is loaded as a DAO bean; a match needs a non-empty path and a name equal
      // to the label.
      if (foundDefaultSQLTable == null && isDefaultSQLTableExist) {
        for (String pkDefaultSQLTable :pkSourceDefaultSQLTables) {
          DEXTable defaultSQLDEXTable = DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, PrimaryKey.parseString(pkDefaultSQLTable), DEXTable.class);

          if ((defaultSQLDEXTable != null) &&
              defaultSQLDEXTable.getPath() != null &&
              !AddonStringUtils.isEmpty(defaultSQLDEXTable.getPath().getPath()) &&
              sqlTableOrViewLabel.equals(defaultSQLDEXTable.getName())
              ) {

            foundDefaultSQLTable = defaultSQLDEXTable;
            break;
          }
        }
      }

      // No match anywhere, so a new table is created and remembered by label for later table
      // mappings.
      if (foundDefaultSQLTable == null) {
        foundDefaultSQLTable = createDefaultSQLTable(procedureContext, sqlTableOrViewLabel);
        createdDefaultSQLTables.put(sqlTableOrViewLabel, foundDefaultSQLTable);
      }

      // Argument order is source then target, so the EBX table key comes first on export and
      // second on import.
      if (isExportDefaultSQL) {
        createTableMapping(procedureContext, ebxDEXTable.getPrimaryKey().format(), foundDefaultSQLTable.getPrimaryKey().format());
      }
      else {
        createTableMapping(procedureContext, foundDefaultSQLTable.getPrimaryKey().format(), ebxDEXTable.getPrimaryKey().format());
      }

      // #03 Create Default SQL Field
      Locale locale = procedureContext.getSession().getLocale();
      // Built once per table from the field cache, before any fields are created in the loop
      // below.
      Map<String, DEXFieldBean> defaultSQLFields = getAllDataExchangeFieldNamesByTable(locale,foundDefaultSQLTable.getPrimaryKey().format());

      Iterator<FieldMapping> iterator = tableMapping.getFieldMappings().iterator();
      // Counts only field mappings that reach creation; it becomes the order of newly created SQL
      // fields. Example: if the first mapping is invalid and the next two succeed, they get orders
      // 0 and 1.
      int index = 0;
      while (iterator.hasNext()) {
        FieldMapping sqlMappingResult = iterator.next();

        if (sqlMappingResult == null) {
          continue;
        }

        EBXField ebxColumn;
        SQLField sqlColumn;

        if (isExportDefaultSQL) {
          ebxColumn = (EBXField) sqlMappingResult.getSourceField();
          sqlColumn = (SQLField) sqlMappingResult.getTargetField();
        }
        else {
          sqlColumn = (SQLField) sqlMappingResult.getSourceField();
          ebxColumn = (EBXField) sqlMappingResult.getTargetField();
        }


        // Pairs judged invalid by the shared SQL mapping check are skipped without advancing
        // index.
        if(SQLMappingUtils.getInstance().isInvalidSQLMappingColumn(ebxColumn, sqlColumn)) {
          continue;
        }

        // The EBX field is found by its schema node path; one outside the table's resolved fields
        // is skipped.
        DEXFieldBean tblEBXField = ebxFields.get(ebxColumn.getSchemaNode().getPathInAdaptation().format());
        if (tblEBXField == null) {
          continue;
        }

        // Get table field
        DEXFieldBean defaultSQLField = defaultSQLFields.get(sqlColumn.getName().toUpperCase(locale));
        if (defaultSQLField == null) {
          // A missing SQL column is created with the EBX field's data type and the current index
          // as its order.
          defaultSQLField = createDefaultSQLField(procedureContext, foundDefaultSQLTable.getPrimaryKey().format(), sqlColumn.getName(),  tblEBXField.getDataType(), index);
        }
        String ebxFieldPK = tblEBXField.getPrimaryKey().format();
        String sqlFieldPK = defaultSQLField.getPrimaryKey().format();

        // As for tables, the EBX field key is the source on export and the target on import.
        if (isExportDefaultSQL) {
          createFieldMapping(procedureContext, ebxFieldPK, sqlFieldPK);
        }
        else {
          createFieldMapping(procedureContext, sqlFieldPK, ebxFieldPK);
        }

        index++;
      }
    }
  }

  /**
   * Creates a default SQL field path and field record, then returns the field bean that the cache
   * returns for the new record's key. OperationException is rethrown wrapped in
   * DataExchangeException.
   */
  private DEXFieldBean createDefaultSQLField(final ProcedureContext procedureContext, final String fkTable, final String sqlColumnName, final DataType dataType, final int order) throws DataExchangeException {
    try {
      // Create the field path
      String sqlFieldPath = DEXPathFactory.getInstance().createPath(procedureContext, dataExchangeDS, ApplicationType.DEFAULT_SQL, PathType.FIELD_PATH, null, sqlColumnName);

      // Information
      DEXField dexField = new DEXField(dataExchangeDS);

      // UUID and code both come from a generator bound to the dataset's repository.
      UUIDGenerator uuidGen = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
      dexField.setUuid(uuidGen.getUUID());
      dexField.setCode(uuidGen.getCode());

      dexField.setFKDataType(dataType.getValue());
      dexField.setFKPath(sqlFieldPath);
      dexField.setFKTable(fkTable);


      dexField.setName(sqlColumnName);
      dexField.setOrder(order);

      // Fixed property value; the same literal is used as the object class of created default SQL
      // tables.
      dexField.setFKProperty("[ON] Undefined");

      Adaptation fieldRecord = dexField.create(procedureContext);

      DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
      // The caller dereferences this bean, so the field cache must expose the record just created.
      return fieldTableIndex.getDEXFieldBean(fieldRecord.getOccurrencePrimaryKey().format());
    }
    catch (OperationException ex) {
      throw new DataExchangeException(ex);
    }
  }

  /**
   * Maps the resolved path of each field of the given table to that field. Fields whose path bean
   * is missing or has an empty path are dropped.
   */
  private Map<String, DEXFieldBean> getAllFieldAndPathsByTable(final String fKTable) {
    Map<String, DEXFieldBean> sourceFields = new HashMap<>();

    DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
    DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();

    Set<DEXFieldBean> fieldsByFKTable = fieldTableIndex.getFieldsByFKTable(fKTable);
    for ( DEXFieldBean field : fieldsByFKTable ) {

      if (field == null) {
        continue;
      }

      DEXPathBean fieldPath = pathTableIndex.getDEXPathBean(field.getPath());

      if (fieldPath != null && !AddonStringUtils.isEmpty(fieldPath.getPath())) {
        sourceFields.put(fieldPath.getPath(), field);
      }
    }

    return sourceFields;
  }

  /**
   * Maps each field's name, uppercased with the given locale, to the field. Names that differ only
   * in case collapse, and the last one iterated wins.
   */
  private Map<String, DEXFieldBean> getAllDataExchangeFieldNamesByTable(final Locale locale, final String fKTable) {
    Map<String, DEXFieldBean> fields = new HashMap<>();

    DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();

    Set<DEXFieldBean> fieldBeans = fieldTableIndex.getFieldsByFKTable(fKTable);
    for ( DEXFieldBean fieldBean : fieldBeans ) {
      if (fieldBean == null) {
        continue;
      }
      fields.put(fieldBean.getName().toUpperCase(locale), fieldBean);
    }

    return fields;
  }


  /**
   * Idempotent for a source/target pair: an existing mapping found by the factory is returned, and
   * nothing is created.
   */
  private DEXTableMapping createTableMapping(final ProcedureContext procedureContext, final String pkSourceTable, final String pkTargetTable) throws DataExchangeException {
    try {
      DEXTableMapping tblTableMapping = DEXTableMappingFactory.getInstance().getTableMapping(dataExchangeDS, pkSourceTable, pkTargetTable);

      if (tblTableMapping != null) {
        return tblTableMapping;
      }

      tblTableMapping = new DEXTableMapping(dataExchangeDS);

      tblTableMapping.setFKTableSource(pkSourceTable);
      tblTableMapping.setFKTableTarget(pkTargetTable);
      // The created record is loaded back into the bean so the returned object reflects the stored
      // record.
      tblTableMapping.load(tblTableMapping.create(procedureContext));

      return tblTableMapping;
    }
    catch (OperationException ex) {
      throw new DataExchangeException(ex);
    }
  }

  /**
   * Returns the existing field mapping for this source/target pair if the query finds one.
   * Otherwise it creates a direct mapping with order 1.
   */
  private DEXFieldMapping createFieldMapping(final ProcedureContext procedureContext, final String sourcePK, final String targetPK) throws DataExchangeException {
    DEXFieldMapping tblFieldMapping = new DEXFieldMapping(dataExchangeDS);

    // #01: Mapping between FIELDS.
    // Mapping between two fieldMappings
    tblFieldMapping.setFKFieldSource(sourcePK);
    // Both keys must be set before createSimpleRequest, which builds its filter from these two
    // fields.
    tblFieldMapping.setFKFieldTarget(targetPK);
    tblFieldMapping.setFKMappingType(MappingType.DIRECT.getValue());

    // The query filters on the source and target field foreign keys, so at most the first matching
    // record is used.
    StringBuilder request = tblFieldMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource, DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
    RequestResult requestResult = tblFieldMapping.getRequestResult(request);
    try {
      Adaptation record = requestResult.nextAdaptation();

      if (record == null) {
        // Create new one

        tblFieldMapping.setOrder(1);
        tblFieldMapping.load(tblFieldMapping.create(procedureContext));
       return tblFieldMapping;
      }
      else {
        // Found existing one
       return DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, record, DEXFieldMapping.class);
      }
    }
    catch (OperationException ex) {
     throw new DataExchangeException(ex);
    }
    finally {
      // The request result is closed on every path, including the create branch and the exception
      // path.
      requestResult.close();
    }

  }

  /**
   * Creates the table path and a default SQL table record owned by sqlApplication, then returns
   * the bean loaded from the new record. Errors from path or record creation propagate to
   * generate.
   */
  private DEXTable createDefaultSQLTable(final ProcedureContext procedureContext, final String sqlTableName) throws OperationException, DataExchangeException {

    String sqlTablePath = DEXPathFactory.getInstance().createPath(procedureContext, dataExchangeDS, ApplicationType.DEFAULT_SQL, PathType.TABLE_PATH, null, sqlTableName);

    Repository dexRepository = dataExchangeDS.getHome().getRepository();
    UUIDGenerator generator = new UUIDGenerator(dexRepository);

    DEXTable defaultSQLTable = new DEXTable(dataExchangeDS);

    defaultSQLTable.setUuid(generator.getUUID());
    defaultSQLTable.setCode(generator.getCode());

    defaultSQLTable.setFKApplication(sqlApplication.getPrimaryKey().format());
    defaultSQLTable.setFKApplicationType(ApplicationType.DEFAULT_SQL.getValue());
    defaultSQLTable.setFKObjectClass("[ON] Undefined");
    defaultSQLTable.setFKPath(sqlTablePath);

    defaultSQLTable.setName(sqlTableName);
    // A null label leaves only the name, which the lookup in generate matches against the
    // generated label.
    defaultSQLTable.setLabel(null);

    Adaptation record = defaultSQLTable.create(procedureContext);
    defaultSQLTable.load(record);

    return defaultSQLTable;
  }

  /**
   * Does nothing when an interface was passed in; otherwise it creates one from the source type
   * key to the target type key.
   */
  private void createApplicationInterface(final ProcedureContext procedureContext, final DEXInterfaceBean applicationInterface, final PrimaryKey sourceAppType, final PrimaryKey targetAppType) throws OperationException {
    if (applicationInterface != null) {
      return;
    }
    DEXApplicationInterface tmpApplicationInterface = new DEXApplicationInterface(dataExchangeDS);

    tmpApplicationInterface.setFKApplicationByTypeFrom(sourceAppType.format());
    tmpApplicationInterface.setFKApplicationByTypeTo(targetAppType.format());

    tmpApplicationInterface.create(procedureContext);
  }
}
