package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;

import java.util.Objects;

/**
 * Specific implementation of {@link TargetTable} for SQL.
 * 
 * @see SQLTargetTableSpec
 */
public abstract class SQLTargetTable extends TargetTable<SQLTable, SQLField>
{
    private final SQLTargetTableSpec tableSpec;

    /**
     * Create a new instance using the provided parameters.
     * 
     * @param spec specification of the target table
     * @return a {@link SQLTargetTable} with the provided data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static SQLTargetTable newInstance(SQLTargetTableSpec spec) throws DataIntegrationException
    {
        // Null is rejected here with NullPointerException before the factory is reached, unlike
        // the other table types, which throw IllegalArgumentException.
        return TableMappingFactory.getInstance().newSQLTargetTable(Objects.requireNonNull(spec));
    }
    
    protected SQLTargetTable(SQLTargetTableSpec tableSpec)
    {
        // Checked again here so that subclasses built without newInstance also refuse null.
        this.tableSpec = Objects.requireNonNull(tableSpec);
    }
    
    public final SQLTargetTableSpec getSpec()
    {
        return tableSpec;
    }
}
