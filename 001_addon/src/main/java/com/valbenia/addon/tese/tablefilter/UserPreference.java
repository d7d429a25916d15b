package com.valbenia.addon.tese.tablefilter;

import com.valbenia.service.UserReference;

import java.math.BigDecimal;

/**
 *
 * Describe user preference to directly show results based on the stored sensibility percentage.
 * These values are extracted from the field {@link TeseInformationSearchPaths._Home_UserSensibilities_User} of the table
 * {@link TeseInformationSearchPaths._Home_UserSensibilities}.
 *
 */
public final class UserPreference {

	/**
	 * {@link UserReference} mapped within the table {@link TeseInformationSearchPaths._Home_UserSensibilities} reflecting
	 * the user preference itself.
	 */
	private final UserReference user;

	/**
	 * {@link BigDecimal} within the field
	 * {@link TeseInformationSearchPaths._Home_UserSensibilities_DefaultSensibility}.
	 */
	private final BigDecimal sensibilityPercentage;

	/**
	 * {@link Boolean} within the field {@link TeseInformationSearchPaths._Home_UserSensibilities_DefaultWebView}. If true,
	 * display directly the web view.
	 */
	private final Boolean defaultWebView;

	/**
	 * @param user
	 *            mapped value within the table {@link TeseInformationSearchPaths._Home_UserSensibilities} reflecting the
	 *            user preference itself.
	 * @param sensibilityPercentage
	 *            sensibility percentage.
	 * @param defaultWebView
	 *            {@link Boolean} describing if a Tese result should be directly displayed in the WEB or not.
	 */
	public UserPreference(final UserReference user, final BigDecimal sensibilityPercentage, final Boolean defaultWebView) {
		super();
		// No argument is checked; each value is stored as given.
		this.user = user;
		this.sensibilityPercentage = sensibilityPercentage;
		// defaultWebView may be null. isDefaultWebView() then returns null, and unboxing it in a
		// condition throws NullPointerException.
		this.defaultWebView = defaultWebView;
	}

	/** @return the user. */
	public UserReference getUser() {
		return this.user;
	}

	/** @return the sensibilityPercentage. */
	public BigDecimal getSensibilityPercentage() {
		// The percentage is returned as stored; no range is enforced on it here.
		return this.sensibilityPercentage;
	}

	/** @return the defaultWebView */
	public Boolean isDefaultWebView() {
		return this.defaultWebView;
	}
}
