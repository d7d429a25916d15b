/*
 * Passes only date-time pattern records. accept reads the type field of the candidate pattern
 * record and compares it with the value of DatePatternType.DATE_TIME_PATTERN. setup does nothing
 * and toUserDocumentation returns an empty string.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class ApplicationInterfaceConfiguration_DateTimeFormatFilter implements TableRefFilter {

    /**
     * Accept.
     * 
     * @param dateTimeRecords
     *            the date time records
     * @param vContext
     *            the v context
     * @return true, if successful
     * @see com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation.Adaptation,
     *      com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(Adaptation dateTimeRecords, ValueContext vContext) {
        // The type is read from the candidate record only and the ValueContext is never consulted,
        // so the same records pass wherever this filter is attached.
        Object type = dateTimeRecords.get(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
        if (type == null) {
            // A record with no type set is rejected here, before the Integer cast below could meet
            // a null.
            return false;
        }
        // The cast assumes the type field holds an Integer. Unboxing compares numbers, so only a
        // type equal to the date-time pattern value passes and every other type fails.
        return ((Integer) type) == DatePatternType.DATE_TIME_PATTERN.getValue();
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.schema.TableRefFilter#setup(com.valbenia.schema. TableRefFilterContext)
     */
    @Override
    public void setup(TableRefFilterContext aContext) {
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.schema.TableRefFilter#toUserDocumentation(java.util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        // No user documentation is produced for this filter.
        return "";
    }
}
