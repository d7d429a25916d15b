/*
 * Wraps one synthesis preference of a user profile: which synthesis template it points to and two
 * flags, active and automatic. init reads every value from the record in a single pass, and the
 * accessors and setters just expose those fields. The flags are primitives, so this bean never
 * holds an unknown state for them.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class SynthesisPreferenceBean extends BeanModel {

	private String userProfile;
	private String fkSynthesisTemplate;
	private boolean active;
	private boolean automatic;
	
	public SynthesisPreferenceBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.userProfile=record.getString(DQIdConfigurationPaths._Synthesis_SynthesisPreference._UserProfile);
		// The template is kept as its foreign-key string, not a loaded template record.
		this.fkSynthesisTemplate=record.getString(DQIdConfigurationPaths._Synthesis_SynthesisPreference._FKSynthesisTemplate);
		// get_boolean is used for both flags, so each has a definite true or false value as soon
		// as init has run.
		this.active=record.get_boolean(DQIdConfigurationPaths._Synthesis_SynthesisPreference._Active);
		this.automatic=record.get_boolean(DQIdConfigurationPaths._Synthesis_SynthesisPreference._Automatic);
	}
	
	public String getUserProfile() {
		return this.userProfile;
	}
	
	public void setUserProfile(String userProfile) {
		this.userProfile = userProfile;
	}
	
	public String getFkSynthesisTemplate() {
		return fkSynthesisTemplate;
	}

	public void setFkSynthesisTemplate(String fkSynthesisTemplate) {
		this.fkSynthesisTemplate = fkSynthesisTemplate;
	}
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isAutomatic() {
		return automatic;
	}

	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

}
