package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;

/**
 * The Class EBXRecordPrimaryKeyImpl.
 *
 */
public final class EBXRecordPrimaryKeyImpl implements EBXRecordPrimaryKey {

    /** The primary key. */
    private final PrimaryKey primaryKey;

    /**
     * Instantiates a new EBX record primary key implementation.
     *
     * @param record
     *            the record
     */
    public EBXRecordPrimaryKeyImpl(Adaptation record) {
        super();
        // A null record gives a null key. The key is fixed at construction and does not follow
        // later changes to the record.
        this.primaryKey = record == null ? null : record.getOccurrencePrimaryKey();
    }

    /* (non-Javadoc)
     *
     * @see com.valbenia.addon.dex.common.EBXRecordPrimaryKey#getPrimaryKey() */
    @Override
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }
}
