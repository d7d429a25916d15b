package com.valbenia.schema;

/**
 * Stands in for the platform's API: com.valbenia.schema.InvalidSchemaException.
 * <p>
 * Unchecked: the add-ons catch it around calls that do not declare it, and let it pass elsewhere.
 */
public class InvalidSchemaException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
