/*
 * Picks and prints the page for each step of the export-to-SQL service, based on the page action
 * in the context state and on per-session progress records held in ProgressInformationCache.
 * printUI calls getUI, which fetches or creates the session's EXPORT_SQL record and hands control
 * to getUIForExportSQLService (configuration, mapping, wait and result pages) or to
 * getUIForExportSQLMappingColumnService (mapping-column wait). A second record, keyed by
 * MAPPING_COLUMN_EXPORT_SQL, tracks the column-mapping job. Once that job terminates, its spec and
 * warnings are copied into the main record and the second record is removed. The two updateSpec
 * overloads either build a one-table spec from the current table to the chosen SQL table, or drop
 * field mappings the user did not select.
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
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.export.exportSQL.ExportSQLConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.export.exportSQL.ExportSQLMappingColumnUI;
import com.valbenia.addon.adix.dataexchange.ui.export.exportSQL.ExportSQLMappingWait;
import com.valbenia.addon.adix.dataexchange.ui.export.exportSQL.ExportSQLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.export.exportSQL.ExportSQLWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalogBridge;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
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
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates UI pages for majority actions in the Export to SQL process, such as prepare the data for
 * the export, display the results and errors.
 */
public final class ExportSQLUIFactory implements UIFactory<ExportSQLContextState>
{
    /**
     * Prints nothing when getUI returns null. That happens for an action outside the export SQL
     * set, or after an error has already been posted to the service context.
     */
    @Override
    public void printUI(final ExportSQLContextState contextState, final HttpServletRequest request) throws DataExchangeException
    {
        DEXBaseUI uiObject = this.getUI(contextState);
        
        if (uiObject == null)
        {
            return;
        }
        
        uiObject.printBody(request);
    }
    

