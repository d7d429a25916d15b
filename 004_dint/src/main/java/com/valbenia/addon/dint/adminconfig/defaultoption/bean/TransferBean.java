/*
 * Holds the named defaults for a transfer: an import mode string and three flags covering computed
 * values, empty or null values and primary-key checks. It mirrors part of SQLBean but has no
 * export mode and no label options, and its accessors are not final. Fields start as null or
 * false, and setters store values without checks.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class TransferBean {

	private String name;

	/**
	 * Stored as a free-form string; the bean accepts null or any text.
	 */
	private String importMode;

	private boolean includeComputedValues;

	private boolean ignoreTheEmptyOrNullValues;

	private boolean checkEmptyOrNullPrimaryKey;

	/**
	 * Sets nothing, so name and importMode start null and every flag starts false.
	 */
	public TransferBean() {

	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getImportMode() {
		return this.importMode;
	}

	public void setImportMode(final String importMode) {
		this.importMode = importMode;
	}

	public boolean isIncludeComputedValues() {
		return this.includeComputedValues;
	}

	public void setIncludeComputedValues(final boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public boolean isIgnoreTheEmptyOrNullValues() {
		return this.ignoreTheEmptyOrNullValues;
	}

	public void setIgnoreTheEmptyOrNullValues(final boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}

	public boolean isCheckEmptyOrNullPrimaryKey() {
		return this.checkEmptyOrNullPrimaryKey;
	}

	public void setCheckEmptyOrNullPrimaryKey(final boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

}
