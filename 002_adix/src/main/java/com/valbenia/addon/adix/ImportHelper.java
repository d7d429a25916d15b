/*
 * Runs a CSV or spreadsheet import for the API and reports per-table counts and messages in an
 * AdixImportResult. The execute method converts the AdixImportSpec into a DataExchangeSpec and
 * sets simulation options on its configuration. It estimates the file's row count and hands the
 * spec to a CSV or spreadsheet transfer controller, chosen by the import type. The controller's
 * result is transformed into a DataExchangeImportResult, whose global error messages are collected
 * first. Each per-table DataResult then becomes an AdixImportResultBean, and its messages are
 * added only when their text, formatted in the session locale, was not already reported.
 * Exceptions become user messages, and any beans gathered before the failure are still returned.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.controller.CSV2EBXTransferController;
import com.valbenia.addon.adix.core.controller.Spreadsheet2EBXTransferController;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterFactory;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImportHelper implements AdixImport
{
	/**
	 * Executes an import with the given parameters<br>
	 * 
	 * @param importSpec The {@link AdixImportSpec} which contains data to be imported as well as the configuration of {@link AdixDataExchangeParameter}
	 * @return The {@link AdixImportResult} which contains user messages as well as the import result for each table node
	 */
	@Override
	public AdixImportResult execute(final AdixImportSpec importSpec)
	{
	    // This call runs outside the try block, so a failure here propagates to the caller rather
	    // than becoming a user message.
	    MigrationUtils.getInstance().processLastUpdateTimeField(importSpec.getDataAccessSpec().getRepository(), importSpec.getDataAccessSpec().getSession());
	   
		AdixImportResult importResult = new AdixImportResult();
		UserMessageList userMessages = new UserMessageList();
		// Filled inside the try block; if an exception occurs part way, the beans added before it
		// are still set on the result at the end.
		List<AdixImportResultBean> importResults = new ArrayList<AdixImportResultBean>();

		try
		{
			// The progress spec is cast to ImportProgressInformationSpec. The error and warning
			// counts of -1 set here are read back below and passed to the simulation
			// configuration.
			final AdixProgressInformation progressInformation =
				new AdixProgressInformation(com.valbenia.addon.adix.common.ajax.ProgressType.IMPORT);
			((com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec) progressInformation.getProgressInfoSpec())
				.setErrors(-1);
			((com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec) progressInformation.getProgressInfoSpec())
				.setWarnings(-1);
			((com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec) progressInformation.getProgressInfoSpec())
				.setImportType(importSpec.getImportType());
			// Dataset and table are taken from the current adaptation and current table of the
			// data access spec.
			progressInformation.getProgressInfoSpec().setDataset(importSpec.getDataAccessSpec().getCurrentAdaptation());
			progressInformation.getProgressInfoSpec().setTable(importSpec.getDataAccessSpec().getCurrentTable());

			final DataExchangeSpec dexImportSpec = AdixAPIHelperImp.getInstance()
				.convertToNewDataExchangeSpec(importSpec);
			FileImportConfigurationSpec configurationSpec = null;

			// If the configuration spec is not of the cast type, the ClassCastException is caught
			// by the generic handler and reported as an unexpected error.
			if (importSpec.getImportType().equals(ImportType.CSV))
			{
				configurationSpec = (CSVImportConfigurationSpec) dexImportSpec.getConfigurationSpec();
			}
			else
			{
				configurationSpec = (SpreadsheetImportConfigurationSpec) dexImportSpec.getConfigurationSpec();
			}
			
			// The simulation settings live on the configuration spec itself, so the changes below
			// are seen by the controller that executes dexImportSpec.
			SimulationConfigurationSpec simulationConfigurationSpec =  ConfigurationSpecBridge.getSimulationSpec(configurationSpec);

			// Number of errors and warnings taken from the progress info spec
			simulationConfigurationSpec.setNumberErrors(((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getErrors());
			simulationConfigurationSpec.setNumberWarnings(((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getWarnings());
			// The validation report display is skipped and only the imported records are
			// validated.
			simulationConfigurationSpec.setSkipValidationReportDisplay(true);
			simulationConfigurationSpec.setValidateImportRecordsOnly(true);

			DataExchangeResult dataExchangeResult;
			if (importSpec.getImportType().isCSV())
			{
				// The row count is estimated from the same spec and handed to the controller
				// before execute, so the controller knows the total record count when it starts.
				final CSV2EBXTransferController controller = new CSV2EBXTransferController(null);
				final FileRowCounterResult counterResult = FileRowCounterFactory.INSTANCE.estimate(dexImportSpec);
				controller.setTotalRecordsInFile(counterResult.getTotalRecords());
				controller.setFileRowCounterResult(counterResult);

				dataExchangeResult = controller.execute(dexImportSpec);
			}
			else
			{
				// This branch mirrors the CSV branch; only the controller class differs.
				final Spreadsheet2EBXTransferController controller = new Spreadsheet2EBXTransferController(null);
				final FileRowCounterResult counterResult = FileRowCounterFactory.INSTANCE.estimate(dexImportSpec);
				controller.setTotalRecordsInFile(counterResult.getTotalRecords());
				controller.setFileRowCounterResult(counterResult);

				dataExchangeResult = controller.execute(dexImportSpec);
			}
			
			// Converts the controller's DataExchangeResult into the import result that exposes
			// global messages and per-table results.
			final DataExchangeImportResult dexImportResult = APIHelperUtils.getInstance().transformImportResult(dataExchangeResult);
			
			/*
			 * Keep track of UserMessages and add them to the Result
			 */
			Set<String> printedMessages = new HashSet<String>();
			// Each global message is also stored as formatted text in the session locale. A table
			// message that formats to the same text is then recognised as already reported.
			Iterator<UserMessage> errorMessages = dexImportResult.getErrorMessages();
			while (errorMessages.hasNext())
			{
				UserMessage userMessage = errorMessages.next();
				userMessages.put(userMessage);
				printedMessages.add(userMessage.formatMessage(dexImportSpec.getConfigurationSpec().getSession().getLocale()));
			}
			
			Iterator<DataResult> iterator = dexImportResult.getImportResults();
			while (iterator.hasNext())
			{
				DataResult dataResult = iterator.next();
				/*
				 * Convert each data result to a bean to be used in the API
				 */
				AdixImportResultBean resultBean = new AdixImportResultBean();
				
				// Counts map as follows: deleted to rows deleted, created to rows inserted,
				// updated to rows updated, invalid to total error rows, and total records to total
				// rows.
				AdixImportResultBeanBridge.setRowsDeleted(resultBean, dataResult.getNumberDeletedRecord());
				AdixImportResultBeanBridge.setRowsInserted(resultBean, dataResult.getNumberCreatedRecord());
				AdixImportResultBeanBridge.setRowsUpdated(resultBean, dataResult.getNumberUpdatedRecord());
				AdixImportResultBeanBridge.setTableNode(resultBean, dataResult.getTableNode());
				AdixImportResultBeanBridge.setTotalErrorRow(resultBean, dataResult.getNumberInvalidRecord());
				AdixImportResultBeanBridge.setTotalRow(resultBean, dataResult.getTotalOfRecords());
				
				importResults.add(resultBean);
				
				/*
				 * Add the error messages of this table node not already reported
				 */
				for (Map.Entry<Integer, UserMessage> entry : dataResult.getErrorMessages()) {
					UserMessage msg = entry.getValue();
					// Only messages whose text matches a global message are skipped. The set is
					// not updated in this loop, so the same text coming from two tables is added
					// twice.
					if(printedMessages.contains(msg.formatMessage(dexImportSpec.getConfigurationSpec().getSession().getLocale())))
						continue;
					
					userMessages.put(msg);
				}
			}
		}
		catch (AdixException ex)
		{
			// AdixException and DataExchangeException carry their own user messages; any other
			// exception falls through to the generic unexpected-error message.
			userMessages.put(ex.getUserMessage());
		}
		catch (DataExchangeException ex)
		{
			userMessages.put(ex.getUserMessage());
		}
		catch (Exception ex)
		{
			userMessages.put(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}

		// Both setters run whatever the outcome, so a failed import still returns its partial
		// beans and all collected messages.
		AdixImportResultBridge.setImportResults(importResult, importResults);
		AdixImportResultBridge.setUserMessages(importResult, userMessages);
		return importResult;
	}
}
