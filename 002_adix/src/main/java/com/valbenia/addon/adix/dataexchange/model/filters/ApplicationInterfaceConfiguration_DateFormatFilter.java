package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

/**
 * Offers only date-time pattern records whose type field holds 0. Setup does nothing and there is
 * no user documentation.
 */
public final class ApplicationInterfaceConfiguration_DateFormatFilter implements TableRefFilter {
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
        // A record without a type is never offered.
        Object type = dateTimeRecords.get(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
        if (type == null) {
            return false;
        }
        // The cast assumes the type field stores an Integer, so any other class throws
        // ClassCastException. Unboxing makes this a comparison of int values, not of references.
        return ((Integer) type) == 0;

    }

    /**
     * Setup.
     * 
     * @param aContext
     *            the context
     * @see com.valbenia.schema.TableRefFilter#setup(com.valbenia.schema.TableRefFilterContext)
     */
    @Override
    public void setup(TableRefFilterContext aContext) {
    }

    /**
     * To user documentation.
     * 
     * @param locale
     *            the locale
     * @param vContext
     *            the v context
     * @return the string
     * @throws InvalidSchemaException
     *             the invalid schema exception
     * @see com.valbenia.schema.TableRefFilter#toUserDocumentation(java.util.Locale,
     *      com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        // An empty string means this filter adds no text to the user documentation.
        return "";
    }

}
