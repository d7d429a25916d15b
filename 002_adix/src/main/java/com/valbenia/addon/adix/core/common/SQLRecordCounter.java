/*
 * Counts the rows of an external database table for an SQL import by delegating the query to the
 * SQL connection utilities. Any SQL, data exchange or unsupported operation failure during the
 * count is logged with a localized import failure message and turned into -1. Callers must
 * therefore treat a negative result as an unknown count. Only an empty mapping list is raised as
 * an exception.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

/**
 * This class calculate the number of records in external database tables
 */
public final class SQLRecordCounter
{
	/**
	 * Calculate the number of records in the source table of the first table mapping.
	 * @param importSQLSpec DataExchangeSpec using to import from external database.
	 * @return number of records, or -1 if an error occurs.
	 * @throws DataExchangeException if no table mapping exists.
	 */
	public int estimate(DataExchangeSpec importSQLSpec) throws DataExchangeException
	{
		TableMappingList<SQLField, EBXField> sqlMappingTables = importSQLSpec.getApplicationMapping().getTableMappings();

		if (sqlMappingTables.isEmpty())
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
		// The cast assumes the spec was built with an SQL import configuration; any other kind
		// fails with a ClassCastException before the count.
		SQLImportConfigurationSpec configurationSpec = (SQLImportConfigurationSpec) importSQLSpec.getConfigurationSpec();
		JNDIDataSource jndiSource = configurationSpec.getJNDIDataSource();
		// Only the first table mapping returned by the iterator is counted; any others are
		// ignored.
		TableMapping sqlMappingTable = (TableMapping) sqlMappingTables.iterator().next();
		SQLTable sqlTable = (SQLTable) sqlMappingTable.getSourceTable();
		
		Connection connection = null;
		try
		{
			// The filter configured for this source table is looked up by the table itself and
			// passed, with the data source name and JNDI source, to the count query.
			return SQLConnectionUtils.getInstance().getNumberOfSQLRecord(configurationSpec.getSQLDataSourceName(), jndiSource, sqlTable, configurationSpec.getSourceTableFilters().get(sqlTable)); 
		}
		catch (SQLException ex)			
		{
			Locale locale = configurationSpec.getSession().getLocale();
			// SQL failures label the message with the last step of the current table's path. The
			// two handlers below use the table node's label in the session locale instead.
			String tableStepLabel = configurationSpec.getCurrentTable().getTablePath().getLastStep().format();
			UserMessage message = CommonUtils.getInstance().getFailureImportMessage(ex, tableStepLabel, locale);
			AdixLogger.getLoggingCategory().error(message,ex);
			
			return -1;
		}
		catch(DataExchangeException ex)
		{
			Locale locale = configurationSpec.getSession().getLocale();
			String tableLabel = configurationSpec.getCurrentTable().getTableNode().getLabel(locale);
			UserMessage failureMessage = CommonUtils.getInstance().getFailureImportMessage(ex, tableLabel, locale);
			AdixLogger.getLoggingCategory().error(failureMessage,ex);
			
			return -1;
		}
		catch (DataExchangeUnsupportedOperationException ex)
		{
			Locale locale = configurationSpec.getSession().getLocale();
			String tableLabel = configurationSpec.getCurrentTable().getTableNode().getLabel(locale);
			UserMessage failureMessage = CommonUtils.getInstance().getFailureImportMessage(ex, tableLabel, locale);
			AdixLogger.getLoggingCategory().error(failureMessage,ex);
			
			return -1;
		}
		finally
		{
			SQLConnectionUtils.getInstance().closeConnection(connection);
		}
	}
}
