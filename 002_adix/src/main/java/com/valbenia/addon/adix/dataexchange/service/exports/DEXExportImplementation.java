/*
 * Checks an export request, turns it into a data-exchange spec, runs the data-exchange service on
 * that spec and converts the outcome into an export result. A failed check or a caught exception
 * does not throw. It returns a fresh result holding one error message. If the session already has
 * a progress entry for this export kind and that entry has no spec yet, the converted spec is
 * attached to it.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExport;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dex.DataExchangeHelperFactory;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;

public final class DEXExportImplementation implements DataExchangeExport
{

	@Override
	public DataExchangeExportResult execute(DataExchangeExportSpec spec)
	{
		// This empty result is what every failure path returns. Only a successful run returns a
		// different object, the one built by transformExportResult.
		DataExchangeExportResult exportResult = new DataExchangeExportResult();
		// Validate data access spec
		if (spec == null)
		{
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return exportResult;
		}
		
		// The null-spec check comes first, so this and the later getters never run on a null spec.
		if (spec.getExportType() == null || spec.getExportType().isUnknown())
		{
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Export_Message_NotFoundExportType());
			return exportResult;
		}
		
		// The session is needed below to build the progress cache key.
		if (spec.getDataAccessSpec() == null || spec.getDataAccessSpec().getCurrentAdaptation() == null || spec.getDataAccessSpec().getSession() == null
		        || spec.getDataAccessSpec().getLocale() == null)
		{
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return exportResult;
		}
		
		if (spec.getTablePaths() == null || spec.getTablePaths().isEmpty())
		{
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Validation_EmptyTablePath());
			return exportResult;
		}
			
		// Any export type not flagged as default SQL is tracked under the XML progress kind.
		ProgressType progessType = spec.getExportType().isDefaultSQLExport() ? ProgressType.EXPORT_SQL : ProgressType.EXPORT_XML;
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(spec.getDataAccessSpec().getSession(), progessType);
		// This is null when no progress entry exists for this session and kind. The null case is
		// allowed for below.
		ExportProgressInformation progressInfo = (ExportProgressInformation)ProgressInformationCache.getInstance().get(key);
		
		try
		{
			DataExchangeSpec transformedSpec = DataExchangeHelperFactory.getDataExchangeHelper().transform(spec);
			// Only a missing spec is filled in. A spec already on the entry is kept.
			if (progressInfo != null && progressInfo.getDataExchangeSpec() == null)
			{
				progressInfo.setDataExchangeSpec(transformedSpec);
			}
			// The default-SQL flag is passed on so the conversion knows which kind of export
			// produced the result.
			return APIHelperUtils.getInstance().transformExportResult((DataExchangeResultImpl)DataExchangeServiceFactory.getDataExchangeService().execute(transformedSpec), spec.getExportType().isDefaultSQLExport());
		}
		catch (DataExchangeException ex)
		{
			// A DataExchangeException already carries a user message, which is used as-is for both
			// the result and the log.
			DataExchangeExportResultBridge.addErrorMessage(exportResult, ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}
		catch (Exception ex)
		{
			// Any other exception is wrapped in the generic unexpected-error message, and the
			// stack trace is logged.
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
		}

		return exportResult;
	}

}
