package com.valbenia.addon.dqid.cache.bean.working;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

/**
 * A dependency bean class on {@link Adaptation}.
 */
public final class WorkingDataVersionCheckBean extends BeanModel {
	/**
	 * String representing a build number.
	 */
	private String buildNumber;
	/**
	 * These fields are filled only by init; each stays null when the stored value is null, so
	 * every getter may return null.
	 */
	private Integer majorVersion;
	private Integer minorVersion;
	private String minorVersionIncrement;
	private Boolean existing;
	
	/**
	 * Constructor for the WorkingDataVersionCheckBean
	 * @param action {@link Adaptation}
	 */
	public WorkingDataVersionCheckBean(Adaptation action) {
		super(action);
	}

	@Override
	protected void init(Adaptation adapt) {
		primaryKey = adapt.getOccurrencePrimaryKey();
		buildNumber = adapt.getString(DQIdConfigurationPaths._WorkingData_VersionCheck._BuildNumber);
		// The casts expect the schema to store these fields as Integer and Boolean; any other
		// stored type throws ClassCastException here.
		majorVersion = (Integer) adapt.get(DQIdConfigurationPaths._WorkingData_VersionCheck._MajorVersion);
		minorVersion = (Integer) adapt.get(DQIdConfigurationPaths._WorkingData_VersionCheck._MinorVersion);
		minorVersionIncrement = adapt.getString(DQIdConfigurationPaths._WorkingData_VersionCheck._MinorVersionIncrement);
		existing = (Boolean) adapt.get(DQIdConfigurationPaths._WorkingData_VersionCheck._Existing);
	}

	/**
	 * Returns the major version
	 * @return {@link Integer} majorVersion
	 */
	public Integer getMajorVersion() {
		return majorVersion;
	}
	
	/**
	 * Returns the minor version
	 * @return {@link Integer} minorVersion
	 */
	public Integer getMinorVersion() {
		return minorVersion;
	}
	
	/**
	 * Returns the minor version increment
	 * @return {@link String} minorVersionIncrement
	 */
	public String getMinorVersionIncrement() {
		return minorVersionIncrement;
	}
	
	/**
	 * Returns the build number
	 * @return {@link String} buildNumber
	 */
	public String getBuildNumber() {
		return buildNumber;
	}

	/**
	 * Returns the boxed value, so a caller unboxing it to boolean gets a NullPointerException when
	 * it is null.
	 */
	public Boolean isExisting() {
		return existing;
	}
}
