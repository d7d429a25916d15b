package com.onwbp.base.text;

/** Stands in for the platform's API: com.onwbp.base.text.ConversionException. */
public class ConversionException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
