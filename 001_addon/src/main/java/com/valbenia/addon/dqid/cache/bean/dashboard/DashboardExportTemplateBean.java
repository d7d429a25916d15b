/*
 * Wraps one export template record, keeping only its primary key and the XSLT template text, which
 * getXsltTemplate returns as stored.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DashboardExportTemplateBean extends BeanModel {

	private String xsltTemplate;
	
	public DashboardExportTemplateBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.xsltTemplate = record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_ExportTemplate._XsltTemplate);
	}
	
	public String getXsltTemplate() {
		return xsltTemplate;
	}

}
