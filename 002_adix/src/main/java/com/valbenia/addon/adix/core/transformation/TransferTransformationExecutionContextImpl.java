/*
 * Holds the inputs of a transformation whose source and target are both EBX fields: the input
 * value, the source and target EBXField, the EBXRecord the value came from, and the procedure
 * context. The getters return the narrower EBX types. The source adaptation is fetched from the
 * record on each call rather than stored. Only the referenced table can change after construction.
 */
package com.valbenia.addon.adix.core.transformation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.service.ProcedureContext;

public final class TransferTransformationExecutionContextImpl implements
        TransferTransformationExecutionContext {

    private final Object inputValue;
    private final EBXField sourceColumn;
    private final EBXField targetColumn;
    private final EBXRecord sourceRecord;
    private AdaptationTable referencedTable;
    private final ProcedureContext procedureContext;

    /**
     * The argument order differs from the other contexts: the input value comes first and the
     * source record fourth, so callers cannot reuse the export or import argument order.
     */
    public TransferTransformationExecutionContextImpl(Object inputValue, EBXField sourceNode, EBXField targetNode,
            EBXRecord sourceRecord, ProcedureContext pcontext) {
        this.inputValue = inputValue;
        this.sourceColumn = sourceNode;
        this.targetColumn = targetNode;
        this.sourceRecord = sourceRecord;
        this.procedureContext = pcontext;
    }

    public final ProcedureContext getProcedureContext() {
        return procedureContext;
    }

    @Override
    public EBXRecord getSourceRecord() {
        return sourceRecord;
    }

    @Override
    public EBXField getSourceField() {
        return sourceColumn;
    }

    @Override
    public EBXField getTargetField() {
        return targetColumn;
    }

    @Override
    public Object getInputValue() {
        return inputValue;
    }

    /**
     * Calls through sourceRecord each time, so it throws NullPointerException if the context was
     * built with a null record.
     */
    public Adaptation getSourceAdaptation() {
        return sourceRecord.getAdaptation();
    }

    public AdaptationTable getReferencedTable() {
        return referencedTable;
    }

    public void setReferencedTable(AdaptationTable pReferencedTable) {
        this.referencedTable = pReferencedTable;
    }
}
