/*
 * Serves GET /common/resources as JSON. The response holds the user service resources for the
 * ebx-addon-dmdv module, built for the caller's session from the add-on's info and error message
 * bundles.
 */
package com.valbenia.addon.dmdv.rest;

import com.valbenia.addon.common.ui.userservice.UserServiceResourcesProvider;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.rest.annotation.Documentation;
import com.valbenia.rest.inject.SessionContext;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path(CommonRESTService.SEGMENT_COMMON)
@Documentation("DMDV - Common REST Service")
@Produces({ MediaType.APPLICATION_JSON })
public final class CommonRESTService {

	public static final String SEGMENT_COMMON = "/common";

	private static final String SEGMENT_RESOURCES = "/resources";

	// These are the base names of the two message bundles. The provider built from them is static,
	// so every request shares the same provider instance.
	private static final List<String> MESSAGE_BUNDLES = Arrays.asList("com.valbenia.addon.dmdv.i18n.dmdvInfoMessages",
			"com.valbenia.addon.dmdv.i18n.dmdvErrorMessages");
	private static final UserServiceResourcesProvider RESOURCES_PROVIDER = new UserServiceResourcesProvider("ebx-addon-dmdv",
			MESSAGE_BUNDLES);

	// Injected by the JAX-RS runtime, and used here only to obtain the caller's session.
	@Context
	private SessionContext sessionContext;

	@GET
	@Path(CommonRESTService.SEGMENT_RESOURCES)
	public Response getUserServiceResources() {
		// Both boolean arguments are true. The repository comes from DMDVFactory, not from the
		// session context.
		return Response
				.ok(CommonRESTService.RESOURCES_PROVIDER.getAllResources(DMDVFactory.getInstance().getRepository(), sessionContext.getSession(), true, true))
				.build();
	}

}
