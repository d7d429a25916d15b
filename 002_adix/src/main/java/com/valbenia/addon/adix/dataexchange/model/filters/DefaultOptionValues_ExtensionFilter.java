/*
 * Passes only transformation function records whose Java class field names exactly the
 * AdixTransformerFunctionAdapter class. The ValueContext is not read. setup is empty and
 * toUserDocumentation returns an empty string.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class DefaultOptionValues_ExtensionFilter implements TableRefFilter {

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation.Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(Adaptation record, ValueContext vContext) {
        final String javaClass = record
                .getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
        if (AddonStringUtils.isEmpty(javaClass)) {
            // A missing or empty class name rejects the record before any comparison.
            return false;
        }

        // The match is exact and case-sensitive against the fully qualified name from
        // Class.getName(). A stored subclass name or a different package spelling does not pass.
        if (AdixTransformerFunctionAdapter.class.getName().equals(javaClass)) {
            return true;
        }

        // Any other class name, including other transformer implementations, is rejected.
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
     * @see com.valbenia.schema.TableRefFilter#toUserDocumentation(java .util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext vcontext)
            throws InvalidSchemaException {
        return "";
    }

}
