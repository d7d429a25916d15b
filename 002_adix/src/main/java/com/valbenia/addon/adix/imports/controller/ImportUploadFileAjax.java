/*
 * Reports file-upload progress by looking up the upload listener stored for this session under the
 * UPLOAD_FILE progress type and returning its web string. When nothing is stored, a new
 * FileUploadListener is used instead, so the response always carries a status string rather than
 * failing.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.ajax.FileUploadListener;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.ui.UIAjaxContext;

/**
 * Add-on; Add-on ImportUploadFileAjax<BR>
 */
public final class ImportUploadFileAjax extends ImportAjax {

	/* (non-Javadoc)
	 * @see com.valbenia.addon.adix.imports.controller.ImportAjax#execute(com.valbenia.ui.UIAjaxContext)
	 */
	@Override
	protected void execute(
		UIAjaxContext aResponse) throws AdixException {
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(aResponse.getSession(), ProgressType.UPLOAD_FILE);
		FileUploadListener listener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);
		if (listener == null) {
			listener = new FileUploadListener();
		}
		aResponse.add(listener.getWebString());
	}

}
