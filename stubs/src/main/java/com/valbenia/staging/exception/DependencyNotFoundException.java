package com.valbenia.staging.exception;

/** Stands in for the platform's API: com.valbenia.staging.exception.DependencyNotFoundException, an element an archive depends on is missing. */
public class DependencyNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;
}
