/*
 * Supplies the XML-specific hooks of a DEXExportService export run: progress is reported as an XML
 * export, and the record estimate comes directly from estimateForTableOrRecordsLevel with no
 * checks of its own. All other behaviour is inherited from the base class.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

/**
 * The Class ExportXMLService.
 */
public final class ExportXMLService extends DEXExportService<ExportXMLContextState> {

    /**
     * Instantiates a new export XML service.
     *
     * @param contextState
     *            the context state
     * @param dexCallback
     *            the DEX callback
     */
    public ExportXMLService(final ExportXMLContextState contextState, final DEXCallback<ExportXMLContextState> dexCallback) {
        super(contextState, dexCallback);
    }

    /**
     * Unlike the SQL variant, no spec, mapping or target checks run before the estimate; any
     * validation is left to estimateForTableOrRecordsLevel.
     */
    @Override
    protected int estimateNumberOfRecords(final DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
         return this.estimateForTableOrRecordsLevel(dataExchangeSpec);
    }

    @Override
    protected ProgressType getProgressType() {
        return ProgressType.EXPORT_XML;
    }

}