    /**
     * Creates a UI based on the state of the export process.
     */
    private DEXBaseUI getUI(final ExportSQLContextState contextState)
    {
        ServiceContext serviceContext = contextState.getServiceContext();
        
        DEXPageAction action = contextState.getPageAction();
        ProgressInformationCache cacheInstance = ProgressInformationCache.getInstance();
        // The key combines the session with the EXPORT_SQL progress type, so each session keeps
        // exactly one export record, separate from its mapping-column record.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(serviceContext.getSession(), ProgressType.EXPORT_SQL);
        
        try
        {
            ExportProgressInformation exportProgressInfo = (ExportProgressInformation) cacheInstance.get(key);
            
            // On the first request of a session, an empty record is created and stored, so every
            // later step reads and updates the same shared object.
            if (exportProgressInfo == null)
            {
                exportProgressInfo = new ExportProgressInformation();
                ProgressInformationCache.getInstance().put(key, exportProgressInfo);
            }
            
            // These four actions share one handler, and the mapping wait action has its own. Any
            // other action falls through to null, so printUI prints no page.
            if (action.isExportSQLService() || action.isExportSQLMapping() || action.isExportSQLWait() || action.isExportSQLResult())
            {
                return getUIForExportSQLService(exportProgressInfo, action, contextState);// Export SQL
            }
            else if (action.isExportSQLMappingWait())
            {
                return getUIForExportSQLMappingColumnService(exportProgressInfo, contextState);
            }
            
            return null;
        }
        catch (DataExchangeException ex)
        {
            // Dropping the record on a known failure means the next request starts from a fresh
            // record instead of a broken one; the user message is shown and logged.
            cacheInstance.remove(key);
            UserMessage userMessage = ex.getUserMessage();
            serviceContext.addMessage(userMessage);
            AdixLogger.getLoggingCategory().error(userMessage);
        }
        catch (Exception ex)
        {
            // Any other exception also clears the session's record and is reported through a
            // generic unexpected-error message that wraps the exception.
            cacheInstance.remove(key);
            
            UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            serviceContext.addMessage(errorMessage);
            AdixLogger.getLoggingCategory().error(errorMessage);
        }
        
        return null;
    }
    
    
    /**
     * Creates a UI based on the state of export to SQL service. This service includes: Select SQL
     * Data Source, Table Mapping, wait for preparing export to SQL, and wait for mapping columns
     * 
     * @param progressInformation
     *            the progress information
     *            
     * @param action
     *            the action of the page
     *            
     * @param contextState
     *            the state of the export to service
     * @throws DataExchangeException
     */
    private DEXBaseUI getUIForExportSQLService(final ExportProgressInformation progressInformation, final DEXPageAction action,
            final ExportSQLContextState contextState) throws DataExchangeException
    {
        // Makes sure the record holds a spec before the branches below run. Some branches may
        // still set it back to null when the user starts over.
        DataExchangeSpec exportSQLSpec = progressInformation.getDataExchangeSpec();
        
        if (exportSQLSpec == null)
        {
            exportSQLSpec = new DataExchangeSpec();
            progressInformation.setDataExchangeSpec(exportSQLSpec);
        }
        
        // A failed run shows the result page whatever the action. A stopped run shows it only when
        // the result page itself is requested.
        if (progressInformation.hasFailed() || (progressInformation.isStop() && action.isExportSQLResult()))
        {
            return new ExportSQLResultUI(contextState);
        }
        
        ServiceContext serviceContext = contextState.getServiceContext();
        
        if (action.isExportSQLService())
        {
            // While an export is running, the service page becomes the wait page. If
            // addErrorMessageForWaitingSQL reports true, the configuration page is shown instead.
            if (progressInformation.isProcessing())
            {
                if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, progressInformation, "", false))
                {
                    return new ExportSQLConfigurationUI(contextState);
                }
                
                return new ExportSQLWait(contextState);
            }
            else
            {
                // Returning to configuration normally discards the previous spec. Coming back from
                // column mapping keeps it, so the earlier choices survive the back navigation.
                if (contextState.isBackFromMappingColumn() == false)
                {
                    progressInformation.setDataExchangeSpec(null);
                }
                return new ExportSQLConfigurationUI(contextState);
            }
        }
        else
        {
            Session session = serviceContext.getSession();
            
            // The column-mapping job is tracked under its own key in the same cache, so its state
            // can be read here without touching the main record.
            ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.MAPPING_COLUMN_EXPORT_SQL);
            ExportProgressInformation exportMappingSQLInfo = (ExportProgressInformation) ProgressInformationCache.getInstance().get(key);
            
            if (action.isExportSQLMapping())
            {
                if (exportMappingSQLInfo != null)
                {
                    // A terminated mapping job is consumed exactly once here: its outcome is
                    // copied into the main record, and its cache entry is then removed.
                    if (exportMappingSQLInfo.isTerminated())
                    {
                        try
                        {
                            // A failure in the mapping job is carried into the main record, both
                            // the failed flag and the error messages, so the result page reports
                            // it.
                            if (exportMappingSQLInfo.hasFailed())
                            {
                                progressInformation.setFailed(true);
                                progressInformation.addErrorMessages(exportMappingSQLInfo.getErrorMessages());
                                return new ExportSQLResultUI(contextState);
                            }
                            
                            DataExchangeSpec spec = exportMappingSQLInfo.getDataExchangeSpec();
                            
                            // If the finished job produced no spec, nothing is copied, but the
                            // entry is still removed and the mapping page is shown.
                            if (spec != null)
                            {
                                exportSQLSpec = spec;
                                progressInformation.setDataExchangeSpec(exportSQLSpec);
                                progressInformation.addWarningMessages(exportMappingSQLInfo.getWarningMessages());
                                
                                updateWarningMessagesForExportInvalidSQLColumns(progressInformation,
                                        exportMappingSQLInfo.getEBXColumnsComplexAndMultiValues(),
                                        exportMappingSQLInfo.getSqlColumnsAutoIncrement(), exportMappingSQLInfo.getSqlColumnsInvalidDataTypes());
                            }
                        }
                        finally
                        {
                            // The finally block removes the mapping entry even when the copy
                            // throws. Later mapping requests then take the branch for a missing
                            // record.
                            ProgressInformationCache.getInstance().remove(key);
                            exportMappingSQLInfo = null;
                        }
                        
                        return new ExportSQLMappingColumnUI(contextState);
                    }
                    
                    // The mapping job exists but has not terminated. Unless the user is returning
                    // from column mapping, the main spec is cleared before the mapping page is
                    // shown.
                    if (contextState.isBackFromMappingColumn() == false)
                    {
                        progressInformation.setDataExchangeSpec(null);
                    }
                    return new ExportSQLMappingColumnUI(contextState);
                }
                else
                {
                    // No mapping job is recorded. A cancelled export goes to the result page;
                    // otherwise the mapping page is shown.
                    if (progressInformation.isCancel())
                    {
                        return new ExportSQLResultUI(contextState);
                    }
                    
                    return new ExportSQLMappingColumnUI(contextState);
                }
            }
            else if (action.isExportSQLWait())
            {
                // A stopped export always ends on the result page, even if a wait was requested.
                if (progressInformation.isStop())
                {
                    return new ExportSQLResultUI(contextState);
                }
                
                if (progressInformation.isProcessing())
                {
                    if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, progressInformation, "", false))
                    {
                        return new ExportSQLConfigurationUI(contextState);
                    }
                    
                    return new ExportSQLWait(contextState);
                }
                else
                {
                    // Starting the export wait needs a spec built in an earlier step. Without one
                    // the request is out of order and is rejected as an invalid action.
                    if (progressInformation.getDataExchangeSpec() == null)
                    {
                        throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
                    }
                    
                    // Unselected field mappings are pruned and the progress counter is advanced
                    // before the wait page is shown.
                    updateSpec(progressInformation, contextState);
                    return new ExportSQLWait(contextState);
                }
            }
            else if (action.isExportSQLResult())
            {
                return new ExportSQLResultUI(contextState);
            }
            
            return null;
        }
    }
    
    
    /**
     * Keeps only the field mappings whose EBX source path appears in the selected fields, across
     * every table mapping of the stored spec. For example, with selected {"/a"} and mappings from
     * /a and /b, the /b mapping is removed. It throws if nothing is selected. The spec and its
     * application mapping must already exist; the caller has checked the spec for null.
     */
    private void updateSpec(final ExportProgressInformation progressInfor, final ExportSQLContextState contextState) throws DataExchangeException
    {
        if (contextState.getSelectedFields().isEmpty())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_CannotFindMappingBetweenSQLFieldsAndTableFields());
        }
        
        DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
        
        // remove all field mappings that are not selected
        ApplicationMapping applicationMapping = dataExchangeSpec.getApplicationMapping();
        
        for (Iterator<TableMapping> it1 = applicationMapping.getTableMappings().iterator(); it1.hasNext();)
        {
            TableMapping tableMapping = it1.next();
            
            for (Iterator<FieldMapping> it2 = tableMapping.getFieldMappings().iterator(); it2.hasNext();)
            {
                FieldMapping fieldMapping = it2.next();
                
                // On export the source side is always an EBX field, so the cast lets the field's
                // schema path be compared with the selected paths.
                EBXField sourceColumn = (EBXField) fieldMapping.getSourceField();
                String sourceFieldPath = sourceColumn.getSchemaNode().getPathInAdaptation().format();
                
                if (contextState.getSelectedFields().contains(sourceFieldPath) == false)
                {
                    // Removal goes through the iterator, so the loop over the same list stays
                    // valid while entries are dropped.
                    it2.remove();
                }
            }
        }
        
        // Advances the progress counter once per prune, not once per removed mapping.
        progressInfor.increaseCurrent();
    }
    
    
    /**
     * Decides the page for the mapping-column wait step. It rebuilds the spec for the chosen SQL
     * table and either fills the field mappings at once, when the main record already has a
     * complete spec, or hands the work to the mapping-column record and shows its wait page. Any
     * failure removes that record and falls back to the configuration page.
     */
    private DEXBaseUI getUIForExportSQLMappingColumnService(final ExportProgressInformation exportProgressInformation,
            final ExportSQLContextState contextState)
        throws DataExchangeException
    {
        ServiceContext serviceContext = contextState.getServiceContext();
        
        Session session = serviceContext.getSession();
        
        ProgressInformationCache.Key mappingColumnKey = ProgressInformationCache.getKey(session, ProgressType.MAPPING_COLUMN_EXPORT_SQL);
        
        try
        {
            // While the main export is still running, this step uses the same
            // wait-or-configuration rule as the service page, passing the SQL table label to the
            // message check.
            if ((exportProgressInformation != null) && (exportProgressInformation.isProcessing()))
            {
                if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, exportProgressInformation,
                        contextState.getSqlTableOrViewLabel(), false))
                {
                    return new ExportSQLConfigurationUI(contextState);
                }
                
                return new ExportSQLWait(contextState);
            }
            
            if (exportProgressInformation != null)
            {
                DataExchangeSpec exportSQLSpec = exportProgressInformation.getDataExchangeSpec();
                
                // When the main record already holds a full spec (configuration and application
                // mapping), the mapping is rebuilt here directly instead of through the
                // mapping-column record.
                if ((exportSQLSpec != null) && (exportSQLSpec.getConfigurationSpec() != null) && (exportSQLSpec.getApplicationMapping() != null))
                {
                    if (CommonUtils.getInstance().addErrorMessageForWaitingSQL(serviceContext, exportProgressInformation,
                            contextState.getSqlTableOrViewLabel(), false))
                    {
                        // Clearing the spec means the configuration page starts over rather than
                        // reusing the stale mapping.
                        exportProgressInformation.setDataExchangeSpec(null);
                        return new ExportSQLConfigurationUI(contextState);
                    }
                    
                    DataExchangeSpec exportMappingSpec = exportSQLSpec;
                    // This overwrites the stored spec's application mapping and configuration with
                    // values from the current form, leaving the table mapping with an empty field
                    // list.
                    updateSpec(exportProgressInformation, exportMappingSpec, contextState);
                    
                    DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(serviceContext.getCurrentTable()
                            .getSchemaLocation());
                    
                    FieldMappingList fieldMappingList = SQLMappingUtils.getInstance().getSQLFieldMappingList(exportProgressInformation, exportMappingSpec,
                            sqlInformation);
                    
                    // The spec built by updateSpec holds exactly one table mapping, so the first
                    // one is where the generated field mappings belong.
                    TableMapping tableMapping = (TableMapping) exportMappingSpec.getApplicationMapping().getTableMappings().iterator().next();
                    tableMapping.getFieldMappings().addAll(fieldMappingList);
                    
                    return new ExportSQLMappingColumnUI(contextState);
                }
            }
            
            ProgressInformationCache cache = ProgressInformationCache.getInstance();
            // Otherwise the mapping-column record is used, and it is created and stored on first
            // access.
            ExportProgressInformation progressInformation = (ExportProgressInformation) cache.get(mappingColumnKey);
            
            if (progressInformation == null)
            {
                progressInformation = new ExportProgressInformation();
                ProgressInformationCache.getInstance().put(mappingColumnKey, progressInformation);
            }
            
            // Cancelling the mapping discards its record and marks the main export as cancelled,
            // so later requests for the mapping page also go to the result page.
            if (progressInformation.isCancel())
            {
                progressInformation = null;
                ProgressInformationCache.getInstance().remove(mappingColumnKey);
                
                if (exportProgressInformation != null)
                {
                    exportProgressInformation.setCancel(true);
                }
                return new ExportSQLResultUI(contextState);
            }
            
            // A stopped or terminated mapping job has its spec rebuilt from the current form
            // values, and the mapping page is shown again.
            if (progressInformation.isStop() || progressInformation.isTerminated())
            {
                DataExchangeSpec exportSQLSpec = progressInformation.getDataExchangeSpec();
                
                updateSpec(exportProgressInformation, exportSQLSpec, contextState);
                return new ExportSQLMappingColumnUI(contextState);
            }
            
            // On the first request no spec exists yet, so one is built and stored in the
            // mapping-column record before the mapping wait page is shown.
            if (progressInformation.getDataExchangeSpec() == null)
            {
                DataExchangeSpec exportSQLSpec = new DataExchangeSpec();
                
                updateSpec(exportProgressInformation, exportSQLSpec, contextState);
                progressInformation.setDataExchangeSpec(exportSQLSpec);
                
            }
            return new ExportSQLMappingWait(contextState);
        }
        catch (DataExchangeException ex)
        {
            // Known errors are logged only at debug level but still shown to the user. Both catch
            // blocks clear the mapping entry and reach the configuration page.
            AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            ProgressInformationCache.getInstance().remove(mappingColumnKey);
            serviceContext.addMessage(ex.getUserMessage());
        }
        catch (Exception ex)
        {
            ProgressInformationCache.getInstance().remove(mappingColumnKey);
            serviceContext.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        return new ExportSQLConfigurationUI(contextState);
    }
    
    
    /**
     * Builds a complete export spec in place for the current EBX table and the chosen SQL table or
     * view. It resolves the SQL data source by name and by the current table's schema location,
     * derives the JNDI source and configuration, and reads the SQL tables to find the one with the
     * requested label. It then sets a single table mapping with an empty field list and registers
     * a field mapper definition for it. A missing data source or table throws
     * DataExchangeException.
     */
    private void updateSpec(final ExportProgressInformation progressInformation, final DataExchangeSpec exportSQLSpec,
            final ExportSQLContextState manager)
        throws DataExchangeException
    {
        ServiceContext serviceContext = manager.getServiceContext();
        
        String currentSchemaLocationName = serviceContext.getCurrentTable().getSchemaLocation().format();
        
        String sqlDataSourceName = manager.getSqlDataSourceName();
        
        DEXSQLDataSourceTableReader sqlDataSourceTableIndex = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
        DEXSQLDataSourceBean sqlDataSource = sqlDataSourceTableIndex.getSQLDataSourceHasSameNameAndSchemaLocation(currentSchemaLocationName,
                sqlDataSourceName);
        
        if (sqlDataSource == null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSqlDataSource());
        }
        
        AdaptationTable ebxTable = CommonUtils.getInstance().getCurrentTable(serviceContext);
        
        CommonApplication sourceApplication = new CommonApplication(currentSchemaLocationName, ApplicationType.EBX);
        // The target application is named after the data source's database and typed DEFAULT_SQL;
        // the source is the EBX schema location.
        CommonApplication targetApplication = new CommonApplication(sqlDataSource.getDatabaseName(), ApplicationType.DEFAULT_SQL);
        
        DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(currentSchemaLocationName, sqlDataSourceName);
        
        DEXJNDIDataSourceInformation jndiInformation = AdministrationItemUtils.getJNDIDataSourceInformation(sqlInformation);
        
        JNDIDataSource jndiDataSource = SQLConnectionUtils.getInstance().getJNDIDataSourceWithJNDIInformation(jndiInformation);
        SQLExportConfigurationSpec configurationSpec = getConfigurationSpec(sqlDataSource.getDatabaseName(), jndiDataSource, manager);
        // The first source table of the configuration spec becomes the EBX side of the table
        // mapping.
        EBXTable ebxTableSource = configurationSpec.getSourceTables().get(0);
        
        // The SQL tables are looked up by the requested table or view label, and the result map is
        // keyed by that label.
        Map<String, SQLTable> sqlTableMap = SQLConnectionUtils.getInstance().getSQLTables(progressInformation, sqlInformation, jndiInformation,
                manager.getSqlTableOrViewLabel(), true);
        
        SQLTable sqlTable = sqlTableMap.get(manager.getSqlTableOrViewLabel());
        
        if (sqlTable == null)
        {
            // The error names the EBX table's label in the session's locale and nests the specific
            // reason that the SQL table or view does not exist.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_ExportFailedSQLTable(ebxTable.getTableNode().getLabel(
                    serviceContext.getSession()),
                    DataExchangeErrorMessages.get_Validation_SqlTableOrViewDoesNotExist(manager.getSqlTableOrViewLabel())));
        }
        
        // The field list starts empty. Callers fill it later, for example with generated SQL field
        // mappings.
        TableMapping tableMapping = new TableMapping((Table) ebxTableSource, (Table) sqlTable, new FieldMappingList());
        
        TableMappingList tableMappingList = new TableMappingList();
        tableMappingList.add(tableMapping);
        
        ApplicationMapping applicationMapping = new ApplicationMapping(sourceApplication, targetApplication, tableMappingList);
        
        exportSQLSpec.setApplicationMapping(applicationMapping);
        
        Map<TableMapping, FieldMapperDefinition> mapper = new HashMap<TableMapping, FieldMapperDefinition>();
        
        // A field mapper is first looked up in FieldMapperCatalogBridge under the chosen Java
        // class. Only when none is found is an SQL mapping column definition wrapped in an
        // adapter.
        FieldMapperDefinition classMappers = FieldMapperCatalogBridge.getFieldMapperDefinition(manager.getMappingJavaClass());
        
        if (classMappers == null)
        {
            SQLMappingColumnDefinition sqlMappingColumnDefinition = SQLMappingColumnCatalogBridge.getSQLMappingColumnDefinition(manager.getMappingJavaClass());
            
            classMappers = new FieldMapperDefinitionAdapter(sqlMappingColumnDefinition, "", true);
        }
        
        // The mapper map is keyed by the single table mapping built above and attached to the
        // configuration before the configuration is stored in the spec.
        mapper.put(tableMapping, classMappers);
        configurationSpec.setFieldMapperDefinitions(mapper);
        
        exportSQLSpec.setConfigurationSpec((ConfigurationSpec) configurationSpec);
    }
    
    
    /**
     * Creates the export configuration from the JNDI data source when one was resolved, and from
     * the database name otherwise. It then sets the import mode and the computed-value option from
     * the context state.
     */
    private SQLExportConfigurationSpec getConfigurationSpec(final String bdkName, final JNDIDataSource dataSource,
            final ExportSQLContextState manager)
        throws DataExchangeException
    {
        SQLExportConfigurationSpec result = null;
        
        if (dataSource == null)
        {
            result = new SQLExportConfigurationSpec(manager.getServiceContext(), bdkName);
        }
        else
        {
            result = new SQLExportConfigurationSpec(manager.getServiceContext(), dataSource);
        }
        
        ImportMode importMode = ImportMode.parse(manager.getImportMode());
        
        // An import mode that parses to UNKNOWN falls back to UPDATE_AND_INSERT, so the
        // configuration always carries a concrete mode.
        if (importMode.equals(ImportMode.UNKNOWN))
        {
            importMode = ImportMode.UPDATE_AND_INSERT;
        }
        result.setSQLImportMode(importMode);
        
        result.setComputedValueIncluded(manager.isComputedValueIncluded());
        
        return result;
    }
    
    
    /**
     * Merges the mapping job's problem columns into the main record: complex or multi-valued EBX
     * columns, auto-increment SQL columns and SQL columns with invalid data types. They can then
     * be reported alongside the copied warning messages.
     */
    private void updateWarningMessagesForExportInvalidSQLColumns(ExportProgressInformation progressInformation,
            Set<EBXField> ebxColumnsComplexAndMultiValues,
            Set<SQLField> sqlColumnsAutoIncrement,
            Set<SQLField> sqlColumnsInvalidDataTypes)
    {
        progressInformation.addEBXColumnsComplexAndMultiValues(ebxColumnsComplexAndMultiValues);
        
        progressInformation.addSQLColumnsAutoIncrement(sqlColumnsAutoIncrement);
        
        progressInformation.addSQLColumnsInvalidDataType(sqlColumnsInvalidDataTypes);
    }
    
}
