/*
 * Groups several column mappings into one composite and answers per-column header-number and
 * date-format lookups by scanning its children in list order. Nested composites are searched too,
 * and the first match wins.
 */
package com.valbenia.addon.adix.imports.mapping;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public final class ComplexFK implements Mapping {
	private List<Mapping> mappings = new ArrayList();

	public List<Mapping> getMappings() {
		return this.mappings;
	}

	public void setMappings(List<Mapping> mappings) {
		this.mappings = mappings;
	}

	/**
	 * The composite has no header or date format of its own, so these return fixed values and the
	 * setters ignore their input.
	 */
	public int getHeaderNo() {
		return 0;
	}

	public String getDateFormat() {
		return "";
	}

	public void setHeaderNo(int headerNo) {
	}

	public void setDateFormat(String dateFormat) {
	}

	/**
	 * A nested child that returns -1 does not end the scan, so later children are still checked.
	 * The column must not be null, because equals is called on it.
	 */
	public int getHeaderNo(SchemaNode column) {
		int size = this.mappings.size();

		for (int i = 0; i < size; ++i) {
			Mapping mapping = this.mappings.get(i);
			if (column.equals(mapping.getColumn())) {
				return mapping.getHeaderNo();
			}

			// A mapping without its own column is a nested composite; search inside it
			if (mapping.getColumn() == null) {
				int headerNo = mapping.getHeaderNo(column);
				if (headerNo != -1) {
					return headerNo;
				}
			}
		}

		return -1;
	}

	public String getDateFormat(SchemaNode column) {
		int size = this.mappings.size();

		for (int i = 0; i < size; ++i) {
			Mapping mapping = this.mappings.get(i);
			if (column.equals(mapping.getColumn())) {
				return mapping.getDateFormat();
			}

			// A mapping without its own column is a nested composite; search inside it
			if (mapping.getColumn() == null) {
				String dateFormat = mapping.getDateFormat(column);
				if (dateFormat != null) {
					return dateFormat;
				}
			}
		}

		return null;
	}

	/**
	 * Returning null here is what makes an enclosing composite search inside this one.
	 */
	public SchemaNode getColumn() {
		return null;
	}

	public void setColumn(SchemaNode column) {
	}
}
