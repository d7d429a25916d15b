package com.valbenia.addon.daqa.survivorship;

/**
 * Gives a source a trust level for the whole table, unlike FieldTrustedSource, which applies to
 * one field.
 */
public interface TableTrustedSource {

    /**
     * Returns the {@link Source} from which the values of the table should be fetched.
     *
     * @return the source {@link Source}.
     */
    Source getSource();

    /**
     * Returns the trust level associated to this source.
     *
     * @return the trust level of the associated source.
     */
    int getTrustedLevel();
}
