package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.source.EBXSourceTable;

/**
 * This class holds information about an relational table.
 * It contains path information.
 */
public final class RelationalTableInfo
{

	private final String dataSpaceName;
	private final String dataSetName;
	private final String tableLabel;
	private final String tablePath;
	
	/**
	 * Builds an instance holding default labels.
	 */
	public RelationalTableInfo()
	{
		dataSpaceName="Dataspace";
		dataSetName="Dataset";
		tableLabel="Table label";
		tablePath="Table path";
	}
	
	/**
	 * Constructor
	 * 
	 * @param ebxSourceTable information to build it
	 */
	public RelationalTableInfo(EBXSourceTable ebxSourceTable)
	{
		AdaptationTable adaptationTable=ebxSourceTable.getEBXTableInSpec().getAdaptationTable();
		Adaptation adaptation=adaptationTable.getContainerAdaptation();
		// The dataspace name is taken from the home key of the dataset that contains the table,
		// not from the table itself.
		dataSpaceName= adaptation.getHome().getKey().getName();
		dataSetName= adaptation.getAdaptationName().getStringName();
		tableLabel=ebxSourceTable.getLabel();
		// The table path is stored as formatted text. All fields are final, so an instance never
		// changes after construction.
		tablePath=adaptationTable.getTablePath().format();
	}
	
	/**
	 * Getter
	 * 
	 * @return the data space name
	 */
	public String getDataSpaceName() {
		return this.dataSpaceName;
	}

	/**
	 * Getter
	 * 
	 * @return the data set name
	 */
	public String getDataSetName() {
		return this.dataSetName;
	}

	/**
	 * Getter
	 * 
	 * @return the table path
	 */
	public String getTablePath() {
		return this.tablePath;
	}

	/**
	 * Getter
	 * 
	 * @return the table label into ebx source
	 */
	public String getTableLabel() {
		return this.tableLabel;
	}
}
