/*
 * Runs an XML export through the data exchange factory, and beforehand estimates how many records
 * it will cover. execute reads the export spec from the shared progress information, passes it to
 * the factory's exporter and stores the result back on that same object. The estimate can also
 * write to that object: it adds a message when a counted request yields no record. The kind of
 * estimate depends on where the service was invoked: a data set or table, a table selection, or
 * anything else, which counts as one record.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports.exportxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.exports.DataExchangeExportController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dataexchange.DataExchangeFactory;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;

import java.util.List;

/**
 * The Class <code>DataExchangeExportXMLController</code> is responsible for executing the XML export.
 */
public final class DataExchangeExportXMLController extends DataExchangeExportController {

    /**
     * Constructor.
     *
     * @param sContext
     *            The service context
     */
    public DataExchangeExportXMLController(ServiceContext sContext) {
        super(sContext);
    }

    /**
     * Execute the XML export.
     *
     * @throws DataExchangeException
     *             Throw when the export cannot be executed correctly.
     *
     */
    @Override
    public void execute() throws DataExchangeException {
        // The cast throws ClassCastException unless the progress information is an
        // ExportProgressInformation that already holds an export spec.
        ExportProgressInformation progressInfo = (ExportProgressInformation) getProgressInformation();
        DataExchangeExportSpec exportSpec = (DataExchangeExportSpec) progressInfo.getDataExchangeSpec();

        DataExchangeExportResult exportResult = DataExchangeFactory.getDataExchangeExport().execute(exportSpec);

        // Stored on the progress information so later screens can read the export result from it.
        progressInfo.setExportResult(exportResult);
    }

    /**
     * Estimate the number of records that will be exported.
     *
     * @param spec
     *            The export specifications
     * @return Return the number of records that will be exported.
     */
    @Override
    public int estimateNumberOfRecords(DataExchangeSpec spec) {
        DataExchangeExportSpec exportSpec = (DataExchangeExportSpec) spec;
        if (exportSpec == null) {
            return 0;
        }
        ServiceContext sContext = getServiceContext();
        // For a data set or table invocation, only the first listed table path is counted. With
        // paths [A, B], the estimate is the record count of A alone.
        if (sContext.isCalledOnInstance() || sContext.isCalledOnTable()) {
            // Return the number of records that will be exported
            List<Path> paths = exportSpec.getTablePaths();
            if (paths.isEmpty()) {
                return 0;
            }
            DataExchangeDataAccessSpec dataAccessSpec = exportSpec.getDataAccessSpec();
            if (dataAccessSpec == null) {
                return 0;
            }
            try {
                Adaptation currentDataSet = dataAccessSpec.getCurrentAdaptation();

                AdaptationTable table = currentDataSet.getTable(paths.get(0));
                return getNumberOfRecords(table.createRequest());
            } catch (Exception ex) {
                AdixLogger.getLoggingCategory()
                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                return 0;
            }
        }
        if (sContext.isCalledOnTableSelection()) {
            // For a table selection, counts only the records in the user's selection request.
            return getNumberOfRecords(sContext.getCurrentRequestOnSelectedOccurrences());
        }
        // Any other invocation context is estimated as a single record.
        return 1;
    }

    /**
     * Counts by executing the request and walking its result one record at a time, so the cost
     * grows with the table size.
     */
    private int getNumberOfRecords(Request currentRequest) {
        RequestResult requestResult = currentRequest.execute();
        int counter = 0;
        try {
            while (true) {
                Adaptation record = requestResult.nextAdaptation();
                if (record == null) {
                    break;
                }
                counter++;
            }

            // An empty result adds a "no record" message to the progress information as a side
            // effect, and the method returns 0.
            if (counter == 0) {
                ExportProgressInformation progressInfo = (ExportProgressInformation) getProgressInformation();
                progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
            }

            return counter;
        } finally {
            // Closing in finally releases the result even when iteration throws.
            requestResult.close();
        }
    }
}
