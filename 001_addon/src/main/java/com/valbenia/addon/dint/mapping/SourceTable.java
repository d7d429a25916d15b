package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.dataconnector.spec.TableSpec;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;

import java.util.Iterator;

/**
 * Represents a source table of a data integration process.
 * 
 * <p>This class encapsulates the table and the set of fields used as a source in a data integration process.</p>
 * 
 * @param <T> the type of the table
 * @param <F> the type of the fields
 */
public abstract class SourceTable<T extends Table<F>, F extends Field>
{    
    /**
     * Field add and remove are protected; code outside the package reaches them through
     * MappingBridge.
     */
    protected abstract void addField(F field);
    protected abstract void removeField(F field);
    public abstract T getTable();
    protected abstract TableSpec getSpec();
    public abstract Iterator<F> getMappedFields();
    /**
     * Accepts every field by default; subclasses override this to restrict which fields may be
     * mapped.
     */
    protected boolean isSupportedField(Field field, TableMappingContext<Field,Field> tableMappingContext)
    {
        return true;
    }
}
