/*
 * Supplies the allowed mode values for a date/time pattern field as the keys of
 * DintConstants.DateTimePattern.MODE_ENUM, in that map's key order. Each value is displayed as its
 * mapped message formatted for the user's locale. checkOccurrence is empty, so this enumeration
 * adds no value check.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DateTimePatternModeEnum implements ConstraintEnumeration<String> {

	@Override
	public String displayOccurrence(String value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		// The stored string is used as the map key to fetch its localized label.
		return DintConstants.DateTimePattern.MODE_ENUM.get(value).formatMessage(locale);
	}

	@Override
	public List<String> getValues(ValueContext valueContext) throws InvalidSchemaException {
		return new ArrayList<>(DintConstants.DateTimePattern.MODE_ENUM.keySet());
	}
	
	@Override
	public void checkOccurrence(String value, ValueContextForValidation valueContext) throws InvalidSchemaException {
		// not implement
	}
	
	@Override
	public void setup(ConstraintContext constraintContext) {
		// not implement
	}
	
	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
		return null;
	}

}
