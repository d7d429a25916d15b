/*
 * Static pass-throughs that let code outside this package call the protected setters of
 * DataExchangeExportResult and DataExchangeExportSQLResult. Each method hands its arguments
 * unchanged to one setter.
 */
package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;

import java.io.File;

public final class DataExchangeExportResultBridge
{
	public static void setExportedFile(DataExchangeExportResult exportResult, File exportedFile)
	{
		 exportResult.setExportedFile(exportedFile);
	}

	public static void addErrorMessage(DataExchangeExportResult exportResult, UserMessage message)
	{
		exportResult.addErrorMessage(message);
	}

	/**
	 * Replaces the whole error list instead of appending to it; addErrorMessage keeps the earlier
	 * messages.
	 */
	public static void setErrorMessages(DataExchangeExportResult exportResult, UserMessageList allErrorMessages)
	{
		exportResult.setErrorMessages(allErrorMessages);
	}

	public static void setWarningMessages(DataExchangeExportResult exportResult, UserMessageList allWarningMessages)
	{
		exportResult.setWarningMessages(allWarningMessages);
	}

	public static void setExportSQLResults(DataExchangeExportSQLResult exportSQLResult, DataResultList dataResults)
	{
		exportSQLResult.setExportSQLResults(dataResults);
	}

}
