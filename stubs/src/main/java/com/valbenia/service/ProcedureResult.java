package com.valbenia.service;

import java.util.Locale;

import com.valbenia.schema.ConstraintViolationException;

/** Stands in for the platform's API: com.valbenia.service.ProcedureResult, the outcome of a procedure. */
public final class ProcedureResult
{
    private final OperationException exception;

    /** The result of a procedure, failed when the exception is not null. */
    public ProcedureResult(final OperationException exception)
    {
        this.exception = exception;
    }

    public boolean hasFailed()
    {
        return this.exception != null;
    }

    /** The exception the procedure failed with, or null. */
    public OperationException getException()
    {
        return this.exception;
    }

    /** The constraint violation among the causes of the failure, or null. */
    public ConstraintViolationException getConstraintViolationException()
    {
        for (Throwable t = this.exception; t != null; t = t.getCause())
        {
            if (t instanceof ConstraintViolationException)
            {
                return (ConstraintViolationException) t;
            }
            if (t.getCause() == t)
            {
                break;
            }
        }
        return null;
    }

    /** The message of the failure followed by the messages of its causes, or null on success. */
    public String getExceptionFullMessage(final Locale locale)
    {
        if (this.exception == null)
        {
            return null;
        }
        final StringBuilder sb = new StringBuilder(this.exception.getMessageForLocale(locale));
        for (Throwable t = this.exception.getCause(); t != null && t != t.getCause(); t = t.getCause())
        {
            final String m = t instanceof OperationException ? ((OperationException) t).getMessageForLocale(locale)
                : t.getLocalizedMessage();
            if (m != null && sb.indexOf(m) < 0)
            {
                sb.append("\n").append(m);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return this.exception == null ? "success" : "failed: " + this.exception.getMessage();
    }
}
