package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;

/**
 * Specific implementation of {@link SourceTable} for Excel.
 */
public abstract class ExcelSourceTable extends SourceTable<ExcelTable, ExcelField>
{
    /**
     * Create a new instance using the provided parameters.
     * @param spec specification of the Excel source table
     * @return a {@link ExcelSourceTable} with the provided Excel data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static ExcelSourceTable newInstance(ExcelSourceTableSpec spec) throws DataIntegrationException
    {
        // The class is abstract, so the factory singleton supplies the concrete instance.
        return TableMappingFactory.getInstance().newExcelSourceTable(spec);
    }
    
    private final ExcelSourceTableSpec spec;
    
    protected ExcelSourceTable(ExcelSourceTableSpec spec)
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
    public final ExcelSourceTableSpec getSpec()
    {
        return spec;
    }
}
