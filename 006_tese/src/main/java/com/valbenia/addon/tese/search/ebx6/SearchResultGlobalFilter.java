package com.valbenia.addon.tese.search.ebx6;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The Class SearchResultGlobalFilter.
 * 
 */
public final class SearchResultGlobalFilter
{
	
	/** The total record. */
	private int totalRecord;
	
	/** The result sets. */
	private ResultSet[] resultSet;
	
	/** The fields in template for table. */
	private Set<SchemaNode> fieldsInTemplateForTable = new HashSet<SchemaNode>();
	
	/** The filtering table. */
	private AdaptationTable filteringTable;
	
	/**
	 * Iterator over the merged results.
	 */
	private Iterator<Result> mergeResultIterator;
	
	/**
	 * Gets the total record.
	 *
	 * @return the total record
	 */
	public int getTotalRecord() {
		return totalRecord;
	}

	/**
	 * Sets the total record.
	 *
	 * @param totalRecord the new total record
	 */
	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	/**
	 * Gets the result set.
	 *
	 * @return the result set
	 */
	public ResultSet[] getResultSet() {
		return resultSet;
	}

	/**
	 * Sets the result set.
	 *
	 * @param resultSet the new result set
	 */
	public void setResultSet(ResultSet[] resultSet) {
		// The array is stored as given, not copied, so later changes by the caller show through
		// getResultSet and isEmpty.
		this.resultSet = resultSet;
	}
	
	/**
	 * Gets the fields in template for table.
	 *
	 * @return the fields in template for table
	 */
	public Set<SchemaNode> getFieldsInTemplateForTable() {
		return fieldsInTemplateForTable;
	}

	/**
	 * Sets the fields in template for table.
	 *
	 * @param fieldsInTemplateForTable the new fields in template for table
	 */
	public void setFieldsInTemplateForTable(
			Set<SchemaNode> fieldsInTemplateForTable) {
		// This replaces the empty HashSet created with the object. Passing null makes the getter
		// return null.
		this.fieldsInTemplateForTable = fieldsInTemplateForTable;
	}

	/**
	 * @return true if there is no result found
	 */
	public boolean isEmpty()
	{
		// The array must be set and contain no null element. The loop stops at the first result
		// set that has results.
		for (int i=0; i<resultSet.length; i++)
		{
			if (!resultSet[i].isEmpty())
				return false;
		}
		
		// Reached only when every result set is empty. For example, three empty result sets give
		// true, and so does a zero-length array.
		return true;
	}
	
	/**
	 * Gets the filtering table.
	 *
	 * @return the filtering table
	 */
	public AdaptationTable getFilteringTable() {
		return filteringTable;
	}
	
	/**
	 * Sets the filtering table.
	 *
	 * @param filteringTable the new filtering table
	 */
	public void setFilteringTable(AdaptationTable filteringTable) {
		this.filteringTable = filteringTable;
	}
	
	/**
	 * Gets the merge result iterator.
	 *
	 * @return the merge result iterator
	 */
	public Iterator<Result> getMergeResultIterator() {
		return mergeResultIterator;
	}
	
	/**
	 * Sets the merge result iterator.
	 *
	 * @param aMergeResultIterator the new merge result iterator
	 */
	public void setMergeResultIterator(Iterator<Result> aMergeResultIterator) {
		this.mergeResultIterator = aMergeResultIterator;
	}
}
