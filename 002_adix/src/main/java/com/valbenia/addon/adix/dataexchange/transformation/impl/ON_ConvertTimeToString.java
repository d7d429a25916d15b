/*
 * Extends the date-time to string transformation and fixes its getRegex to the shared time-format
 * pattern, as a final method.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;

import java.util.regex.Pattern;

public class ON_ConvertTimeToString extends ON_ConvertDateTimeToString {

    @Override
    public final Pattern getRegex() {

        return DEXConstants.TRANSFORMATION.REGEX_TIME_FORMAT;
    }

    
}
