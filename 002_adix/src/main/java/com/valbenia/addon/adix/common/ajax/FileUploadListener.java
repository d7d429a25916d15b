/*
 * Receives upload progress callbacks from the file-upload library, keeps the latest byte counts
 * and writes start, percentage and end messages to the add-on log. Both update and getWebString
 * run printProgressInfo, so logging advances whether progress is pushed by the upload or pulled by
 * a poll.
 */
package com.valbenia.addon.adix.common.ajax;

import com.onwbp.org.apache.commons.fileupload.ProgressListener;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Tracks the progress of a file upload and logs it.
 * </p>
 *
 */
public final class FileUploadListener extends AbstractProgressInformation implements ProgressListener {
	// total number of bytes read from the input stream.
	private long bytesRead = 0;
	// total size of the content (file) being uploading.
	private long contentLength = 0;
	/**
	 * Index of the item being read, as reported by the upload callback.
	 */
	private long item = 0;
	private boolean startUploading = true;
	private boolean endUploading = false;
	/**
	 * Running byte count passed to CommonUtils.printProgressInfo and replaced by its return value
	 * on each call.
	 */
	private long processedBytesToWriteLog = 0L;
	// percent values already written to the log
	private final Set<Long> writtenPercentValues = new HashSet<>();

	
	public FileUploadListener() {
		super(ProgressType.UPLOAD_FILE);
	}
	
	
	public void update(long aBytesRead, long aContentLength, int anItem) {
		if (aContentLength == -1) {
			// content length is not known yet
			return;
		}
		// Stored values are only replaced once the length is known, so earlier callbacks leave
		// them at their defaults.
		this.bytesRead = aBytesRead;
		this.contentLength = aContentLength;
		this.item = anItem;
		updateTimestamp();
		printProgressInfo();
		
	}
	
	public long getBytesRead() {
		return this.bytesRead;
	}
	
	public long getContentLength() {
		return this.contentLength;
	}
	
	public long getItem() {
		return this.item;
	}
	
	@Override
	public String getWebString() {
		printProgressInfo();
		// Poll text: total length, bytes read, failed and terminated, each followed by a
		// semicolon, for example 2048;1024;false;false;.
		return contentLength+";"+bytesRead+";"+hasFailed()+";"+isTerminated()+";";
	}

	
	private void printProgressInfo() {
		// The start message is logged once, on the first call.
		if (startUploading) {
			AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_StartUploadingFile());
			startUploading = false;
		}
		// While bytes remain and the task is not stopped, only percentage progress is logged.
		if (bytesRead < contentLength && !isStop()) {
			this.processedBytesToWriteLog = CommonUtils.getInstance().printProgressInfo(bytesRead, contentLength,
					this.processedBytesToWriteLog, com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.UPLOAD_FILE,
					false, writtenPercentValues, DEXConstants.DEFAULT_LOCALE);
		} else {
			// Once reading is complete or the task has stopped, a last percentage line and the end
			// message are logged, and the flag keeps them from repeating.
			if (!endUploading) {
				this.processedBytesToWriteLog = CommonUtils.getInstance().printProgressInfo(bytesRead, contentLength,
						this.processedBytesToWriteLog, com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.UPLOAD_FILE,
						false, writtenPercentValues, DEXConstants.DEFAULT_LOCALE);
				AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_EndUploadingFile());
				endUploading = true;
			}
		}
	}
	
}
