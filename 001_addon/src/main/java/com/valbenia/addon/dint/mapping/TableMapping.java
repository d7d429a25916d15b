package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.mapping.steps.ConstantTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a mapping from a single source table to one or more target tables.
 * 
 * @param <SF> the type of fields of the source table
 * @param <TF> the type of fields of the target table
 * 
 * @see SourceTable
 * @see TargetTable
 */
public abstract class TableMapping<SF extends Field, TF extends Field>
{
    protected abstract SourceTable<?, SF> getSource();
    protected abstract List<TargetTable<?, TF>> getTargets();
    protected abstract TableMappingContext<SF, TF> getTableMappingContext();

    /**
     * Define a field based mapping between the {@code sourceField} and the {@code targetField}.
     * 
     */
    public abstract TableMapping<SF, TF> mapFields(SF sourceField, TF targetField);

    /**
     * Create a new table mapping using the provided source and targets.
     * 
     * @param source the {@link SourceTable} to map from
     * @param targets the {@link TargetTable}s to map to.
     */
    @SafeVarargs
    public static <ST extends Table<SF>, SF extends Field, TT extends Table<TF>, TF extends Field> TableMapping<SF, TF> of(SourceTable<ST, SF> source, 
            TargetTable<TT, TF>... targets)
    {
        // A null varargs array fails here with NullPointerException; the source is not checked in
        // this method.
        if (targets.length == 0)
            throw new IllegalArgumentException("The mapping has to contain at least one target table.");
    
        // Runs before the factory call, so any failure it raises stops the mapping from being
        // built.
        checkDataSourceCompatibility(targets);
    
        return TableMappingFactory.getInstance().from(source, targets);
    }
    
    private static void checkDataSourceCompatibility(TargetTable... targets)
    {
        // A single target has nothing to compare with.
        if(targets.length <= 1)
        {
            return;
        }
        
        // Only neighbours are compared: with three targets, pairs (0,1) and (1,2) are checked,
        // never (0,2).
        for (int i = 0; i < targets.length - 1; i++)
        {    
            DataSource dataSource = targets[i].getDataSource();
    
            // When target i has no data source, the pair (i, i+1) is skipped.
            if (dataSource != null)
                DatasoureBridge.checkCompatibility(dataSource, targets[i + 1].getDataSource());
        }
    }
    
    /**
     * Start to define a mapping between the {@code sourceField} and the transformed input.
     * 
     * <p> If one attempt to add a link after this method, the link will be automatically considered as starting from this
     * mapping step, until a finish partial mapping step.
     */
    public abstract SourceFieldMappingStep<SF, TF> fromSourceFieldStep(SF sourceField);

    /**
     * Start to define a mapping from the given {@code constant} value.
     */
    public abstract ConstantTransformationMappingStep<SF, TF> fromConstantStep(String constant);

    /**
     * Map several {@code sourceFields} to several {@code targetFields}.
     * <p><b>Each source field is linked to the first remaining target field accepted by the {@code fieldMatcher};
     * a field is linked at most once.</b>
     * 
     * @param sourceFields the source fields to look for a matching
     * @param targetFields the target fields to look for a matching
     * @param fieldMatcher the matcher to use
     */
    public final TableMapping<SF, TF> mapFieldsWithMatcher(Collection<SF> sourceFields, Collection<TF> targetFields,
            FieldMatcher<SF, TF> fieldMatcher)
    {
        if(sourceFields == null)
        {
            throw new IllegalArgumentException("Source fields cannot be null.");
        }
        
        if(targetFields == null)
        {
            throw new IllegalArgumentException("Target fields cannot be null.");
        }
        
        if(fieldMatcher == null)
        {
            throw new IllegalArgumentException("Field matcher cannot be null.");
        }
        
        // Both collections are copied, so the removals below never touch the caller's collections.
        Iterator<SF> sourceFieldsIterator = new ArrayList<>(sourceFields).iterator();
        List<TF> tempTargetFields = new ArrayList<>(targetFields);
        while (sourceFieldsIterator.hasNext())
        {
            SF sf = sourceFieldsIterator.next();
            
            // Each source scans only the targets not yet taken, in iteration order, and keeps the
            // first match. For example, if A matches X and Y but B matches only X, A takes X and B
            // stays unmapped.
            Iterator<TF> targetFieldsIterator = tempTargetFields.iterator();
            while(targetFieldsIterator.hasNext())
            {
                TF tf = targetFieldsIterator.next();
                
                if(fieldMatcher.match(sf, tf))
                {
                    // Map and remove source and target iterator data
                    mapFields(sf, tf);
                    sourceFieldsIterator.remove();
                    // Removing the target stops it from being linked to a later source; the break
                    // then moves on to the next source.
                    targetFieldsIterator.remove();
                    break;
                }
            }
        }
        
        // Returns this so calls can be chained.
        return this;
    }
}
