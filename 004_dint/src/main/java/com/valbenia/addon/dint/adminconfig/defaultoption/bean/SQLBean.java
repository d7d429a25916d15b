/*
 * Holds the default settings for SQL transfers: import and export mode strings, a computed-values
 * flag, two empty-value flags and CSV-style label options. Every accessor is final, and each
 * setter assigns its argument unchanged.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class SQLBean
{
	private String importMode;

	/**
	 * Separate from importMode; the bean accepts any pair of strings, null included, with no check
	 * between them.
	 */
	private String exportMode;

	private boolean includeComputedValues;

	private boolean ignoreTheEmptyOrNullValues;

	private boolean checkEmptyOrNullPrimaryKey;

	/**
	 * Reuses ExportLabelCSVBean, the three-flag label bean that CSVBean also uses, and it stays
	 * null until set.
	 */
	private ExportLabelCSVBean exportLabel;

	public final String getImportMode()
	{
		return this.importMode;
	}

	/**
	 * Marking the parameter final only stops the method body from reassigning it; callers are
	 * unaffected.
	 */
	public final void setImportMode(final String importMode)
	{
		this.importMode = importMode;
	}

	public final String getExportMode()
	{
		return this.exportMode;
	}

	public final void setExportMode(final String exportMode)
	{
		this.exportMode = exportMode;
	}

	public final boolean isIncludeComputedValues()
	{
		return this.includeComputedValues;
	}

	public final void setIncludeComputedValues(final boolean includeComputedValues)
	{
		this.includeComputedValues = includeComputedValues;
	}

	public final boolean isIgnoreTheEmptyOrNullValues()
	{
		return this.ignoreTheEmptyOrNullValues;
	}

	public final void setIgnoreTheEmptyOrNullValues(final boolean ignoreTheEmptyOrNullValues)
	{
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}

	public final boolean isCheckEmptyOrNullPrimaryKey()
	{
		return this.checkEmptyOrNullPrimaryKey;
	}

	public final void setCheckEmptyOrNullPrimaryKey(final boolean checkEmptyOrNullPrimaryKey)
	{
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public final ExportLabelCSVBean getExportLabel()
	{
		return this.exportLabel;
	}

	public final void setExportLabel(final ExportLabelCSVBean exportLabel)
	{
		this.exportLabel = exportLabel;
	}

}
