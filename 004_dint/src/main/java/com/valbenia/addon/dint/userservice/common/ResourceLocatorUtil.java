/*
 * Builds a REST URL by prefixing the given path with a slash and the module's public path prefix,
 * or just a slash when there is none. For example, prefix p and path /x give /p/x, with a shared
 * empty query.
 */
package com.valbenia.addon.dint.userservice.common;

import com.valbenia.service.URLQuery;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.UIResourceLocatorUtils;

public class ResourceLocatorUtil {
	private ResourceLocatorUtil() {

	}
	private static final URLQuery EMPTY_URL_QUERY = new URLQuery();

	public static String getURLForRest(final UIResourceLocator resourceLocator, String currentPath) {
		final String prefix = "/" + UIResourceLocatorUtils.getModulePublicPathPrefix().orElse("");
		return resourceLocator.getURLForRest(prefix+currentPath, EMPTY_URL_QUERY);
	}
}
