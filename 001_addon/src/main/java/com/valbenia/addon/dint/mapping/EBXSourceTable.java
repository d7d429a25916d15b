package com.valbenia.addon.dint.mapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;

/**
 * Specific implementation of {@link SourceTable} for EBX.
 */
public abstract class EBXSourceTable extends SourceTable<EBXTable, EBXField>
{
    /**
     * Create a new instance using the provided parameters.
     * 
     * @param spec specification of the source table
     * @return a {@link EBXSourceTable} with the provided EBX data source
     * @throws DataIntegrationException Exception thrown if an exception occurs during the instance creation.
     */
    public static EBXSourceTable newInstance(EBXSourceTableSpec spec) throws DataIntegrationException
    {
        return TableMappingFactory.getInstance().newEBXSourceTable(spec);
    }
    
    private final EBXSourceTableSpec spec;
    private final AdaptationTable adaptationTable;
    /**
     * Not final and not set by the constructor, so it stays null until setRelatedTableSpec is
     * called, which MappingBridge also exposes.
     */
    private EBXRelatedSourceTableSpec relatedTableSpec;
    
    protected EBXSourceTable(EBXSourceTableSpec spec)
    {
        // Checked before the spec is dereferenced for the adaptation table, which would otherwise
        // fail with NullPointerException.
        if(spec == null)
        {
            throw new IllegalArgumentException("Specification cannot be null.");
        }

        this.spec = spec;
        // Read from the spec once here and cached; getAdaptationTable returns this value rather
        // than asking the spec again.
        this.adaptationTable = spec.getAdaptationTable();
    }
            
    public final AdaptationTable getAdaptationTable()
    {
        return this.adaptationTable;
    }

    @Override
    public final EBXSourceTableSpec getSpec()
    {
        return this.spec;
    }
    
    protected final EBXRelatedSourceTableSpec getRelatedTableSpec()
    {
        return relatedTableSpec;
    }

    protected final void setRelatedTableSpec(EBXRelatedSourceTableSpec relatedTableSpec)
    {
        this.relatedTableSpec = relatedTableSpec;
    }
}
