/*
 * Describes a pluggable column mapping: a label and a description, both required by
 * SQLMappingColumnCatalog.add, plus the SQLMappingColumn that does the matching. The nested enum
 * names predefined definitions by fully qualified class name, which is the key
 * SQLMappingColumnCatalog stores them under.
 */
package com.valbenia.addon.dataexchange.sql;

import com.onwbp.base.text.UserMessage;

public interface SQLMappingColumnDefinition {

    UserMessage getLabel();

    UserMessage getDescription();

    SQLMappingColumn getSQLMappingColumn();

    enum PredefinedSQLMappingColumnDefinition {

        MAP_LABEL_AND_TYPE_WITH_INSENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithInsensitiveDefinition"),
        MAP_LABEL_AND_TYPE_WITH_SENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithSensitiveDefinition"),
        MAP_LABEL_WITH_INSENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithInsensitiveDefinition"),
        MAP_LABEL_WITH_SENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithSensitiveDefinition"),
        MAP_NAME_AND_TYPE_WITH_INSENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithInsensitiveDefinition"),
        MAP_NAME_AND_TYPE_WITH_SENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithSensitiveDefinition"),
        MAP_NAME_WITH_INSENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition"),
        MAP_NAME_WITH_SENSITIVE("com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithSensitiveDefinition");

        /**
         * Must equal getClass().getName() of the registered implementation, otherwise
         * SQLMappingColumnCatalog.getSQLMappingColumnDefinition returns null for this constant.
         */
        private final String javaClassName;

        private PredefinedSQLMappingColumnDefinition(String javaClassName) {
            this.javaClassName = javaClassName;
        }

        /**
         * Read by SQLMappingColumnCatalog as the map key for lookup.
         */
        protected String getSQLMappingDefinition() {
            return javaClassName;
        }
    }
}
