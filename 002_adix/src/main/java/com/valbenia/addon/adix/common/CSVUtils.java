/*
 * Splits delimited text lines into cell lists and rejects badly formed rows with a
 * DEXRowErrorException carrying RowErrorCode.ERROR_CSV_FORMAT. split cuts a line on a separator
 * pattern. It rejoins pieces that belong to one delimited cell, using mustConcat to find where
 * such a cell opens and concatValue to take pieces up to the closing delimiter. validateLineCSV
 * runs split and then checks the result, while optimizeCellValues separately rejoins pieces and
 * strips wrapping delimiters through convertCSVColumnValue. validateEmptyCellValues rejects rows
 * with no non-empty cell.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CSVUtils
{
	/**
	 * The class has no other fields, so each call works only on its arguments and one shared
	 * instance serves every caller.
	 */
	private static final CSVUtils INSTANCE = new CSVUtils();

	private CSVUtils()
	{
	}

	public static CSVUtils getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Split all values in the line using the separator and the delimiter.
	 * 
	 * @param line
	 * @param separator
	 * @param optimizedSeparator
	 * @param defaultDelimiter
	 * @param currentRecordIndex
	 * @param notDefinedDelimiter
	 * @param isDelimiterForOnlyStringUsed
	 * @return
	 * @throws DEXRowErrorException
	 *             Cannot extract a column value, the CSV file is not well formated.
	 */
	public List<String> validateLineCSV( //
			String line, //
			String separator, //
			String optimizedSeparator, //
			String defaultDelimiter, //
			int currentRecordIndex, //
			boolean notDefinedDelimiter, //
			boolean isDelimiterForOnlyStringUsed)
					throws DEXRowErrorException
	{
		// With no defined delimiter, a double quote acts as the delimiter and only an empty cell
		// list is rejected; the per-cell wrapping check is skipped.
		if (notDefinedDelimiter)
		{
			List<String> cells = split(line, separator, optimizedSeparator, "\"", notDefinedDelimiter);
			final int length = cells.size();
			if (length == 0)
				throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
			return cells;
		}

		// With a configured delimiter, every cell must then pass the wrapping check, which throws
		// on the first bad cell.
		List<String> cells = split(line, separator, optimizedSeparator, defaultDelimiter, notDefinedDelimiter);
		validateCellsInCaseUsingDelimiter(cells, defaultDelimiter, currentRecordIndex, isDelimiterForOnlyStringUsed);

		return cells;
	}

	/*
	 * Cells must start and end with a delimiter. Throw exception if not.
	 */
	private List<String> validateCellsInCaseUsingDelimiter(List<String> cells, String defaultDelimiter, int currentRecordIndex, boolean isDelimiterForOnlyStringUsed)
			throws DEXRowErrorException
	{
		final int length = cells.size();
		if (length == 0)
			throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));

		for (int i = 0; i < length; i++)
		{
			String tmpValue = cells.get(i);
			// A cell that AddonStringUtils.isEmpty reports as empty is accepted only when its
			// length is zero.
			if (AddonStringUtils.isEmpty(tmpValue))
			{
				if (tmpValue.length() != 0)
					throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
			}
			else
			{
				final boolean startsWithDelimiter = tmpValue.startsWith(defaultDelimiter);
				final boolean endsWithDelimiter = tmpValue.endsWith(defaultDelimiter);

				// Throws when the cell is not wrapped at both ends, unless the flag is set and no
				// delimiter is at either end. With a double quote as delimiter, 42 passes only
				// when the flag is true, "abc" always passes and "abc always fails.
				if ((!startsWithDelimiter || !endsWithDelimiter) //
						&& (!isDelimiterForOnlyStringUsed || startsWithDelimiter || endsWithDelimiter))
					throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
			}

		}

		return cells;
	}

	/**
	 * Optimize values escaping the starting/ending delimiter.
	 * 
	 * @param rawCellValues
	 * @param Separator
	 * @param delimiter
	 * @param defaultDelimiter
	 * @return
	 */
	public List<String> optimizeCellValues( //
			List<String> rawCellValues, //
			String Separator, //
			String delimiter, //
			String defaultDelimiter)
	{
		// completedCellValue is false while a cell opened by a delimiter waits for its closing
		// piece, and valueOfCell holds that cell's text so far.
		boolean completedCellValue = true;

		StringBuilder valueOfCell = new StringBuilder();
		List<String> cellValues = new LinkedList<String>();

		final Iterator<String> iterator = rawCellValues.iterator();

		String rawCellValue;

		while (iterator.hasNext())
		{
			rawCellValue = iterator.next();

			// A piece outside an open cell that does not start with the delimiter is a whole cell
			// by itself.
			if (completedCellValue && !rawCellValue.startsWith(defaultDelimiter))
			{
				valueOfCell.append(rawCellValue);
				cellValues.add(convertCSVColumnValue(valueOfCell.toString(), delimiter, defaultDelimiter));
				valueOfCell.setLength(0);
				completedCellValue = true;
			}
			else if (rawCellValue.endsWith(defaultDelimiter))
			{
				// This piece either closes the open cell or is a wrapped cell on its own.
				valueOfCell.append(rawCellValue);
				cellValues.add(convertCSVColumnValue(valueOfCell.toString(), delimiter, defaultDelimiter));

				valueOfCell = new StringBuilder();
				completedCellValue = true;
			}
			else
			{
				// An opening or middle piece is kept with Separator put back. With raw pieces "a,
				// b" and c, the first is buffered as "a, and the second closes it as "a,b", which
				// becomes a,b.
				valueOfCell.append(rawCellValue);
				valueOfCell.append(Separator);
				completedCellValue = false;
			}
		}

		// Text still buffered when the list ends, from a cell that never closed, is not added.
		return cellValues;
	}

	/*
	 * Values starting with an ending with delimiter are optimized. Differents case have to be managed.
	 */
	private String convertCSVColumnValue( //
			String value, //
			final String delimiter, //
			String defaultDelimiter)
	{
		if (value == null)
		{
			return "";
		}

		String tmpValue = value;

		// Doubled quotes collapse before wrapping is checked, whatever the delimiter. For example,
		// "x ""y""" becomes "x "y"" and then x "y".
		tmpValue = tmpValue.replaceAll("\"\"", "\"");

		// With an empty delimiter, the double quote is the wrapper; otherwise defaultDelimiter is.
		// Stripping drops one character at each end.
		if (AddonStringUtils.isEmpty(delimiter))
		{
			if (tmpValue.startsWith("\"") && tmpValue.endsWith("\""))
			{
				// A wrapped value of length two or less, such as the single quote left after
				// collapsing "", gives an empty string.
				if (tmpValue.length() > 2)
				{
					return tmpValue.substring(1, tmpValue.length() - 1);
				}
				else
				{
					return "";
				}
			}
			else
			{
				return tmpValue;
			}
		}
		else
		{
			if (tmpValue.startsWith(defaultDelimiter) && tmpValue.endsWith(defaultDelimiter))
			{
				if (tmpValue.length() > 2)
				{
					return tmpValue.substring(1, tmpValue.length() - 1);
				}
				else
				{
					return "";
				}
			}
			else
			{
				return tmpValue;
			}
		}
	}

	/**
	 * Allow to check if cells are all empty or not.
	 * 
	 * @param cellValues
	 * @param currentRecordIndex
	 * @throws DEXRowErrorException
	 */
	public void validateEmptyCellValues(List<String> cellValues, int currentRecordIndex) throws DEXRowErrorException
	{
		// Returns at the first non-empty value. The reported row is currentRecordIndex + 1, so
		// index 0 is reported as row 1.
		if (cellValues.isEmpty())
			throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));

		for (String value : cellValues)
		{
			if (!"".equals(value))
			{
				return;
			}
		}

		throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(currentRecordIndex + 1));
	}

	/**
	 * Service split {@link String} using separator and delimiter knowing it.
	 * 
	 * @param line
	 * @param separator
	 * @param optimizedSeparator
	 * @param delimiter
	 * @param noDefinedDelimiter
	 * @return
	 */
	public List<String> split(String line, String separator, String optimizedSeparator, String delimiter, boolean noDefinedDelimiter)
	{
		// String.split reads optimizedSeparator as a regular expression, and limit -1 keeps
		// trailing empty pieces, so a,b, gives three pieces. separator is the literal text put
		// back when pieces are joined.
		String[] splittedValues = line.split(optimizedSeparator, -1);

		List<String> optimizeValues = new ArrayList<String>();

		int length = splittedValues.length;

		for (int i = 0; i < length; i++)
		{
			final String value = splittedValues[i];
			if (value == null || "".equals(value))
			{
				optimizeValues.add("");
			}
			else
			{
				if (noDefinedDelimiter)
				{
					// With no defined delimiter, the double quote stands in for the delimiter.
					if (mustConcat(value, "\"", noDefinedDelimiter))
					{
						StringBuilder sb = new StringBuilder();
						// concatValue returns the index of the last piece it consumed, and the
						// loop's i++ resumes after it. For "a,b",c the pieces "a and b" join into
						// "a,b" and the loop continues at c.
						i = concatValue(splittedValues, i, length, separator, "\"", sb, noDefinedDelimiter);
						optimizeValues.add(sb.toString());
					}
					else
					{
						optimizeValues.add(value);
					}

				}
				else
				{
					if (mustConcat(value, delimiter, noDefinedDelimiter))
					{
						StringBuilder sb = new StringBuilder();
						i = concatValue(splittedValues, i, length, separator, delimiter, sb, noDefinedDelimiter);
						optimizeValues.add(sb.toString());
					}
					else
					{
						optimizeValues.add(value);
					}

				}
			}
		}

		return optimizeValues;
	}

	/**
	 * Appends pieces from fromIndex onward, each after separator, until a closing piece. It
	 * returns that piece's index, or lastIndex - 1 when none closes, so the rest of the line joins
	 * the cell.
	 */
	private int concatValue( //
			final String[] values, //
			int fromIndex, //
			int lastIndex, //
			String separator, //
			String delimiter, //
			StringBuilder concatValue, //
			boolean noDefinedDelimiter)
	{
		final String firstValue = values[fromIndex];
		concatValue.append(firstValue);

		for (int i = fromIndex + 1; i < lastIndex; i++)
		{
			concatValue.append(separator);

			final String value = values[i];
			// A piece equal to the delimiter closes the cell only if the first piece started with
			// the delimiter; otherwise scanning goes on.
			if (value == null || delimiter.equals(value))
			{
				concatValue.append(delimiter);

				if (firstValue.startsWith(delimiter))
				{
					return i;
				}
			}
			else if (!value.equals(""))
			{
				int lastIndexOf = value.lastIndexOf(delimiter);

				final int length = value.length() - 1;

				if (lastIndexOf == length)
				{
					// With no defined delimiter, a piece ending in a doubled quote such as b""
					// ends with an escaped quote, so the cell stays open.
					if (!noDefinedDelimiter || !value.endsWith(delimiter + delimiter))
					{
						concatValue.append(value);
						return i;
					}

					concatValue.append(value);

				}
				else
				{
					concatValue.append(value);
				}
			}
		}

		return lastIndex - 1;
	}

	/**
	 * Returns true when a piece opens or closes a cell spanning separators, and so for any piece
	 * with the delimiter at only one end. A piece wrapped at both ends by a defined delimiter
	 * other than a double quote is complete.
	 */
	private boolean mustConcat(String value, String demiliter, boolean noDefinedDelimiter)
	{
		final boolean startWithDelimiter = value.startsWith(demiliter);
		final boolean endWithDelimiter = value.endsWith(demiliter);

		if (!startWithDelimiter && !endWithDelimiter)
		{
			return false;
		}

		if (startWithDelimiter && endWithDelimiter)
		{
			if (!noDefinedDelimiter && !"\"".equals(demiliter))
			{
				return false;
			}

			// A lone double quote both starts and ends with the delimiter but opens a cell.
			if ("\"".equals(value))
			{
				return true;
			}

			final char ch = demiliter.charAt(0);

			final int length = value.length();

			int counter = 0;

			// Only the character before the last is checked, so counter is 0 or 1. "a"" gives
			// true, because its last quote pairs as an escape, while "ab" gives false and ""
			// (length two) is complete.
			int i = length - 2;

			if (i <= 0)
			{
				return false;
			}

			if (ch == value.charAt(i))
			{
				counter++;
				i--;
			}

			return counter % 2 == 0 ? false : true;
		}

		return true;
	}
}
