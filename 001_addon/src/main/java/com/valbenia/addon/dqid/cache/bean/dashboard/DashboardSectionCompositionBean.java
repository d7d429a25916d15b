/*
 * Wraps one row that places a section inside a dashboard: the dashboard key, the section key, and
 * the section's position. Ordering sections in a dashboard relies on orderSectionInDashboard.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DashboardSectionCompositionBean extends BeanModel {

	private String fkDashboard;
	private String fkDashboardSection;
	/**
	 * Boxed Integer read through get, so an unset position arrives as null. Comparisons that unbox
	 * it would throw.
	 */
	private Integer orderSectionInDashboard;
	
	public DashboardSectionCompositionBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.fkDashboard=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboard);
		this.fkDashboardSection=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboardSection);
		this.orderSectionInDashboard=(Integer) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._OrderSectionInDashboard);
	}
	
	/**
	 * The getter names drop the fk prefix, but they return the foreign-key strings, not loaded
	 * beans.
	 */
	public String getDashboard() {
		return this.fkDashboard;
	}
	
	public String getDashboardSection() {
		return this.fkDashboardSection;
	}
	
	public Integer getOrderSectionInDashboard() {
		return this.orderSectionInDashboard;
	}

}
