/*
 * Holds the inputs of an import transformation for one value: the generic source record, the
 * source and target fields, the raw input value and the procedure context. Unlike the export and
 * transfer contexts, it keeps no adaptation or row index, and it never dereferences the source
 * record. The referenced table is the one mutable field and stays null until setReferencedTable is
 * called.
 */
package com.valbenia.addon.adix.core.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.service.ProcedureContext;

public final class ImportTransformationExecutionContextImpl implements
        ImportTransformationExecutionContext {

    private final Record sourceRecord;
    private final Field sourceColumn;
    private final Field targetColumn;
    private final Object value;
    private AdaptationTable referencedTable;
    private final ProcedureContext procedureContext;

    /**
     * The arguments are stored in order as sourceRecord, sourceColumn, targetColumn and value, and
     * none is checked for null.
     */
    public ImportTransformationExecutionContextImpl(Record sourceRecord, Field sourceNode,
            Field targetNode, Object inputValue, ProcedureContext procedureCtx) {
        this.sourceRecord = sourceRecord;
        this.sourceColumn = sourceNode;
        this.targetColumn = targetNode;
        this.value = inputValue;
        this.procedureContext = procedureCtx;
    }

    public ProcedureContext getProcedureContext() {
        return procedureContext;
    }

    @Override
    public Record getSourceRecord() {
        return sourceRecord;
    }

    public Field getSourceField() {
        return sourceColumn;
    }

    @Override
    public Field getTargetField() {
        return targetColumn;
    }

    @Override
    public Object getInputValue() {
        return value;
    }

    public AdaptationTable getReferencedTable() {
        return referencedTable;
    }

    public void setReferencedTable(AdaptationTable pReferencedTable) {
        this.referencedTable = pReferencedTable;
    }
}
