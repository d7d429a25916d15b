package com.valbenia.addon.daqa.survivorship;

import com.valbenia.schema.SchemaNode;

/**
 * Pairs a display name with the schema node whose golden value the survivorship function computes.
 */
public interface SurvivorField {

    /**
     * Returns the name of the field.
     * <p>
     * The name should be displayed in the Data Quality Assistant tool.
     *
     * @return the name of the field.
     */
    String getName();

    /**
     * Returns the schema node which represents the field.
     *
     * @return the schema node which represents the field.
     */
    SchemaNode getField();
}
