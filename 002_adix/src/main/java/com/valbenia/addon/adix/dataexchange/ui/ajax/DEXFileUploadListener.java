package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXFileUploadSpec;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is an adaptation of {@link FileUploadListener} to adapt to Data Exchange import operation
 * 
 */
public final class DEXFileUploadListener extends FileUploadListener
{

	/**
	 * These flags make the start and end messages logged once each, whichever of update or
	 * getWebString calls printProgressInfo first.
	 */
	private boolean startUploading = true;
	private boolean endUploading = false;
	// bytes to read and write log
	private long processedBytesToWriteLog = 0;
	/** percent values for which a log has already been written */
	private final Set<Long> writtenPercentValues = new HashSet<>();

	@Override
	public DEXFileUploadSpec getFileUploadSpec()
	{
		// The cast assumes setFileUploadSpec was given a DEXFileUploadSpec. Any other
		// FileUploadSpec throws ClassCastException here.
		return (DEXFileUploadSpec) uploadSpec;
	}

	@Override
	public void update(long bytesRead, long contentLength, int item)
	{
		super.update(bytesRead, contentLength, item);
		printProgressInfo();
	}

	@Override
	public String getWebString()
	{
		printProgressInfo();
		return getWebString(false);
	}

	private void printProgressInfo()
	{
		if (startUploading)
		{
			AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_StartUploadingFile());
			startUploading = false;
		}
		// Once current reaches total, or the upload is stopped, the final progress line and end
		// message are written a single time. The returned byte count is stored and passed back on
		// the next call.
		if (getCurrent() < getTotal() && !isStop())
		{
			// print progress info when uploading file
			processedBytesToWriteLog = CommonUtils.getInstance().printProgressInfo(getCurrent(), getTotal(), processedBytesToWriteLog, ProgressType.UPLOAD_FILE, false, writtenPercentValues, DEXConstants.DEFAULT_LOCALE);
		}
		else
		{
			if (!endUploading)
			{
				// print progress info when uploading is ended
				processedBytesToWriteLog = CommonUtils.getInstance().printProgressInfo(getCurrent(), getTotal(), processedBytesToWriteLog, ProgressType.UPLOAD_FILE, false, writtenPercentValues, DEXConstants.DEFAULT_LOCALE);
				AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_EndUploadingFile());
				endUploading = true;
			}
		}
	}

}
