/*
 * Holds a spreadsheet table as a label, a path built from that label, and a list of columns in the
 * order addField receives them.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ExcelTableImpl implements ExcelTable {

	private String label;
	private List<ExcelField> fields = new LinkedList<>();
	private SchemaPath path;
	
	public ExcelTableImpl(String label) {
		this.label = label;
		this.path = new GenericDintPath(label);
	}
	
	@Override
	public SchemaPath getPath() {
		return path;
	}

	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * A read-only view over the live list, so fields added later show through it.
	 */
	@Override
	public List<ExcelField> getFields() {
		return Collections.unmodifiableList(fields);
	}
	
	
	public void addField(ExcelField field) {
		this.fields.add(field);
	}

}
