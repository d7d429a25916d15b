package com.valbenia.addon.dataexchange;

/**
 * DataExchangeServiceType
 * 
 */
public final class DataExchangeServiceType
{
    /** DataExchangeServiceType constant. */
    public static final DataExchangeServiceType TRANSFER = new DataExchangeServiceType("Transfer");
    /** DataExchangeServiceType constant. */
    public static final DataExchangeServiceType IMPORT   = new DataExchangeServiceType("Import");
    /** DataExchangeServiceType constant. */
    public static final DataExchangeServiceType EXPORT   = new DataExchangeServiceType("Export");
    /** DataExchangeServiceType constant. */
    public static final DataExchangeServiceType UNKNOWN  = new DataExchangeServiceType("[ON] Undefined");

    /** The value. */
    private final String                        value;

    /**
     * Default DataExchangeServiceType constructor
     * 
     * @param value
     *            the value
     */
    private DataExchangeServiceType(
        final String value)
    {
        this.value = value;
    }

    /**
     * Parses the DataExchangeServiceType.
     * 
     * @param value
     *            the value
     * @return the data exchange service type
     */
    public static DataExchangeServiceType parse(
        final String value)
    {
        DataExchangeServiceType result;

        // Labels are matched exactly and case-sensitively, each against one distinct constant.
        // Equals runs on the constant's value, so a null argument gives UNKNOWN instead of
        // throwing. Any unmatched string, including the UNKNOWN label, also gives UNKNOWN.
        if (DataExchangeServiceType.TRANSFER.value.equals(value))
        {
            result = DataExchangeServiceType.TRANSFER;
        }
        else if (DataExchangeServiceType.IMPORT.value.equals(value))
        {
            result = DataExchangeServiceType.IMPORT;
        }
        else if (DataExchangeServiceType.EXPORT.value.equals(value))
        {
            result = DataExchangeServiceType.EXPORT;
        }
        else
        {
            result = DataExchangeServiceType.UNKNOWN;
        }

        return result;
    }

    /**
     * Checks if the DataExchangeServiceType is TRANSFER.
     * 
     * @return <code>true</code> if TRANSFER
     */
    public boolean isTransfer()
    {
        // Identity comparison is valid because only these four constants can be constructed.
        return this == DataExchangeServiceType.TRANSFER;
    }

    /**
     * Checks if the DataExchangeServiceType is IMPORT.
     * 
     * @return <code>true</code> if IMPORT
     */
    public boolean isImport()
    {
        return this == DataExchangeServiceType.IMPORT;
    }

    /**
     * Checks if the DataExchangeServiceType is EXPORT.
     * 
     * @return <code>true</code> if EXPORT
     */
    public boolean isExport()
    {
        return this == DataExchangeServiceType.EXPORT;
    }

    /**
     * Checks if the DataExchangeServiceType is UNKNOWN.
     * 
     * @return <code>true</code> if UNKNOWN
     */
    public boolean isUnknown()
    {
        return this == DataExchangeServiceType.UNKNOWN;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue()
    {
        // Returns the label parse accepts, so parse(t.getValue()) returns t for each constant.
        return this.value;
    }
}
