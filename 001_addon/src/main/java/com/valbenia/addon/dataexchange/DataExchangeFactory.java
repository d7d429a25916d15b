package com.valbenia.addon.dataexchange;

/**
 * Stores the different DEX's interface implementations, initialized through the {@link com.valbenia.addon.dataexchange.DataExchangeFactoryBridge DataExchangeFactoryBridge}.
 * <p>
 * The initialization can be done only once; a second call throws <b>IllegalStateException</b>.
 * 
 */
public final class DataExchangeFactory
{
	private final DataExchangeImport               importImpl;
	private final DataExchangeExport               exportImpl;
	private final DataExchangeTransferData         tranferDataImp;
	/**
	 * Set once by init and never reset. Every getter dereferences it, so calling one before init
	 * throws NullPointerException.
	 */
	private static DataExchangeFactory FACTORY;

	private DataExchangeFactory(DataExchangeImport importImpl,
			                    DataExchangeExport exportImpl,
			                    DataExchangeTransferData tranferDataImp)
	{
		this.importImpl = importImpl;
		this.exportImpl = exportImpl;
		this.tranferDataImp = tranferDataImp;
	} // end of constructor

	/**
	 * Initialized the factory.
	 * 
	 * @param importImpl
	 * 			The import implementation.
	 * @param exportImpl
	 * 			The export implementation.
	 * @param tranferDataImpl
	 * 			The implementation of tranfer data.
	 */
	protected static synchronized void init(DataExchangeImport importImpl,
			                                DataExchangeExport exportImpl,
			                                DataExchangeTransferData tranferDataImpl)
	{
		// A second call throws, even with the same implementations.
		if (FACTORY != null)
		{
			throw new IllegalStateException("Already initialized.");
		}
		// Null implementations are accepted; the matching getter then returns null.
		FACTORY = new DataExchangeFactory(importImpl,exportImpl, tranferDataImpl);
	} // end of init method

	/**
	 * Gets the Data Exchange Import.
	 * 
	 * @return the implementation of the Data Exchange Import.
	 */
	public static DataExchangeImport getDataExchangeImport() {
		// Returns whatever init received, null included.
		return FACTORY.importImpl;
	}

	/**
	 * Gets the Data Exchange Export.
	 * 
	 * @return the implementation of the Data Exchange Export.
	 */
	public static DataExchangeExport getDataExchangeExport() {
		return FACTORY.exportImpl;
	}
	
	/**
	 * Gets the Data Exchange Transfer Data.
	 * 
	 * @return the implementation of the Data Exchange Transfer Data.
	 */
	public static DataExchangeTransferData getDataExchangeTransferData() {
		return FACTORY.tranferDataImp;
	}

} // end of class
