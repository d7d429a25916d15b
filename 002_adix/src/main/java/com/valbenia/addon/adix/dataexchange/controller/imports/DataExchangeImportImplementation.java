/*
 * Runs a programmatic import request from start to finish. It validates the spec, links the spec
 * to any import progress record cached for the session, builds the procedure for the import type,
 * and executes it in a service bound to the spec's session and home. Every failure path, from a
 * missing field to an exception, ends as an error message inside the returned result rather than a
 * thrown exception, so callers must inspect the result.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImport;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

public final class DataExchangeImportImplementation implements DataExchangeImport {

    @Override
    public DataExchangeImportResult execute( DataExchangeImportSpec spec ) {
        // Each check below stops at the first problem, so an invalid spec yields exactly one error
        // message. A null spec reports the same message as an incomplete data access spec.
        DataExchangeImportResult imporResult = new DataExchangeImportResult();
        if (spec == null) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
            return imporResult;
        }
        if (spec.getImportType() == null || spec.getImportType().isUnknown()) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Import_NotFoundImportType());
            return imporResult;
        }
        if (spec.getDataAccessSpec() == null || spec.getDataAccessSpec().getCurrentAdaptation() == null
            || spec.getDataAccessSpec().getSession() == null || spec.getDataAccessSpec().getLocale() == null) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
            return imporResult;
        }
        if (spec.getImportMode() == null || spec.getImportMode().isUnknown()) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Import_NotFoundImportMode());
            return imporResult;
        }
        if (spec.getImportedFile() == null) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
            return imporResult;
        }

        // A table path list that exists but is empty is rejected the same way as a missing one.
        if (spec.getTablePaths() == null || spec.getTablePaths().isEmpty()) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Validation_EmptyTablePath());
            return imporResult;
        }

        // The progress record lives in a cache keyed by session and ProgressType.IMPORT. It may be
        // absent, in which case null progress information is handed to the procedure factory.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(spec.getDataAccessSpec().getSession(), ProgressType.IMPORT);
        ImportProgressInformation progressInformation = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
        // An existing record that has no spec adopts this one, so later readers of the session's
        // progress record see the spec being imported. A spec that is already set is left
        // untouched.
        if (progressInformation != null && progressInformation.getDataExchangeSpec() == null) {
            progressInformation.setDataExchangeSpec(spec);
        }

        try {
            // The factory throws DataExchangeException for any import type other than XML, and
            // that exception lands in the first catch below.
            DataExchangeImportProcedure proc = DataExchangeImportProcedure.factory(progressInformation, spec);
            ProgrammaticService ps = ProgrammaticService.createForSession(spec.getDataAccessSpec().getSession(),
                spec.getDataAccessSpec().getCurrentHome());
            // A failure inside the procedure is reported through the ProcedureResult rather than
            // thrown, hence the hasFailed check.
            ProcedureResult procedureResult = ps.execute(proc);

            if (procedureResult.hasFailed()) {
                DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(procedureResult.getException()));
            } else {
                // On success the procedure's own result, with its counts and messages, replaces
                // the empty one built above.
                imporResult = proc.getImportResult();
            }
            return imporResult;
        } catch (DataExchangeException ex) {
            // DataExchangeException already carries a user-facing message, which is both added to
            // the result and logged as is.
            DataExchangeImportResultBridge.addErrorMessage(imporResult, ex.getUserMessage());
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        } catch (Exception ex) {
            DataExchangeImportResultBridge.addErrorMessage(imporResult, DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        return imporResult;
    }
}
