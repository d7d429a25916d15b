/*
 * Exports the data exchange configuration as XML. The progress estimate is the total number of
 * records across every table found anywhere under the schema of the current dataset. The export
 * itself comes from DEXExportService; this class only supplies the estimate and the progress type.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.exports.DEXExportService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;

import java.util.LinkedList;
import java.util.List;

public final class XMLExportDEXConfigurationService extends DEXExportService<XMLExportDEXConfigurationContextState> {

    public XMLExportDEXConfigurationService(final XMLExportDEXConfigurationContextState contextState,
                                            final DEXCallback<XMLExportDEXConfigurationContextState> callback) {

        super(contextState, callback);
    }

    /**
     * Delegates to the table-level estimate, which here ignores the spec and counts every table in
     * the dataset.
     */
    @Override
    protected int estimateNumberOfRecords(final DataExchangeSpec spec) throws DataExchangeException {

        return this.estimateForTableOrRecordsLevel(spec);
    }

    @Override
    protected ProgressType getProgressType() {

        return ProgressType.XML_EXPORT_DEX_CONFIGURATION;
    }

    /**
     * Sums the record counts of all table nodes found by getDEXTablePaths. Any exception makes it
     * return 0 after a debug-only log, without adding the no-record message. A clean count of 0
     * adds that message and still returns 0.
     */
    @Override
    protected int estimateForTableOrRecordsLevel(final DataExchangeSpec spec) {

        int numberOfRecords = 0;

        try {

            final ServiceContext serviceContext = this.contextState.getServiceContext();

            final Adaptation dexDataset = CommonUtils.getInstance().getCurrentDataset(serviceContext);

            final List<Path> tablePaths = this.getDEXTablePaths(dexDataset.getSchemaNode());

            for (final Path tablePath : tablePaths) {
                numberOfRecords +=
                    CommonUtils.getInstance().getNumberOfRecords(dexDataset.getTable(tablePath).createRequest());
            }

        } catch (final Exception ex) {

            if (AdixLogger.getLoggingCategory().isDebug()) {

                // Wrapping in DataExchangeException is done only to obtain a user message for the
                // debug log.
                final DataExchangeException dex = new DataExchangeException(ex);
                AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
            }

            return 0;
        }

        if (numberOfRecords == 0) {

            this.getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
        }

        return numberOfRecords;
    }

    /**
     * Depth-first walk in schema order. Table nodes are collected without looking inside them, and
     * every other node is searched recursively. A node with no children contributes nothing.
     */
    private List<Path> getDEXTablePaths(final SchemaNode schemaNode) {

        final List<Path> tablePaths = new LinkedList<Path>();

        final SchemaNode[] childNodes = schemaNode.getNodeChildren();

        if (childNodes != null && childNodes.length > 0) {

            for (final SchemaNode child : childNodes) {

                if (child.isTableNode()) {
                    tablePaths.add(child.getPathInSchema());
                } else {
                    tablePaths.addAll(this.getDEXTablePaths(child));
                }
            }
        }

        return tablePaths;
    }
}
