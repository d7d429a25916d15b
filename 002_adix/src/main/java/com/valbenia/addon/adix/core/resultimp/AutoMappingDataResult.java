package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;

/**
 * Counts of matched and unmatched tables and fields from an auto-mapping, plus two counters for
 * existing table and field mappings.
 */
public final class AutoMappingDataResult extends ImportResultImpl
{
	private DEXApplicationByTypeBean sourceApplication;

	private DEXApplicationByTypeBean targetApplication;

	/**
	 * Counters start at 0 and change only through their set and increase methods. They are plain
	 * ints with no synchronization.
	 */
	private int matchedTables = 0;

	private int unmatchedTables = 0;

	private int matchedFields = 0;

	private int unmatchedFields = 0;

	private int existedTableMapping = 0;
	private int existedFieldMapping = 0;

	/**
	 * It is used to initialize.
	 */
	public AutoMappingDataResult()
	{
		super();
		this.existedTableMapping = 0;
	}

	/**
	 * Returns the source application reading the exchanged data.
	 * 
	 * @return the source application reading the exchanged data.
	 */
	public DEXApplicationByTypeBean getSourceApplication()
	{
		return this.sourceApplication;
	}

	/**
	 * @param sourceApplication
	 *            the sourceApplication to set
	 */
	public void setSourceApplication(DEXApplicationByTypeBean sourceApplication)
	{
		this.sourceApplication = sourceApplication;
	}

	/**
	 * Returns the target application where data is written.
	 * 
	 * @return the target application where data is written.
	 */
	public DEXApplicationByTypeBean getTargetApplication()
	{
		return this.targetApplication;
	}

	/**
	 * @param targetApplication
	 *            the targetApplication to set
	 */
	public void setTargetApplication(DEXApplicationByTypeBean targetApplication)
	{
		this.targetApplication = targetApplication;
	}

	/**
	 * Returns the number of tables matched in the target application with the tables found in the source
	 * application.
	 * 
	 * @return the number of tables matched in the target application with the tables found in the source
	 *         application.
	 */
	public Integer getMatchedTables()
	{
		// The int is boxed on return, so this getter never returns null.
		return this.matchedTables;
	}

	/**
	 * @param value
	 *            the matchedTables to set
	 */
	public void setMatchedTables(int value)
	{
		this.matchedTables = value;
	}

	/**
	 * Increases matched tables.
	 */
	public void increaseMatchedTables()
	{
		this.matchedTables++;
	}

	/**
	 * Returns the number of tables found in the source application whose mapped tables in target
	 * application not found.
	 * 
	 * @return the number of tables found in the source application whose mapped tables in target
	 *         application not found.
	 */
	public Integer getUnmatchedTables()
	{
		return this.unmatchedTables;
	}

	/**
	 * @param value
	 *            the unmatchedTables to set
	 */
	public void setUnmatchedTables(int value)
	{
		this.unmatchedTables = value;
	}

	/**
	 * Increases unmatched tables.
	 */
	public void increaseUnmatchedTables()
	{
		this.unmatchedTables++;
	}

	/**
	 * Returns the number of fields matched in the target application with the fields found in source
	 * application.
	 * <p>
	 * The matched fields are to be considered only for tables imported from external application and are
	 * mapped to another table in the target application.
	 * </p>
	 * 
	 * @return the number of fields matched in the target application with the fields found in source
	 *         application.
	 */
	public Integer getMatchedFields()
	{
		return this.matchedFields;
	}

	/**
	 * @param value
	 *            the matchedFields to set
	 */
	public void setMatchedFields(int value)
	{
		this.matchedFields = value;
	}

	/**
	 * Increases matched fields.
	 */
	public void increaseMatchedFields()
	{
		this.matchedFields++;
	}

	/**
	 * Returns the number of fields in source application whose mapped fields in target application not
	 * found.
	 * 
	 * @return the number of fields in source application whose mapped fields in target application not
	 *         found.
	 */
	public Integer getUnmatchedFields()
	{
		return this.unmatchedFields;
	}

	/**
	 * @param value
	 *            the unmatchedFields to set
	 */
	public void setUnmatchedFields(int value)
	{
		this.unmatchedFields = value;
	}

	/**
	 * Increases unmatched fields.
	 */
	public void increaseUnmatchedFields()
	{
		this.unmatchedFields++;
	}

	/**
	 * The setter replaces the count outright, while increaseExistedTableMapping adds one to it.
	 */
	public void setExistedTableMapping(int value)
	{
		this.existedTableMapping = value;
	}

	public int getExistedTableMapping()
	{
		return this.existedTableMapping;
	}

	public void increaseExistedTableMapping()
	{
		this.existedTableMapping++;
	}

	public void setExistedFieldMapping(int value)
	{
		this.existedFieldMapping = value;
	}

	public int getExistedFieldMapping()
	{
		return this.existedFieldMapping;
	}

	public void increaseExistedFieldMapping()
	{
		this.existedFieldMapping++;
	}
}
