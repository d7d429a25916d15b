/*
 * Carries one error string, fixed at construction and returned unchanged by the getter.
 */
package com.valbenia.addon.tese.rest.bean;

public class ErrorRestResult
{

    private final String error;

    public ErrorRestResult(String error)
    {
        super();
        this.error = error;
    }

    public String getError()
    {
        return error;
    }
}
