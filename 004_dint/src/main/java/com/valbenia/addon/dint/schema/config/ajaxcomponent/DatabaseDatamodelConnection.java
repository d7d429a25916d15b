/*
 * Immutable value object for one connection record. The constructor sets each field once and the
 * getters read it back. No value is checked or normalised, so any field may be null if the caller
 * passes null, and equal records are still distinct objects.
 */
package com.valbenia.addon.dint.schema.config.ajaxcomponent;

/**
 * A record of the SQLDataSource reference table: a database (by the name of its DatabaseDataSource
 * record or of its JNDI data source) made available to one data model, with the patterns of the
 * schemas and tables offered.
 */
public final class DatabaseDatamodelConnection
{
    private final String code;
    private final String name;
    private final String ebxDataModel;
    /**
     * Kept exactly as given; nothing in this class reads or matches against the pattern.
     */
    private final String schemaNamePattern;
    private final String tableNamePattern;

    public DatabaseDatamodelConnection(String code, String name, String ebxDataModel, String schemaNamePattern,
        String tableNamePattern)
    {
        this.code = code;
        this.name = name;
        this.ebxDataModel = ebxDataModel;
        this.schemaNamePattern = schemaNamePattern;
        this.tableNamePattern = tableNamePattern;
    }

    public String getCode()
    {
        return this.code;
    }

    public String getName()
    {
        return this.name;
    }

    public String getEbxDataModel()
    {
        return this.ebxDataModel;
    }

    public String getSchemaNamePattern()
    {
        return this.schemaNamePattern;
    }

    public String getTableNamePattern()
    {
        return this.tableNamePattern;
    }
}
