/*
 * Catch-all JAX-RS mapper that turns any exception without a more specific mapper into an HTTP 500
 * JSON body holding a fixed error message formatted in English.
 */
package com.valbenia.addon.dmdv.common.exception.handler.jaxrs;

import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.MessageBean;

import java.util.Locale;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public final class ExceptionHandler implements ExceptionMapper<Exception> {

    @Override
    public Response toResponse(Exception ex) {
        // The generic message, not the exception text, goes into the response, while the log entry
        // gets both the message and the stack trace.
        String message = DMDVErrorMessages.get_Dmdv_Unexpected_Error_Message().formatMessage(Locale.ENGLISH);

        DMDVLogger.getLoggingCategory().error(message, ex);
        MessageBean msgBean = new MessageBean(message);

        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(msgBean).type(MediaType.APPLICATION_JSON).build();

    }

}
