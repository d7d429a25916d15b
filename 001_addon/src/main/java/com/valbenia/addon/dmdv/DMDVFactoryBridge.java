package com.valbenia.addon.dmdv;

import com.valbenia.instance.Repository;

/**
 * Delegates initialization and reset to DMDVFactory.
 */
public final class DMDVFactoryBridge {

	/**
	 * Initialization of the factory
	 * @param repository the repository the factory is bound to
	 */
	public static void init(Repository repository) {
		// This calls DMDVFactory directly, so it also throws if the factory is already
		// initialized.
		DMDVFactory.init(repository);
	}

	/**
	 * Unsets the factory so that it can be initialized again.
	 */
	public static void reset() {
		DMDVFactory.reset();
	}



}
