package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;

/**
 * Specific implementation of {@link TargetTable} for Excel file.
 * 
 */
public abstract class ExcelTargetTable extends TargetTable<ExcelTable, ExcelField>
{
    private final ExcelTargetTableSpec spec;
    
    /**
     * Create a new instance using the provided parameters.
     * @param spec specification of the Excel target table
     * @return a {@link ExcelTargetTable} with the provided Excel data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static ExcelTargetTable newInstance(ExcelTargetTableSpec spec) throws DataIntegrationException
    {
        // The class is abstract, so the factory singleton supplies the concrete instance.
        return TableMappingFactory.getInstance().newExcelTargetTable(spec);
    }
    
    protected ExcelTargetTable(ExcelTargetTableSpec spec)
    {
        // Rejecting null here keeps getSpec non-null for the object's whole life, as the field is
        // final.
        if(spec == null)
        {
            throw new IllegalArgumentException("Specification cannot be null.");
        }

        this.spec = spec;
    }

    public final ExcelTargetTableSpec getSpec()
    {
        return this.spec;
    }
}
