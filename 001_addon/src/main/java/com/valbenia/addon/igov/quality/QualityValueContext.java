package com.valbenia.addon.igov.quality;

import com.onwbp.adaptation.Adaptation;

/**
 * The Class QualityValueContext.
 *
 */
public final class QualityValueContext {

    /** The item record. */
    private final Adaptation itemRecord;

    /** The configurationRecord. */
    private final Adaptation configurationRecord;

    /**
     * Instantiates a new quality value context.
     *
     * @param itemRecord
     *            the item record
     * @param configurationRecord
     *            the configuration record
     */
    public QualityValueContext(final Adaptation itemRecord, final Adaptation configurationRecord) {
        // Either record may be null. Every QualityValue shown here checks both and returns 0 when
        // one is missing.
        this.itemRecord = itemRecord;
        this.configurationRecord = configurationRecord;
    }

    /**
     * Gets the item record.
     *
     * @return the item record
     */
    public Adaptation getItemRecord() {
        return this.itemRecord;
    }

    /**
     * Gets the configuration record.
     *
     * @return the configurationRecord
     */
    public Adaptation getConfigurationRecord() {
        return this.configurationRecord;
    }
}
