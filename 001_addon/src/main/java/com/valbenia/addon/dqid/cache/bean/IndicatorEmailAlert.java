/*
 * Wraps one indicator email-alert record as a mutable object. init copies the record's primary
 * key, parses the stored profile text into a Profile, and keeps the indicator foreign key. The
 * setters let callers replace either value after the record has been read.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.service.Profile;

public final class IndicatorEmailAlert extends BeanModel {	

	private String fkIndicator;
	private Profile 	profile;
	
	public IndicatorEmailAlert(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		// The profile text is parsed once here, so getProfile returns the parsed Profile and never
		// the raw string stored in the record.
		this.profile = Profile.parse(
				record.getString(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Profile)
			);
		
		// This is read with get and a cast instead of getString, so a value in this field that is
		// not a String fails here with ClassCastException.
		this.fkIndicator=(String) record.get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._FKIndicator);
	}
	
	public Profile getProfile() {
		return this.profile;
	}
	
	public void setProfile(Profile profile) {
		this.profile = profile;
	}
	
	public String getFkIndicator() {
		return fkIndicator;
	}

	public void setFkIndicator(String fkIndicator) {
		this.fkIndicator = fkIndicator;
	}

}
