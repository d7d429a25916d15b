/*
 * Runs a data export described by a DataExchangeExportSpec and reports validation and procedure
 * failures as error messages in the returned result. The spec is checked field by field, the
 * session's export progress entry is linked to the spec, and the factory builds the procedure for
 * the export type. The procedure then runs through a ProgrammaticService on the data exchange
 * dataspace under the caller's session. On success the caller receives the procedure's own result
 * object; otherwise it receives the local one holding the messages.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExport;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.instance.Repository;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

/**
 * The XML data export implementation.
 *
 */
public final class DataExchangeExportImplementation implements DataExchangeExport{

	public DataExchangeExportResult execute(DataExchangeExportSpec spec){
		DataExchangeExportResult exportResult = new DataExchangeExportResult();
		
		// The checks are ordered so that each later check, and the code after them, can
		// dereference the spec and its data access spec without meeting null.
		if(spec == null){
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return exportResult;
		}
		
		if(spec.getExportType() == null || spec.getExportType().isUnknown()){
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Export_Message_NotFoundExportType());
			return exportResult;
		}
		
		// The session is needed both for the progress cache key and for running the service, so it
		// must be present before either step.
		if(spec.getDataAccessSpec() == null || spec.getDataAccessSpec().getCurrentAdaptation() == null 
			|| spec.getDataAccessSpec().getSession() == null || spec.getDataAccessSpec().getLocale() == null){
			
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
			return exportResult;
		}
		
		if(spec.getTablePaths() == null || spec.getTablePaths().isEmpty()){
			
			DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Validation_EmptyTablePath());
			return exportResult;
		}
		
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(spec.getDataAccessSpec().getSession(), ProgressType.EXPORT);
		// The cast expects the EXPORT entry to be an ExportProgressInformation; when the session
		// has no entry, progressInfo is null and the procedure is built with null.
		ExportProgressInformation progressInfo = (ExportProgressInformation) ProgressInformationCache.getInstance().get(key);
		
		// The spec is attached only when the entry has none yet, so the first spec stored for the
		// session is kept.
		if(progressInfo != null && progressInfo.getDataExchangeSpec() == null){
			progressInfo.setDataExchangeSpec(spec);
		}
		
		try {
			final DataExchangeExportProcedure procedure = DataExchangeExportProcedure.factory(progressInfo, spec);
			
			final Session session = spec.getDataAccessSpec().getSession();
			final Repository repository = spec.getDataAccessSpec().getRepository();
			
			final AdaptationHome adaptationHome = repository.lookupHome(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASPACE);
			
			// A missing data exchange dataspace is turned into a DataExchangeException so it is
			// reported through the catch below like other expected failures.
			if(adaptationHome == null){
				throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindDataSpace());
			}
			
			final ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
			
			final ProcedureResult procedureResult = ps.execute(procedure);
			
			if (procedureResult.hasFailed())
			{
				DataExchangeExportResultBridge.addErrorMessage(exportResult, DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(procedureResult.getException()));
			}else{
				// The result is replaced by the procedure's own instance, since the local one
				// holds no messages at this point.
				exportResult = procedure.getExportResult();
			}
		} catch (DataExchangeException ex) {
			DataExchangeExportResultBridge.addErrorMessage(exportResult, ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}
		
		return exportResult;
	}
}
