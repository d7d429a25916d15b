/*
 * Carries a RowErrorCode alongside the user message of an AdixException, so code that catches a
 * row failure can read the code as well as the text.
 */
package com.valbenia.addon.adix.imports.dao;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.RowErrorCode;

final public class RowErrorException extends AdixException
{
    private final RowErrorCode rowErrorCode;

    /**
     * Constructor
     * 
     * @param errorCode
     * @param errorMessage
     */
    public RowErrorException(final RowErrorCode errorCode,
            final UserMessage errorMessage)
    {
        super(errorMessage);
        this.rowErrorCode = errorCode;
    }

    public RowErrorCode getErrorCode()
    {
        return this.rowErrorCode;
    }
}
