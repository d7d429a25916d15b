package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;

/**
 * Specific implementation of {@link TargetTable} for CSV files.
 * 
 */
public abstract class CSVTargetTable extends TargetTable<CSVTable, CSVField>
{
    private final CSVTargetTableSpec spec;
    
    /**
     * Create a new instance using the provided parameters.
     * 
     * @param spec specification of the CSV target table
     * @return a {@link CSVTargetTable} with the provided CSV data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static CSVTargetTable newInstance(CSVTargetTableSpec spec) throws DataIntegrationException
    {
        // The class is abstract, so the factory singleton supplies the concrete instance.
        return TableMappingFactory.getInstance().newCSVTargetTable(spec);
    }
    
    protected CSVTargetTable(CSVTargetTableSpec spec)
    {
        // Rejecting null here keeps getSpec non-null for the object's whole life, as the field is
        // final.
        if(spec == null)
        {
            throw new IllegalArgumentException("Specification cannot be null.");
        }

        this.spec = spec;
    }

    public final CSVTargetTableSpec getSpec()
    {
        return this.spec;
    }
}
