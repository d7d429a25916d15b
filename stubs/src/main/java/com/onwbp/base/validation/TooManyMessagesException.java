package com.onwbp.base.validation;

/** Stands in for the platform's API: com.onwbp.base.validation.TooManyMessagesException. */
public class TooManyMessagesException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
