/*
 * Exposes protected and package-private members of SourceTable, TargetTable, EBXSourceTable,
 * TableMapping and TableMappingContext, plus TableMappingSelector.select, to code in other
 * packages as static methods. Every method makes exactly one call on its first argument and
 * returns that call's result unchanged, with no checks of its own, so a null table, mapping or
 * context fails with a NullPointerException. Most parameters are raw types, so callers can pass
 * any Field or step without the generic bounds the target methods declare; the compiler treats
 * these calls as unchecked.
 */
package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.TableSpec;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.Field;

import java.util.List;
import java.util.Optional;

/**
 * A bridge class to make indirection between the public and the private code.
 * <p>It gives the possibility to access to some package private methods without having to use reflexion. 
 *
 */
public final class MappingBridge
{
    /**
     * The raw SourceTable parameter lets any Field reach the table's protected addField, whatever
     * field type the table was declared with; nothing here checks the two against each other.
     */
    public static void addField(SourceTable table, Field field)
    {
        table.addField(field);
    }
    
    public static void removeField(SourceTable table, Field field)
    {
        table.removeField(field);
    }
    
    public static void addField(TargetTable table, Field field)
    {
        table.addField(field);
    }
    
    public static void removeField(TargetTable table, Field field)
    {
        table.removeField(field);
    }
    
    public static <SF extends Field, TF extends Field> TableMappingContext<SF, TF> getTableMappingContext(TableMapping<SF, TF> tableMapping)
    {
        return tableMapping.getTableMappingContext();
    }
    
    public static <SF extends Field, TF extends Field> void addSourceFieldMappingStep(TableMappingContext<SF, TF> tableMappingContext, SourceFieldMappingStep<SF, TF> mappingStep)
    {
        tableMappingContext.addSourceFieldStep(mappingStep);
    }

    public static <SF extends Field, TF extends Field> void addTargetFieldMappingStep(TableMappingContext<SF, TF> tableMappingContext, TargetFieldMappingStep<SF, TF> mappingStep)
    {
        tableMappingContext.addTargetFieldStep(mappingStep);
    }

    public static <SF extends Field, TF extends Field> void addTransformationMappingStep(TableMappingContext<SF, TF> tableMappingContext, TransformationMappingStep mappingStep)
    {
        tableMappingContext.addTransformationStep(mappingStep);
    }

    public static <SF extends Field, TF extends Field> void addMappingLink(TableMappingContext<SF, TF> tableMappingContext, MappingLink link)
    {
        tableMappingContext.addMappingLink(link);
    }
    
    /**
     * This method and getTableWriter below pass the same WriterDatasourceHolder through, and the
     * target table alone decides which writer comes back.
     */
    public static TableWriter getSimulationTableWriter(TargetTable targetTable, WriterDatasourceHolder datasourceHolder)
    {
        return targetTable.getSimulationTableWriter(datasourceHolder);
    }
    
    public static TableWriter getTableWriter(TargetTable targetTable, WriterDatasourceHolder datasourceHolder)
    {
        return targetTable.getTableWriter(datasourceHolder);
    }
    
    public static SourceTable getSourceTable(TableMapping tableMapping)
    {
        return tableMapping.getSource();
    }
    
    public static List<TargetTable> getTargetTables(TableMapping tableMapping)
    {
        return tableMapping.getTargets();
    }
    
    public static DataSource getDataSource(TargetTable target)
    {
        return target.getDataSource();
    }
    
    public static <SF extends Field, TF extends Field> boolean isSupportedField(TargetTable targetTable, Field field, TableMappingContext<SF, TF> tableMappingContext)
    {
        return targetTable.isSupportedField(field, tableMappingContext);
    }
    
    /**
     * SourceTable's default isSupportedField returns true for every field unless a subclass
     * overrides it; the raw table type lets an SF/TF context reach its Field,Field parameter.
     */
    public static <SF extends Field, TF extends Field> boolean isSupportedField(SourceTable sourceTable, Field field, TableMappingContext<SF, TF> tableMappingContext)
    {
        return sourceTable.isSupportedField(field, tableMappingContext);
    }
    
    /**
     * The spec comes back typed only as TableSpec; the concrete source tables override getSpec as
     * public with their own spec type, so callers here must cast to use it.
     */
    public static TableSpec getSpec(SourceTable sourceTable)
    {
        return sourceTable.getSpec();
    }
    
    /**
     * Returns null until setRelatedTableSpec has been called for this table, because the
     * EBXSourceTable constructor leaves the field unset.
     */
    public static EBXRelatedSourceTableSpec getRelatedTableSpec(EBXSourceTable sourceTable)
    {
        return sourceTable.getRelatedTableSpec();
    }
    
    public static void setRelatedTableSpec(EBXSourceTable sourceTable, EBXRelatedSourceTableSpec relatedTableSpec)
    {
        sourceTable.setRelatedTableSpec(relatedTableSpec);
    }
    
    public static Optional<TableMapping> select(MappingSpec mappingSpec, TableMappingSelector selector)
    {
        return selector.select(mappingSpec);
    }

    private MappingBridge()
    {
    }
}
