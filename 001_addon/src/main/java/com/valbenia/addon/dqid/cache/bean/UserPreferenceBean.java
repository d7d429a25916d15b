/*
 * Wraps one user preference row: the owning profile, a key to an indicators preference, and
 * whether loading happens automatically. init reads all three values plus the primary key from the
 * record. The getters and setters expose them unchanged.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class UserPreferenceBean extends BeanModel {
	
	private String userProfile;
	/**
	 * Kept as the foreign-key string only, so resolving the indicators preference is left to the
	 * caller.
	 */
	private String fkIndicatorsPreference;
	private boolean autoLoad;
	
	public UserPreferenceBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.userProfile=record.getString(DQIdConfigurationPaths._Preference_UserPreference._UserProfile);
		this.fkIndicatorsPreference=record.getString(DQIdConfigurationPaths._Preference_UserPreference._FKIndicatorsPreference);
		// Read as a primitive, so autoLoad always has a definite value once init has run.
		this.autoLoad=record.get_boolean(DQIdConfigurationPaths._Preference_UserPreference._AutoLoad);
	}
	
	public String getUserProfile() {
		return this.userProfile;
	}
	
	public void setUserProfile(String userProfile) {
		this.userProfile = userProfile;
	}
	
	public String getFkIndicatorsPreference() {
		return fkIndicatorsPreference;
	}

	public void setFkIndicatorsPreference(String fkIndicatorsPreference) {
		this.fkIndicatorsPreference = fkIndicatorsPreference;
	}
	
	public boolean isAutoLoad() {
		return autoLoad;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

}
