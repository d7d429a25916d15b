/*
 * Drives the waiting page while a model is generated to XSD. It polls the progress entry under the
 * same session and generate-type key as the result page. It sends both the success and failure
 * outcomes to that one result page, which itself decides what to show.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generate;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLWaitingUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

import javax.servlet.http.HttpServletRequest;

public final class DMLGenerateWaiting extends DMLWaitingUI
{

    public DMLGenerateWaiting(HttpServletRequest httpServletRequest)
    {
        super(httpServletRequest);
    }

    @Override
    protected String getNextPageIfKO()
    {
        return this.resultPage();
    }
    @Override
    protected String getNextPageIfOK()
    {
        return this.resultPage();
    }

    @Override
    protected String getServiceName()
    {
        // Also used by resultPage, so the result URL points into the same service.
        return "generateToXSD";
    }

    @Override
    protected String getServiceAction()
    {
        return "generateWaiting";
    }

    @Override
    protected ProgressInformationCache.Key getKey()
    {
        return ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.DATA_MODELER_GENERATE);
    }


    @Override
    protected String getDefaultWaitingMessage()
    {
        // Localised with the locale of the current service context.
        return DataModelerInfoMessages.get_Ui_Import_Message_GenerateFileWaiting().formatMessage(this.sContext.getLocale());
    }

    /**
     * Resolves the dispatcher URL for the generateResult action of this service into a URL the
     * page can include.
     */
    private String resultPage()
    {
        return this.sContext.getURLForIncludingResource(
                DMLServicesDispatcher.getURLForAction(this.getServiceName(), "generateResult")
                );
    }
}
