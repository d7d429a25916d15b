/*
 * Date-only variant of ON_ConvertDateTimeToString: its setup accepts a user pattern only when it
 * matches the date-format regex held in DEXConstants.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;

import java.util.regex.Pattern;

public class ON_ConvertDateToString extends ON_ConvertDateTimeToString {

    @Override
    public final Pattern getRegex() {
        return DEXConstants.TRANSFORMATION.REGEX_DATE_FORMAT;
    }

}
