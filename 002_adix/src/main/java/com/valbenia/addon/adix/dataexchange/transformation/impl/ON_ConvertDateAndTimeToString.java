package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;

import java.util.regex.Pattern;

/**
 * Transformation function converting a date and time object to a string,
 * limited to fields whose format matches the date-time pattern.
 */
public class ON_ConvertDateAndTimeToString extends ON_ConvertDateTimeToString {

	/**
	 * Final, so subclasses keep the date-time pattern and cannot swap in another format.
	 */
	@Override
	public final Pattern getRegex() {
		return DEXConstants.TRANSFORMATION.REGEX_DATE_TIME_FORMAT;
	}
}
