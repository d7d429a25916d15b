/*
 * Wraps the outcome of a messaging REST call in a severity, a message and a data payload.
 */
package com.valbenia.addon.dint.dto;

import java.util.List;

/**
 * The answer of a REST call of the messaging panes: a severity, a message on failure and the
 * data on success, either one text or a list of texts.
 */
public class RestResultDTO
{
    private RestResultSeverity severity;
    private String message;
    /**
     * Typed Object so the two setData overloads can store either one String or a List of Strings;
     * whoever reads getData has to check which one it holds.
     */
    private Object data;

    public RestResultDTO()
    {
    }

    public RestResultSeverity getSeverity()
    {
        return this.severity;
    }

    public void setSeverity(RestResultSeverity severity)
    {
        this.severity = severity;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public Object getData()
    {
        return this.data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setData(List<String> data)
    {
        this.data = data;
    }
}
