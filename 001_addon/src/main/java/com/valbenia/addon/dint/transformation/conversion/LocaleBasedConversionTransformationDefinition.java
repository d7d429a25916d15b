/*
 * Abstract base for conversions that carry a default locale, fixed when the object is built, and
 * it publishes the parameter name under which locale settings can be passed.
 */
package com.valbenia.addon.dint.transformation.conversion;

import java.util.Locale;

public abstract class LocaleBasedConversionTransformationDefinition<I, O> extends ConversionTransformationDefinition<I, O> {
	
	/**
	 * Internal identifier of an optional parameters for specifying locale-based transformation
	 * properties.
	 */
    public static final String LOCALE_PARAM = "Locale_Param";

    /**
     * Set once from the constructor argument, stored as given, even null, and never reassigned.
     */
    protected final Locale defaultLocale;

    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    protected LocaleBasedConversionTransformationDefinition(Locale locale) {
        this.defaultLocale = locale;
    }
}
