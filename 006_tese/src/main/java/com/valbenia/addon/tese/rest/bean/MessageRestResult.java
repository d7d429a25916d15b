/*
 * Immutable value for a REST answer: both fields are final, set once in the constructor and
 * afterwards only read through the getters.
 */
package com.valbenia.addon.tese.rest.bean;

/**
 * Carries an HTTP status and a message, both stored as given.
 */
public final class MessageRestResult
{

    private final String code;
    private final String message;

    public MessageRestResult(String code, String message)
    {
        super();
        this.code = code;
        this.message = message;
    }

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
