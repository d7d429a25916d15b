/*
 * Builds a MappingSpec for one source table against one or more target tables. The automatic path
 * wraps all targets in a single TableMapping and lets a FieldMatcher pair the source fields with
 * each target's fields in turn. The graphical path hands a GraphicalMappingDTO to
 * TableMappingCreator and uses only the first target. Both constructors reject null arguments, and
 * each createMappingSpec wraps the resulting TableMapping with MappingSpec.of.
 */
package com.valbenia.addon.dint.userservice.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Constructs a {@link MappingSpec} out of the selected {@link SourceTable} and {@link TargetTable}
 *
 */
public final class MappingSpecCreator
{
    private final SourceTable<Table<Field>, Field> sourceTable;
    private final List<TargetTable> targetTables;

    public MappingSpecCreator(SourceTable sourceTable, TargetTable targetTable)
    {
        Objects.requireNonNull(sourceTable);
        Objects.requireNonNull(targetTable);
        this.sourceTable = sourceTable;
        // Arrays.asList yields a fixed-size list of one element, so later code sees exactly one
        // target.
        this.targetTables = Arrays.asList(targetTable);
    }

    public MappingSpecCreator(SourceTable sourceTable, List<TargetTable> targetTables)
    {
        Objects.requireNonNull(sourceTable);
        Objects.requireNonNull(targetTables);
        this.sourceTable = sourceTable;
        // The list is kept as given, not copied, so later changes made by the caller are seen
        // here.
        this.targetTables = targetTables;
    }

    public MappingSpec createMappingSpec(FieldMatcher<Field, Field> fieldMatcher)
    {
        TableMapping<Field, Field> tableMapping = createTableMapping(fieldMatcher);
        return MappingSpec.of(tableMapping);
    }

    /**
     * Constructs the table mapping.
     *
     * @param fieldMatcher for guessing the mapped fields automatically
     * @return the table mapping
     */
    public TableMapping<Field, Field> createTableMapping(FieldMatcher<Field, Field> fieldMatcher)
    {
        // A null matcher fails here, before any mapping is built.
        Objects.requireNonNull(fieldMatcher);
        List<Field> sourceFields = new ArrayList<>(sourceTable.getTable().getFields());
        Collections.sort(sourceFields, (f1, f2) -> f1.getIndex() - f2.getIndex());

        for (TargetTable targetTable : targetTables)
        {
            List<Field> targetFields = new ArrayList<>(targetTable.getTable().getFields());
            Collections.sort(targetFields, (f1, f2) -> f1.getIndex() - f2.getIndex());
        }

        // One TableMapping holds the source and every target, in list order.
        TableMapping<Field, Field> tableMapping = TableMapping.of(sourceTable,
                targetTables.toArray(new TargetTable[targetTables.size()]));

        for (TargetTable targetTable : targetTables)
        {
            // Each target is matched against the full source field list, so with two targets the
            // matcher runs twice over the same source fields.
            tableMapping.mapFieldsWithMatcher(sourceTable.getTable().getFields(), targetTable.getTable().getFields(),
                    fieldMatcher);
        }

        return tableMapping;
    }

    public MappingSpec createMappingSpec(GraphicalMappingDTO graphicalMappingDTO)
            throws DataIntegrationException
    {
        // Only the first target is used, and an empty target list makes get(0) throw
        // IndexOutOfBoundsException.
        TableMappingCreator tableMappingCreator = new TableMappingCreator(sourceTable, targetTables.get(0),
                graphicalMappingDTO);

        return MappingSpec.of(tableMappingCreator.createTableMapping());
    }
}
