/*
 * Passes only date pattern records. accept compares the type field of the candidate pattern record
 * with the value of DatePatternType.DATE_PATTERN and never reads the ValueContext. setup is empty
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

public final class DefaultOptionValues_DateFormatFilter implements TableRefFilter {
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation.Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(Adaptation record, ValueContext vContext) {
        Object type = record.get(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
        if (type == null) {
            // An unset type rejects the record and keeps null away from the Integer cast below.
            return false;
        }
        // The cast assumes the field holds an Integer, and the comparison unboxes it. Only a type
        // numerically equal to the date pattern value passes, so date-time patterns and any other
        // types fall through to false.
        if ((Integer) type == DatePatternType.DATE_PATTERN.getValue()) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#setup(com.valbenia. schema.TableRefFilterContext)
     */
    @Override
    public void setup(TableRefFilterContext context) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#toUserDocumentation(java .util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext)
            throws InvalidSchemaException {
        // No user documentation is produced for this filter.
        return "";
    }

}
