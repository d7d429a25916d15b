/*
 * Runs an export for the API and packs its outcome into an AdixExportResult. The execute method
 * first processes the last-update-time field for the spec's repository and session. It then builds
 * an ExportController and a progress object that carries the session's form handling and mapping,
 * and runs the export. Finally it copies the result's error messages and exported file onto the
 * returned result. Failures raised inside the export become user messages rather than exceptions.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.DataExchangeResult;

import java.io.File;
import java.util.Iterator;

public final class ExportHelper implements AdixExport
{
	/**
	 * Executes an export the given data with the given parameters<br>
	 *
	 * @param exportSpec The {@link AdixExportSpec} with the data to export and
	 *            the
	 *            {@link AdixDataExchangeParameter}
	 * @return the {@link AdixExportResult} with the exported file and user
	 *         messages
	 */
	@Override
	public AdixExportResult execute(final AdixExportSpec exportSpec)
	{
	    // This call sits before the try block, so an exception here reaches the caller instead of
	    // being turned into a user message.
	    MigrationUtils.getInstance().processLastUpdateTimeField(exportSpec.getDataAccessSpec().getRepository(), exportSpec.getDataAccessSpec().getSession());
	    
		AdixExportResult exportResult = new AdixExportResult();
		UserMessageList userMessages = new UserMessageList();

		try
		{
			final ExportController exportController = new ExportController(exportSpec);
			final AdixProgressInformation progressInformation =
				new AdixProgressInformation(com.valbenia.addon.adix.common.ajax.ProgressType.EXPORT);

			/*
			 * Set the Adix form Handling and mapping to the info spec.
			 */
			progressInformation.getProgressInfoSpec().setFormHandling(
				exportController.getAdixSession().getExportFormHandlingFromSession());
			// Form handling and mapping are read from the controller's session, so the controller
			// must be built before the progress spec can be filled.
			progressInformation.getProgressInfoSpec().setMapping(exportController.getAdixSession().getMappingForExport());

			// Call the export
			exportController.doExport(progressInformation, false);

			DataExchangeResult result = exportController.getResult();
			// When the controller yields no result, nothing is copied and the returned result
			// holds only whatever messages were collected.
			if (result != null)
			{
				Iterator<UserMessage> iterator = result.getErrorMessages();
				while (iterator.hasNext())
				{
					userMessages.put(iterator.next());
				}

				AdixExportResultBridge.setUserMessages(exportResult, userMessages);
			}

			if (result != null)
			{
				// The file is attached only when CommonUtils finds one in the result; otherwise
				// the export result carries messages alone.
				File exportedFile = CommonUtils.getInstance().getExportedFile(result);
				if (exportedFile != null)
				{
					AdixExportResultBridge.setExportedFile(exportResult, exportedFile);
				}
			}
		}
		catch (DataExchangeException ex)
		{
			// DataExchangeException and AdixException each carry their own user message, which is
			// reported as is.
			userMessages.put(ex.getUserMessage());
		}
		catch (AdixException ex)
		{
			userMessages.put(ex.getUserMessage());
		}
		catch (Exception ex)
		{
			// Any other exception is wrapped in the generic unexpected-error message.
			userMessages.put(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}

		// Done after the try/catch so that messages from both the normal path and every failure
		// path end up on the result.
		AdixExportResultBridge.setUserMessages(exportResult, userMessages);
		return exportResult;
	}

}
