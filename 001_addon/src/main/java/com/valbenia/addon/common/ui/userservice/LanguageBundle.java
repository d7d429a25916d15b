package com.valbenia.addon.common.ui.userservice;

import java.util.Locale;

/**
 * EN: This class is used in RESTful services.
 * <p>
 * It allows to hold country and language ids corresponding to a {@link Locale}.
 */
public final class LanguageBundle {

	/**
	 * Filled from a Locale: Locale("fr", "FR") gives code "fr_FR", languageId "fr", countryId
	 * "FR".
	 */
	private String code;
	private String languageId;
	private String countryId;

	/**
	 * EN: Dedicated constructor which should be used only with reflection.
	 */
	public LanguageBundle(){
		// Leaves all three fields null until the setters are called.
		super();
	}

	/**
	 * EN: Creates an instance of the object with the corresponding Locale.
	 * 
	 * @param pLocale The locale you want to set.
	 */
	public LanguageBundle(Locale pLocale){
		super();
		// A null locale fails here. A locale with no country gives "" for countryId, and code
		// equals the language.
		this.code = pLocale.toString();
		this.languageId = pLocale.getLanguage();
		this.countryId = pLocale.getCountry();
	}

	/**
	 * EN: Getter for the language code.
	 * @return The language code.
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * EN: Getter for the country id.
	 * @return The country id.
	 */
	public String getCountryId() {
		return this.countryId;
	}

	/**
	 * EN: Getter for the language id.
	 * @return The language id.
	 */
	public String getLanguageId() {
		return this.languageId;
	}

	/**
	 * EN: Setter for the language code.
	 * @param code The language code as defined by {@link Locale#toString()}.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * EN: Setter for the country id.
	 * @param countryId The country id as defined by {@link Locale#getCountry()}.
	 */
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	/**
	 * EN: Setter for the language id.
	 * @param languageId The language id as defined by {@link Locale#getLanguage()}.
	 */
	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}
}
