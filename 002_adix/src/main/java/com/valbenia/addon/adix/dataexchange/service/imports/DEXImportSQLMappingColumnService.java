/*
 * Adds SQL column mappings to an import spec as a single unit of progress, using the template
 * steps of DEXImportService. The estimate is fixed at 1, so the base class always calls
 * generateMapping and then the empty execute. The mapping built from the current table's SQL data
 * source is appended to the spec's first table mapping.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.service.ServiceContext;

import java.util.Locale;

public final class DEXImportSQLMappingColumnService extends DEXImportService<ImportSQLContextState> {

	public DEXImportSQLMappingColumnService(ImportSQLContextState contextState, DEXCallback<ImportSQLContextState> callback) {
		super(contextState, callback);
	}

	@Override
	protected int estimateNumberOfRecords(ImportProgressInformation pi, DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
		// A constant 1 makes the base rule of more than zero records always pass and gives the
		// progress a total of one step.
		return 1;
	}

	@Override
	protected void generateMapping(ImportProgressInformation pi, DataExchangeSpec importSQLSpec) throws DataExchangeException {
		// A cancelled run throws before any mapping work and without marking the progress failed.
		if (pi.isCancel()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
		}

		ServiceContext serviceContext = contextState.getServiceContext();
		Locale locale = serviceContext.getLocale();
		String waitingMessage = DataExchangeInfoMessages.get_Ui_Label_Import_MappingSQLColumn_DefaultWaitingMessage().formatMessage(locale);
		pi.setWaitingMessage(waitingMessage);

		try {
			DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(serviceContext.getCurrentTable()
					.getSchemaLocation());
			SQLMappingUtils sqlMappingUtils = SQLMappingUtils.getInstance();
			FieldMappingList<SQLField, EBXField> fieldMappingList = sqlMappingUtils.getSQLFieldMappingList(pi, importSQLSpec, sqlInformation);
			// Only the first table mapping receives the new field mappings; an empty table mapping
			// list makes next() throw NoSuchElementException, which the catch below does not
			// handle.
			TableMapping<SQLField, EBXField> tableMapping = (TableMapping<SQLField, EBXField>) importSQLSpec.getApplicationMapping()
					.getTableMappings().iterator().next();
			tableMapping.getFieldMappings().addAll(fieldMappingList);
		} catch (DataExchangeException ex) {
			// Marks the progress failed before rethrowing, so the base class does not mark it
			// terminated; the new exception names the table's last path step and carries the
			// original message formatted in the session locale.
			pi.setFailed(true);
			UserMessage userMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage, ex);

			String tableName = importSQLSpec.getConfigurationSpec().getCurrentTable().getTablePath().getLastStep().format();
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Import_FailedImportTable(tableName, userMessage.formatMessage(locale));
			throw new DataExchangeException(errorMessage);
		}

		// Called only after the mapping was added; a failed or cancelled run skips it.
		pi.increaseCurrent();
	}

	@Override
	protected void execute(ImportProgressInformation pi, DataExchangeSpec importSQLSpec) throws DataExchangeException {
		// Nothing to execute: this service only generates the column mapping
	}
}
