/*
 * Mutable holder of the state a multi-step UI flow carries between requests: the current, previous
 * and next page, the form handling object, the mapping bean, the dataset and table being worked
 * on, a progress message, and error and warning lists. Plain setters replace their value, but the
 * two message setters append to a list that is created on first use. The two message getters
 * differ: the error getter hands back a fresh empty list without keeping it when no error was
 * added, while the warning getter creates and stores its list.
 */
package com.valbenia.addon.adix.common.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;

/**
 * Class to cache progress informations for UI component.
 */
public class ProgressInformationSpec
{

    /**
     * The page the flow is on; previousAction and nextAction hold the pages around it.
     */
    private PageType currentAction;
    /**
     * The form handling object
     */
    private FormHandling formHandling;

    private MappingSheetTables mapping;

    private PageType previousAction;

    private PageType nextAction;

    /**
     * Stays null until the first setErrorMessages call creates it.
     */
    private UserMessageList errorMessages;
    /**
     * Created either by the first setWarningMessages call or by the first getWarningMessages call.
     */
    private UserMessageList warningMessages;

    private Adaptation dataset;

    private AdaptationTable table;

    private UserMessage progressMessage;

    /**
     * Get the form handling.
     *
     * @return the formHandling.
     */
    public FormHandling getFormHandling()
    {
        return this.formHandling;
    }


    /**
     * Set the form handling.
     *
     * @param formHandling
     *            the formHandling to set
     */
    public void setFormHandling(
        final FormHandling formHandling)
    {
        this.formHandling = formHandling;
    }


    /**
     * Get the mapping bean
     *
     * @return the mapping bean
     */
    public MappingSheetTables getMapping()
    {
        return this.mapping;
    }


    /**
     * Set the mapping bean
     *
     * @param mapping
     */
    public void setMapping(
        final MappingSheetTables mapping)
    {
        this.mapping = mapping;
    }


    /**
     * Get the current action.
     *
     * @return the currentAction.
     */
    public PageType getCurrentAction()
    {
        return this.currentAction;
    }


    /**
     * Set the current action.
     *
     * @param currentAction
     *            the currentAction to set.
     */
    public void setCurrentAction(
        final PageType currentAction)
    {
        this.currentAction = currentAction;
    }


    /**
     * Set the error messages.
     *
     * @param message
     *            the errorMessages to add to existing error messages.
     */
    public void setErrorMessages(
        final UserMessage message)
    {
        // The first message creates the list, and later messages are appended through put rather
        // than replacing earlier ones.
        if (this.errorMessages == null)
        {
            this.errorMessages = new UserMessageList();
        }
        this.errorMessages.put(message);
    }


    /**
     * Get the error messages.
     *
     * @return the errorMessages.
     */
    public UserMessageList getErrorMessages()
    {
        // With no error added yet, every call returns a new empty list that this spec does not
        // keep, so messages put into that list are not stored here.
        return this.errorMessages == null ? new UserMessageList() : this.errorMessages;
    }


    /**
     * Get the warning messages.
     *
     * @return the warningMessages.
     */
    public UserMessageList getWarningMessages()
    {
        // Unlike the error getter, this stores the new list, so anything the caller adds to the
        // returned list stays in this spec.
        if (this.warningMessages == null)
        {
            this.warningMessages = new UserMessageList();
        }
        return this.warningMessages;
    }


    /**
     * Set the warning messages.
     *
     * @param message
     *            the warning message to add.
     */
    public void setWarningMessages(
        final UserMessage message)
    {
        // Same accumulation rule as the error messages: the list is created once and each call
        // appends.
        if (this.warningMessages == null)
        {
            this.warningMessages = new UserMessageList();
        }
        this.warningMessages.put(message);
    }


    /**
     * Set the dataset.
     *
     * @param dataset
     *            the dataset to set
     */
    public void setDataset(
        final Adaptation dataset)
    {
        this.dataset = dataset;
    }


    /**
     * Get the dataset.
     *
     * @return the dataset.
     */
    public Adaptation getDataset()
    {
        return this.dataset;
    }


    /**
     * Set the AdaptationTable
     *
     * @param table
     *            the adaptation table to set.
     */
    public void setTable(
        final AdaptationTable table)
    {
        this.table = table;
    }


    /**
     * Get the AdaptationTable.
     *
     * @return the adaptation table.
     */
    public AdaptationTable getTable()
    {
        return this.table;
    }


    /**
     * Set the previousAction.
     *
     * @param previousAction
     *            the previousAction to set.
     */
    public void setPreviousAction(
        final PageType previousAction)
    {
        this.previousAction = previousAction;
    }


    /**
     * Set the nextAction.
     *
     * @param nextAction
     *            the nextAction to set.
     */
    public void setNextAction(
        final PageType nextAction)
    {
        this.nextAction = nextAction;
    }


    /**
     * Get the previous action.
     *
     * @return the previous action
     */
    public PageType getPreviousAction()
    {
        return this.previousAction;
    }


    /**
     * Get the nextAction.
     *
     * @return the nextAction.
     */
    public PageType getNextAction()
    {
        return this.nextAction;
    }


    /**
     * Set the progress message.
     */
    public void setProgressMessage(
        final UserMessage progressMessage)
    {
        // Replaces the earlier message instead of accumulating it.
        this.progressMessage = progressMessage;
    }


    /**
     * Get the progress message.
     */
    public UserMessage getProgressMessage()
    {
        return this.progressMessage;
    }
}
