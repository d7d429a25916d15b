/*
 * Bundles a Caller, a close-button flag and a GraphModelFeatureBean into one immutable value. All
 * three fields are final, set once by the constructor and only read afterwards.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.common.enumeration.Caller;

public final class GraphModelCallerWrapper {

	private final Caller caller;
	private final boolean closeButtonDisplayed;
	private final GraphModelFeatureBean graphFeature;

	/**
	 * Stores the arguments as given, without null checks, so a null caller or feature bean comes
	 * back as null from its getter.
	 */
	public GraphModelCallerWrapper(Caller caller, boolean closeButtonDisplayed,
			GraphModelFeatureBean graphFeature) {
		this.caller = caller;
		this.closeButtonDisplayed = closeButtonDisplayed;
		this.graphFeature = graphFeature;
	}

	public Caller getCaller() {
		return caller;
	}

	public boolean isCloseButtonDisplayed() {
		return closeButtonDisplayed;
	}

	public GraphModelFeatureBean getGraphFeature() {
		return graphFeature;
	}
}
