package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.Locale;
import java.util.Map;

/**
 * The Class DashboardContextBean.
 */
public final class DashboardContextBean extends BeanModel 
{
    
	/** The code. */
	private String code;

	/** The dataspace. */
	private String dataspace;
	
	/** The dataset. */
	private String dataset;
	
	/** The table. */
	private String table;
	
	/**
	 * May be null or empty if the record has no labels.
	 */
	private Map<Locale, String> labels;
			
	/**
	 * Instantiates a new dashboard context bean.
	 *
	 * @param record the record
	 */
	public DashboardContextBean(Adaptation record) {
		super(record);
	}

	/**
	 * Initializes the primary key and fields from the record.
	 *
	 * @param record the record
	 */
	@Override
	protected void init(Adaptation record) 
	{
		// The key is stored on the superclass field, so lookups by key on this bean use the
		// record's occurrence primary key.
		super.primaryKey = record.getOccurrencePrimaryKey();
		this.code = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Code);
		this.dataspace = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataspace);
		this.dataset = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataset);
		this.table = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Table);
		this.labels = getRecordLabel(record);
	}
	
	/**
	 * Checks if is all dataspaces.
	 *
	 * @return true, if is all dataspaces
	 */
	public boolean isAllDataspaces()
	{
		// A literal "*" in the dataspace field matches every dataspace. Putting the literal first
		// makes a null dataspace return false instead of throwing.
		return "*".equals(this.getDataspace());
	}
	
	/**
	 * Checks if is all datasets.
	 *
	 * @return true, if is all datasets
	 */
	public boolean isAllDatasets()
	{
		return "*".equals(this.getDataset());
	}
	
	/**
	 * Checks if is all tables.
	 *
	 * @return true, if is all tables
	 */
	public boolean isAllTables()
	{
		return "*".equals(this.getTable());
	}
	
	/**
	 * Gets the dataspace.
	 *
	 * @return the dataspace
	 */
	public String getDataspace() {
		return dataspace;
	}
	
	/**
	 * Sets the dataspace.
	 *
	 * @param dataspace the new dataspace
	 */
	public void setDataspace(String dataspace) {
		this.dataspace = dataspace;
	}
	
	/**
	 * Gets the dataset.
	 *
	 * @return the dataset
	 */
	public String getDataset() {
		return dataset;
	}
	
	/**
	 * Sets the dataset.
	 *
	 * @param dataset the new dataset
	 */
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	
	/**
	 * Gets the table.
	 *
	 * @return the table
	 */
	public String getTable() {
		return table;
	}

	/**
	 * Sets the table.
	 *
	 * @param table the new table
	 */
	public void setTable(String table) {
		this.table = table;
	}
	
	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Sets the code.
	 *
	 * @param code the new code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getLabel(Locale locale) {
		if (labels != null && !labels.isEmpty()) {

			// With a non-empty map, a locale that has no entry gives null here, not the empty
			// string.
			return labels.get(locale);
		}
		// The empty string is returned only when no labels were loaded at all, so callers see two
		// different "no label" results.
		return "";

	}
    
}
