/*
 * Base for result pages of the data-model generator. It moves collected error messages onto the
 * service context, offers a single default Close button, and defines the JavaScript that button
 * runs to return to the dataset the service started from. When that start point is a table record,
 * the target is the record's containing dataset. Subclasses provide the body and subtitle and may
 * set form attributes.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLProgressInformation;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The class generates the success message or error messages.
 * 
 */
public abstract class DMLResultUI extends DMLBaseUI
{
    /**
     * This is the dataset the Close action navigates back to, fixed once at construction.
     */
    protected final Adaptation configDataset;

    /**
     * Constructor.
     * 
     * @param request - the current HTTP request
     */
    public DMLResultUI(final HttpServletRequest request)
    {
        super(request);
        final Adaptation currentAdaptation = sContext.getCurrentAdaptation();
        // When the current adaptation is a table record, its container dataset is used instead of
        // the record.
        configDataset = (currentAdaptation.isTableOccurrence()) ? currentAdaptation.getContainer() : currentAdaptation;
    }

    /**
     * Left empty so subclasses override it only when they need form attributes.
     */
    @Override
    protected void setAttributeForFormSpec(final UIFormSpec formSpec)
    {
        // To implements by subclasses
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI#defineJavaScripts(UIServiceComponentWriter)
     */
    @Override
    public void defineJavaScripts(final UIServiceComponentWriter writer)
    {
        // These pieces together define ebx_addon_DEX_DML_executeClose, which sets
        // window.location.href to the selection URL of configDataset. The Close button calls that
        // exact name, so the two strings must stay in step.
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_DML_executeClose()");
        writer.addJS("{");
        writer.addJS("window.location.href=");
        writer.addJS("'");
        writer.addJS(sContext.getURLForSelection(configDataset));
        writer.addJS("';");
        writer.addJS("}");
    }

    @Override
    protected void printFormFooterComponent(final UIFormSpec formSpec)
    {
        // Registered as the default back action in the bottom bar, so it is the page's main way
        // out.
        final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(DataModelerInfoMessages.get_Ui_Button_Close(), "ebx_addon_DEX_DML_executeClose()");
        closeButton.setId("btnClose");
        closeButton.setTooltip(DataModelerInfoMessages.get_Ui_Button_Tooltip_Close());
        closeButton.setDefaultButton(true);
        formSpec.addActionBackInBottomBar(closeButton);
    }

    /**
     * Print error messages if something wrong.
     * 
     * @param sContext - the current service context
     * @param pi - the progress information instance
     */
    protected void printErrorMessages(final ServiceContext sContext, final DMLProgressInformation pi)
    {
        final Iterator<UserMessage> iter = pi.getErrorMessages();

        try
        {
            // Each message is added to the service context in the order the progress information
            // yields them.
            while (iter.hasNext())
            {
                final UserMessage errorMessage = iter.next();
                sContext.addMessage(errorMessage);
            }
        }
        catch (final Exception ex)
        {
            // A failure while copying is only logged, and any messages added before it stay on the
            // context.
            DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex));
        }
        finally
        {
            // Clearing in finally empties the list even after a failure, so a later call on the
            // same progress information does not add them again.
            pi.removeAllErrorMessages();
        }
    }
}
