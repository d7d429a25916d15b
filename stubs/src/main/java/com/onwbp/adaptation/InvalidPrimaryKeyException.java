package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.InvalidPrimaryKeyException. */
public class InvalidPrimaryKeyException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public InvalidPrimaryKeyException(final String message)
    {
        super(message);
    }
}
