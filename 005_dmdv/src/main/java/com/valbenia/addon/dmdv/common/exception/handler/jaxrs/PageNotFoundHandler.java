/*
 * Maps JAX-RS NotFoundException to a 404 JSON body with ERROR severity, code "0" and a fixed
 * English message; JAX-RS picks this over the catch-all Exception mapper because it is more
 * specific.
 */
package com.valbenia.addon.dmdv.common.exception.handler.jaxrs;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.MessageBean;

import java.util.Locale;

import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public final class PageNotFoundHandler implements ExceptionMapper<NotFoundException> {

    @Override
    public Response toResponse(NotFoundException ex) {
        // Nothing is logged here, unlike the catch-all handler.
        MessageBean msgBean = new MessageBean(Severity.ERROR, "0", DMDVErrorMessages.get_Dmdv_Unexpected_Page_Not_Found().formatMessage(Locale.ENGLISH));
        return Response.status(Response.Status.NOT_FOUND).entity(msgBean).type(MediaType.APPLICATION_JSON).build();

    }
}
