/*
 * Runs the data-transfer service for a session and estimates how much work it involves. `execute`
 * takes the spec held by the progress information and casts it to `DataExchangeTransferSpec`. It
 * hands that spec to the transfer implementation obtained from `DataExchangeFactory`. The returned
 * result is then stored on the progress information as an `ImportProgressInformation`.
 * `estimateNumberOfRecords` counts the rows of every listed table so progress can be sized.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeFactory;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;

/** Define the transferring data service */
public final  class DataExchangeTransferController extends DataExchangeServiceController
{
    /**
     * Constructor.
     * 
     * @param serviceContext
     *            The service context.
     */
    public DataExchangeTransferController(ServiceContext serviceContext) throws DataExchangeException {
        super(serviceContext);
    }

    /**
     * Both casts throw `ClassCastException` if the progress information does not carry a transfer
     * spec or is not an `ImportProgressInformation`. Validation failures do not surface as
     * exceptions here; they arrive as error messages inside the returned result.
     */
    @Override
    public void execute() throws DataExchangeException
    {
        final DataExchangeImportResult transferResult;
        
        transferResult = DataExchangeFactory.getDataExchangeTransferData().execute(
                (DataExchangeTransferSpec) this.getProgressInformation().getDataExchangeSpec());

         ((ImportProgressInformation) this.getProgressInformation()).setImportResults(transferResult);
    }

    /**
     * Counts rows one by one with an unfiltered request on each table of the current dataset. For
     * example, tables with 3 and 5 rows give 8. An empty path list gives 0.
     */
    @Override
    public int estimateNumberOfRecords(DataExchangeSpec spec)
    {
        final DataExchangeTransferSpec transferSpec = (DataExchangeTransferSpec) spec;
        int numerOfRecords = 0;
        
        for( Path tablePath : transferSpec.getTablePaths() )
        {
            final AdaptationTable table = transferSpec.getDataAccessSpec().getCurrentAdaptation().getTable(tablePath);
            final Request request = table.createRequest();
            final RequestResult requestResult = request.execute();
            try
            {
                while (requestResult.nextAdaptation() != null)
                {
                    numerOfRecords++;
                }
            }
            finally
            {
                // Closing in `finally` releases the request result even if iterating the rows
                // throws.
                requestResult.close();
            }
        }
        
        return numerOfRecords;
    }

    /**
     * Delegates to `CommonUtils` for the session's transfer-type import progress information on
     * every call, so `execute` obtains it twice.
     */
    @Override
    public DataExchangeProgressInformation getProgressInformation()
    {
        final ImportProgressInformation pi = CommonUtils.getInstance().initializeImportProgressInformation(
                this.getServiceContext().getSession(), ProgressType.TRANSFER_DATA);

        return pi;
    }

}
