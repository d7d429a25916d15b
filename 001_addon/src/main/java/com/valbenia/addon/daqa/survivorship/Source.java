package com.valbenia.addon.daqa.survivorship;

/**
 * The name is for display. The code is what gets stored, so changing a code separates it from
 * values already stored.
 */
public interface Source {

    /**
     * Returns the name of the source.
     * <p>
     * The name should be displayed in the Data Quality Assistant tool.
     *
     * @return the name of the source.
     */
    String getName();

    /**
     *
     * Returns the code of the source.
     * <p>
     * The code should be stored in source traceability fields.
     *
     * @return the code of the source.
     */
    String getCode();
}
