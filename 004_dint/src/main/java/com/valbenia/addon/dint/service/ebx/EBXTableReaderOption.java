package com.valbenia.addon.dint.service.ebx;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;

/**
 * Reader option for one table. The request is passed unchanged to the source spec.
 */
public interface EBXTableReaderOption extends EBXReaderOption {

    /**
     * It is the table which will be used as the source table
     * @return the table
     */
    AdaptationTable getTable();

    /**
     * Apply a request to the table before using the table as source table
     * @return a request
     */
    Request getRequest();
}
