package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 * This factory is used to provide a specific Data Exchange result.
 * <p>
 * The result base on the service type provided.
 * </p>
 */
public final class DataExchangeResultFactory
{
	/**
	 * Created eagerly, and it holds no state, so one instance serves every caller.
	 */
	private final static DataExchangeResultFactory INSTANCE = new DataExchangeResultFactory();

	/**
	 * It is private to get the instance from getInstance() method
	 */
	private DataExchangeResultFactory()
	{
	}

	/**
	 * Returns the INSTANCE.
	 * 
	 * @return INSTANCE
	 */
	public static DataExchangeResultFactory getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the instance of {@link DataExchangeResultImpl}.
	 * 
	 * @param serviceType
	 *            the service type
	 * @param sourceApplication
	 *            the source application
	 * @param targetApplication
	 *            the target application
	 * @return the instance of {@link DataExchangeResultImpl}.
	 */
	public DataExchangeResult getDataExchangeResult(ServiceType serviceType, CommonApplication sourceApplication,
													CommonApplication targetApplication)
	{
		// A null service type gets the generic result with no type-specific subclass.
		if (serviceType == null)
		{
			return new DataExchangeResultImpl<>(sourceApplication, targetApplication);
		}
		switch (serviceType) {
			case TRANSFER:
				return new DataExchangeTransferDataResult(sourceApplication, targetApplication);
			case XML_IMPORT:
				return new ImportXMLResult(sourceApplication, targetApplication);
			case XML_EXPORT:
				return new ExportXMLResult(sourceApplication, targetApplication);
			case SQL_IMPORT:
				return new ImportSQLResult(sourceApplication, targetApplication);
			case SQL_EXPORT:
				return new ExportSQLResult(sourceApplication, targetApplication);
			case SPREADSHEET_IMPORT:
				return new ImportSpreadsheetResult(sourceApplication, targetApplication);
			case SPREADSHEET_EXPORT:
				return new ExportSpreadsheetResult(sourceApplication, targetApplication);
			case CSV_IMPORT:
				return new ImportCSVResult(sourceApplication, targetApplication);
			case CSV_EXPORT:
				return new ExportCSVResult(sourceApplication, targetApplication);
			// Service types not listed above fall back to the generic result.
			default:
				return new DataExchangeResultImpl<>(sourceApplication, targetApplication);
		}
	}
}
