/*
 * Holds one process-wide factory for CSV and Excel fields built from a label.
 */
package com.valbenia.addon.dint.schema;

import java.util.Objects;

public abstract class SchemaFactory {
	
	private static SchemaFactory instance;

	/**
	 * The first non-null instance wins; later calls are ignored and a null argument throws.
	 */
	public static synchronized void init(SchemaFactory instance) {
		Objects.requireNonNull(instance);
		if (SchemaFactory.instance == null) {
			SchemaFactory.instance = instance;
		}
	}

	/**
	 * Returns null until init has been called.
	 */
	static SchemaFactory getInstance() {
		return instance;
	}

	protected abstract CSVField newCSVField(String label);

	protected abstract ExcelField newExcelField(String label);

}
