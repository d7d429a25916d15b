package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;

/**
 * Specific implementation of {@link SourceTable} for CSV files.
 */
public abstract class CSVSourceTable extends SourceTable<CSVTable, CSVField>
{
    /**
     * Create a new instance using the provided parameters.
     * @param spec specification of the CSV source table
     * @return a {@link CSVSourceTable} with the provided CSV data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static CSVSourceTable newInstance(CSVSourceTableSpec spec) throws DataIntegrationException
    {
        // The class is abstract, so the factory singleton supplies the concrete instance.
        return TableMappingFactory.getInstance().newCSVSourceTable(spec);
    }
    
    private final CSVSourceTableSpec spec;
    
    protected CSVSourceTable(CSVSourceTableSpec spec)
    {
        // A null spec is refused here with IllegalArgumentException; since the field is final,
        // getSpec never returns null.
        if(spec == null)
        {
            throw new IllegalArgumentException("Specification cannot be null.");
        }
        
        this.spec = spec;
    }

    @Override
    public final CSVSourceTableSpec getSpec()
    {
        return spec;
    }

}
