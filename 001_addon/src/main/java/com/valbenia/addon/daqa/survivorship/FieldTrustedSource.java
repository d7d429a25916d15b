package com.valbenia.addon.daqa.survivorship;

import com.valbenia.schema.SchemaNode;

/**
 * Binds one field to one source with a trust level. The configuration returns a list of these, so
 * one field can appear with several sources.
 */
public interface FieldTrustedSource {

    /**
     * Returns the field to which this {@link FieldTrustedSource} is dedicated.
     *
     * @return the target {@link SchemaNode}.
     */
    SchemaNode getField();

    /**
     * Returns the {@link Source} from which the {@link #getField()} should be fetched.
     *
     * @return the source {@link Source}.
     */
    Source getSource();

    /**
     * Returns the trust level associated to this tuple of field and source.
     *
     * @return the trust level of the associated source.
     */
    int getTrustedLevel();
}
