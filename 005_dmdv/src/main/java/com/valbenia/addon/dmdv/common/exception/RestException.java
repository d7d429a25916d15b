/*
 * Checked exception carrying what a REST error response needs: a severity, an error code, a user
 * message and an HTTP status code, all fixed at construction. RestExceptionHandler reads the code,
 * message and status to build the response.
 */
package com.valbenia.addon.dmdv.common.exception;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;

import javax.ws.rs.core.Response;

public final class RestException extends Exception {

    private final Severity severity;
    private final String code;
    private final UserMessage userMessage;
    private final int statusCode;

    /**
     * Defaults to ERROR severity, code "0" and HTTP 500, so only the message varies.
     */
    public RestException(UserMessage userMessage) {
        this.userMessage = userMessage;
        this.severity = Severity.ERROR;
        this.code = "0";
        this.statusCode = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();
    }

    public RestException(Severity severity, String code, UserMessage userMessage, Response.Status statusCode) {
        this.severity = severity;
        this.code = code;
        this.userMessage = userMessage;
        this.statusCode = statusCode.getStatusCode();
    }

    /**
     * Takes a raw int status, stored as given without checking that it is a valid HTTP code.
     */
    public RestException(Severity severity, String code, UserMessage userMessage, int statusCode) {
        this.severity = severity;
        this.code = code;
        this.userMessage = userMessage;
        this.statusCode = statusCode;
    }

    public final UserMessage getUserMessage() {
        return this.userMessage;
    }

    public Severity getSeverity() {
        return this.severity;
    }

    public String getCode() {
        return this.code;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

}
