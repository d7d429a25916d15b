/*
 * Prepares the import's upload progress listener and runs the controller's file upload on a new
 * thread, so the calling request returns at once. The listener must already be cached under the
 * key built from the data access spec and UPLOAD_FILE. Afterwards its terminated or failed flag,
 * plus any error message stored on the adix session, tell later requests how the upload ended.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.ajax.FileUploadListener;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.controller.ImportController;

public final class FileUploadHelper
{
	
	/**
	 * Fills the upload progress information and runs the file upload in a background thread.
	 * @param contextState context of adix UI for import
	 * @param importController import controller
	 * @throws AdixException possible exception
	 */
	public void doUpload(final AdixImportContextState contextState, final ImportController importController) throws AdixException
	{
		// Without a controller there is nothing to upload, so no listener is touched and no thread
		// is started.
		if (importController == null)
			return;
		
		final DataAccessSpec dataAccessSpec = importController.getDataAccess().getDataAccessSpec();
		
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(dataAccessSpec, ProgressType.UPLOAD_FILE);
		// The listener is expected to be cached already for this data access spec. Its progress
		// spec is cast to ImportProgressInformationSpec to set the import type.
		final FileUploadListener listener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);
		// set specifies dedicated for import
		listener.getProgressInfoSpec().setPreviousAction(contextState.getPreviousAction());
		listener.getProgressInfoSpec().setNextAction(contextState.getNextAction());
		((ImportProgressInformationSpec) listener.getProgressInfoSpec()).setImportType(contextState.getImportType());
		listener.getProgressInfoSpec().setDataset(dataAccessSpec.getCurrentAdaptation());
		listener.getProgressInfoSpec().setTable(dataAccessSpec.getCurrentTable());
		
		// The thread is started and not joined, so doUpload returns while the upload is still
		// running.
		new Thread()
		{
			
			@Override
			public void run()
			{
				try
				{
					importController.doUploadFile();
					// Terminated is set only after doUploadFile returns normally. Every failure
					// path sets failed instead.
					listener.setTerminated(true);
				}
				catch (RuntimeException ex)
				{
					// Runtime errors get the generic unexpected-error message. It is logged and
					// stored on the adix session so the UI can show it.
					listener.setFailed(true);
					UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
					AdixLogger.getLoggingCategory().error(errorMessage);
					importController.getAdixSession().setErrorMessage(errorMessage);
				}
				catch (AdixException ex)
				{
					// An AdixException carries its own user message, which is logged and stored
					// instead of the generic one.
					listener.setFailed(true);
					UserMessage userMessage = ex.getUserMessage();
					AdixLogger.getLoggingCategory().error(userMessage);
					importController.getAdixSession().setErrorMessage(userMessage);
				}
				catch (Exception ex)
				{
					listener.setFailed(true);
					UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
					AdixLogger.getLoggingCategory().error(errorMessage);
					importController.getAdixSession().setErrorMessage(errorMessage);
				}
			}
		}.start();
	}
	
}
