package com.valbenia.schema.trigger;

import com.valbenia.service.OperationException;

/**
 * Stands in for the platform's API: com.valbenia.schema.trigger.TableTrigger.
 * <p>
 * The host calls a table's trigger around each change of its records. Each handler does nothing
 * unless the trigger overrides it.
 */
public abstract class TableTrigger extends AbstractTrigger
{
    public void handleNewContext(final NewTransientOccurrenceContext context)
    {
    }

    public void handleBeforeCreate(final BeforeCreateOccurrenceContext context) throws OperationException
    {
    }

    public void handleAfterCreate(final AfterCreateOccurrenceContext context) throws OperationException
    {
    }

    public void handleBeforeModify(final BeforeModifyOccurrenceContext context) throws OperationException
    {
    }

    public void handleAfterModify(final AfterModifyOccurrenceContext context) throws OperationException
    {
    }

    public void handleBeforeDelete(final BeforeDeleteOccurrenceContext context) throws OperationException
    {
    }

    public void handleAfterDelete(final AfterDeleteOccurrenceContext context) throws OperationException
    {
    }

    public void handleBeforeTransactionCancel(final BeforeTransactionCancelContext context)
    {
    }
}
