/*
 * Turns a thrown RestException into a JSON error response whose HTTP status, code and message all
 * come from the exception.
 */
package com.valbenia.addon.dmdv.common.exception.handler.jaxrs;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.dmdv.common.exception.RestException;
import com.valbenia.addon.dmdv.model.base.MessageBean;

import java.util.Locale;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public final class RestExceptionHandler implements ExceptionMapper<RestException> {

    @Override
    public Response toResponse(RestException re) {
        // The body's severity is fixed at ERROR whatever the exception's own severity, and the
        // message is formatted in English.
        MessageBean msgBean = new MessageBean(Severity.ERROR, re.getCode(), re.getUserMessage().formatMessage(Locale.ENGLISH));
        return Response.status(re.getStatusCode()).entity(msgBean).type(MediaType.APPLICATION_JSON).build();
    }

}
