/*
 * Maps JAX-RS NotAuthorizedException to a 401 JSON body with ERROR severity, code "0" and a fixed
 * English message.
 */
package com.valbenia.addon.dmdv.common.exception.handler.jaxrs;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.MessageBean;

import java.util.Locale;

import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public final class UnauthorizedHandler implements ExceptionMapper<NotAuthorizedException> {

    @Override
    public Response toResponse(NotAuthorizedException ex) {
        // Unlike the catch-all handler, nothing is logged, and the response gets no headers beyond
        // its status, entity and JSON type.
        MessageBean msgBean =
            new MessageBean(Severity.ERROR, "0", DMDVErrorMessages.get_Dmdv_Unexpected_Unauthorized().formatMessage(Locale.ENGLISH));
        return Response.status(Response.Status.UNAUTHORIZED).entity(msgBean).type(MediaType.APPLICATION_JSON).build();
    }

}
