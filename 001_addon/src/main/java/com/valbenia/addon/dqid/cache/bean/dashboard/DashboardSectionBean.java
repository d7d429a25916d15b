/*
 * Wraps one dashboard section definition: its code, label, section type key and the key of its DEC
 * definition. init reads them from the record. The getters expose them read-only.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public class DashboardSectionBean extends BeanModel {

	private String code;
	private String sectionType;
	/**
	 * Holds the FKDECDefinition foreign key as a string. getDec returns it unchanged.
	 */
	private String dec;
	private Label label;
	
	public DashboardSectionBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.code=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._Code);
		// The label is read with get and cast to Label, so it is the record's whole Label object
		// and not a locale-specific string.
		this.label= (Label) record.get(DQIdConfigurationPaths._Dashboard_DashboardSection._Label);
		this.sectionType=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._FKSectionType);
		this.dec=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._FKDECDefinition);
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getDec() {
		return this.dec;
	}
	
	public String getSectionType() {
		return this.sectionType;
	}
	
	public Label getLabel() {
		return this.label;
	}
	
}
