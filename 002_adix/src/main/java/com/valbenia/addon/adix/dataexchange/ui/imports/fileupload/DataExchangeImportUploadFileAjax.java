/*
 * Answers the periodic upload-progress AJAX request by looking up the upload listener cached under
 * the session's UPLOAD_FILE key and writing its web string as the response.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.fileupload;

import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * The {@link DataExchangeImportUploadFileAjax} class provides the service that returns the current
 * progression of the file uploading.
 * 
 */
public final class DataExchangeImportUploadFileAjax extends UIAjaxComponent
{

  @Override
  public void doAjaxResponse(UIAjaxContext ajaxContext)
  {
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(ajaxContext.getSession(), ProgressType.UPLOAD_FILE);
    FileUploadListener listener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);
    // With no cached entry, a new listener's web string is sent instead, so the polling page still
    // gets a reply.
    if (listener == null)
      listener = new FileUploadListener();
    ajaxContext.add(listener.getWebString());
  }
}
