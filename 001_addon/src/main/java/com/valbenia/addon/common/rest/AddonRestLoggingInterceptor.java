package com.valbenia.addon.common.rest;

import com.valbenia.addon.common.util.AddonLog4jCategory;
import com.valbenia.rest.inject.SessionContext;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;

/**
 * REST request interceptor which registers the session and the path of the REST request in
 * {@link AddonLog4jCategory} while the request is handled, and unregisters them once the response
 * has been handled.
 * <p>
 * Extend this class and override the {@code handleRequest} or {@code handleResponse} methods to
 * manipulate the request or the response.
 */
public abstract class AddonRestLoggingInterceptor
	implements ContainerRequestFilter, ContainerResponseFilter
{
	@Context
	private SessionContext sessionContext;

	/**
	 * Final, so context registration always happens; subclasses customise through handleRequest.
	 */
	@Override
	public final void filter(final ContainerRequestContext requestContext)
		throws IOException
	{
		// Clears context left over from an earlier request whose response filter did not reach
		// unregistration.
		AddonLog4jCategory.unregisterCurrentContext();
		AddonLog4jCategory.registerRestRequest(requestContext.getUriInfo().getPath());
		AddonLog4jCategory.registerSession(this.sessionContext.getSession());
		this.handleRequest(requestContext);
	}

	/**
	 * Hook to override in subclass for modifying the request before proceeding further
	 */
	protected void handleRequest(final ContainerRequestContext requestContext)
		throws IOException
	{
		// no-op
	}

	@Override
	public final void filter(final ContainerRequestContext requestContext,
		final ContainerResponseContext responseContext)
		throws IOException
	{
		// The hook runs while the request context is still registered. If it throws,
		// unregistration is skipped until the next request filter clears it.
		this.handleResponse(requestContext, responseContext);
		AddonLog4jCategory.unregisterCurrentContext();
	}

	/**
	 * Hook to override in subclass for modifying the response
	 */
	protected void handleResponse(final ContainerRequestContext requestContext,
		final ContainerResponseContext responseContext)
		throws IOException
	{
		// no-op
	}
}
