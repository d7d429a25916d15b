/*
 * Wraps one export configuration of the dashboard reference data. init reads the code, the company
 * name and the key of the export template to use. Getters expose them read-only.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DashboardExportConfigurationBean extends BeanModel {

	private String code;
	private String companyName;
	private String fkExportTemplate;
	
	public DashboardExportConfigurationBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.code = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_ExportConfiguration._Code);
		this.companyName = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_ExportConfiguration._CompanyName);
		this.fkExportTemplate = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_ExportConfiguration._FkExportTemplate);
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getCompanyName() {
		return this.companyName;
	}
	
	/**
	 * The result is the export template's key string. Looking up that template, whose record
	 * DashboardExportTemplateBean wraps, is up to the caller.
	 */
	public String getFKExportTemplate() {
		return this.fkExportTemplate;
	}

}
