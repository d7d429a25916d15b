package com.valbenia.interactions;

/** Stands in for the platform's API: com.valbenia.interactions.InteractionException, a failed interaction with a workflow (unchecked). */
public class InteractionException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
