package com.valbenia.addon.adix.core.filerowcounter;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

/**
 * Estimate the number of records contained in the input file.
 */
public interface FileRowCounter
{
    /**
     * Estimates the number of records contained in the input file.
     *
     * @param dataExchangeSpec
     *            the data exchange spec of the import.
     *
     * @return the number of records in the input file.
     *
     * @throws DataExchangeException
     *             if the estimation fails.
     * @throws AdixException
     *             if the estimation fails.
     */
    FileRowCounterResult estimate(DataExchangeSpec dataExchangeSpec) throws DataExchangeException, AdixException;

}
