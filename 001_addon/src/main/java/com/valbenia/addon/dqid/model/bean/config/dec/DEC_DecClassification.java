/*
 * Maps one row of a link table whose primary key combines a data-element-concept key and a
 * classification key. Both are held as primary-key parts, and loadValues copies them from a record
 * through the setters. getAdaptationTablePath tells the base class which table in the schema the
 * row belongs to.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._DataElementDefinition_DecClassification;
import com.valbenia.schema.Path;

public final class DEC_DecClassification extends DAOBean {

	public DEC_DecClassification(AdaptationTable containerTable) {
		super(containerTable);
	}

	public DEC_DecClassification(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	/** CODE */
	public void setFKDataElementConcept(String object) {
		putPrimaryKey(_DataElementDefinition_DecClassification._FKDataElementConcept, object);
	}
	
	public String getFKDataElementConcept() {
		return (String) getPrimaryKey(_DataElementDefinition_DecClassification._FKDataElementConcept);
	}

	public void setFKClassification(String object) {
		putPrimaryKey(_DataElementDefinition_DecClassification._FKClassification, object);
	}
	
	public String getFKClassification() {
		return (String) getPrimaryKey(_DataElementDefinition_DecClassification._FKClassification);
	}
	
	@Override
	protected void loadValues(Adaptation record) {
		// Each key part is read from the record and stored with putPrimaryKey, so a loaded bean
		// carries the full two-part key and no other values.
		setFKDataElementConcept((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DecClassification._FKDataElementConcept));
		setFKClassification((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DecClassification._FKClassification));
		
	}
	
	@Override
	protected Path getAdaptationTablePath() {
		return _DataElementDefinition_DecClassification.getPathInSchema();
	}
}
