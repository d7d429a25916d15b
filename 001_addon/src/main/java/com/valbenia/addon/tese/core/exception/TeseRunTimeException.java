/*
 * Unchecked wrapper that lets a failure pass, as its cause, where checked exceptions cannot be
 * thrown.
 */
package com.valbenia.addon.tese.core.exception;

public final class TeseRunTimeException extends RuntimeException
{

    public TeseRunTimeException(final Throwable cause)
    {
        super(cause);
    }

}
