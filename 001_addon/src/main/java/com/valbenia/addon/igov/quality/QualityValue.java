package com.valbenia.addon.igov.quality;

/**
 * The Interface QualityValue.
 *
 */
public interface QualityValue {

    /**
     * Compute.
     *
     * @param qualityContext
     *            the quality context
     * @return the double
     */
    public double compute(final QualityValueContext qualityContext);
}
