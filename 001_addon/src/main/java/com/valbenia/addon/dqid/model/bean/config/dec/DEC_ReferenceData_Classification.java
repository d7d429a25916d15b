/*
 * Maps a classification row whose key pairs a classification-nature key with a code, and which
 * carries a label. loadValues copies the three columns from a record through the setters.
 * getAdaptationTablePath names the schema table the base class works against.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification;
import com.valbenia.schema.Path;

public final class DEC_ReferenceData_Classification extends DAOBean{

	public DEC_ReferenceData_Classification(AdaptationTable containerTable) {
		super(containerTable);
	}

	
	
	public DEC_ReferenceData_Classification(Adaptation containerDataset) {
		super(containerDataset);
	}



	/** CODE */
	public String getFKClassificationNature() {
		// The nature key is stored as a primary-key part, so it helps identify the row together
		// with the code rather than being a plain value.
		return (String) getPrimaryKey(_DataElementDefinition_ReferenceData_Classification._FKClassificationNature);
	}
	
	public void setFKClassificationNature(String object) {
		putPrimaryKey(_DataElementDefinition_ReferenceData_Classification._FKClassificationNature, object);
	}
	
	public void setCode(String object) {
		putPrimaryKey(_DataElementDefinition_ReferenceData_Classification._Code, object);
	}
	
	public String getCode() {
		return (String) getPrimaryKey(_DataElementDefinition_ReferenceData_Classification._Code);
	}

	/** LABEL */
	public Label getLabel() {
		return (Label) getValue(_DataElementDefinition_ReferenceData_Classification._Label);
	}

	/**
	 * Private, so the label is set only when loadValues copies it from a record; callers outside
	 * the class can read it but not change it.
	 */
	private void setLabel(Label object) {
		putValue(_DataElementDefinition_ReferenceData_Classification._Label, object);
	}
	
	
	@Override
	protected void loadValues(Adaptation record) {
		setFKClassificationNature((String)record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._FKClassificationNature));
		setCode((String)record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._Code));
		// The label is copied as the record's Label object, without conversion, after both key
		// parts are in place.
		setLabel((Label)record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._Label));
		
	}

	
	@Override
	protected Path getAdaptationTablePath() {
		return _DataElementDefinition_ReferenceData_Classification.getPathInSchema();
	}

}
