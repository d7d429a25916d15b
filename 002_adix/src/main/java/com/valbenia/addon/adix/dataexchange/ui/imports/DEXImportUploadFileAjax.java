/*
 * Serves as the ajax endpoint for upload status: it looks up the session's UPLOAD_FILE listener in
 * the progress cache and writes its web string into the response. When nothing is cached, a new
 * DEXFileUploadListener supplies the string, so a response is still written.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

public final class DEXImportUploadFileAjax extends UIAjaxComponent {

    @Override
    public void doAjaxResponse(final UIAjaxContext aResponse) {

        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(aResponse.getSession(), ProgressType.UPLOAD_FILE);
        FileUploadListener listener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);

        // The fallback listener is not stored in the cache, so the next request repeats this
        // lookup.
        if (listener == null) {
            listener = new DEXFileUploadListener();
        }
        aResponse.add(listener.getWebString());
    }
}
