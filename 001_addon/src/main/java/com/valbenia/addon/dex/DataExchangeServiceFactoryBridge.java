/*
 * Lets code outside this package call the protected DataExchangeServiceFactory.init through the
 * single INSTANCE constant.
 */
package com.valbenia.addon.dex;

public enum DataExchangeServiceFactoryBridge {
	INSTANCE; // NOSONAR

	public void init(final DataExchangeService serviceImpl, final DataExchangeConfigurationService dexConfigurationServiceImpl) {
		DataExchangeServiceFactory.init(serviceImpl, dexConfigurationServiceImpl);
	}
}
