/*
 * Runs a data exchange import from a DataExchangeImportSpec and answers with a
 * DataExchangeImportResult instead of throwing. It first checks the spec in a fixed order, and the
 * first failing check adds one error message and returns at once. A spec that passes is
 * transformed into a DataExchangeSpec and attached to the session's progress entry if one exists.
 * The data exchange service then executes it, and its result is converted back into the import
 * result type.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImport;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dex.DataExchangeHelperFactory;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;

public final class DEXImportImplementation implements DataExchangeImport {

	@Override
	public DataExchangeImportResult execute(DataExchangeImportSpec dataAccessSpec) {
		// Collects error messages for the early returns and the exception handlers; a successful
		// run returns a freshly converted result instead.
		DataExchangeImportResult importResult = new DataExchangeImportResult();

		if (dataAccessSpec == null) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return importResult;
		}

		if ((dataAccessSpec.getImportType() == null) || (dataAccessSpec.getImportType().isUnknown())) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Import_NotFoundImportType());
			return importResult;
		}

		// These null checks must stay ahead of the snapshot check below, which dereferences the
		// current adaptation's home.
		if ((dataAccessSpec.getDataAccessSpec() == null) || (dataAccessSpec.getDataAccessSpec().getCurrentAdaptation() == null)
				|| (dataAccessSpec.getDataAccessSpec().getSession() == null) || (dataAccessSpec.getDataAccessSpec().getLocale() == null)) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return importResult;
		}

		if (dataAccessSpec.getDataAccessSpec().getCurrentAdaptation().getHome().isVersion()) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnSnapshot());
			return importResult;
		}

		if ((dataAccessSpec.getImportMode() == null) || (dataAccessSpec.getImportMode().isUnknown())) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Import_NotFoundImportMode());
			return importResult;
		}

		// The file and table path checks apply only to XML imports; any other import type passes
		// straight on.
		if ((dataAccessSpec.getImportType().isImportXML()) && (dataAccessSpec.getImportedFile() == null)) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
			return importResult;
		}

		if ((dataAccessSpec.getImportType().isImportXML())
				&& ((dataAccessSpec.getTablePaths() == null) || (dataAccessSpec.getTablePaths().isEmpty()))) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Validation_EmptyTablePath());
			return importResult;
		}

		// Any import type that is not XML is tracked under the SQL progress type, so the cache key
		// is the session plus one of these two values.
		ProgressType progressType = dataAccessSpec.getImportType().isImportXML() ? ProgressType.IMPORT_XML : ProgressType.IMPORT_SQL;

		ProgressInformationCache.Key key = ProgressInformationCache.getKey(dataAccessSpec.getDataAccessSpec().getSession(), progressType);

		// May be null when no progress entry is registered for this session and type; the import
		// still runs, just without the spec being attached.
		ImportProgressInformation progressInformation = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);

		try {
			DataExchangeSpec dataExchangeSpec = DataExchangeHelperFactory.getDataExchangeHelper().transform(dataAccessSpec);

			// An entry that already holds a spec keeps it, so this transformed spec is attached
			// only the first time.
			if ((progressInformation != null) && (progressInformation.getDataExchangeSpec() == null)) {
				progressInformation.setDataExchangeSpec(dataExchangeSpec);
			}

			DataExchangeResult dataExchangeResult = DataExchangeServiceFactory.getDataExchangeService().execute(dataExchangeSpec);

			return APIHelperUtils.getInstance().transformImportResult(dataExchangeResult);
		} catch (DataExchangeException ex) {
			// A DataExchangeException contributes its own user message, while any other exception
			// is wrapped in the generic unexpected error message; both are logged with their stack
			// trace.
			DataExchangeImportResultBridge.addErrorMessage(importResult, ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
		} catch (Exception ex) {
			DataExchangeImportResultBridge.addErrorMessage(importResult, DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
		}
		return importResult;
	}
}
