/*
 * Serves one GET endpoint at /common/resources that returns, as JSON, the resources gathered by a
 * shared UserServiceResourcesProvider for the caller's repository and session.
 */
package com.valbenia.addon.dint.controller;

import com.valbenia.addon.common.ui.userservice.UserServiceResourcesProvider;
import com.valbenia.rest.inject.SessionContext;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path(CommonController.SEGMENT_COMMON)
public final class CommonController {
    public static final String SEGMENT_COMMON = "/common";
    private static final String SEGMENT_RESOURCES = "/resources";

    /**
     * Bundle base names handed to the provider; Arrays.asList gives a fixed-size list.
     */
    private static final List<String> MESSAGE_BUNDLES =
        Arrays.asList("com.valbenia.addon.dint.i18n.dintErrorMessages",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",
            "com.valbenia.addon.dint.i18n.dintClientMessages");

    /**
     * Built once when the class loads and shared by all requests; only the repository and session
     * vary per call.
     */
    private static final UserServiceResourcesProvider RESOURCES_PROVIDER =
        new UserServiceResourcesProvider("ebx-addon-dint", MESSAGE_BUNDLES);

    @Context
    private SessionContext sessionContext;

    @GET
    @Path(SEGMENT_RESOURCES)
    public Response getUserServiceResources() {

        // The two boolean flags are passed to getAllResources as they stand, and the result is
        // wrapped in a 200 OK response.
        return Response.ok(RESOURCES_PROVIDER.getAllResources(sessionContext.getRepository(),
            sessionContext.getSession(),
            true,
            true)).build();
    }
}
