/*
 * Static helpers that forward messages and results into a DataExchangeResultImpl and aggregate or
 * reset values across the results it holds. The setters delegate directly to the container.
 * setExportedFile dispatches on the concrete export result class. The totals walk getResults and
 * skip null entries. The reset helpers act only on entries that are ImportResultImpl instances.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;

import java.io.File;
import java.util.Iterator;

/**
 * This class is used as a bridge access low level components in the same package life.
 * <p>
 * Do not use this class from outside the package.
 * </p>
 */
public final class DataExchangeResultBridge
{

	public static void setErrorMessage(DataExchangeResultImpl dataExchangeResultImp, UserMessage errorMessage)
	{
		dataExchangeResultImp.setErrorMessage(errorMessage);
	}

	/**
	 * A null iterator is ignored; each message is appended in iteration order.
	 */
	public static void setWarningMessages(DataExchangeResultImpl dataExchangeResultImp, Iterator<UserMessage> warningMessages)
	{
		if (warningMessages == null)
		{
			return;
		}
		while (warningMessages.hasNext())
		{
			dataExchangeResultImp.setWarningMessage(warningMessages.next());
		}
	}

	public static void setWarningMessage(DataExchangeResultImpl dataExchangeResultImp, UserMessage warningMessage)
	{
		dataExchangeResultImp.setWarningMessage(warningMessage);
	}

	/**
	 * The type parameter ties the added result to the container's element type.
	 */
	public static <T extends ImportResult> void setImportResult(DataExchangeResultImpl<T> dataExchangeResultImp, T importResultImp)
	{
		dataExchangeResultImp.addResult(importResultImp);
	}

	public static void setExportResult(DataExchangeResultImpl<ExportResult> dataExchangeResultImp,
									   ExportResult exportResult)
	{
		dataExchangeResultImp.addResult(exportResult);
	}

	public static void setExportedFile(DataExchangeResult dataExchangeResult, File exportedFile)
	{
		// Only XML, CSV and spreadsheet export results accept a file; any other result type is
		// left unchanged.
		if (ExportXMLResult.class.isInstance(dataExchangeResult))
		{
			((ExportXMLResult) dataExchangeResult).setExportedFile(exportedFile);
		} else if (ExportCSVResult.class.isInstance(dataExchangeResult))
		{
			((ExportCSVResult) dataExchangeResult).setExportedFile(exportedFile);
		} else if (ExportSpreadsheetResult.class.isInstance(dataExchangeResult))
		{
			((ExportSpreadsheetResult) dataExchangeResult).setExportedFile(exportedFile);
		}
	}

	public static <T extends ImportResult> void resetImportResults(DataExchangeResultImpl<T> dataExchangeResultImp)
	{
		Iterator<T> importResults = dataExchangeResultImp.getResults();
		while (importResults.hasNext())
		{
			T importResult = importResults.next();
			// Entries of other ImportResult types are skipped.
			if (ImportResultImpl.class.isInstance(importResult))
			{
				((ImportResultImpl) importResult).resetResult();
			}
		}
	}

	/**
	 * Counts every result kind, import and export alike. For example, results with 10 and 5
	 * processed records give 15.
	 */
	public static long getTotalOfNumberProcessedRecords(DataExchangeResult dataExchangeResultImp)
	{
		long total = 0L;
		Iterator<? extends Result> results = dataExchangeResultImp.getResults();
		while (results.hasNext())
		{
			Result result = results.next();
			if (result == null)
			{
				continue;
			}
			total = total + result.getNumberOfProcessedRecords();
		}
		return total;
	}

	public static long getTotalOfNumberExportedRecords(DataExchangeResult dataExchangeResultImp)
	{
		long total = 0L;
		Iterator<? extends Result> results = dataExchangeResultImp.getResults();
		while (results.hasNext())
		{
			Result result = results.next();
			if (result == null)
			{
				continue;
			}
			// Only export results contribute, so an import-only container totals 0.
			if (ExportResult.class.isInstance(result))
			{
				total = total + ((ExportResult) result).getNumberOfExportedRecords();
			}
		}
		return total;
	}

	/**
	 * Reset number of invalid records to 0.
	 * 
	 * @param dataExchangeResultImp
	 */
	public static <T extends ImportResult> void resetNumberInvalidRecords(DataExchangeResultImpl<T> dataExchangeResultImp)
	{
		Iterator<T> importResults = dataExchangeResultImp.getResults();
		while (importResults.hasNext())
		{
			T importResult = importResults.next();
			// Only the invalid-record count is set to 0; other counters are left untouched.
			if (ImportResultImpl.class.isInstance(importResult))
			{
				((ImportResultImpl) importResult).setNumberInvalidRecords(0L);
			}
		}
	}
}
