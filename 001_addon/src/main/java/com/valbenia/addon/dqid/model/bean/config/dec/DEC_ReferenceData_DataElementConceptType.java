/*
 * Maps one record of the data element concept type reference table onto a DAOBean, with the string
 * code as primary key and a label and a dashboard label as plain values. Besides the raw
 * accessors, it turns the code into a DECType and builds a display message that falls back to the
 * code when no label is stored. loadValues fills all three fields from a record, and
 * getAdaptationTablePath names the table.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class DEC_ReferenceData_DataElementConceptType extends DAOBean {

	public DEC_ReferenceData_DataElementConceptType(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public DEC_ReferenceData_DataElementConceptType(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	public String getCode() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Code);
	}
	
	public void setCode(String object) {
		putPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Code, object);
	}
	
	/**
	 * Delegates to DECType.parse on the primary key, so the result depends only on the code that
	 * was loaded or set.
	 */
	public DECType getDECType(){
		return DECType.parse(getCode());
	}
	
	private Label getLabel() {
		return (Label)getValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Label);
	}
	
	/**
	 * Uses the stored label's message when there is one. With a null label, for example a record
	 * whose code is set but whose label is empty, it returns an info message whose text is the
	 * code itself.
	 */
	public UserMessage displayLabel() {
		if(getLabel() == null)
			return UserMessage.createInfo(getCode());
		else
			return getLabel().getLabelAsUserMessage();
	}
	
	public void setLabel(Label object) {
		putValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Label, object);
	}
	
	public void setDashboardLabel(Label value) {
		putValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._LabelDashboard, value);
	}
	
	public Label getDashboardLabel() {
		return (Label) getValue(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._LabelDashboard);
	}

	@Override
	protected void loadValues(Adaptation record) {
		setCode((String) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Code));
		setLabel((Label) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._Label));	
		setDashboardLabel((Label) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType._LabelDashboard));
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._DataElementDefinition_ReferenceData_DataElementConceptType.getPathInSchema();
	}
}
