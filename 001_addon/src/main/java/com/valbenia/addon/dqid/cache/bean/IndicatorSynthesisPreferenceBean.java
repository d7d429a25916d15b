/*
 * Wraps one row that links a user profile to an indicator chosen for synthesis. init copies the
 * primary key plus the profile and indicator foreign key as strings. Setters allow both links to
 * be changed afterwards.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class IndicatorSynthesisPreferenceBean extends BeanModel {

	private String userProfile;
	private String fkIndicator;
	
	public IndicatorSynthesisPreferenceBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		// Both links are kept as plain key strings, not resolved records, so any lookup of the
		// indicator itself has to happen elsewhere.
		this.userProfile=record.getString(DQIdConfigurationPaths._Synthesis_IndicatorSynthesisPreference._UserProfile);
		this.fkIndicator=record.getString(DQIdConfigurationPaths._Synthesis_IndicatorSynthesisPreference._FKIndicator);
	}
	
	public String getUserProfile() {
		return this.userProfile;
	}
	
	public void setUserProfile(String userProfile) {
		this.userProfile = userProfile;
	}
	
	public String getFkIndicator() {
		return fkIndicator;
	}

	public void setFkIndicator(String fkIndicator) {
		this.fkIndicator = fkIndicator;
	}

}
