/*
 * Decides which field records may be picked as the parent of the field being edited. accept
 * applies a chain of checks and rejects at the first failure. The candidate must not be the
 * current field and must carry a complex flag value. Its table must be known to the DEX cache, and
 * the flag must be true when that table is EBX. It must share the current field's table, and its
 * path must equal the current field's path without its last step. Table and path beans come from
 * the shared DEX cache, and any exception is logged and counts as a rejection.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class FieldConcept_FKFieldFilter implements TableRefFilter {

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation .Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(final Adaptation parentFieldRecord, final ValueContext vContext) {
        // All checks sit in one try block, so a null value or a path that fails to parse turns
        // into a logged false instead of an error during selection.
        try {
            final String pkCurrentField = AdministrationItemUtils
                    .getValueByPathForFilter(
                            vContext,
                            DataExchangePaths._DataExchange_DataModel_Field._Uuid);

            /* Parent field must not is current field */
            if (pkCurrentField.equals(parentFieldRecord.getOccurrencePrimaryKey().format())) {
                // A field cannot be its own parent. The comparison uses formatted primary key
                // strings.
                return false;
            }

            /* Parent field must have its complex flag set */
            final Boolean isParentFieldComplex = (Boolean) parentFieldRecord
                    .get(DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
            if (isParentFieldComplex == null) {
                // Only a missing flag rejects here. A false flag still passes for tables that are
                // not EBX and is checked against the table type further down.
                return false;
            }

            /* Parent field must belong to same table with current field */
            final String pkTableOfParentField = parentFieldRecord
                    .getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
            /* Parent field of an EBX table must be complex */
            final DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
            // The parent's table is looked up in the DEX cache, not in the dataset, so a table
            // absent from the cache rejects the candidate.
            final DEXTableBean tabelOfParentFieldBean = tableTblInd.getDEXTableBean(pkTableOfParentField);
            if (tabelOfParentFieldBean == null) {
                return false;
            }
            final ApplicationType parentApplicationType = tabelOfParentFieldBean.getApplicationType();
            // For example, a candidate in an EBX table whose flag is false is rejected, while the
            // same field in a table of another application type passes this step.
            if (parentApplicationType.isEBX() && !isParentFieldComplex) {
                return false;
            }

            final String pkTableOfCurrentField = AdministrationItemUtils
                    .getValueByPathForFilter(
                            vContext,
                            DataExchangePaths._DataExchange_DataModel_Field._FKTable);
            // The candidate's table key must equal the current field's table key read from the
            // ValueContext. Fields from other tables are never offered.
            if (!pkTableOfParentField.equals(pkTableOfCurrentField)) {
                return false;
            }

            /* The path of the current field must have more than one step */
            final String fkValueOfCurrentField = AdministrationItemUtils
                    .getValueByPathForFilter(vContext,
                            DataExchangePaths._DataExchange_DataModel_Field._FKPath);
            // Paths are resolved through the same DEX cache, by the path keys stored on each
            // field.
            final DEXPathTableReader pathTblDefInd = DEXCacheFactory.getDEXCache().getPathTableReader();
            final DEXPathBean pathOfCurrentFieldBean = pathTblDefInd.getDEXPathBean(fkValueOfCurrentField);
            if (pathOfCurrentFieldBean == null || AddonStringUtils.isEmpty(pathOfCurrentFieldBean.getPath())) {
                // A current field whose path key resolves to nothing, or to an empty path, can
                // have no parent.
                return false;
            }
            final Path pathOfCurrentField = Path.parse(pathOfCurrentFieldBean.getPath());
            if (pathOfCurrentField.getSteps().length <= 1) {
                // A single-step path is top level and so has no parent. For example, /a fails here
                // while /a/b goes on.
                return false;
            }

            /* The path of parent is the current path without its last step */
            final String pkPathOfParentField = parentFieldRecord
                    .getString(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
            final DEXPathBean pathOfParentFieldBean = pathTblDefInd.getDEXPathBean(pkPathOfParentField);
            if (pathOfParentFieldBean == null || AddonStringUtils.isEmpty(pathOfParentFieldBean.getPath())) {
                // The candidate's own path must also resolve to a non-empty path before the
                // comparison.
                return false;
            }
            // For example, with the current path /a/b/c, a candidate with path /a/b passes, and
            // candidates with /a or /a/b/c/d fail.
            return pathOfCurrentField.getPathWithoutLastStep().equals(
                    Path.parse(pathOfParentFieldBean.getPath()));

        } catch (final Exception ex) {
            AdixLogger
                    .getLoggingCategory()
                    .error(DataExchangeErrorMessages
                            .get_Exceptions_UnexpectedErrorOccur(ex));
            // Any unexpected exception is logged through AdixLogger and the candidate is rejected.
            return false;
        }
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
    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException {
        return "";
    }

}
