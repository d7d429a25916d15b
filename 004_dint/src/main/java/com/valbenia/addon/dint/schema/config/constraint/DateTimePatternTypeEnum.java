/*
 * Supplies the allowed integer type values for a date/time pattern field as the keys of
 * DintConstants.DateTimePattern.TYPE_ENUM, in that map's key order. Each value is displayed as its
 * mapped message formatted in the user's locale. checkOccurrence adds no check.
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

public final class DateTimePatternTypeEnum implements ConstraintEnumeration<Integer> {

	@Override
	public String displayOccurrence(Integer value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		return DintConstants.DateTimePattern.TYPE_ENUM.get(value).formatMessage(locale);
	}

	@Override
	public List<Integer> getValues(ValueContext valueContext) throws InvalidSchemaException {
		// A new list is built on each call, so callers cannot change the constant map's key set
		// through it.
		return new ArrayList<>(DintConstants.DateTimePattern.TYPE_ENUM.keySet());
	}
	
	@Override
	public void checkOccurrence(Integer value, ValueContextForValidation valueContext) throws InvalidSchemaException {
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
