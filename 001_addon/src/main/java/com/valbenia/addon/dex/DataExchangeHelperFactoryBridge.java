/*
 * Public enum entry point to the protected DataExchangeHelperFactory.init, usable outside this
 * package.
 */
package com.valbenia.addon.dex;

public enum DataExchangeHelperFactoryBridge {
	INSTANCE; // NOSONAR

	public void init(final DataExchangeHelper dexHelperImpl) {
		DataExchangeHelperFactory.init(dexHelperImpl);
	}

}
