package com.valbenia.addon.adix.core.common;

import java.util.List;

/**
 * This interface presents an adapter about spreadsheet driver
 */
public interface SpreadsheetHandler 
{
	
	/**
	 * This method is called at the beginning with the names of all sheets.
	 * @param sheetNames
	 */
	void setSheetNames(List<String> sheetNames);

	/**
	 * This method is called when DataExchange start reading a sheet.
	 * @param sheetName
	 */
	void startSheet(String sheetName);

	/**
	 * This method is called when DataExchange start reading a row.
	 * @param row
	 */
	void startRow(int row);

	/**
	 * This method is called when DataExchange finish reading a row.
	 * @param row
	 */
	void endRow(int row);

	/**
	 * This method is called for each cell.
	 *
	 * @param row row of the cell within the sheet
	 * @param col column of the cell within the sheet
	 * @param value value of the cell
	 */
	void processCell(int row, int col, Object value);

	/**
	 * This method is called when DataExchange finish reading a sheet.
	 */
	void endSheet();

}
