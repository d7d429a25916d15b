/*
 * Filters the path records offered to a field. accept keeps only field paths whose application
 * type is known. It then requires that type to match the application type of the field's table as
 * held in the DEX cache. The table key is read next to the filtered node in the ValueContext, and
 * the key "[ON] Undefined" accepts any such field path. setup registers a localized invalid-path
 * message per schema locale, and exceptions in accept are logged and reject the candidate.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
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

public final class FieldConcept_PathFilter implements TableRefFilter {

    @Override
    public boolean accept(final Adaptation pathRecord, final ValueContext vContext) {
        try {
            // The path type and the application type are both parsed from strings on the candidate
            // path record.
            final PathType pathType = PathType.parse(pathRecord
                    .getString(DataExchangePaths._DataExchange_Path_Path._PathType));
            final ApplicationType applicationTypeOfFieldPath = ApplicationType
                    .parse(pathRecord
                            .getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));

            /* The type must be Field and Application of path mustn't be Unknown */
            if (!pathType.isFieldPath() || applicationTypeOfFieldPath.isUnknown()) {
                // Paths that are not field paths, and paths whose application type parses as
                // unknown, are rejected before the table is read.
                return false;
            }

            // The value is taken relative to Path.PARENT, that is, the _FKTable sibling of the
            // node this filter is attached to.
            final String fkTable = (String) vContext
                    .getValue(Path.PARENT
                            .add(DataExchangePaths._DataExchange_DataModel_Field._FKTable));
            if (AddonStringUtils.isEmpty(fkTable)) {
                // With no table chosen, every path is rejected.
                return false;
            }

            /* The table is undefined */
            if ("[ON] Undefined".equals(fkTable)) {
                // For the literal table key "[ON] Undefined", the application match is skipped, so
                // every field path with a known application type passes.
                return true;
            }

            final DEXTableReader tableTblInd = DEXCacheFactory
                    .getDEXCache()
                    .getTableReader();
            final DEXTableBean tabelOfParentFieldBean = tableTblInd
                    .getDEXTableBean(fkTable);
            if (tabelOfParentFieldBean == null) {
                // A table key that is missing from the DEX cache rejects the candidate.
                return false;
            }
            // For example, a field path of application type X passes only when the table's
            // application type is also X.
            return applicationTypeOfFieldPath.equals(tabelOfParentFieldBean
                    .getApplicationType());
        }
        catch (final Exception e) {
            AdixLogger
                    .getLoggingCategory()
                    .error(DataExchangeErrorMessages
                            .get_Exceptions_UnexpectedErrorOccur(e));
            // Any exception is logged and turned into a rejection rather than propagated.
            return false;
        }
    }

    /**
     * The message is built once for each locale declared by the schema node.
     */
    @Override
    public void setup(final TableRefFilterContext aContext) {
        final List<Locale> locales = aContext.getSchemaNode()
                .getSchemaLocales();
        for (final Locale locale : locales) {
            final String msg = DataExchangeErrorMessages
                    .get_Validation_Filter_InvalidPath()
                    .formatMessage(locale);
            if (AddonStringUtils.isEmpty(msg)) {
                // A locale whose formatted message is empty is skipped, so no blank message is
                // registered.
                continue;
            }
            aContext
                    .addFilterErrorMessage(msg, locale);
        }
    }

    @Override
    public String toUserDocumentation(final Locale locale,
            final ValueContext vContext) throws InvalidSchemaException {
        return "";
    }

}
