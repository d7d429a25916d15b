package com.valbenia.addon.dataexchange;

import com.valbenia.addon.dataexchange.sql.SQLMappingTable;

import java.util.Set;

/**
 * SQL Export specification 
 * 
 * 
 */
public final class DataExchangeExportSQLSpec extends DataExchangeExportSpec
{
	/**
	 * Both fields are null until set. Callers must handle a null mode or a null set.
	 */
	private Set<SQLMappingTable> sqlMappingTables;
	private DataExchangeImportMode sqlImportMode;
	
	/**
	 * Returns the set of sql mapping tables
	 * 
	 * @return the sql mapping tables 
	 */
	public Set<SQLMappingTable> getSQLMappingTables()
	{
		return sqlMappingTables;
	}

	/**
	 * Set the sql mapping tables
	 * 
	 * @param sqlMs {@link Set} of {@link SQLMappingTable}
	 */
	public void setSQLMappingTables(Set<SQLMappingTable> sqlMs)
	{
		// The given set is stored as is, so later changes the caller makes to it show up here.
		this.sqlMappingTables = sqlMs;
	}

	/**
	 * Returns the SQL import mode, null if not set
	 * 
	 * @return the {@link DataExchangeImportMode}
	 */
	public DataExchangeImportMode getSQLImportMode()
	{
		return sqlImportMode;
	}

	/**
	 * Sets the sql import mode
	 * 
	 * @param importMode
	 *          {@link DataExchangeImportMode}
	 */
	public void setSQLImportMode(DataExchangeImportMode importMode)
	{
		this.sqlImportMode = importMode;
	}
}
