/*
 * Accepts application type reference records whose UUID parses to a known ApplicationType, hiding
 * the rest. setup registers no error message, and the user documentation is an empty string.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class TableConcept_ApplicationTypeFilter implements TableRefFilter {

    @Override
    public boolean accept(Adaptation record, ValueContext vContext) {
        // The UUID value is what ApplicationType.parse receives; a value it cannot match yields an
        // unknown type, so the record is filtered out.
        ApplicationType applicationType = ApplicationType
                .parse(record.getString(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid));
        return !applicationType.isUnknown();
    }

    @Override
    public void setup(TableRefFilterContext aContext) {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        return "";
    }
}
