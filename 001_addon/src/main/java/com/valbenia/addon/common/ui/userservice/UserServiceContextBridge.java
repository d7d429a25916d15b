/*
 * Static entry points that place a web user service context on the current thread's ThreadLocal in
 * UserServiceContext without an HTTP request. They also expose the package-private
 * getServiceContext. Each setter replaces whatever context the thread held before.
 */
package com.valbenia.addon.common.ui.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public final class UserServiceContextBridge {

	
	/**
	 * Private constructor prevents instantiation; every member is static.
	 */
	private UserServiceContextBridge() {
		// nothing for now
	}
	
	public static void setContext(
			final Repository pRepository,
			final AdaptationHome pAdaptationHome,
			final Adaptation pCurrentAdaptation,
			final Path pCurrentPath,
			final Session pSession,
			final Locale pLocale) {
		
		// THREAD_LOCAL is reachable here because the two classes share a package.
		UserServiceContext.THREAD_LOCAL
		.set(new UserServiceContextForWeb(
						pRepository,
						pAdaptationHome,
						pCurrentAdaptation,
						pCurrentPath,
						pSession,
						pLocale
				));
	}

	
	public static void setFullContext(
			final Repository pRepository,
			final AdaptationHome pAdaptationHome,
			final SchemaNode pCurrentNode,
			final List<Adaptation> pSelectedRecords,
			final Adaptation pCurrentAdaptation,
			final Path pCurrentPath,
			final Session pSession,
			final Locale pLocale) {
		
		// pCurrentNode must be non-null, because its path in the adaptation is read from it to
		// build the context.
		UserServiceContext.THREAD_LOCAL
		.set(new UserServiceContextForWebMatching(
						pRepository,
						pAdaptationHome,
						pCurrentNode,
						pSelectedRecords,
						pCurrentAdaptation,
						pCurrentPath,
						pCurrentNode.getPathInAdaptation(),
						pSession,
						pLocale
				));
	}
	
	public static ServiceContext getServiceContext(final UserServiceContext pContext) {
		// The base implementation returns null, and UserServiceContextForMobile does not override
		// it, so a mobile context yields null here. pContext itself must be non-null.
		return pContext.getServiceContext();
	}
}
