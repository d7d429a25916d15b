/*
 * Filters the target application-by-type records offered to an application interface, given the
 * source already chosen on the same record. accept reads the source foreign key from the
 * ValueContext, looks it up in the ApplicationByType table of the dataset being edited, and parses
 * the application type of both records. A target passes only when at least one of the two types is
 * EBX. Nothing passes until a source is set, and the candidate is not checked against the source
 * record itself.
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

public final class ApplicationInterface_TargetFilter implements TableRefFilter {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation .Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(final Adaptation targetApplicationByTypeRecord,
            final ValueContext vContext) {
        // The table is resolved from the dataset of the record being edited, not from the
        // candidate record.
        final Adaptation dataset = vContext.getAdaptationInstance();

        final String fkSource = AdministrationItemUtils
                .getValueByPathForFilter(
                        vContext,
                        DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
        if (AddonStringUtils.isEmpty(fkSource)) {
            // Without a source there is no type to test, so every target is rejected. This is the
            // reverse of the source filter, which accepts every candidate while the target is
            // empty.
            return false;
        }

        final AdaptationTable tblAppByType = dataset
                .getTable(DataExchangePaths._DataExchange_Application_ApplicationByType
                        .getPathInSchema());
        if (tblAppByType == null) {
            // A missing table rejects every candidate, and so does an unresolvable source key.
            return false;
        }

        final Adaptation sourceApplicationByTypeRecord = tblAppByType
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkSource));
        if (sourceApplicationByTypeRecord == null) {
            return false;
        }

        final ApplicationType sourceAppType = ApplicationType
                .parse(sourceApplicationByTypeRecord
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
        final ApplicationType targetAppType = ApplicationType
                .parse(targetApplicationByTypeRecord
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));

        // For example, an EBX source with a target of another type passes, two EBX types pass, and
        // two non-EBX types fail.
        return sourceAppType.isEBX() || targetAppType.isEBX();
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
     * com.valbenia.schema.TableRefFilter#toUserDocumentation(java .util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext)
            throws InvalidSchemaException {
        return "";
    }

}
