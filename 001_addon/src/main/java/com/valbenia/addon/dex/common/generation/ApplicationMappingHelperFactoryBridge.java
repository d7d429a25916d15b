package com.valbenia.addon.dex.common.generation;

/**
 * The Class ApplicationMappingHelperFactoryBridge.
 *
 */
public final class ApplicationMappingHelperFactoryBridge {

	/**
	 * Instantiates a new application mapping helper factory bridge.
	 */
	private ApplicationMappingHelperFactoryBridge() {

	}

	/**
	 * Initializes the application mapping helper factory.
	 *
	 * @param spec the {@linkplain ApplicationMappingHelperSpec} to be used to init the bridge.
	 */
	public synchronized static void init(final ApplicationMappingHelperSpec spec) {
		// Public entry point to the protected factory init. The one-shot rule applies, so a second
		// call throws IllegalStateException.
		ApplicationMappingHelperFactory.init(spec);
	}
}
