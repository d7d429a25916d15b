/*
 * Describes one column of a spreadsheet source. On top of the tabular header field it adds a
 * separate read column, a multi-valued flag and an optional list of static enumeration values.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DynamicDataTypeField;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.schema.UnsetDataType;

import java.util.Collections;
import java.util.List;

public final class ExcelFieldImpl extends TabularHeaderField implements ExcelField, DynamicDataTypeField {
	
	
	/**
	 * Stays 0 until setCellIndex is called, and it can differ from the constructor's index.
	 */
	private int columnIndex; // This value is the similar to getIndex but it is the index that should be use during the read on the 
									// the tabular file.
	private boolean multiValued = true;
	private List<?> staticEnumerationValues = Collections.emptyList();
	
	/**
	 * Derives name and label from the position: index 0 gives name 0 and label Column 1, with
	 * UnsetDataType as the type.
	 */
	public ExcelFieldImpl(int index, SchemaPath tablePath) {
		this(index, String.valueOf(index), "Column " + (index + 1), tablePath);
	}
	
	public ExcelFieldImpl(int index, String name, String label, SchemaPath tablePath) {
		super(index, name, label, UnsetDataType.getInstance(), tablePath);
	}
	
	public ExcelFieldImpl(int index, String name, String label, DataType dataType, SchemaPath tablePath) {
		super(index, name, label, dataType, tablePath);
	}
	
	public void setCellIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	
	@Override
	public int getColumnIndex() {
		return columnIndex;
	}
	
	/**
	 * True unless setMultiValued(false) has been called.
	 */
	@Override
	public boolean isMultiValued() {
		return multiValued;
	}

	@Override
	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}

	@Override
	public String toString() {
		return "ExcelField [index=" + getIndex() + ", name=" + getName() + ", label=" + getLabel() + "]";
	}
	
	/**
	 * True once a non-empty list has been set. The list is stored as given, without a copy.
	 */
	public final boolean isEnumerationValue() {
		return !staticEnumerationValues.isEmpty();
	}
	
	@Override
	public <T> void setStaticEnumerationValues(List<T> values) {
		staticEnumerationValues = values;
	}
	
	public final List<?> getStaticEnumerationValues() {
		return staticEnumerationValues;
	}

}
