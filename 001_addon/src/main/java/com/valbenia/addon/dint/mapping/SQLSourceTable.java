package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;

import java.util.Objects;

/**
 * Specific implementation of {@link SourceTable} for SQL.
 * 
 * @see SQLSourceTableSpec
 */
public abstract class SQLSourceTable extends SourceTable<SQLTable, SQLField>
{
    private final SQLSourceTableSpec tableSpec;

    /**
     * Create a new instance using the provided parameters.
     * 
     * @param spec specification of the SQL source table
     * @return a {@link SQLSourceTable} with the provided data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static SQLSourceTable newInstance(SQLSourceTableSpec spec) throws DataIntegrationException
    {
        // Null is rejected here with NullPointerException before the factory is reached, unlike
        // the other table types, which throw IllegalArgumentException.
        return TableMappingFactory.getInstance().newSQLSourceTable( Objects.requireNonNull(spec));
    }
    
    protected SQLSourceTable(SQLSourceTableSpec tableSpec) throws DataIntegrationException
    {
        // Checked again here so that subclasses built without newInstance also refuse null.
        this.tableSpec = Objects.requireNonNull(tableSpec);
    }
    
    @Override
    public final SQLSourceTableSpec getSpec()
    {
        return this.tableSpec;
    }
}
