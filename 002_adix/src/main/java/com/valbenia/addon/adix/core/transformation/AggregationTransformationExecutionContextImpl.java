/*
 * Bundles what an aggregation transformation needs for one target field: the source record, the
 * list of values gathered for it, the target field and the procedure context. The constructor
 * fixes these four. The referenced table is the only mutable slot and stays null until
 * setReferencedTable is called.
 */
package com.valbenia.addon.adix.core.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.service.ProcedureContext;

import java.util.List;

public final class AggregationTransformationExecutionContextImpl implements AggregationTransformationExecutionContext {

    /**
     * The caller's own list is stored, so later changes to it show through getInputValues.
     */
    private final List<AggregationTransformationExecutionValue> values;
    private final Record sourceRecord;
    private final Field targetColumn;
    private AdaptationTable referencedTable;
    private final ProcedureContext procedureContext;

    public AggregationTransformationExecutionContextImpl(final Record sourceRecord,
            List<AggregationTransformationExecutionValue> values, Field targetColumn,
            ProcedureContext pContext) {
        this.sourceRecord = sourceRecord;
        this.values = values;
        this.targetColumn = targetColumn;
        this.procedureContext = pContext;
    }

    public ProcedureContext getProcedureContext() {
        return procedureContext;
    }

    @Override
    public List<AggregationTransformationExecutionValue> getInputValues() {
        return values;
    }

    @Override
    public Record getSourceRecord() {
        return sourceRecord;
    }

    /**
     * Always returns null: this context holds a list of input values and no single source field,
     * so callers must check the result for null.
     */
    @SuppressWarnings("squid:S1168")
    public Field getSourceField() {
        return null;
    }

    @Override
    public Field getTargetField() {
        return targetColumn;
    }

    /**
     * Null until setReferencedTable has been called.
     */
    public AdaptationTable getReferencedTable() {
        return referencedTable;
    }

    @SuppressWarnings("unused")
    public void setReferencedTable(AdaptationTable pReferenceTable) {
        this.referencedTable = pReferenceTable;
    }
}
