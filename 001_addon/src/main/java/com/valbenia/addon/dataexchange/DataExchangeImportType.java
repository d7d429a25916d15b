package com.valbenia.addon.dataexchange;

/**
 * DataExchangeImportType
 * 
 */
public final class DataExchangeImportType
{
    /** DataExchangeImportType constant. */
    public static final DataExchangeImportType IMPORT_XML         = new DataExchangeImportType("ImportXML");
    /** DataExchangeImportType constant. */
    public static final DataExchangeImportType IMPORT_DEFAULT_SQL = new DataExchangeImportType("ImportDefaultSQL");
    /** DataExchangeImportType constant. */
    public static final DataExchangeImportType UNKNOWN            = new DataExchangeImportType("[ON] Undefined");

    /** The value. */
    private final String       value;

    /**
     * Default DataExchangeImportType constructor
     * 
     * @param value
     *            the value
     */
    private DataExchangeImportType(
        final String value)
    {
        this.value = value;
    }

    /**
     * Parses the DataExchangeImportType.
     * 
     * @param value
     *            the value
     * @return the data exchange import type
     */
    public static DataExchangeImportType parse(
        final String value)
    {
        DataExchangeImportType result;

        // Matching is exact and case-sensitive on the constant labels. Equals is called on the
        // constant's value, so a null argument never throws. Null, any other string, or the
        // UNKNOWN label itself all yield UNKNOWN.
        if (DataExchangeImportType.IMPORT_XML.value.equals(value))
        {
            result = DataExchangeImportType.IMPORT_XML;
        }
        else if (DataExchangeImportType.IMPORT_DEFAULT_SQL.value.equals(value))
        {
            result = DataExchangeImportType.IMPORT_DEFAULT_SQL;
        }
        else
        {
            result = DataExchangeImportType.UNKNOWN;
        }

        return result;
    }

    /**
     * Checks if the DataExchangeImportType is IMPORT_XML.
     * 
     * @return <code>true</code> if IMPORT_XML
     */
    public boolean isImportXML()
    {
        // Identity comparison is enough here because the private constructor limits instances to
        // the three constants.
        return this == DataExchangeImportType.IMPORT_XML;
    }

    /**
     * Checks if the DataExchangeImportType is IMPORT_DEFAULT_SQL.
     * 
     * @return <code>true</code> if IMPORT_DEFAULT_SQL
     */
    public boolean isDefaultSQLImport()
    {
        return this == DataExchangeImportType.IMPORT_DEFAULT_SQL;
    }

    /**
     * Checks if the DataExchangeImportType is UNKNOWN.
     * 
     * @return <code>true</code> if UNKNOWN
     */
    public boolean isUnknown()
    {
        return this == DataExchangeImportType.UNKNOWN;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue()
    {
        // Returns the label that parse accepts, so parse(t.getValue()) gives back t for every
        // constant.
        return this.value;
    }
}
