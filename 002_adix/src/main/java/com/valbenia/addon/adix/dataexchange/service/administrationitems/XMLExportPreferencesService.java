/*
 * Exports preferences as XML through DEXExportService, taking its progress total from the record
 * count of the table in the current service context.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportPreferencesContextState;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.exports.DEXExportService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

public final class XMLExportPreferencesService extends DEXExportService<XMLExportPreferencesContextState> {

    public XMLExportPreferencesService(final XMLExportPreferencesContextState contextState,
                                       final DEXCallback<XMLExportPreferencesContextState> callback) {

        super(contextState, callback);
    }

    @Override
    protected int estimateNumberOfRecords(final DataExchangeSpec spec) throws DataExchangeException {

        // The spec is ignored; the count depends only on the table reachable from the service
        // context.
        return UIHelper.getTotalRecordsOfTable(contextState.getServiceContext());
    }

    @Override
    protected ProgressType getProgressType() {

        return ProgressType.XML_EXPORT_PREFERENCES;
    }
}
