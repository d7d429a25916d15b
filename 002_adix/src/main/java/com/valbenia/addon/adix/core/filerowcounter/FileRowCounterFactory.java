package com.valbenia.addon.adix.core.filerowcounter;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FileRowCounterForOldAPISpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

/**
 * Factory class for {@link FileRowCounter}.
 * <ul>
 * <li>{@link CSVFileRowCounter} for CSV file</li>
 * <li>{@link XMLFileRowCounter} for XML file</li>
 * <li>{@link SpreadsheetFileRowCounter} for Excel file.</li>
 * </ul>
 */
public enum FileRowCounterFactory
{
    /**
     * Single stateless instance. A fresh counter is created for every call.
     */
    INSTANCE;

    /**
     * Estimates the num of entries in the imported file.
     *
     * @param dataExchangeSpec
     *            the data exchange spec of the import.
     * @return the number of entries in the imported file.
     */
    public FileRowCounterResult estimate(DataExchangeSpec dataExchangeSpec) throws DataExchangeException
    {
        // A missing spec, configuration or service type yields an all-zero result rather than an
        // exception.
        if(dataExchangeSpec == null
                || dataExchangeSpec.getConfigurationSpec() == null
                || dataExchangeSpec.getConfigurationSpec().getServiceType() == null)
        {
            return new FileRowCounterResult();
        }
        // Only XML, CSV and spreadsheet imports are counted. Every other service type gets an
        // all-zero result.
        switch(dataExchangeSpec.getConfigurationSpec().getServiceType())
        {
            case XML_IMPORT:
                return new XMLFileRowCounter().estimate(dataExchangeSpec);
            case CSV_IMPORT:
                return new CSVFileRowCounter().estimate(dataExchangeSpec);
            case SPREADSHEET_IMPORT:
                return new SpreadsheetFileRowCounter().estimate(dataExchangeSpec);
            default:
                return new FileRowCounterResult();
        }
    }

    /**
     * Skips the service-type dispatch and always uses the spreadsheet counter. AdixException from
     * it propagates to the caller.
     */
    public FileRowCounterResult estimateSpreadsheetFile(FileRowCounterForOldAPISpec spec) throws AdixException
    {
        SpreadsheetFileRowCounter fileCounter = new SpreadsheetFileRowCounter();
        return fileCounter.estimate(spec);
    }
}
