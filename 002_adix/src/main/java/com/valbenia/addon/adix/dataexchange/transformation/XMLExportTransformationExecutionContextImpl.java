package com.valbenia.addon.adix.dataexchange.transformation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dataexchange.transformation.XMLExportTransformationExecutionContext;
import com.valbenia.schema.SchemaNode;

/**
 * Carries one export call's inputs: the source record, the source node, the value and its XML
 * path. The primary key is derived from the record once, at construction.
 */
public final class XMLExportTransformationExecutionContextImpl implements
		XMLExportTransformationExecutionContext {


	private final Object value;
	private final String xmlPath;
	private final PrimaryKey primaryKey;
	private final SchemaNode sourceNode;
	private final Adaptation sourceRecord;

	public XMLExportTransformationExecutionContextImpl(final Adaptation sourceRecord,
			final SchemaNode sourceNode, final Object value, final String xmlPath) {
		this.sourceRecord = sourceRecord;
		this.sourceNode = sourceNode;
		this.value = value;
		this.xmlPath = xmlPath;
		// Read once here, so getPrimaryKey needs no record lookup later and returns null when no
		// record was given.
		this.primaryKey = sourceRecord == null ? null : sourceRecord.getOccurrencePrimaryKey();
	}

	public Object getInputValue() {
		return this.value;
	}

	public String getXMLPath() {
		return this.xmlPath;
	}

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	public Adaptation getSourceRecord() {
		return this.sourceRecord;
	}

	public SchemaNode getSourceSchemaNode() {
		return this.sourceNode;
	}
}
