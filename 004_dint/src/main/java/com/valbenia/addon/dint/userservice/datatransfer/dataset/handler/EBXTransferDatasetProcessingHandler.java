/*
 * Runs the dataset transfer once the wizard reaches processing. Both entry points build a new
 * EBXTransferDatasetExecutor on the session and source dataset. Each passes it the options and the
 * process information inherited from DatasetProcessingHandler. One path follows explicit table
 * mappings; the other leaves matching to the executor.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.handler;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.ebxtransfer.EBXTransferDatasetExecutor;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.service.Session;

import java.util.List;

/**
 * The Processing Handler of the dataset transfer service
 */
public class EBXTransferDatasetProcessingHandler extends DatasetProcessingHandler<EBXTransferDatasetOption>
{
    private final EBXTransferDatasetBaseHandler baseHandler;

    private final Session session;

    private final Adaptation dataset;

    public EBXTransferDatasetProcessingHandler(Adaptation dataset, EBXTransferDatasetBaseHandler baseHandler,
            ProcessingResultHolder resultHolder, Session session)
    {
        // The parent keeps the result holder. It is the same instance the service gives to its
        // result step.
        super(resultHolder);
        this.baseHandler = baseHandler;
        this.dataset = dataset;
        this.session = session;
    }

    /**
     * Executes along the given source-to-target table mappings. A new executor per call means no
     * executor state carries over between runs.
     */
    @Override
    public DataIntegrationExecutionResults processWithMappingDTO(EBXTransferDatasetOption option,
            List<TableMappingDTO> mappingDTOs) throws DataIntegrationException
    {
        EBXTransferDatasetExecutor executor = new EBXTransferDatasetExecutor(session, dataset);
        return executor.executeWithDTO(option, mappingDTOs, getProcessInformation());
    }

    /**
     * Executes from the options alone, with no mapping DTOs supplied.
     */
    @Override
    public DataIntegrationExecutionResults process(EBXTransferDatasetOption option)
            throws DataIntegrationException
    {
        EBXTransferDatasetExecutor executor = new EBXTransferDatasetExecutor(session, dataset);
        return executor.execute(option, getProcessInformation());
    }
}
