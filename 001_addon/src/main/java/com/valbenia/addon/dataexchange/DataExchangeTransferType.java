package com.valbenia.addon.dataexchange;

/**
 * DataExchangeTransferType
 * 
 */
public final class DataExchangeTransferType
{
    /** DataExchangeTransferType constant. */
    public static final DataExchangeTransferType TRANSFER_DATA = new DataExchangeTransferType("TransferData");
    /** DataExchangeTransferType constant. */
    public static final DataExchangeTransferType UNKNOWN       = new DataExchangeTransferType("[ON] Undefined");

    /** The value. */
    private final String                         value;

    /**
     * Default DataExchangeTransferType constructor
     * 
     * @param value
     *            the value
     */
    private DataExchangeTransferType(
        final String value)
    {
        this.value = value;
    }

    /**
     * Parses the DataExchangeTransferType.
     * 
     * @param value
     *            the value
     * @return the data exchange transfer type
     */
    public static DataExchangeTransferType parse(
        final String value)
    {
        DataExchangeTransferType result;

        // Only the exact TRANSFER_DATA label matches. Null or any other string returns UNKNOWN,
        // and no exception is thrown.
        if (DataExchangeTransferType.TRANSFER_DATA.value.equals(value))
        {
            result = DataExchangeTransferType.TRANSFER_DATA;
        }
        else
        {
            result = DataExchangeTransferType.UNKNOWN;
        }

        return result;
    }

    /**
     * Checks if the DataExchangeTransferType is TRANSFER_DATA.
     * 
     * @return <code>true</code> if TRANSFER_DATA
     */
    public boolean isTransferData()
    {
        // Identity comparison works because only two instances can exist.
        return this == DataExchangeTransferType.TRANSFER_DATA;
    }

    /**
     * Checks if the DataExchangeTransferType is UNKNOWN.
     * 
     * @return <code>true</code> if UNKNOWN
     */
    public boolean isUnknown()
    {
        return this == DataExchangeTransferType.UNKNOWN;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue()
    {
        // Returns the label that parse maps back to this same constant.
        return this.value;
    }
}
