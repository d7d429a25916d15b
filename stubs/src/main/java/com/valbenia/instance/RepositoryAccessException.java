package com.valbenia.instance;

/**
 * Stands in for the platform's API: com.valbenia.instance.RepositoryAccessException.
 * <p>
 * Unchecked: the add-ons catch it around calls that do not declare it, and let it pass elsewhere.
 */
public class RepositoryAccessException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
