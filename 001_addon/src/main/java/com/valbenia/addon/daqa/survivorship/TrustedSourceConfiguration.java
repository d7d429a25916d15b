package com.valbenia.addon.daqa.survivorship;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Groups per-field and table-wide trusted sources. getSourceField names the field whose value
 * identifies the source of a record in a TableTrustedSource.
 */
public interface TrustedSourceConfiguration {

    /**
     * The source field that identifies a source in a {@link TableTrustedSource}.
     *
     * @return the source field that identifies a source.
     */
    SchemaNode getSourceField();

    /**
     * The trusted sources defined by field, as {@link FieldTrustedSource} instances.
     *
     * @return the trusted sources defined by field.
     */
    List<FieldTrustedSource> getFieldTrustedSources();

    /**
     * The trusted sources defined for the table, as {@link TableTrustedSource} instances.
     *
     * @return the trusted sources defined for the table.
     */
    List<TableTrustedSource> getTableTrustedSources();
}
