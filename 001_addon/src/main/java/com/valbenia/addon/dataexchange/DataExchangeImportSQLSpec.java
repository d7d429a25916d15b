package com.valbenia.addon.dataexchange;

import com.valbenia.addon.dataexchange.sql.SQLMappingTable;

import java.util.Set;

/**
 * DataExchangeImportSQLSpec
 * 
 */
public final class DataExchangeImportSQLSpec
    extends DataExchangeImportSpec
{
    /** The sql mapping tables. */
    private Set<SQLMappingTable> sqlMappingTables;

    /**
     * Gets the SQL mapping tables.
     * 
     * @return the sql mapping tables
     */
    public Set<SQLMappingTable> getSQLMappingTables()
    {
        // Null until setSQLMappingTables is called. The stored set itself is returned, so changes
        // made through it alter this spec.
        return this.sqlMappingTables;
    }

    /**
     * Sets the SQL mapping tables.
     * 
     * @param sqlMappingTables
     *            the sql mapping tables
     */
    public void setSQLMappingTables(
        final Set<SQLMappingTable> sqlMappingTables)
    {
        // Keeps the caller's set by reference, not a copy.
        this.sqlMappingTables = sqlMappingTables;
    }
}
