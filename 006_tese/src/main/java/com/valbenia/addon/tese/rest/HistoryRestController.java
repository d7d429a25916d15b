/*
 * Serves REST endpoints under /history/v1 that suggest, list page by page, and delete the current
 * user's search history. Each endpoint first checks that the add-on is activated for the session's
 * repository and, if not, answers 402 with a localized error. Otherwise it hands the work to the
 * shared RestTeseExecution instance, passing the session and repository from the injected
 * SessionContext. Listing also parses and validates its two paging query strings before
 * delegating, and answers 400 for values that don't parse or aren't positive.
 */
package com.valbenia.addon.tese.rest;

import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.rest.bean.ErrorRestResult;
import com.valbenia.addon.tese.rest.bean.HistoryRestResult;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.http.HttpStatus;

/**
 * This is controller class for search history with rest service
 */
@Path("/history/v1")
public class HistoryRestController
{

    /**
     * Injected by the JAX-RS runtime; no method shown here reads it.
     */
    @Context
    private ResourceInfo resourceInfo;
    /**
     * Injected for each request; every endpoint takes its repository, session and locale from it.
     */
    @Context
    private SessionContext sessionContext;

    /**
     * This method will suggest histories of current user
     *
     * @param keyword
     * @return
     */
    @GET
    @Path("/suggestions")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response suggestHistory(@QueryParam("keyword") String keyword)
    {
        // Fetched once so that the activation check and the delegated call use the same
        // repository.
        Repository repository = sessionContext.getRepository();

        // An inactive add-on stops the request before any history is read.
        if (!AddonActivation.getActivation("ebx-addon-tese", repository).isEnabled())
        {
            // 402 Payment Required, with the error text formatted in the session locale.
            return Response.status(HttpStatus.PAYMENT_REQUIRED.value()).entity(new ErrorRestResult( 
                TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(sessionContext.getLocale()))).build();
        }
        
        
        // The checks for an empty keyword and for missing permissions happen inside this call,
        // which builds the full response, including its 403 and 400 cases.
        return RestTeseExecution.getInstance().suggestHistory(keyword, sessionContext.getSession(), repository);
    }

    /**
     * This method will call when get request for histories
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getHistory(@QueryParam("pageIndex") String pageIndex,
        @QueryParam("pageSize") String pageSize)
    {
        // The same activation gate as the other endpoints, applied before any parameter parsing.
        if (!AddonActivation.getActivation("ebx-addon-tese", sessionContext.getRepository()).isEnabled())
        {
            return Response.status(HttpStatus.PAYMENT_REQUIRED.value()).entity(new ErrorRestResult( 
                TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(sessionContext.getLocale()))).build();
        }
        
        // These starting values matter only when the matching parameter is absent: no pageSize
        // means DEFAULT_PAGE_SIZE, and no pageIndex means page 1; the 0 placeholders are
        // overwritten by the parsing below.
        int size = pageSize == null ? TeseConstants.PAGING.DEFAULT_PAGE_SIZE : 0;
        int index =pageIndex == null ? 1:0;

        // check valid pageSize if not null
        if (pageSize != null)
        {
            // Integer.valueOf throws for text such as "abc" or for a number outside int range; any
            // such exception becomes a 400 that names pageSize.
            try
            {
                size = Integer.valueOf(pageSize);
            }
            catch (Exception e)
            {
                return Response.status(HttpStatus.BAD_REQUEST.value()).
                    entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize").formatMessage(sessionContext.getLocale()))).build();
            }
        }
        // check valid pageIndex if not null
        if (pageIndex != null)
        {
            // Parsed the same way as pageSize; failure yields a 400 that names pageIndex.
            try
            {
                index = Integer.valueOf(pageIndex);
            }
            catch (Exception e)
            {
                return Response.status(HttpStatus.BAD_REQUEST.value()).
                    entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
            }
        }
        // if  both is null, consider get first page with all histories
        if (pageSize == null && pageIndex == null)
        {
            // With neither parameter, index stays 1 and size becomes Integer.MAX_VALUE, so a
            // single page starting at offset 0 holds every record.
            size = Integer.MAX_VALUE;
        }

        // validate value
        if (size <= 0)
        {
            // Rejects "0" and negatives such as "-5"; when only pageIndex was given, size here is
            // DEFAULT_PAGE_SIZE.
            return Response.status(HttpStatus.BAD_REQUEST.value()).
                entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize").formatMessage(sessionContext.getLocale()))).build();
        }
        // Pages are numbered from 1, so "0" is rejected.
        if (index <= 0)
        {
            return Response.status(HttpStatus.BAD_REQUEST.value()).
                entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
        }

        // Both values are positive here; execution turns them into an offset, for example index 3
        // and size 20 give offset 40.
        HistoryRestResult result = RestTeseExecution.getInstance().getHistory(index, size, sessionContext.getSession(), sessionContext.getRepository());

        // Always 200 at this point; the body carries the status, the data and the paging figures.
        return Response.ok(result).build();
    }

    /**
     * this method will call when delete request for histories
     *
     * @param id
     * @return
     */
    @DELETE
    @Path("/{id : .*}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response deleteHistory(@PathParam("id") String id)
    {
        Repository repository = sessionContext.getRepository();

        // Deletion is gated by activation just like reading.
        if (!AddonActivation.getActivation("ebx-addon-tese", repository).isEnabled())
        {
            return Response.status(HttpStatus.PAYMENT_REQUIRED.value()).entity(new ErrorRestResult( 
                TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(sessionContext.getLocale()))).build();
        }
        
        // An empty id clears all history; the `.*` path pattern lets the id be empty or contain
        // slashes.
        return RestTeseExecution.getInstance().deleteHistory(id, sessionContext.getSession(),repository);
    }
}
