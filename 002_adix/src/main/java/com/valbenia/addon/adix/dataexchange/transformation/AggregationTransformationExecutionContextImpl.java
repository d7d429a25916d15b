package com.valbenia.addon.adix.dataexchange.transformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dataexchange.transformation.AggregationTransformationExecutionValue;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Carries one aggregation call's inputs: the source record, the list of values to combine and the
 * node that receives the result. All three are fixed at construction and returned unchanged by the
 * getters.
 */
public final class AggregationTransformationExecutionContextImpl implements AggregationTransformationExecutionContext {


    /**
     * Kept by reference, so any later change the caller makes to this list shows through
     * getInputValues.
     */
    private final List<AggregationTransformationExecutionValue> values;
    private final Adaptation sourceRecord;
    private final SchemaNode targetNode;

    /**
     * Note the argument order: the record comes first, then the values, then the target node.
     */
    public AggregationTransformationExecutionContextImpl(final Adaptation sourceRecord,
                                                         final List<AggregationTransformationExecutionValue> values,
                                                         final SchemaNode targetNode) {
        this.sourceRecord = sourceRecord;
        this.values = values;
        this.targetNode = targetNode;
    }

    public List<AggregationTransformationExecutionValue> getInputValues() {
        return this.values;
    }

    public Adaptation getSourceRecord() {
        return this.sourceRecord;
    }

    public SchemaNode getTargetSchemaNode() {
        return this.targetNode;
    }
}
