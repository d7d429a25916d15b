/*
 * Keeps one process-wide DataExchangeService and DataExchangeConfigurationService, which a single
 * init call registers together and the two static getters read back. Either getter throws
 * IllegalStateException before init, and init throws if it is called again, so registration
 * happens once.
 */
package com.valbenia.addon.dex;

public final class DataExchangeServiceFactory {
	private static DataExchangeServiceFactory FACTORY;
	private final DataExchangeService serviceImpl;
	private final DataExchangeConfigurationService dexConfigurationServiceImpl;


	private DataExchangeServiceFactory(final DataExchangeService serviceImpl,final DataExchangeConfigurationService dexConfigurationServiceImpl) {
		this.serviceImpl = serviceImpl;
		this.dexConfigurationServiceImpl=dexConfigurationServiceImpl;
	}

	public static DataExchangeService getDataExchangeService() {
		if (FACTORY == null) {
			throw new IllegalStateException("DataExchangeServiceFactory has not been initialized yet.");
		} else {
			return FACTORY.serviceImpl;
		}
	}

	public static DataExchangeConfigurationService getDataExchangeConfigurationService() {
		if (FACTORY == null) {
			throw new IllegalStateException("Not initialized yet.");
		} else {
			return FACTORY.dexConfigurationServiceImpl;
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot both create the instance; both
	 * implementations are stored as given, null included.
	 */
	protected static synchronized void init(final DataExchangeService serviceImpl, final DataExchangeConfigurationService dexConfigurationServiceImpl) {
		if (FACTORY == null) {
			FACTORY = new DataExchangeServiceFactory(serviceImpl, dexConfigurationServiceImpl);
		} else {
			throw new IllegalStateException("Already initialized.");
		}
	}
}
