/*
 * Queries the application-by-type-version table of a dataset. It either lists the primary keys of
 * all versions belonging to one application-by-type record or checks whether a given version
 * string already exists for it. Both queries go through a fresh
 * DataExchange_ApplicationByTypeVersion bean and close their RequestResult in a finally block.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeApplicationByTypeVersionFactory {

    private static final DataExchangeApplicationByTypeVersionFactory INSTANCE = new DataExchangeApplicationByTypeVersionFactory();

    public static DataExchangeApplicationByTypeVersionFactory getInstance() {
        return DataExchangeApplicationByTypeVersionFactory.INSTANCE;
    }

    private DataExchangeApplicationByTypeVersionFactory() {}
    /**
     * Returns the primary keys of every version record whose application-by-type key equals
     * pkApplicationByType. The set is empty when none match.
     */
    public Set<PrimaryKey> getAllPrimaryKeysByApplicationByType(final Adaptation dataset, final String pkApplicationByType) {

        Set<PrimaryKey> versions = new HashSet<PrimaryKey>();
        Adaptation record;
        DataExchange_ApplicationByTypeVersion tblVersion = new DataExchange_ApplicationByTypeVersion(dataset);
        tblVersion.setFKApplicationByType(pkApplicationByType);
        final StringBuilder request = tblVersion.createSimpleRequest(_DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
        final RequestResult requestResult = tblVersion.getRequestResult(request);
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                versions.add(record.getOccurrencePrimaryKey());
            }
        } finally {
            requestResult.close();
        }
        return versions;
    }

    /**
     * True when one record matches both the application-by-type key and the version string; a null
     * key returns false without querying.
     */
    public boolean isExistedVersion(final Adaptation dataExchangeDataset,
            final PrimaryKey fkApplicationByType,
            final String version) {
        if (fkApplicationByType == null) {
            return false;
        }
        final DataExchange_ApplicationByTypeVersion tblVersion =  new DataExchange_ApplicationByTypeVersion(dataExchangeDataset);
        // The setter takes a string, so the key is passed in its formatted form.
        tblVersion.setFKApplicationByType(fkApplicationByType.format());
        tblVersion.setVersion(version);
        final StringBuilder request = tblVersion.createSimpleRequest(_DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType,
                                                                     _DataExchange_Application_ApplicationByTypeVersion._Version);
        final RequestResult requestResult = tblVersion.getRequestResult(request);
        try {
            return (requestResult.nextAdaptation() != null);
        } finally {
            requestResult.close();
        }
    }
}
