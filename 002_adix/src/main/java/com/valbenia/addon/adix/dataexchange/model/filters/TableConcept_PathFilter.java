/*
 * Lets a table record reference only path records that are table paths with a non-empty path and
 * that belong to the same application type as the table. The table's type comes from the value
 * context, and the path's type comes from the candidate record itself. Both must parse to a known
 * type, and they are compared by value. setup adds the localized invalid-path message for each
 * locale that has one.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public final class TableConcept_PathFilter implements TableRefFilter {

    @Override
    public boolean accept(Adaptation aRecord, ValueContext vContext) {
        PathType pathTypeOnPath = PathType.parse((String) aRecord.get(DataExchangePaths._DataExchange_Path_Path._PathType));
        String path = (String) aRecord.get(DataExchangePaths._DataExchange_Path_Path._Path);
        // Non-table paths and table paths with an empty path string fail here and drop to the
        // final false without reading any application type.
        if (pathTypeOnPath.isTablePath() && !AddonStringUtils.isEmpty(path)) {
            ApplicationType appTypeOnTable = ApplicationType
                    .parse((String) vContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType)));
            if (appTypeOnTable.isUnknown()) {
                return false;
            }
            ApplicationType appTypeOnPath = ApplicationType
                    .parse((String) aRecord.get(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
            if (appTypeOnPath.isUnknown()) {
                return false;
            }
            // Types are compared by their values, so a table and a path that both parse to EBX
            // match, while EBX against CSV does not.
            return appTypeOnTable.getValue().equals(appTypeOnPath.getValue());
        }
        return false;
    }

    @Override
    public void setup(TableRefFilterContext aContext) {
        List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
        for (Locale locale : locales) {
            String msg = DataExchangeErrorMessages.get_Validation_Filter_InvalidPath().formatMessage(locale);
            // An empty formatted message is skipped so that the locale gets no blank error text.
            if (AddonStringUtils.isEmpty(msg)) {
                continue;
            }
            aContext.addFilterErrorMessage(msg, locale);
        }
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        return "";
    }
}
