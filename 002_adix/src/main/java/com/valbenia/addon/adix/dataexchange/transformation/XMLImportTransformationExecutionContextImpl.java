package com.valbenia.addon.adix.dataexchange.transformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.transformation.XMLImportTransformationExecutionContext;
import com.valbenia.schema.SchemaNode;

/**
 * Carries one import call's inputs: the source record, the target node, the value and its XML
 * path. All four are fixed at construction, and no primary key is derived.
 */
public final class XMLImportTransformationExecutionContextImpl implements
		XMLImportTransformationExecutionContext {

	private final Object value;
	private final String xmlPath;
	private final Adaptation sourceRecord;
	private final SchemaNode targetNode;

	/**
	 * Note the argument order: record, target node, value, then XML path.
	 */
	public XMLImportTransformationExecutionContextImpl(final Adaptation sourceRecord,
			final SchemaNode targetNode, final Object value, final String xmlPath) {
		this.sourceRecord = sourceRecord;
		this.targetNode = targetNode;
		this.value = value;
		this.xmlPath = xmlPath;
	}

	public Object getInputValue() {
		return this.value;
	}

	public String getXMLPath() {
		return this.xmlPath;
	}

	public Adaptation getSourceRecord() {
		return this.sourceRecord;
	}

	public SchemaNode getTargetSchemaNode() {
		return this.targetNode;
	}

}
