/*
 * Answers polls from the waiting page. It parses the action parameter into a ProgressType, finds
 * the DMLProgressInformation cached for the user and that type, applies any cancel flag, and
 * writes its web string back as the reply.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * Handle AJAX request come from the
 * {@link com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLWaitingUI DMLWaitingUI}.
 */
public final class DMLProgressInformationAjaxComponent extends UIAjaxComponent
{

    @Override
    public void doAjaxResponse(UIAjaxContext uiContext)
    {
        // The action parameter comes from the URL built by DMLWaitingUI.getAjaxURL, and the key
        // pairs it with the session's user reference.
        ProgressType theType = ProgressType.parse(uiContext.getOptionalRequestParameterValue("action"));
        ProgressInformationCache.Key theKey = new ProgressInformationCache.Key(uiContext.getSession().getUserReference(), theType);
        
        DMLProgressInformation progressInformation = (DMLProgressInformation) ProgressInformationCache.getInstance().get(theKey);

        // With nothing cached, generate types get an empty DMLGenerateXSDProgressInformation and
        // all other types get DMLGenerateFromFileProgressInformation. The new object is not cached
        // and only answers this request.
        if (progressInformation == null)
        {
            if (theType.isDataModelerProgressGenerate())
            {
                progressInformation = new DMLGenerateXSDProgressInformation();
            }
            else
            {
                progressInformation = new DMLGenerateFromFileProgressInformation();
            }
        }
        String cancel = uiContext.getOptionalRequestParameterValue("cancel");
        // The cancel flag changes only when the parameter is non-empty, and any value other than
        // "true" (ignoring case) sets it to false.
        if (!AddonStringUtils.isEmpty(cancel))
        {
            progressInformation.setCancel(Boolean.parseBoolean(cancel));
        }
        uiContext.add(progressInformation.getWebString());
    }

}
