package com.valbenia.addon.daqa;

import java.util.List;

/**
 * Mutable holder with no validation. values stays null until setValue runs, not an empty list.
 */
@SuppressWarnings("javadoc")
public final class FieldContext {

	private String fieldContext;
	private boolean foreignKeyLabeling;
	private List<String> values;

	/**
	 * @return the fieldContext
	 */
	public String getFieldContext() {
		return fieldContext;
	}

	/**
	 * @param fieldContext
	 *            the fieldContext to set
	 */
	public void setFieldContext(String fieldContext) {
		this.fieldContext = fieldContext;
	}

	/**
	 * @return the foreignKeyLabeling
	 */
	public boolean isForeignKeyLabeling() {
		return foreignKeyLabeling;
	}

	/**
	 * @param foreignKeyLabeling
	 *            the foreignKeyLabeling to set
	 */
	public void setForeignKeyLabeling(boolean foreignKeyLabeling) {
		this.foreignKeyLabeling = foreignKeyLabeling;
	}

	/**
	 * @return the value
	 */
	public List<String> getValue() {
		return values;
	}

	/**
	 * @param values
	 *            the value to set
	 */
	public void setValue(List<String> values) {
		this.values = values;
	}
}
