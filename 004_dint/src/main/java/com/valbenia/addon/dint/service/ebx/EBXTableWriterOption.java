package com.valbenia.addon.dint.service.ebx;

import com.onwbp.adaptation.AdaptationTable;

/**
 * Writer settings aimed at a single table. Consumed by EBXUtil.createTargetTable.
 */
public interface EBXTableWriterOption extends EBXWriterOption {
    /**
     * It is the table where you want to write
     * @return the table
     */
    AdaptationTable getTable();
}
