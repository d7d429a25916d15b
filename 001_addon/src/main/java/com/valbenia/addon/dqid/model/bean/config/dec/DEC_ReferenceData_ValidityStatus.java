/*
 * Maps one record of the validity status reference table onto a DAOBean, keyed by a string code
 * and holding a Label as its one value. Callers can read the label but only loadValues writes it,
 * copying both code and label from a record. getAdaptationTablePath names the table the base class
 * works on.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class DEC_ReferenceData_ValidityStatus extends DAOBean  {

	public DEC_ReferenceData_ValidityStatus(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public DEC_ReferenceData_ValidityStatus(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	public String getCode() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Code);
	}
	
	public void setCode(String object) {
		putPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Code, object);
	}

	public Label getLabel() {
		return (Label) getValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Label);
	}
	
	/**
	 * Private, so outside code can't change the label; it is filled only when loadValues reads a
	 * record.
	 */
	private void setLabel(Label object) {
		putValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Label, object);
	}

	@Override
	protected void loadValues(Adaptation record) {
		setCode((String) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Code));
		setLabel((Label) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus._Label));
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ValidityStatus.getPathInSchema();
	}
}
