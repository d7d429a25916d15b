/*
 * Filters the source application-by-type records offered to an application interface against the
 * target already chosen on the same record. accept reads the target foreign key from the
 * ValueContext and resolves it in the ApplicationByType table of the dataset being edited. It then
 * parses the application types of the candidate and the target. A candidate passes when no target
 * is set, when both types are EBX, or otherwise only when it is not the target record itself.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class ApplicationInterface_SourceFilter implements TableRefFilter {
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation.Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(Adaptation sourceApplicationByTypeRecord, ValueContext vContext) {
        // The target key comes from the record being edited, so which sources pass changes as soon
        // as the target field is filled in.
        final String fkTarget = AdministrationItemUtils
                .getValueByPathForFilter(
                        vContext,
                        DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
        if (AddonStringUtils.isEmpty(fkTarget)) {
            // With no target chosen yet there is nothing to compare against, so every source
            // candidate passes.
            return true;
        }

        final AdaptationTable tblAppByType = vContext
                .getAdaptationInstance()
                .getTable(
                        DataExchangePaths._DataExchange_Application_ApplicationByType
                                .getPathInSchema());
        if (tblAppByType == null) {
            // If the ApplicationByType table cannot be found in the current dataset, every
            // candidate is rejected.
            return false;
        }

        final Adaptation targetApplicationByTypeRecord = tblAppByType
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkTarget));
        if (targetApplicationByTypeRecord == null) {
            return false;
        }

        final ApplicationType sourceAppType = ApplicationType
                .parse(sourceApplicationByTypeRecord
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
        final ApplicationType targetAppType = ApplicationType
                .parse(targetApplicationByTypeRecord
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
        // Both types are parsed from the same _FKApplicationType field of each record, so the
        // candidate and the target are compared on equal terms.
        if (sourceAppType.isEBX() && targetAppType.isEBX()) {
            // return true, because it may meet condition to create a EBX to EBX
            // interface
            return true;
        }

        // For any other pair of types, the candidate passes only if its formatted primary key
        // differs from the target key. For example, with target key "A" the candidate "A" fails
        // and the candidate "B" passes.
        return !fkTarget.equals(sourceApplicationByTypeRecord
                .getOccurrencePrimaryKey().format());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#setup(com.valbenia. schema.TableRefFilterContext)
     */
    @Override
    public void setup(TableRefFilterContext aContext) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#toUserDocumentation(java.util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext)
            throws InvalidSchemaException {
        return "";
    }

}
