/*
 * Imports rows from one external SQL table through the DEXImportService template. The estimate
 * step validates the mapping and opens a connection from either the spec's JNDI data source or the
 * dataset's configured SQL data source. It then checks privileges and counts the source rows,
 * closing the connection on every path. Mapping generation is delegated to
 * GenerationDefaultSQLConfigurationService. The execute step hands the spec to the data exchange
 * service and stores its result on the progress information.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.common.DataExchangeUnsupportedOperationException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.GenerationDefaultSQLConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.result.DataExchangeResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;

public final class DEXImportSQLService extends DEXImportService<ImportSQLContextState> {

	public DEXImportSQLService(ImportSQLContextState contextState, DEXCallback<ImportSQLContextState> callback) {
		super(contextState, callback);
	}

	@Override
	protected void execute(ImportProgressInformation pi, DataExchangeSpec importSpec) throws DataExchangeException {
		DataExchangeResult result = DataExchangeServiceFactory.getDataExchangeService().execute(importSpec);
		// The result is stored on the progress information rather than returned.
		pi.setResult(result);
	}

	@Override
	protected boolean isServiceExecuted(int estimatedNumberOfRecords, DataExchangeSpec importSpec) {
		// Widens the base rule: a run with rows always proceeds, and a run with 0 rows still
		// proceeds when the mode is REPLACE_ALL_CONTENT; for example, 0 rows in any other mode
		// skips mapping and import, and the base class just marks the progress terminated.
		if (estimatedNumberOfRecords > 0) {
			return true;
		}

		SQLImportConfigurationSpec sqlConfigurationSpec = (SQLImportConfigurationSpec) importSpec.getConfigurationSpec();
		ImportMode importMode = sqlConfigurationSpec.getImportMode();
		if (ImportMode.REPLACE_ALL_CONTENT.equals(importMode)) {
			return true;
		}

		return false;
	}

	@Override
	protected int estimateNumberOfRecords(ImportProgressInformation pi, DataExchangeSpec importSQLSpec) throws DataExchangeException {
		TableMappingList<SQLField, EBXField> sqlMappingTables = importSQLSpec.getApplicationMapping().getTableMappings();
		// Table mappings must already be on the spec here, because the base class calls this
		// estimate before generateMapping; only the first mapping's source table is checked and
		// counted.
		if (sqlMappingTables.isEmpty()) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
		}

		SQLImportConfigurationSpec sqlConfigurationSpec = (SQLImportConfigurationSpec) importSQLSpec.getConfigurationSpec();
		DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(sqlConfigurationSpec.getCurrentDataset()
				.getSchemaLocation());
		JNDIDataSource jndiSource = sqlConfigurationSpec.getJNDIDataSource();
		TableMapping sqlMappingTable = sqlMappingTables.iterator().next();
		SQLTable sqlTable = (SQLTable) sqlMappingTable.getSourceTable();
		// Declared outside the try so the finally block can close it; it is still null there when
		// a failure happens before the connection is opened.
		Connection connection = null;
		try {
			// The mapping is checked before this method opens its connection.
			SQLMappingUtils.getInstance().checkSQLMapping(sqlInformation, jndiSource, sqlTable);

			// A JNDI data source on the spec takes precedence; without one, the connection comes
			// from the dataset's SQL data source information.
			connection = jndiSource == null ? SQLConnectionUtils.getInstance().getConnection(sqlInformation) : SQLConnectionUtils
					.getInstance().getConnectionWithJNDIDataSource(jndiSource);

			SQLMappingUtils.getInstance().checkSQLPrivileges(pi, connection, sqlTable, null, new HashMap<>());

			// The count applies the source table's filter from the configuration spec, and the
			// base class uses its value as the progress total.
			return SQLConnectionUtils.getInstance().getNumberOfSQLRecord(sqlInformation, jndiSource, sqlTable,
					sqlConfigurationSpec.getSourceTableFilters().get(sqlTable));
		} catch (SQLException ex) {
			Locale locale = sqlConfigurationSpec.getSession().getLocale();
			String tableStepLabel = sqlConfigurationSpec.getCurrentTable().getTablePath().getLastStep().format();
			UserMessage message = CommonUtils.getInstance().getFailureImportMessage(ex, tableStepLabel, locale);
			AdixLogger.getLoggingCategory().error(message, ex);
			throw new DataExchangeException(message);
		} catch (DataExchangeException ex) {
			Locale locale = sqlConfigurationSpec.getSession().getLocale();
			String tableLabel = sqlConfigurationSpec.getCurrentTable().getTableNode().getLabel(locale);
			UserMessage message = CommonUtils.getInstance().getFailureImportMessage(ex, tableLabel, locale);
			// This handler and the next one log only the exception's cause, while the SQLException
			// handler and the generic handler log the exception itself.
			AdixLogger.getLoggingCategory().error(message, ex.getCause());
			throw new DataExchangeException(message);
		} catch (DataExchangeUnsupportedOperationException ex) {
			Locale locale = sqlConfigurationSpec.getSession().getLocale();
			String tableLabel = sqlConfigurationSpec.getCurrentTable().getTableNode().getLabel(locale);
			UserMessage message = CommonUtils.getInstance().getFailureImportMessage(ex, tableLabel, locale);
			AdixLogger.getLoggingCategory().error(message, ex.getCause());
			throw new DataExchangeException(message);
		} catch (Exception ex) {
			Locale locale = sqlConfigurationSpec.getSession().getLocale();
			String tableLabel = sqlConfigurationSpec.getCurrentTable().getTableNode().getLabel(locale);
			UserMessage message = CommonUtils.getInstance().getFailureImportMessage(ex, tableLabel, locale);
			AdixLogger.getLoggingCategory().error(message, ex);
			throw new DataExchangeException(message);
		} finally {
			SQLConnectionUtils.getInstance().closeConnection(connection);
		}
	}

	@Override
	protected void generateMapping(ImportProgressInformation pi, DataExchangeSpec importSpec) throws DataExchangeException {
		GenerationDefaultSQLConfigurationService sqlConfigurationService = new GenerationDefaultSQLConfigurationService(importSpec);
		sqlConfigurationService.execute();
	}
}
