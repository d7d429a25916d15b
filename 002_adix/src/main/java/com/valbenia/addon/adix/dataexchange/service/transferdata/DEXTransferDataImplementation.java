/*
 * Runs a data transfer request. It first checks the transfer specification field by field; each
 * failed check adds one error message to a fresh result and returns at once, so at most one
 * validation message is reported. A request that passes is turned into a generic exchange
 * specification, which is attached to any progress entry cached for the session. The exchange
 * service then runs it, and its result is converted into an import result. Failures raised during
 * transformation or execution are caught and logged, and are reported through the result rather
 * than thrown.
 */
package com.valbenia.addon.adix.dataexchange.service.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeTransferData;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dex.DataExchangeHelperFactory;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;

public final  class DEXTransferDataImplementation
	implements DataExchangeTransferData
{
	@Override
	public DataExchangeImportResult execute( DataExchangeTransferSpec specification )
	{
		// Result returned on every failure path; on success a different result, built from the
		// service result, is returned instead.
		DataExchangeImportResult transferResult = new DataExchangeImportResult();
		if( specification == null )
		{
			DataExchangeImportResultBridge.addErrorMessage(
				transferResult,
				DataExchangeErrorMessages
					.get_TransferData_NotInitialiseTransferDataSpec() );
			return transferResult;
		}
		// The transfer type must be present and must not be the unknown value; both cases give the
		// same message.
		if( specification.getTransferType() == null
			|| specification.getTransferType().isUnknown() )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotFoundTransferType() );
			return transferResult;
		}
		DataExchangeDataAccessSpec dataAccessSpec = specification.getDataAccessSpec();
		// A missing access spec, or a missing adaptation, session or locale inside it, gives one
		// combined message.
		if( dataAccessSpec == null || dataAccessSpec.getCurrentAdaptation() == null
			|| dataAccessSpec.getSession() == null || dataAccessSpec.getLocale() == null )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec() );
			return transferResult;
		}
		// Check transfer mode
		if( specification.getImportMode() == null || specification.getImportMode().isUnknown() )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotFoundTransferMode() );
			return transferResult;
		}
		// Check transfer option
		if( specification.getTransferOption() == null
			|| specification.getTransferOption().isUnknown() )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotFoundTransferOption() );
			return transferResult;
		}
		if( specification.getTargetDataspace() == null )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace() );
			return transferResult;
		}
		if( specification.getTargetDataset() == null )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset() );
			return transferResult;
		}
		// A target dataspace that is a version is rejected with the
		// no-write-permission-on-snapshot message.
		if( specification.getTargetDataspace().isVersion() ) // Check write permission on the version
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnSnapshot() );
			return transferResult;
		}
		// At least one table path is required; a null list and an empty list are treated the same.
		if( specification.getTablePaths() == null || specification.getTablePaths().isEmpty() )
		{
			DataExchangeImportResultBridge.addErrorMessage( transferResult,
				DataExchangeErrorMessages.get_TransferData_NotInitialiseTablePaths() );
			return transferResult;
		}
		try
		{
			// The cast requires the helper to build a transfer configuration. Any other type
			// raises ClassCastException, which the generic catch reports as an unexpected error.
			DataExchangeSpec adaptedSpec = DataExchangeHelperFactory.getDataExchangeHelper()
				.transform( specification );
			TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) adaptedSpec
				.getConfigurationSpec();
			//update progress information for transfer service
			ProgressInformationCache.Key key = ProgressInformationCache.getKey( configurationSpec.getSession(),
				ProgressType.TRANSFER_DATA );
			// The progress entry is looked up by session and transfer type and may be absent, so
			// null is allowed. The spec is attached only if none is set yet, so a spec attached
			// earlier is kept.
			ImportProgressInformation progressInformation = (ImportProgressInformation) ProgressInformationCache
				.getInstance().get( key );
			if( progressInformation != null && progressInformation.getDataExchangeSpec() == null )
				progressInformation.setDataExchangeSpec( adaptedSpec );
			
			// The transformed configuration is checked separately from the original specification;
			// a null here is thrown and handled by the first catch block.
			Adaptation targetDataSet = configurationSpec.getTargetDataset();
			if( targetDataSet == null )
				throw new DataExchangeException(
					DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset() );
			DataExchangeResult importResult = DataExchangeServiceFactory.getDataExchangeService()
				.execute( adaptedSpec );
			return APIHelperUtils.getInstance().transformImportResult( importResult );
		}
		catch( DataExchangeException ex )
		{
			// Known failures carry their own user message, which is both added to the result and
			// logged.
			UserMessage errorMessage = ex.getUserMessage();
			DataExchangeImportResultBridge.addErrorMessage( transferResult, errorMessage );
			AdixLogger.getLoggingCategory().error( errorMessage );
		}
		catch( Exception ex )
		{
			// Any other exception is wrapped in the generic unexpected-error message.
			UserMessageRef errorMessage = DataExchangeErrorMessages
				.get_Exceptions_UnexpectedErrorOccur( ex );
			DataExchangeImportResultBridge.addErrorMessage( transferResult, errorMessage );
			AdixLogger.getLoggingCategory().error( errorMessage );
		}
		// Reached only after a caught exception, when the result holds the single error message
		// added in that catch.
		return transferResult;
	}
}
