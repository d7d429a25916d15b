/*
 * Chooses and prints the page for each step of a SQL-to-table import wizard, driven by the page
 * action in the request's context state and by progress records kept in a session-keyed cache. One
 * record, under the IMPORT_SQL progress type, carries the import's DataExchangeSpec across
 * requests. A second, under MAPPING_COLUMN_IMPORT_SQL, carries the result of the column-mapping
 * step until the mapping page consumes it. printUI calls getUI, which makes sure the import record
 * exists and then routes to the per-step logic. The shared spec is rebuilt by updateSpec and
 * pruned to the user's selected columns before the import wait page.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.FieldMapperDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.importsql.ImportSQLMappingColumnUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.importsql.ImportSQLMappingColumnWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importsql.ImportSQLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.importsql.ImportSQLWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importsql.SQLSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalogBridge;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperCatalogBridge;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class ImportSQLUIFactory implements UIFactory<ImportSQLContextState>
{

  @Override
  public void printUI(ImportSQLContextState contextState, HttpServletRequest request) throws DataExchangeException
  {
    DEXBaseUI uiObject = getUI(contextState);

    if (uiObject == null)
      return;

    uiObject.printBody(request);
  }

  private DEXBaseUI getUI(ImportSQLContextState contextState)
  {
    // The cache key combines the session with the progress type, so each session has its own
    // import state.
    Session session = contextState.getServiceContext().getSession();
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, getProgressType());
    try
    {
      ImportProgressInformation progressInfor = (ImportProgressInformation) ProgressInformationCache.getInstance()
          .get(key);

      // The first request of a session has no cached record, so an empty one is created and stored
      // before any page logic reads it.
      if (progressInfor == null)
      {
        progressInfor = new ImportProgressInformation();
        ProgressInformationCache.getInstance().put(key, progressInfor);
      }

      DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
      // Whatever sets the spec to null is undone here, because a later step expects a spec to be
      // present.
      if (dataExchangeSpec == null)
      {
        dataExchangeSpec = new DataExchangeSpec();
        progressInfor.setDataExchangeSpec(dataExchangeSpec);
      }

      return getUISpec(progressInfor, contextState);
    }
    catch (DataExchangeException ex)
    {
      // On failure the session's import record is dropped, so the next request starts again from
      // an empty record and a new spec.
      ProgressInformationCache.getInstance().remove(key);
      UserMessage userMessage = ex.getUserMessage();
      AdixLogger.getLoggingCategory().error(userMessage);
      contextState.getServiceContext().addMessage(userMessage);
    }
    catch (Exception ex)
    {
      // Any other exception is reported through the generic unexpected-error message, which wraps
      // the exception.
      ProgressInformationCache.getInstance().remove(key);
      UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
      AdixLogger.getLoggingCategory().error(errorMessage);
      contextState.getServiceContext().addMessage(errorMessage);
    }

    return null;
  }

  private DEXBaseUI getUISpec(ImportProgressInformation importProgress, ImportSQLContextState contextState)
      throws Exception
  {
    // Only the five page actions tested below lead to a page; any other action yields null and
    // prints nothing.
    DEXPageAction pageAction = contextState.getPageAction();
    if (pageAction.isImportSQL() || pageAction.isImportSQLMappingColumn() || pageAction.isImportSQLWait()
        || pageAction.isImportSQLResult())
    {
      return getUISpecForImportSQL(importProgress, contextState);
    }
    else if (pageAction.isImportSQLMappingColumnWait())
    {
      return getUISpecForMappingColumn(importProgress, contextState);
    }

    return null;
  }

  private DEXBaseUI getUISpecForImportSQL(ImportProgressInformation importProgress, ImportSQLContextState contextState)
      throws DataExchangeException
  {
    DEXPageAction pageAction = contextState.getPageAction();
    // The spec as it stood on entry is kept in dataExchangeSpec; the wait branch checks this
    // value, not any spec swapped in below.
    DataExchangeSpec dataExchangeSpec = importProgress.getDataExchangeSpec();

    DataExchangeSpec importSQLSpec = dataExchangeSpec;
    if (importSQLSpec == null)
    {
      importSQLSpec = new DataExchangeSpec();
      importProgress.setDataExchangeSpec(importSQLSpec);
    }

    // A failed import, or a stopped one when the result page is asked for, goes straight to the
    // result page whatever else is pending.
    if (importProgress.hasFailed() || (importProgress.isStop() && pageAction.isImportSQLResult()))
    {
      return new ImportSQLResultUI(contextState);
    }

    ServiceContext serviceContext = contextState.getServiceContext();
    if (pageAction.isImportSQL())
    {
      // While an import is still running, addErrorMessageForWaitingSQL decides the page: true
      // sends the user back to SQL selection, false shows the waiting page.
      if (importProgress.isProcessing())
      {
        if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, importProgress, "", false))
        {
          return new SQLSelectionUI(contextState);
        }
        return new ImportSQLWait(contextState);
      }

      // Coming back from the mapping page keeps the spec built there; any other entry clears it so
      // the selection starts fresh.
      if (!contextState.isBackFromMappingColumn())
        importProgress.setDataExchangeSpec(null);

      return new SQLSelectionUI(contextState);
    }

    // The mapping step's state lives under its own progress type, so it sits alongside the import
    // record of the same session.
    ProgressInformationCache.Key mappingKey = ProgressInformationCache.getKey(serviceContext.getSession(),
        ProgressType.MAPPING_COLUMN_IMPORT_SQL);
    ImportProgressInformation mappingProgress = (ImportProgressInformation) ProgressInformationCache.getInstance()
        .get(mappingKey);
    if (pageAction.isImportSQLMappingColumn())
    {
      if (mappingProgress != null)
      {
        // A finished mapping step is consumed at most once: its outcome is copied into the import
        // record and the finally block always removes the mapping entry.
        if (mappingProgress.isTerminated())
        {
          try
          {
            if (mappingProgress.hasFailed())
            {
              // could not get SQL information => show error;
              importProgress.setFailed(true);
              // The mapping step's errors are moved onto the import record so the result page can
              // show them.
              importProgress.addErrorMessages(mappingProgress.getErrorMessages());
              return new ImportSQLResultUI(contextState);
            }
            DataExchangeSpec configSpec = mappingProgress.getDataExchangeSpec();
            if (configSpec != null)
            {
              // On success the spec built by the mapping step replaces the import's spec, and its
              // warnings are carried over.
              importSQLSpec = configSpec;
              importProgress.setDataExchangeSpec(importSQLSpec);
              importProgress.addWarningMessages(mappingProgress.getWarningMessages());
            }
          }
          finally
          {
            ProgressInformationCache.getInstance().remove(mappingKey);
            mappingProgress = null;
          }

          return new ImportSQLMappingColumnUI(contextState);
        }

        // The mapping step exists but has not finished; the spec is cleared unless the user came
        // back from the mapping page.
        if (!contextState.isBackFromMappingColumn())
          importProgress.setDataExchangeSpec(null);
        return new ImportSQLMappingColumnUI(contextState);
      }
      else
      {
        // With no mapping record, a cancelled import goes to the result page; otherwise the
        // mapping page is shown.
        if (importProgress.isCancel())
        {
          return new ImportSQLResultUI(contextState);
        }

        return new ImportSQLMappingColumnUI(contextState);
      }
    }
    else if (!importProgress.isStop() && pageAction.isImportSQLWait())
    {
      // Same running-import check as for the selection action: back to selection or keep waiting.
      if (importProgress.isProcessing())
      {
        if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, importProgress, "", false))
        {
          return new SQLSelectionUI(contextState);
        }
        return new ImportSQLWait(contextState);
      }

      // Starting the import needs a spec holding both a configuration and an application mapping;
      // without them the action is rejected, and getUI then drops the import record.
      if (dataExchangeSpec == null || dataExchangeSpec.getConfigurationSpec() == null
          || dataExchangeSpec.getApplicationMapping() == null)
      {
        throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
      }

      // Prunes the mapping to the selected columns and advances the progress counter before the
      // wait page is shown.
      updateProgressBarInformation(importProgress, contextState);

      return new ImportSQLWait(contextState);
    }
    else if (importProgress.isStop() || (pageAction.isImportSQLResult()))
    {
      return new ImportSQLResultUI(contextState);
    }
    // Any other combination of action and state prints nothing.
    return null;
  }

  private DEXBaseUI getUISpecForMappingColumn(ImportProgressInformation importProgress,
      ImportSQLContextState contextState) throws DataExchangeException
  {
    ServiceContext serviceContext = contextState.getServiceContext();
    Session session = serviceContext.getSession();
    // The mapping step's record is read up front so the catch blocks below can remove the same
    // key.
    ProgressInformationCache.Key mappingKey = ProgressInformationCache.getKey(session,
        ProgressType.MAPPING_COLUMN_IMPORT_SQL);
    ImportProgressInformation mappingProgressInfor = (ImportProgressInformation) ProgressInformationCache.getInstance()
        .get(mappingKey);
    try
    {
      // => if the import is still processing -> show waiting page or redirect to SQL selection
      if (importProgress != null && importProgress.isProcessing())
      {
        if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, importProgress,
            contextState.getSqlTableOrViewLabel(), false))
        {
          return new SQLSelectionUI(contextState);
        }
        return new ImportSQLWait(contextState);
      }

      // => populate the field mappings from the existing import spec
      if (importProgress != null)
      {
        DataExchangeSpec importSQLSpec = importProgress.getDataExchangeSpec();
        // A complete spec means an earlier mapping exists; it is rebuilt from the current context
        // and refilled with SQL field mappings rather than run as a new background step.
        if (importSQLSpec != null && importSQLSpec.getConfigurationSpec() != null
            && importSQLSpec.getApplicationMapping() != null)
        {
          if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, importProgress,
              contextState.getSqlTableOrViewLabel(), false))
          {
            // When addErrorMessageForWaitingSQL reports a problem, the spec is discarded so the
            // selection page starts from scratch.
            importProgress.setDataExchangeSpec(null);
            return new SQLSelectionUI(contextState);
          }

          // updateSpec replaces the spec's application mapping with a single table mapping whose
          // field list is empty, so the fields added below are the only ones.
          updateSpec(importProgress, importSQLSpec, contextState);
          DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils
              .getSQLDataSourceInformation(serviceContext.getCurrentTable().getSchemaLocation());

          FieldMappingList<SQLField, EBXField> fieldMappingList = SQLMappingUtils.getInstance()
              .getSQLFieldMappingList(importProgress, importSQLSpec, sqlInformation);

          // The first table mapping is the only one, since updateSpec puts exactly one into the
          // list.
          TableMapping<SQLField, EBXField> tableMapping = (TableMapping) importSQLSpec.getApplicationMapping()
              .getTableMappings().iterator().next();

          tableMapping.getFieldMappings().addAll(fieldMappingList);

          return new ImportSQLMappingColumnUI(contextState);
        }
      }

      if (mappingProgressInfor == null)
      {
        // First visit to the mapping step: an empty mapping record is stored so later requests see
        // its progress flags.
        mappingProgressInfor = new ImportProgressInformation();
        ProgressInformationCache.getInstance().put(mappingKey, mappingProgressInfor);
      }

      if (mappingProgressInfor.isCancel())
      {
        // A cancelled mapping step is removed and the cancel is recorded on the import record so
        // the import pages show the result page.
        ProgressInformationCache.getInstance().remove(mappingKey);
        if (importProgress != null)
        {
          importProgress.setCancel(true);
        }
        return new ImportSQLResultUI(contextState);
      }
      else if (mappingProgressInfor.isStop() || mappingProgressInfor.isTerminated())
      {
        // Once the mapping step has stopped or finished, the spec is rebuilt from the current
        // context and the mapping page is shown; a new spec is used when there is no import
        // record.
        DataExchangeSpec importSQLSpec = null;
        if (importProgress == null)
        {
          importSQLSpec = new DataExchangeSpec();
        }
        else
        {
          importSQLSpec = importProgress.getDataExchangeSpec();
        }

        updateSpec(importProgress, importSQLSpec, contextState);
        return new ImportSQLMappingColumnUI(contextState);
      }
      else // create field mapping
      {
        // The spec for the mapping step is built only once; later requests keep showing the
        // waiting page until the step stops, finishes or is cancelled.
        if (mappingProgressInfor.getDataExchangeSpec() == null)
        {
          DataExchangeSpec importSQLSpec = new DataExchangeSpec();
          updateSpec(importProgress, importSQLSpec, contextState);

          mappingProgressInfor.setDataExchangeSpec(importSQLSpec);
        }

        return new ImportSQLMappingColumnWait(contextState);
      }
    }
    catch (DataExchangeException ex)
    {
      // view specific data exchange error (show error and redirect to SQL selection screen)
      AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      ProgressInformationCache.getInstance().remove(mappingKey);
      serviceContext.addMessage(ex.getUserMessage());
    }
    catch (Exception ex)
    {
      // error handling (show generic errors) => redirect to SQL selection screen
      ProgressInformationCache.getInstance().remove(mappingKey);
      serviceContext.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }

    return new SQLSelectionUI(contextState);
  }

  /**
   * Keeps only the selected field mappings and advances the progress.
   * 
   * @param progressInfor
   * @param contextState
   * @throws DataExchangeException
   */
  private void updateProgressBarInformation(ImportProgressInformation progressInfor,
      ImportSQLContextState contextState) throws DataExchangeException
  {
    // Only the import wait action changes the mapping; other actions leave it untouched.
    if (contextState.getPageAction().isImportSQLWait())
    {
      // An empty selection would leave no fields to import, so it is rejected with an error and
      // nothing is pruned.
      if (contextState.getSelectedFieldMapping().isEmpty())
      {
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_CannotFindMappingBetweenSQLFieldsAndTableFields());
      }

      Iterator<TableMapping> tableMappings = progressInfor.getDataExchangeSpec().getApplicationMapping()
          .getTableMappings().iterator();

      while (tableMappings.hasNext())
      {
        TableMapping<SQLField, EBXField> table = tableMappings.next();

        // Each table mapping is pruned against the same list of selected field paths.
        resynchronizeMappingColumns(table, contextState.getSelectedFieldMapping());
      }

      // The progress counter advances only after every table mapping has been pruned.
      progressInfor.increaseCurrent();
    }
  }

  /**
   * Rebuilds the application mapping and the SQL import configuration of importSQLSpec from the
   * current table, the chosen data source and the options in the context state. Both parts are
   * overwritten, so calling it twice on one spec keeps only the second result. It throws when the
   * chosen SQL table or view is not found.
   */
  @SuppressWarnings("unchecked")
  private void updateSpec(ImportProgressInformation progressInformation, DataExchangeSpec importSQLSpec,
      ImportSQLContextState contextState) throws DataExchangeException
  {
    ServiceContext serviceContext = contextState.getServiceContext();
    Session session = serviceContext.getSession();

    AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(serviceContext);
    String currentSchemaLocationName = serviceContext.getCurrentTable().getSchemaLocation().format();

    String sqlDataSourceName = contextState.getSqlDataSourceName();

    DEXSQLDataSourceTableReader sqlDataSourceTableIndex = DEXCacheFactory.getDEXCache()
        .getSQLDataSourceTableReader();

    // This bean, taken from the cache by schema location and data source name, supplies the
    // database name used for the source application and for the non-JNDI configuration.
    DEXSQLDataSourceBean sqlDataSource = sqlDataSourceTableIndex
        .getSQLDataSourceHasSameNameAndSchemaLocation(currentSchemaLocationName, sqlDataSourceName);

    // sql connection needed configuration information that should be stored in the ConfigurationSpec
    DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(currentSchemaLocationName,
        sqlDataSourceName);
    DEXJNDIDataSourceInformation jndiInformation = AdministrationItemUtils
        .getJNDIDataSourceInformation(sqlInformation);

    // The table or view label is passed into the lookup, and the result map is then read by that
    // same label.
    Map<String, SQLTable> sqlTables = SQLConnectionUtils.getInstance().getSQLTables(progressInformation, sqlInformation,
        jndiInformation, contextState.getSqlTableOrViewLabel(), false);

    SQLTable sqlTable = sqlTables.get(contextState.getSqlTableOrViewLabel());
    if (sqlTable == null)
    {
      // The error names the current table and wraps a nested message saying the SQL table or view
      // does not exist.
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_FailedImportTable(
          currentTable.getTableNode().getLabel(session),
          DataExchangeErrorMessages.get_Validation_SqlTableOrViewDoesNotExist(contextState.getSqlTableOrViewLabel())));
    }

    EBXTable ebxTable = (EBXTable) DataAccessUtils.INSTANCE.generateTable(ApplicationType.EBX, currentTable, session,
        false);

    // The new table mapping starts with an empty field list; callers fill or prune it later.
    TableMapping<SQLField, EBXField> tableMapping = new TableMapping<SQLField, EBXField>(sqlTable, ebxTable,
        new FieldMappingList<SQLField, EBXField>());
    TableMappingList<SQLField, EBXField> tableMappingList = new TableMappingList<SQLField, EBXField>();
    tableMappingList.add(tableMapping);

    // Generate ApplicationMapping
    CommonApplication sourceApplication = new CommonApplication(sqlDataSource.getDatabaseName(),
        ApplicationType.DEFAULT_SQL);
    CommonApplication targetApplication = new CommonApplication(currentSchemaLocationName, ApplicationType.EBX);

    ApplicationMapping<SQLField, EBXField> applicationMapping = new ApplicationMapping<SQLField, EBXField>(
        sourceApplication, targetApplication, tableMappingList);
    importSQLSpec.setApplicationMapping(applicationMapping);

    /*
     * Generate ConfigurationSpec
     */
    // 1/ Table filter storing
    TableFilter tableFilter = new TableFilter();
    // The SQL predicate from the context becomes the filter used when reading source rows.
    tableFilter.setPredicate(contextState.getSqlPredicate());

    // 2/ SQLConfigurationSpec storing
    JNDIDataSource jndiDataSource = SQLConnectionUtils.getInstance()
        .getJNDIDataSourceWithJNDIInformation(jndiInformation);
    SQLImportConfigurationSpec configurationSpec = null;
    // Without a JNDI data source the configuration is built from the database name; otherwise the
    // JNDI data source is used.
    if (jndiDataSource == null)
    {
      configurationSpec = new SQLImportConfigurationSpec(currentTable, sqlDataSource.getDatabaseName(), sqlTable,
          tableFilter, session);
    }
    else
    {
      configurationSpec = new SQLImportConfigurationSpec(currentTable, jndiDataSource, sqlTable, tableFilter, session);
    }

    ImportMode impMode = contextState.getImportMode();
    // An unknown import mode falls back to update-and-insert.
    if (ImportMode.UNKNOWN.equals(impMode))
      impMode = ImportMode.UPDATE_AND_INSERT;

    configurationSpec.setImportMode(impMode);
    // Boolean options may be null in the context and then take defaults: forced import false,
    // ignoring empty or null values true, checking empty or null primary keys true.
    configurationSpec.setImportForced((contextState.isImportForced() == null) ? false : contextState.isImportForced());
    configurationSpec
        .setEmptyOrNullValueIgnored((contextState.isIgnoreEmptyOrNullValue() == null) ? true : contextState
            .isIgnoreEmptyOrNullValue());
    configurationSpec.setEmptyOrNullPrimaryKeyChecked((contextState.isCheckEmptyOrNullPrimaryKeys() == null) ? true
        : contextState.isCheckEmptyOrNullPrimaryKeys());

    // 3/ Add java customization for the field mapping
    Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions = new HashMap<TableMapping, FieldMapperDefinition>();
    FieldMapperDefinition fieldMapperDefinition = FieldMapperCatalogBridge
        .getFieldMapperDefinition(contextState.getMappingJavaClass());

    // When no field mapper is registered under the mapping class, the class is looked up as a SQL
    // column mapping definition and wrapped in an adapter together with the SQL predicate.
    if (fieldMapperDefinition == null)
    {
      SQLMappingColumnDefinition sqlMappingColumnDefinition = SQLMappingColumnCatalogBridge
          .getSQLMappingColumnDefinition(contextState.getMappingJavaClass());
      fieldMapperDefinition = new FieldMapperDefinitionAdapter(sqlMappingColumnDefinition,
          contextState.getSqlPredicate(), false);
    }
    // The mapper is keyed by the single table mapping built above, so it applies to that mapping
    // only.
    fieldMapperDefinitions.put(tableMapping, fieldMapperDefinition);

    configurationSpec.setFieldMapperDefinitions(fieldMapperDefinitions);
    importSQLSpec.setConfigurationSpec(configurationSpec);
  }

  /**
   * Keeps only the field mappings whose target field path, formatted as a string, appears in
   * selectedField. For example, if the list holds just the path of field A, a mapping targeting A
   * is kept and a mapping targeting B is removed.
   */
  private void resynchronizeMappingColumns(TableMapping<SQLField, EBXField> tableMappings, List<String> selectedField)
  {
    Iterator<FieldMapping<SQLField, EBXField>> iterator = tableMappings.getFieldMappings().iterator();
    while (iterator.hasNext())
    {
      FieldMapping<SQLField, EBXField> mappingField = iterator.next();
      EBXField ebxField = mappingField.getTargetField();

      if (selectedField
          .contains(ebxField.getSchemaNode().getPathInAdaptation().format()))
      {
        continue;
      }

      // Removing through the iterator allows the list to be changed while it is walked, which a
      // removal through the list itself would not.
      iterator.remove();
    }
  }

  /**
   * The import record uses this progress type; the mapping step uses MAPPING_COLUMN_IMPORT_SQL, so
   * the two records never share a cache key.
   */
  private ProgressType getProgressType()
  {
    return ProgressType.IMPORT_SQL;
  }
}
