package com.valbenia.addon.adix.dataexchange.transformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.transformation.TransferTransformationExecutionContext;
import com.valbenia.schema.SchemaNode;

/**
 * Carries one value-transfer call's inputs: the source record, source and target nodes, and the
 * value to transform. All of them are set once in the constructor.
 */
public final class TransferTransformationExecutionContextImpl implements
		TransferTransformationExecutionContext {

	private final Object value;
	private final SchemaNode sourceNode;
	private final SchemaNode targetNode;
	private final Adaptation sourceRecord;

	public TransferTransformationExecutionContextImpl(final Adaptation sourceRecord,
			final SchemaNode sourceNode, final SchemaNode targetNode, final Object value) {
		this.sourceRecord = sourceRecord;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
		this.value = value;
	}

	public Object getInputValue() {
		return this.value;
	}

	/**
	 * Returns the same node as getTargetSchemaNode.
	 */
	public SchemaNode getTargetNode() {
		return this.targetNode;
	}

	public Adaptation getSourceRecord() {
		return this.sourceRecord;
	}

	public SchemaNode getSourceSchemaNode() {
		return this.sourceNode;
	}

	public SchemaNode getTargetSchemaNode() {
		return this.targetNode;
	}

}
