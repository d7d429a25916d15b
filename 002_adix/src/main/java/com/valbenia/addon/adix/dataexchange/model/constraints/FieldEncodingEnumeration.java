package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The FieldEncodingEnumeration enumeration.
 */
public final class FieldEncodingEnumeration implements ConstraintEnumeration {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintEnumeration#checkOccurrence(java.lang.Object,
	 * com.valbenia.instance.ValueContextForValidation)
	 */
	@Override
	public void checkOccurrence(final Object object, final ValueContextForValidation valueContext) throws InvalidSchemaException {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.schema.ConstraintEnumeration#setup(com.valbenia.schema.ConstraintContext)
	 */
	@Override
	public void setup(final ConstraintContext aContext) {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintEnumeration#toUserDocumentation(java.util.Locale,
	 * com.valbenia.instance.ValueContext)
	 */
	@Override
	public String toUserDocumentation(final Locale aLocale, final ValueContext valueContext) throws InvalidSchemaException {
		return "";
	}

	/**
	 * Returns a message describing an occurrence of the constrained data.
	 * 
	 * @param occurrence
	 *            An occurrence of the constrained data.
	 * @param vContext
	 *            The value context describing the context of the occurrence.
	 * @param aLocale
	 *            The locale for which the message displayed.
	 * @return The canonical charset name, or UTF-8 if the value is null or not supported.
	 */
	@Override
	public String displayOccurrence(final Object occurrence, final ValueContext vContext, final Locale aLocale) throws InvalidSchemaException {
		final String charsetValue = (String) occurrence;
		// An alias is shown under its canonical name; for example, "utf8" is shown as "UTF-8". A
		// null or unsupported value is shown as UTF-8.
		if ((occurrence != null) && Charset.isSupported(charsetValue)) {
			return Charset.forName(charsetValue).name();
		}

		return Charset.forName("UTF-8").name();
	}

	/**
	 * Collects the names of all charsets available in the JVM.
	 * 
	 * @param vContext
	 *            The value context describing what is currently being edited.
	 * @return The List contains all values
	 */
	@Override
	public List getValues(final ValueContext vContext) throws InvalidSchemaException {
		// availableCharsets is keyed by canonical name and sorted, so the values come in
		// alphabetical order. They are copied into a new list rather than returning the key set
		// view.
		return new ArrayList<>(Charset.availableCharsets().keySet());
	}
}
