package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;

/**
 * {@code CellDataSpec} specifies in details all the required information to provide a {@code CellData}
 */
public class CellDataSpec {

	private EBXRecord record;
	private EBXRecord referenceRecord;
	private EBXField field;
	private Object rawValue;
	private FieldMapping fieldMapping;
	private boolean list;
	private AdaptationTable referenceTable;
	
	/**
	 * Constructor
	 * @param record
	 * @param referenceRecord
	 * @param field
	 * @param rawValue
	 * @param fieldMapping
	 * @param list
	 */
	public CellDataSpec(EBXRecord record, EBXRecord referenceRecord, EBXField field, Object rawValue, FieldMapping fieldMapping, boolean list) {
		this.record = record;
		this.referenceRecord = referenceRecord;
		this.field = field;
		this.rawValue = rawValue;
		this.fieldMapping = fieldMapping;
		this.list = list;
		// The reference table is derived once from referenceRecord. It is null when there is no
		// reference record or that record has no adaptation.
		this.referenceTable = getReferenceTable(this.referenceRecord);
	}

	/**
	 * @return the record
	 */
	public EBXRecord getRecord() {
		return record;
	}

	/**
	 * @return the referenceRecord
	 */
	public EBXRecord getReferenceRecord() {
		return referenceRecord;
	}

	/**
	 * @return the field
	 */
	public EBXField getField() {
		return field;
	}

	/**
	 * @return the rawValue
	 */
	public Object getRawValue() {
		return rawValue;
	}

	/**
	 * @return the fieldMapping
	 */
	public FieldMapping getFieldMapping() {
		return fieldMapping;
	}

	/**
	 * @return the list
	 */
	public boolean isList() {
		return list;
	}

	/**
	 * @param aRecord the record to set
	 */
	public void setRecord(EBXRecord aRecord) {
		this.record = aRecord;
	}

	/**
	 * @param aReferenceRecord the referenceRecord to set
	 */
	public void setReferenceRecord(EBXRecord aReferenceRecord) {
		this.referenceRecord = aReferenceRecord;
		// The table is derived again only while it is still null. Replacing the reference record
		// does not refresh a table that is already set, so the table may still belong to the
		// previous record.
		if (this.referenceTable == null) {
			this.referenceTable = getReferenceTable(this.referenceRecord);
		}
	}

	/**
	 * @param aField the field to set
	 */
	public void setField(EBXField aField) {
		this.field = aField;
	}

	/**
	 * @param aRawValue the rawValue to set
	 */
	public void setRawValue(Object aRawValue) {
		this.rawValue = aRawValue;
	}

	/**
	 * @param aFieldMapping the fieldMapping to set
	 */
	public void setFieldMapping(FieldMapping aFieldMapping) {
		this.fieldMapping = aFieldMapping;
	}

	/**
	 * @param aList the list to set
	 */
	public void setList(boolean aList) {
		this.list = aList;
	}

	/**
	 * @param referenceTable the referenceTable to set
	 */
	public void setReferenceTable(AdaptationTable referenceTable) {
		// An explicit table overrides the derived one. Setting null makes getReferenceTable derive
		// it again from the current reference record.
		this.referenceTable = referenceTable;
	}
	
	/**
	 * @return the referenceTable
	 */
	public AdaptationTable getReferenceTable() {
		// This lazy retry covers a reference record whose adaptation was not available when the
		// spec was built or the record was set.
		if (this.referenceTable == null) {
			this.referenceTable = getReferenceTable(this.referenceRecord);
		}
		return referenceTable;
	}
	
	/**
	 * Returns the container table of the given reference record
	 * @return the container table of the record's adaptation, or null if unavailable
	 */
	private AdaptationTable getReferenceTable(EBXRecord aReferenceRecord) {
		AdaptationTable refTbl = null;
		if (aReferenceRecord != null) {
			Adaptation refAdapt = aReferenceRecord.getAdaptation();
			if (refAdapt!=null ) {
				refTbl = refAdapt.getContainerTable();
			}
		}
		return refTbl;
	}
	
}
