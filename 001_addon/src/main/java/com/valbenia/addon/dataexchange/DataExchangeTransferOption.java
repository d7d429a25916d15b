package com.valbenia.addon.dataexchange;

/**
 * DataExchangeTransferOption
 * 
 */
public final class DataExchangeTransferOption
{
    /** DataExchangeTransferOption constant. */
    public static final DataExchangeTransferOption IN_SAME_DATA_MODEL  = new DataExchangeTransferOption(
        "TransferDataInSameDataModel");
    /** DataExchangeTransferOption constant. */
    public static final DataExchangeTransferOption IN_OTHER_DATA_MODEL = new DataExchangeTransferOption(
        "TransferDataInOtherDataModel");
    /** DataExchangeTransferOption constant. */
    public static final DataExchangeTransferOption UNKNOWN             = new DataExchangeTransferOption(
        "[ON] Undefined");

    /** The value. */
    private final String                           value;

    /**
     * Default DataExchangeTransferOption constructor
     * 
     * @param value
     *            the value
     */
    private DataExchangeTransferOption(
        final String value)
    {
        this.value = value;
    }

    /**
     * Parses the DataExchangeTransferOption.
     * 
     * @param value
     *            the value
     * @return the data exchange transfer option
     */
    public static DataExchangeTransferOption parse(
        final String value)
    {
        DataExchangeTransferOption result;

        // Exact, case-sensitive match on the two labels. Null or any other string, the UNKNOWN
        // label included, returns UNKNOWN without throwing, because equals runs on the constant's
        // value.
        if (DataExchangeTransferOption.IN_SAME_DATA_MODEL.value.equals(value))
        {
            result = DataExchangeTransferOption.IN_SAME_DATA_MODEL;
        }
        else if (DataExchangeTransferOption.IN_OTHER_DATA_MODEL.value.equals(value))
        {
            result = DataExchangeTransferOption.IN_OTHER_DATA_MODEL;
        }
        else
        {
            result = DataExchangeTransferOption.UNKNOWN;
        }

        return result;
    }

    /**
     * Checks if the DataExchangeTransferOption is IN_SAME_DATA_MODEL.
     * 
     * @return <code>true</code> if IN_SAME_DATA_MODEL
     */
    public boolean isInSameDataModel()
    {
        // Identity comparison holds because the private constructor allows only these three
        // instances.
        return this == DataExchangeTransferOption.IN_SAME_DATA_MODEL;
    }

    /**
     * Checks if the DataExchangeTransferOption is IN_OTHER_DATA_MODEL.
     * 
     * @return <code>true</code> if IN_OTHER_DATA_MODEL
     */
    public boolean isInOtherDataModel()
    {
        return this == DataExchangeTransferOption.IN_OTHER_DATA_MODEL;
    }

    /**
     * Checks if the DataExchangeTransferOption is UNKNOWN.
     * 
     * @return <code>true</code> if UNKNOWN
     */
    public boolean isUnknown()
    {
        return this == DataExchangeTransferOption.UNKNOWN;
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
