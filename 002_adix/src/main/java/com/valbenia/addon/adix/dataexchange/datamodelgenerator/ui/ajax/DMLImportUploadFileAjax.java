/*
 * Answers upload-progress polls. It looks up the upload listener cached for the session under
 * DATA_MODELER_UPLOAD_FILE, records a cancel flag if one was sent, and writes the listener's web
 * string as the reply.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * The Class to report the progress of a file upload.
 */
public class DMLImportUploadFileAjax extends UIAjaxComponent
{

    @Override
    public void doAjaxResponse(UIAjaxContext pContext)
    {
        ProgressInformationCache.Key  theKey         = ProgressInformationCache.getKey(pContext.getSession(), ProgressType.DATA_MODELER_UPLOAD_FILE);
        ProgressInformationCache      theCache       = ProgressInformationCache.getInstance();
        FileUploadListener listener = (FileUploadListener)theCache.get(theKey);
        // With nothing cached, a new DMLFileUploadListener answers with its default state; it is
        // not stored in the cache, so it lasts for this reply only.
        if(listener==null)
        {
            listener = new DMLFileUploadListener();
        }
        String cancelString = pContext.getOptionalRequestParameterValue("cancel");
        // An absent or empty cancel parameter leaves the flag unchanged. Boolean.parseBoolean
        // yields true only for "true", ignoring case.
        if (!AddonStringUtils.isEmpty(cancelString))
        {
            listener.setCancel(Boolean.parseBoolean(cancelString));
        }
        pContext.add(listener.getWebString());
    }

}
