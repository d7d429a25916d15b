/*
 * Holds the settings for one table-to-table transfer as a mutable bean. The settings are the write
 * mode, how empty or null values and primary keys are treated, the source and target table
 * references, whether computed values are included, a Request, and the user template identifier.
 * Setters store what they are given with no checks, so unset objects stay null and unset flags
 * stay false. Only getUserTemplateUuid is declared by DataTransferOption; the other accessors are
 * specific to this class.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.userservice.DataTransferOption;

public final class EBXTransferDataOption implements DataTransferOption
{
	/**
	 * Returned through the DataTransferOption contract; null until setUserTemplateUuid is called.
	 */
	private String userTemplateUuid;
    
	/**
	 * No default write mode is chosen here, so callers must set one before any code reads it.
	 */
	private EBXWriteMode importMode;
	private boolean ignoreEmptyOrNullValue;
	private boolean checkEmptyOrNullPrimaryKey;
	
	private TablesRefOption sourceTables;
	private TablesRefOption targetTables;
	
	private boolean includeComputedValues;
	
	/**
	 * Kept exactly as passed in; nothing in this class builds, copies or filters the request.
	 */
	private Request request;
	
	private boolean loadUserTemplateVisualMapping;
	
	public final EBXWriteMode getImportMode()
	{
		return importMode;
	}
	
	public final void setImportMode(EBXWriteMode importMode)
	{
		this.importMode = importMode;
	}

	public final boolean isIgnoreEmptyOrNullValue()
	{
		return ignoreEmptyOrNullValue;
	}

	public final void setIgnoreEmptyOrNullValue(boolean ignoreEmptyOrNullValue)
	{
		this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
	}

	public final boolean isCheckEmptyOrNullPrimaryKey()
	{
		return checkEmptyOrNullPrimaryKey;
	}

	public final void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey)
	{
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public final TablesRefOption getSourceTables()
	{
		return sourceTables;
	}

	public final void setSourceTables(TablesRefOption sourceTables)
	{
		this.sourceTables = sourceTables;
	}

	public final TablesRefOption getTargetTables()
	{
		return targetTables;
	}

	public final void setTargetTables(TablesRefOption targetTables)
	{
		this.targetTables = targetTables;
	}

	public final void setUserTemplateUuid(String userTemplateUuid)
	{
		this.userTemplateUuid = userTemplateUuid;
	}
	

	public final void setIncludeComputedValues(boolean includeComputedValues)
	{
		this.includeComputedValues = includeComputedValues;
	}

	public final void setRequest(Request request)
	{
		this.request = request;
	}
	
	public final void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping)
	{
		this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
	}

	/**
	 * Reads the same field as getSourceTables, so both accessors always return the same reference;
	 * getTargetTable likewise mirrors getTargetTables.
	 */
	public TablesRefOption getSourceTable()
	{
		return sourceTables;
	}

	public TablesRefOption getTargetTable()
	{
		return targetTables;
	}

	public boolean isIncludeComputedValues()
	{
		return includeComputedValues;
	}

	public Request getRequest()
	{
		return request;
	}

	@Override
	public String getUserTemplateUuid()
	{
		return this.userTemplateUuid;
	}

	public boolean isLoadUserTemplateVisualMapping()
	{
		return loadUserTemplateVisualMapping;
	}
	
}
