/*
 * Carries the state of one source row while it is imported: the source record, the target node,
 * the raw value and mapping currently being handled, the converted values per target field and per
 * mapping, and error text grouped by row error code. Only the procedure context is fixed at
 * construction. Every other field stays null until its setter is called, and each setter returns
 * the same instance so calls can be chained.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.service.ProcedureContext;

import java.util.Map;

/**
 * This class presents data (and additional parameters) of a line to import from source (sheet, SQL table...) in ebx.
 */
public final class ImportDataSpec
{
	private Record         record;
	private Node           node;
	private EBXField validateColumn;
	private Object         rawData;
	private FieldMapping      fieldMapping;
	private Map<EBXField,Object>      ebxRecordValues;
	private Map<FieldMapping,Object>  pureData;
	/**
	 * StringBuilder values let callers append further messages under an existing error code
	 * instead of replacing the text.
	 */
	private Map<RowErrorCode,StringBuilder> errorMessagesMap;
	private final ProcedureContext procedureContext;

	public ImportDataSpec(ProcedureContext procedureContext)
	{
		this.procedureContext = procedureContext;
	}
	
	public ProcedureContext getProcedureContext() {
		return procedureContext;
	}

	public Record getRecord() {
		return record;
	}
	public ImportDataSpec setRecord(Record record) {
		this.record = record;
		return this;
	}

	public Node getNode() {
		return node;
	}
	public ImportDataSpec setNode(Node node) {
		this.node = node;
		return this;
	}

	public EBXField getValidateColumn() {
		return validateColumn;
	}
	public ImportDataSpec setValidateColumn(EBXField validateColumn) {
		this.validateColumn = validateColumn;
		return this;
	}

	public Object getRawData() {
		return rawData;
	}
	public ImportDataSpec setRawData(Object rawData) {
		this.rawData = rawData;
		return this;
	}

	public FieldMapping getFieldMapping() {
		return fieldMapping;
	}
	public ImportDataSpec setFieldMapping(FieldMapping fieldMapping) {
		this.fieldMapping = fieldMapping;
		return this;
	}

	public Map<EBXField, Object> getEbxRecordValues() {
		return ebxRecordValues;
	}
	/**
	 * Setters store the reference as given, so a map passed in stays shared with the caller and
	 * later changes on either side are visible to both.
	 */
	public ImportDataSpec setEbxRecordValues(Map<EBXField, Object> ebxRecordValues) {
		this.ebxRecordValues = ebxRecordValues;
		return this;
	}

	public Map<FieldMapping, Object> getPureData() {
		return pureData;
	}
	public ImportDataSpec setPureData(Map<FieldMapping, Object> pureData) {
		this.pureData = pureData;
		return this;
	}

	public Map<RowErrorCode, StringBuilder> getErrorMessagesMap() {
		return errorMessagesMap;
	}
	public ImportDataSpec setErrorMessagesMap(Map<RowErrorCode, StringBuilder> errorMessagesMap) {
		this.errorMessagesMap = errorMessagesMap;
		return this;
	}

}
