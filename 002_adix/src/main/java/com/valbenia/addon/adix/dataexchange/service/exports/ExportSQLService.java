/*
 * Supplies the SQL-specific hooks of a DEXExportService export run. Before any record count is
 * returned, the export spec is validated: the mapping must exist, and the first mapped SQL table
 * is checked against the configured data source. Progress is tagged as an SQL export. Whether a
 * run with no records still executes, and whether it gets a no-records message, both depend on the
 * SQL import mode: under REPLACE_ALL_CONTENT an empty run executes and no such message is added.
 * Failures from the SQL mapping check are logged and rethrown as an export-failed message naming
 * the current EBX table.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.service.Session;

/**
 * The Class ExportSQLService.
 */
public final class ExportSQLService extends DEXExportService<ExportSQLContextState> {

    /**
     * Instantiates a new export SQL service.
     *
     * @param contextState
     *            the context state
     * @param dexCallback
     *            the DEX callback
     */
    public ExportSQLService(final ExportSQLContextState contextState, final DEXCallback<ExportSQLContextState> dexCallback) {
        super(contextState, dexCallback);
    }

    /**
     * A null spec, a missing configuration or mapping, or an empty table-mapping list all raise
     * the same no-mapping error. After that the target SQL table is checked, and only when that
     * check passes is the count delegated to estimateForTableOrRecordsLevel.
     */
    @Override
    protected int estimateNumberOfRecords(final DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
        if (dataExchangeSpec == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
        }
        final ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
        final ApplicationMapping sqlMapping = dataExchangeSpec.getApplicationMapping();
        if (sqlMapping == null || configurationSpec == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
        }

        final TableMappingList<EBXField, SQLField> tableMappings = sqlMapping.getTableMappings();
        if (tableMappings.isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
        }

        // Data source information is looked up from the schema location of the current dataset in
        // the configuration.
        final DEXSQLDataSourceBean sqlDataSource = AdministrationItemUtils.getSQLDataSourceInformation(configurationSpec.getCurrentDataset().getSchemaLocation());

        // The cast is unconditional, so a configuration that is not an SQLExportConfigurationSpec
        // fails here with ClassCastException.
        final JNDIDataSource jndiDataSource = ((SQLExportConfigurationSpec) configurationSpec).getJNDIDataSource();

        // Only the first table mapping is validated; any further mappings in the list are not
        // checked here.
        final TableMapping selectedTableMapping = (TableMapping) tableMappings.iterator().next();
        final SQLTable targetSQLTable = (SQLTable) selectedTableMapping.getTargetTable();
        try {
            SQLMappingUtils.getInstance().checkSQLMapping(sqlDataSource, jndiDataSource, targetSQLTable);
        } catch (final DataExchangeException e) {
            // The checker's message is logged together with its cause before being wrapped, so the
            // original detail stays in the log.
            final UserMessage userMessage = e.getUserMessage();
            AdixLogger.getLoggingCategory().error(userMessage, e);
            final Session session = this.contextState.getServiceContext().getSession();
            // The table label is resolved with the current session, and the export-failed message
            // embeds both this label and the checker's message.
            final String errorTableLabel = configurationSpec.getCurrentTable().getTableNode().getLabel(session);
            final UserMessageRef userMessageRef = DataExchangeErrorMessages.get_Export_Message_ExportFailedSQLTable(errorTableLabel, userMessage);
            throw new DataExchangeException(userMessageRef);
        }

        // Reached only when every check above passed; the estimate itself comes from the shared
        // base-class logic.
        return this.estimateForTableOrRecordsLevel(dataExchangeSpec);
    }

    @Override
    protected ProgressType getProgressType() {
        return ProgressType.EXPORT_SQL;
    }

    /**
     * Any positive count runs the export. With zero or fewer records it runs only in
     * REPLACE_ALL_CONTENT mode: for example, 0 records with REPLACE_ALL_CONTENT returns true, and
     * 0 records in any other mode returns false.
     */
    @Override
    protected boolean isServiceExecuted(final int numberOfRecord, final DataExchangeSpec dataExchangeSpec) {
        if (numberOfRecord > 0) {
            return true;
        } else {
            // The cast is unconditional here, unlike addNoRecordToExportMessage, which checks the
            // configuration type first.
            final SQLExportConfigurationSpec sqlExportConfigurationSpec = (SQLExportConfigurationSpec) dataExchangeSpec.getConfigurationSpec();
            final ImportMode importMode = sqlExportConfigurationSpec.getSQLImportMode();
            return ImportMode.REPLACE_ALL_CONTENT.equals(importMode);
        }
    }

    /**
     * Mirrors isServiceExecuted: an SQL configuration in REPLACE_ALL_CONTENT mode returns false,
     * because its empty run still executes, so no no-records message is added.
     */
    @Override
    protected boolean addNoRecordToExportMessage(final ConfigurationSpec configurationSpec) {
        if (SQLExportConfigurationSpec.class.isInstance(configurationSpec)) {
            final SQLExportConfigurationSpec sqlExportConfigurationSpec = (SQLExportConfigurationSpec) configurationSpec;
            final ImportMode importMode = sqlExportConfigurationSpec.getSQLImportMode();
            return !ImportMode.REPLACE_ALL_CONTENT.equals(importMode);
        }
        // Any configuration that is not an SQL export configuration always gets the no-records
        // message.
        return true;
    }

}
