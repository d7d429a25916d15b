/*
 * Export service that fills in SQL column mappings instead of running the data-exchange service.
 * Its record estimate is fixed at one, so the base flow always runs it and shows progress of 0
 * then 1 out of 1. The step reads the SQL data-source information for the current table's schema,
 * builds field mappings from it and appends them to the first table mapping of the spec. Any
 * failure marks the progress entry as failed and is rethrown with the table name added to the
 * message.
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
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.service.ServiceContext;

public final class ExportSQLMappingColumnService extends DEXExportService<ExportSQLContextState>
{

	public ExportSQLMappingColumnService(ExportSQLContextState contextState, DEXCallback<ExportSQLContextState> callback)
	{
		super(contextState, callback);
	}
	
	@Override
	protected int estimateNumberOfRecords(DataExchangeSpec spec) throws DataExchangeException
	{
		// A fixed 1 makes the default isServiceExecuted always true and gives the progress bar a
		// total of 1.
		return 1;
	}

	@Override
	protected void execute(ExportProgressInformation pi, DataExchangeSpec dataExchangeSpec) throws DataExchangeException
	{
		ServiceContext serviceContext = this.contextState.getServiceContext();
		try
		{
			// A cancellation detected before the work starts is thrown into the catch below, so it
			// is reported as a failure of this table.
			if (pi.isCancel())
				throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
			
			DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(serviceContext.getCurrentTable().getSchemaLocation());
			
			FieldMappingList fieldMappingList = SQLMappingUtils.getInstance().getSQLFieldMappingList(pi, dataExchangeSpec, sqlInformation);
			// Only the first table mapping of the spec receives the new fields. The new fields are
			// appended to any mappings already there.
			TableMapping tableMapping = (TableMapping)dataExchangeSpec.getApplicationMapping().getTableMappings().iterator().next();
			tableMapping.getFieldMappings().addAll(fieldMappingList);
		}
		catch (DataExchangeException ex)
		{
			// Marks the entry failed before rethrowing, so the failure is visible on the progress
			// entry as well as through the thrown exception.
			pi.setFailed(true);
			UserMessage userMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage, ex);
			// The message names the table by the last step of the current table's path. The
			// original message is formatted in the session locale, so both parts are plain text.
			String tableName = dataExchangeSpec.getConfigurationSpec().getCurrentTable().getTablePath().getLastStep().format();
			String exceptionMessage = userMessage.formatMessage(serviceContext.getLocale());
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Export_Message_ExportFailedSQLTable(tableName, exceptionMessage);
			throw new DataExchangeException(errorMessage);
		}
		// Reached only on success, moving progress from 0 to 1 of 1.
		pi.increaseCurrent();			
	}
	
	@Override
	protected ProgressType getProgressType()
	{
		// A distinct progress type keeps this entry separate from the SQL and XML export entries
		// of the same session.
		return ProgressType.MAPPING_COLUMN_EXPORT_SQL;
	}

	
}
