/*
 * Carries the state of an export transformation for one value: the EBX source record, the source
 * and target fields, the value read from the source, and the procedure context. The record's
 * adaptation is read once in the constructor, and getSourceAdaptation returns that captured value.
 * Row index and referenced table are the two mutable slots, and the caller sets them after
 * construction.
 */
package com.valbenia.addon.adix.core.transformation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.service.ProcedureContext;

public final class ExportTransformationExecutionContextImpl implements
        ExportTransformationExecutionContext {

    private final EBXRecord sourceRecord;
    private final Field sourceColumn;
    private final Field targetColumn;
    private final Object value;
    private final Adaptation sourceAdaptation;
    /**
     * Defaults to 0 until setRowIndex is called; this class never computes it.
     */
    private int rowIndex;
    private AdaptationTable referencedTable;
    private final ProcedureContext procedureContext;

    public ExportTransformationExecutionContextImpl(EBXRecord sourceRecord, Field sourceNode, Field targetNode,
            Object inputValue, ProcedureContext procedureCtx) {
        this.sourceRecord = sourceRecord;
        this.sourceColumn = sourceNode;
        this.targetColumn = targetNode;
        this.value = inputValue;
        // Dereferences sourceRecord during construction, so a null record fails here with a
        // NullPointerException rather than later.
        this.sourceAdaptation = sourceRecord.getAdaptation();
        this.procedureContext = procedureCtx;
    }

    public final ProcedureContext getProcedureContext() {
        return procedureContext;
    }

    @Override
    public Record getSourceRecord() {
        return sourceRecord;
    }

    @Override
    public Field getSourceField() {
        return sourceColumn;
    }

    @Override
    public Object getInputValue() {
        return value;
    }

    public Adaptation getSourceAdaptation() {
        return sourceAdaptation;
    }

    public Field getTargetField() {
        return targetColumn;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int pRowIndex) {
        this.rowIndex = pRowIndex;
    }

    /**
     * Null until setReferencedTable is called.
     */
    public AdaptationTable getReferencedTable() {
        return referencedTable;
    }

    public void setReferencedTable(AdaptationTable pReferencedTable) {
        this.referencedTable = pReferencedTable;
    }
}
