package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;

/**
 * Specific implementation of {@link TargetTable} for EBX.
 */
public abstract class EBXTargetTable extends TargetTable<EBXTable, EBXField>
{
    /**
     * Create a new instance using the provided parameters.
     * 
     * @param spec specification of the target table
     * @return a {@link EBXTargetTable} with the provided EBX data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static EBXTargetTable newInstance(EBXTargetTableSpec spec) throws DataIntegrationException
    {
        // The class is abstract, so the factory singleton supplies the concrete instance.
        return TableMappingFactory.getInstance().newEBXTargetTable(spec);
    }
    
    private final EBXTargetTableSpec spec;
        
    protected EBXTargetTable(EBXTargetTableSpec spec)
    {
        // A null spec is refused here with IllegalArgumentException; since the field is final,
        // getSpec never returns null.
        if(spec == null)
        {
            throw new IllegalArgumentException("Specification cannot be null.");
        }

        this.spec = spec;
    }
    
    public final EBXTargetTableSpec getSpec()
    {
        return this.spec;
    }
    
}
