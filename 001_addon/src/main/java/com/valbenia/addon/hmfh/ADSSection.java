/*
 * Declares a named section holding table preferences addressed by primary key, giving access to
 * each table's field preferences, creating new ones and rendering itself as XML.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.PrimaryKey;

import java.util.List;

public interface ADSSection
{
	
	TablePreference createNewTablePreference (
		PrimaryKey tablePrimaryKey,
		String hfmFieldName);


	// getter & setter
	String getSectionName ();


	public void setSectionName (String pSectionName);


	// list management
	List<TablePreference> getTables ();


	void add (TablePreference pFieldPref);


	boolean hasTable (PrimaryKey pk);


	TablePreference getTable (PrimaryKey pk);


	List<FieldPreference> getFieldsFromTable (PrimaryKey pk);


	String toXML ();
}
