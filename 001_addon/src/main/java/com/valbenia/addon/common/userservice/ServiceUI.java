/*
 * Base page that holds the shared service context and supplies layout hooks, which
 * Service.setupDisplay calls in turn: title, help link, breadcrumbs, then the close button on the
 * left and the submit button on the right. The page is also the submit button's event, so
 * subclasses supply processEvent to handle submission. Hooks that return null or do nothing leave
 * the matching feature off.
 */
package com.valbenia.addon.common.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePane;

/**
 * Base page of a user service.<br>
 * All pages hold the service context, which avoids passing it between pages. Subclasses may
 * override the title, help link, bread crumbs and the close and submit buttons.
 * 
 * @param <SC>
 */
public abstract class ServiceUI<SC extends AddonServiceContext>
    implements
    UserServicePane,
    UserServiceEvent
{
    /**
     * Set by Service.setupDisplay on every display before the page renders; null until then.
     */
    protected SC serviceContext;

    /**
     * @return the title of current page
     */
    protected abstract UIFormLabelSpec getTitlePage();

    public void setServiceContext(SC serviceContext)
    {
        this.serviceContext = serviceContext;
    }

    /**
     * Null means Service.setupDisplay adds no contextual help link.
     */
    protected LinkToDocumentation getHelpUrl()
    {
        return null;
    }

    /**
     * Set the breadcrumbs of a page in the method
     * 
     * @param displayConfigurator
     */
    protected void setBreadCrumbs(UserServiceDisplayConfigurator displayConfigurator)
    {

    }

    /**
     * Platform cancel button restyled with the add-on tooltip and embossed relief, for pages to
     * place themselves.
     */
    protected final UIButtonSpecNavigation getCancelButton(
        UserServiceDisplayConfigurator displayConfigurator)
    {
        UIButtonSpecNavigation result = displayConfigurator.newCancelButton();
        result.setTooltip(InfoMessages.get_Common_Ui_Cancel());
        result.setRelief(UIButtonRelief.EMBOSSED);
        return result;
    }

    /**
     * Unlike the cancel button, close is an action button whose event ends the service through
     * UserServiceNext.nextClose.
     */
    protected final UIButtonSpecNavigation getCloseButton(
        UserServiceDisplayConfigurator displayConfigurator)
    {
        UIButtonSpecNavigation result = displayConfigurator.newActionButton(
            InfoMessages.get_Common_Ui_Button_Close(), new UserServiceEvent()
            {
                @Override
                public UserServiceEventOutcome processEvent(
                    UserServiceEventContext anEventContext)
                {
                    return UserServiceNext.nextClose();
                }
            });
        result.setTooltip(InfoMessages.get_Common_Ui_Button_Close());
        result.setRelief(UIButtonRelief.EMBOSSED);
        return result;
    }

    /**
     * Replaces the whole left button array, so an override that wants extra buttons must include
     * the close button itself.
     */
    public void setCloseBottom(UserServiceDisplayConfigurator displayConfigurator)
    {
        UIButtonSpec closeButton = getCloseButton(displayConfigurator);
        displayConfigurator.setLeftButtons(new UIButtonSpec[]
        { closeButton });
    }

    /**
     * Builds the submit button with this page as its event. Each optional getter is applied only
     * when it returns non-null; for example, a non-null getSubmitButtonConfirm makes the button
     * ask for confirmation.
     */
    protected void setSubmitBottom(UserServiceDisplayConfigurator displayConfigurator)
    {
        UIButtonSpecSubmit submitButton = displayConfigurator.newSubmitButton(
            getSubmitButtonLabel(), this);
        // Enter key binding
        submitButton.setDefaultButton(true);
        if (getSubmitButtonTooltip() != null)
        {
            submitButton.setTooltip(getSubmitButtonTooltip());
        }
        if (getSubmitButtonConfirm() != null)
        {
            submitButton.setConfirmationMessage(getSubmitButtonConfirm());
        }
        if (getSubmitButtonId() != null)
        {
            submitButton.setId(getSubmitButtonId());
        }
        displayConfigurator.setRightButtons(new UIButtonSpec[]
        { submitButton });
    }

    /**
     * Null leaves the submit button's id unset.
     */
    protected String getSubmitButtonId()
    {
        return null;
    }

    protected UserMessage getSubmitButtonLabel()
    {
        return InfoMessages.get_Common_Ui_Button_Submit();
    }

    protected UserMessage getSubmitButtonTooltip()
    {
        return null;
    }

    protected UserMessage getSubmitButtonConfirm()
    {
        return null;
    }

}
