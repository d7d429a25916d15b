/*
 * Handles a file upload as a background task. It purges temporary files older than a day from the
 * module's temporary folder, then writes the uploaded item there under a generated name. Last, it
 * records the saved file and the client's file name on the upload spec. An upload failure is
 * turned into an error message on the listener and is not thrown.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.FileUploadContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.io.File;

public final class FileUploadService extends BaseService<FileUploadContextState> {

	public FileUploadService(FileUploadContextState contextState, DEXCallback<FileUploadContextState> callback) {
		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

		// The caller must pass a FileUploadListener; without an upload spec there is nothing to do
		// and no state changes.
		FileUploadListener fileUploadListener = (FileUploadListener) progressInformation;
		if (fileUploadListener.getFileUploadSpec() == null) {
			return;
		}

		// 1. Cleaning tmp folder
		File tempDir = AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix");
		// Cleanup runs on every upload, before the new file is written.
		CommonUtils.getInstance().deleteTempFilesOlderOneDay(tempDir);

		// 2. Uploading
		FileItem fileUpload = fileUploadListener.getFileUploadSpec().getFileItem();
		File file = null;
		try {
			// On failure, file stays null and is still stored on the spec below, so a failed
			// upload clears any file that was recorded before.
			file = doUploadFile(fileUpload);
		} catch (DataExchangeException ex) {
			UserMessage userMessage = ex.getUserMessage();
			fileUploadListener.setTerminated(true);
			fileUploadListener.addErrorMessage(userMessage);
			AdixLogger.getLoggingCategory().error(userMessage);
		}
		fileUploadListener.getFileUploadSpec().setImportedFile(file);
		// Stores the raw client name, not the stripped name used for the stored file.
		fileUploadListener.getFileUploadSpec().setOriginalFileName(fileUpload != null ? fileUpload.getName() : null);
		// On failure the catch has already set termination along with the error.
		if (!fileUploadListener.hasFailed()) {
			fileUploadListener.setTerminated(true);
		}
	}

	/**
	 * Throws FileNotFound for a null item. Any exception raised while writing is wrapped as an
	 * unable-to-write error.
	 */
	private File doUploadFile(FileItem fileUpload) throws DataExchangeException {

		if (fileUpload == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
		}

		String fileName = fileUpload.getName();
		// Keeps only the text after the last separator of the server's platform. For example, on a
		// '/' platform "dir/a.xml" becomes "a.xml", while "C:\a.xml" has no match (-1 + 1 = 0) and
		// is kept whole.
		fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1, fileName.length());
		try {
			File tempDir = AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix");
			// The stored name is built from the "dataexchange-" prefix and the stripped client
			// name.
			String generateUUIDFileName = CommonUtils.getInstance().generateUUIDFileName("dataexchange-", fileName);
			File savedFile = new File(tempDir, generateUUIDFileName);
			fileUpload.write(savedFile);
			return savedFile;
		} catch (Exception ex) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}

	}
}
