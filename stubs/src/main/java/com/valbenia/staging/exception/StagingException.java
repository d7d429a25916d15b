package com.valbenia.staging.exception;

/** Stands in for the platform's API: com.valbenia.staging.exception.StagingException, a failure while staging elements. */
public class StagingException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public StagingException(final Throwable cause)
    {
        super(cause);
    }
}
