/*
 * Holds one row of a table keyed by a user-profile value plus a dashboard foreign key, with a
 * default flag, a default data-storage key and a data-storage-selectable flag alongside. The two
 * key columns are stored with putPrimaryKey and the other three with putValue. loadValues fills
 * all five from a record through the setters. getDashboard follows the dashboard key into the same
 * dataset, and the boolean getters treat a missing flag as false.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._Dashboard_DashboardUserProfile;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

/**
 * DTO to link DQId user profiles to dashboards
 */
public final class Dashboard_UserProfile extends DAOBean{

	public Dashboard_UserProfile(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	
	
	public Dashboard_UserProfile(Adaptation containerDataset) {
		super(containerDataset);
	}



	
	public void setUserProfile(String value){
		putPrimaryKey(_Dashboard_DashboardUserProfile._UserProfile, value);
	}
	
	public String getUserProfile(){
		return (String) getPrimaryKey(_Dashboard_DashboardUserProfile._UserProfile);
	}
	
	public void setDashboardFK(String value){
		putPrimaryKey(_Dashboard_DashboardUserProfile._FKDashboard, value);
	}
	
	public String getDashboardFK(){
		return (String) getPrimaryKey(_Dashboard_DashboardUserProfile._FKDashboard);
	}



	/**
	 * Builds the dashboard bean on the dataset that owns this row's table, so both tables must
	 * live in that one dataset. Returns null when the key is null or empty, or when no dashboard
	 * row matches it.
	 */
	public Dashboard_Dashboard getDashboard() {
		Dashboard_Dashboard dashboard=new Dashboard_Dashboard(getContainerTable().getContainerAdaptation());
		String code=getDashboardFK();
		if(AddonStringUtils.isEmpty(code)){
			return null;
		}
		// The stored key string is parsed into a PrimaryKey before the lookup, so it must be in
		// the platform's primary-key string form.
		if(dashboard.load(PrimaryKey.parseString(code))==false){
			return null;
		}
		return dashboard;
	}
	
	public void setIsDefault(Boolean value){
		putValue(_Dashboard_DashboardUserProfile._IsDefault, value);
	}
	
	public boolean isDefault(){
		// Comparing against Boolean.TRUE makes a null value read as false without an unboxing
		// error.
		return Boolean.TRUE.equals(getValue(_Dashboard_DashboardUserProfile._IsDefault ));
	}
	

	@Override
	protected Path getAdaptationTablePath() {
		return _Dashboard_DashboardUserProfile.getPathInSchema();
	}
	
	public void setDefaultDataStorageFK(String value){
		putValue(_Dashboard_DashboardUserProfile._FKDataStorageDefault, value);
	}
	
	public String getDefaultDataStorageFK(){
		return (String) getValue(_Dashboard_DashboardUserProfile._FKDataStorageDefault);
	}
	
	public void setIsDataStorageSelectable(Boolean value){
		putValue(_Dashboard_DashboardUserProfile._IsDataStorageSelectable, value);
	}
	
	public boolean getIsDataStorageSelectable(){
		Boolean showDataStorage=(Boolean) getValue(_Dashboard_DashboardUserProfile._IsDataStorageSelectable);
		// An unset flag counts as not selectable; returning the Boolean directly would throw on
		// unboxing null.
		if(showDataStorage==null){
			return false;
		}
		return showDataStorage;
	}
	
	@Override
	protected void loadValues(Adaptation record) {
		setUserProfile((String) record.get(_Dashboard_DashboardUserProfile._UserProfile));
		setDashboardFK((String) record.get(_Dashboard_DashboardUserProfile._FKDashboard));
		setIsDefault((Boolean) record.get(_Dashboard_DashboardUserProfile._IsDefault));
		setDefaultDataStorageFK((String) record.get(_Dashboard_DashboardUserProfile._FKDataStorageDefault));
		setIsDataStorageSelectable((Boolean) record.get(_Dashboard_DashboardUserProfile._IsDataStorageSelectable));
		
	}

}
