/*
 * Maps a classification-nature row keyed by a single code and carrying a label. The code is stored
 * as the primary key and the label as a plain value. loadValues copies both from a record, and
 * getAdaptationTablePath names the table the base class reads.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ClassificationNature;
import com.valbenia.schema.Path;

public final class DEC_ReferenceData_ClassificationNature extends DAOBean{

	public DEC_ReferenceData_ClassificationNature(AdaptationTable containerTable) {
		super(containerTable);
	}

	
	
	public DEC_ReferenceData_ClassificationNature(Adaptation containerDataset) {
		super(containerDataset);
	}



	/** CODE */
	public String getCode() {
		// The code alone identifies the row, so it is the whole primary key here.
		return (String) getPrimaryKey(_DataElementDefinition_ReferenceData_ClassificationNature._Code);
	}
	
	public void setCode(String object) {
		putPrimaryKey(_DataElementDefinition_ReferenceData_ClassificationNature._Code, object);
	}

	/** LABEL */
	public Label getLabel() {
		return (Label) getValue(_DataElementDefinition_ReferenceData_ClassificationNature._Label);
	}

	/**
	 * Kept private, so the label changes only when loadValues copies it from a record.
	 */
	private void setLabel(Label object) {
		putValue(_DataElementDefinition_ReferenceData_ClassificationNature._Label, object);
	}
	
	
	@Override
	protected void loadValues(Adaptation record) {
		setCode((String)record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ClassificationNature._Code));
		setLabel((Label)record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ClassificationNature._Label));
		
	}

	
	@Override
	protected Path getAdaptationTablePath() {
		return _DataElementDefinition_ReferenceData_ClassificationNature.getPathInSchema();
	}

}
