/*
 * Holds one process-wide DataExchangeHelper, which is registered once through init and handed out
 * by getDataExchangeHelper; init must run before any lookup, and a second init is refused.
 */
package com.valbenia.addon.dex;

public final class DataExchangeHelperFactory {
	private static DataExchangeHelperFactory FACTORY;
	private final DataExchangeHelper dataExchangeHelperImp;

	private DataExchangeHelperFactory(final DataExchangeHelper dataExchangeHelperImp) {
		this.dataExchangeHelperImp = dataExchangeHelperImp;
	}

	/**
	 * Throws IllegalStateException until init has registered an implementation.
	 */
	public static DataExchangeHelper getDataExchangeHelper() {
		if (FACTORY == null) {
			throw new IllegalStateException("Not initialized yet.");
		} else {
			return FACTORY.dataExchangeHelperImp;
		}
	}

	protected static synchronized void init(
			final DataExchangeHelper dataExchangeHelperImp) {
		if (FACTORY == null) {
			FACTORY = new DataExchangeHelperFactory(dataExchangeHelperImp);
		} else {
			throw new IllegalStateException("Already initialized.");
		}
	}
}
