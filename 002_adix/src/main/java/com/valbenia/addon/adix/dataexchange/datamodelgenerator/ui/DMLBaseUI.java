package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui;

import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * The class DMLBaseUI abstraction.
 * 
 */
public abstract class DMLBaseUI
{
    protected final HttpServletRequest request;
    protected final ServiceContext sContext;

    /**
     * Constructor.
     * 
     * @param request - the current HTTP request
     */
    public DMLBaseUI(final HttpServletRequest request)
    {
        this.request = request;
        // The service context is resolved once from the request and reused for the whole page.
        sContext = ServiceContext.getServiceContext(this.request);
    }

    /**
     * Retrieve service context.
     * 
     * @return service context.
     */
    protected final ServiceContext getServiceContext()
    {
        return sContext;
    }

    /**
     * Writes the form, its body and the JavaScript of the page.
     */
    public void callPage()
    {
        final UIServiceComponentWriter writer = sContext.getUIComponentWriter();
        final UIFormSpec formSpec = new UIFormSpec();
        // Subclasses set form attributes and footer buttons here, before the form is started.
        setAttributeForFormSpec(formSpec);
        printFormFooterComponent(formSpec);

        try
        {
            // Configuration UI
            writer.startForm(formSpec);
            printSubTitle(writer);
            sContext.setContextSensitiveHelpURL(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(sContext));
            writer.add("<div>");
            printSpecBody(writer);
        }
        finally
        {
            writer.add("</div>");
            writer.endForm();
        }

        // Reached only when the form body was written without an exception.
        defineJavaScripts(writer);
    }

    /**
     * Call printSpecBody.
     * 
     * @param writer - UI service component writer
     */
    public abstract void printSpecBody(final UIServiceComponentWriter writer);

    /**
     * Call defineJavaScripts.
     * 
     * @param writer - UI service component writer
     */
    public abstract void defineJavaScripts(final UIServiceComponentWriter writer);

    /**
     * Call printFormFooterComponent.
     * 
     * @param formSpec - form spec instance
     */
    protected abstract void printFormFooterComponent(final UIFormSpec formSpec);

    /**
     * Call setAttributeForFormSpec.
     * 
     * @param formSpec - form spec instance
     */
    protected abstract void setAttributeForFormSpec(final UIFormSpec formSpec);

    /**
     * Call printSubTitle.
     * 
     * @param writer - UI service component writer
     */
    protected abstract void printSubTitle(final UIServiceComponentWriter writer);
}
