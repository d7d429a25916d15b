/*
 * Validates a transfer spec, then runs the transfer as a procedure inside a programmatic service
 * opened on the target dataspace. Failures are never thrown to the caller; they come back as error
 * messages on a `DataExchangeImportResult`. The session's cached transfer progress information is
 * linked to the spec before the procedure is built. On success, the procedure's own result
 * replaces the locally created one.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeTransferData;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

/** Implementation of the data transfer interface */
public final class DataExchangeTransferDataImplementation implements DataExchangeTransferData
{
    /**
     * Checks run in a fixed order and stop at the first failure, so a result carries exactly one
     * validation message. For example, a spec with an unknown transfer type and empty table paths
     * reports only the transfer-type error.
     */
    @Override
    public DataExchangeImportResult execute(DataExchangeTransferSpec spec)
    {
        // Create the import result
        DataExchangeImportResult transferResult = new DataExchangeImportResult();

        // Check the input data
        if (spec == null)
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotInitialiseTransferDataSpec());

            return transferResult;
        }

        // A transfer type that is present but flagged unknown is rejected the same way as a
        // missing one.
        if (spec.getTransferType() == null || spec.getTransferType().isUnknown())
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotFoundTransferType());

            return transferResult;
        }

        // The current dataset, session and locale must all be set, because the later steps read
        // the session and repository from this data access spec.
        if (spec.getDataAccessSpec() == null || spec.getDataAccessSpec().getCurrentAdaptation() == null
            || spec.getDataAccessSpec().getSession() == null
            || spec.getDataAccessSpec().getLocale() == null)
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());

            return transferResult;
        }

        if (spec.getImportMode() == null || spec.getImportMode().isUnknown())
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotFoundTransferMode());

            return transferResult;
        }

        if (spec.getTransferOption() == null || spec.getTransferOption().isUnknown())
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotFoundTransferOption());

            return transferResult;
        }

        if (spec.getTargetDataspace() == null)
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());

            return transferResult;
        }

        if (spec.getTargetDataset() == null)
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());

            return transferResult;
        }

        // An empty list is rejected as well as a null one, so at least one table is always
        // transferred.
        if (spec.getTablePaths() == null || spec.getTablePaths().isEmpty())
        {
            // Add the error message
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_TransferData_NotInitialiseTablePaths());

            return transferResult;
        }

        // Initialize the progress information.
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(spec.getDataAccessSpec().getSession(),
                                                        ProgressType.TRANSFER_DATA);
        // The cache is keyed by session and progress type, so this finds the progress information
        // created for this session's transfer. It may be null, and the procedure is then built
        // with a null progress information.
        ImportProgressInformation progressInformation = (ImportProgressInformation) ProgressInformationCache.getInstance()
                                                                                                            .get(key);

        // Update the progress information.
        if (null != progressInformation)
        {
            // Update the data transfer specifications.
            if (progressInformation.getDataExchangeSpec() == null)
            {
                // An already attached spec is kept, so only the first call for an entry links this
                // spec to it.
                progressInformation.setDataExchangeSpec(spec);
            }
        }
        // Exceptions from building the procedure, resolving the dataspace or running the service
        // are caught below and turned into messages on the local result.
        try
        {
            // Initialize the procedure.
            DataExchangeTransferProcedure transferProcedure = new DataExchangeTransferProcedure(progressInformation,
                                                                                                spec);

            // Get the target dataspace for re-create the programmatic service
            final HomeKey targetDataspaceKey = spec.getTargetDataspace();
            if (targetDataspaceKey == null)
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());
            }
            // The target key is resolved against the repository. A key naming no existing
            // dataspace is reported with that name.
            final AdaptationHome targetDataspace = spec.getDataAccessSpec()
                                                       .getRepository()
                                                       .lookupHome(targetDataspaceKey);
            if (targetDataspace == null)
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspaceName(targetDataspaceKey.getName()));
            }

            // Execute the procedure via the programmatic service.
            final ProgrammaticService ps = ProgrammaticService.createForSession(spec.getDataAccessSpec().getSession(),
                                                                                targetDataspace);
            // The service runs the procedure against the resolved target dataspace using the
            // caller's session.
            final ProcedureResult procedureResult = ps.execute(transferProcedure);

            // Check the procedure execution result
            if (procedureResult.hasFailed())
            {
                // Add the error message in data exchange import result.
                DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                               DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(procedureResult.getException()));

                // On failure the local result holds only the procedure's exception message. On
                // success it is replaced by the procedure's result, so messages added earlier to
                // the local result are not returned.
                return transferResult;
            }
            else
            {
                // Access the result of procedure.
                transferResult = transferProcedure.getTransferDataResult();

                // Return the result.
                return transferResult;
            }
        }
        catch( DataExchangeException ex )
        {
            // Add the exception in the data exchange import result.
            DataExchangeImportResultBridge.addErrorMessage(transferResult, ex.getUserMessage());

            // Error logging
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }
        catch( Exception ex )
        {
            // Add the exception in the data exchange import result.
            DataExchangeImportResultBridge.addErrorMessage(transferResult,
                                                           DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));

            // Error logging
            AdixLogger.getLoggingCategory()
                      .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

        // Return the import result containing the errors.
        return transferResult;
    }
}
