package com.valbenia.addon.dataexchange;

public class DataExchangeFactoryBridge {
	/**
	 * Bridge to initialize DataExchangeFactory.
	 * 
	 * @param importImpl
	 * 			An import implementation.
	 * @param exportImpl
	 * 			An export implementation.
	 * @param tranferDataImp
	 * 			A transfer data implementation.
	 */
	public static synchronized void init(DataExchangeImport importImpl,
                                         DataExchangeExport exportImpl, 
                                         DataExchangeTransferData tranferDataImp) {
		// Public route to the protected init. A second call fails with IllegalStateException from
		// the factory.
		DataExchangeFactory.init(importImpl, exportImpl, tranferDataImp);
	}
}
