/*
 * Finds the progress record for a data-exchange run in the shared ProgressInformationCache. The
 * key combines the user's session with a ProgressType parsed from the page action and the service
 * name.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class ProgressInformationUtils {

	/**
	 * Created eagerly when the class loads; the class keeps no other state, so this one instance
	 * serves all callers.
	 */
	private static ProgressInformationUtils INSTANCE = new ProgressInformationUtils();

	/**
	 * Builds the key first, so contextState must supply a service context that has a session.
	 */
	public ProgressInformation getProgressInformation(DEXContextState contextState) {
		ProgressInformationCache.Key key = getProgressInformationKey(contextState);

		return ProgressInformationCache.getInstance().get(key);
	}
	
	public ProgressInformationCache.Key getProgressInformationKey(DEXContextState contextState) {
		return ProgressInformationCache.getKey(contextState.getServiceContext().getSession(),
				ProgressType.parse(contextState.getPageAction(), contextState.getServiceName()));
	}

	public static ProgressInformationUtils getInstance() {
		return INSTANCE;
	}
}
