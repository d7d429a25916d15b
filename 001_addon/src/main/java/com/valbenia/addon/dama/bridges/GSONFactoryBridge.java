package com.valbenia.addon.dama.bridges;

/**
 * This class is used to bridge the GSONFactory off the module.
 * 
 */
public final class GSONFactoryBridge {

	/**
	 * Initialize the GSON Parser. Error will be generated if you try to initialize more than once.
	 * 
	 * @param gsonParser
	 */
	public static synchronized void init(GSONParser gsonParser) {
		// Public entry point to the protected init, so the one-call rule still applies.
		GSONFactory.init(gsonParser);
	}
}
