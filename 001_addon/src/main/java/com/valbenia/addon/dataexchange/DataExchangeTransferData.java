package com.valbenia.addon.dataexchange;

/**
 * The Interface DataExchangeTransferData.
 * 
 */
public interface DataExchangeTransferData
{
    /**
     * Executes a data transfer as described by the given specification.
     * 
     * @param transferSpec
     *            the transfer specification
     * 
     * @return the data exchange import result
     */
    DataExchangeImportResult execute(
        final DataExchangeTransferSpec transferSpec);
}
