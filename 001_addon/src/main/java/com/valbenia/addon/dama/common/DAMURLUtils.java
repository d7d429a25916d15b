/*
 * Builds the server's base URL from an incoming HTTP request.
 */
package com.valbenia.addon.dama.common;

import com.valbenia.dataservices.util.URIServerContext;
import com.valbenia.dataservices.util.URIUtilityFacade;

import javax.servlet.http.HttpServletRequest;

public final class DAMURLUtils {
	private static DAMURLUtils instance = new DAMURLUtils();

	/**
	 * Built once and reused for every request.
	 */
	private static final URIServerContext URI_CONTEXT = URIServerContext.instance(false);

	private DAMURLUtils() {
	}

	public static DAMURLUtils getInstance() {
		return instance;
	}

	/**
	 * Static, so it can be called without the instance from getInstance.
	 */
	public static String getBaseURLFromRequest(HttpServletRequest request) {
		return URIUtilityFacade.instance(request).getBaseURIForServer(URI_CONTEXT).toString();
	}
}
