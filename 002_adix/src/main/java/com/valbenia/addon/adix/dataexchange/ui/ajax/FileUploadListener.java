/*
 * Receives upload progress callbacks from the file upload library. On each callback it stores
 * bytes read and the total, then refreshes the timestamp.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.onwbp.org.apache.commons.fileupload.ProgressListener;
import com.valbenia.addon.adix.dataexchange.common.FileUploadSpec;

public abstract class FileUploadListener extends ProgressInformation implements ProgressListener
{

	/** upload spec */
	protected FileUploadSpec uploadSpec;

	@Override
	public void update(long bytesRead, long contentLength, int item)
	{
		// A content length of -1 skips the update entirely, leaving the previous counts and
		// timestamp unchanged.
		if (contentLength == -1)
		{
			// content length is unknown
			return;
		}

		setCurrent(bytesRead);
		setTotal(contentLength);

		updateTimestamp();
	}

	public FileUploadSpec getFileUploadSpec()
	{
		return uploadSpec;
	}

	public void setFileUploadSpec(FileUploadSpec spec)
	{
		this.uploadSpec = spec;
	}

}
