/*
 * Runs the dataset CSV export through an ExportCSVDatasetExecutor, either from the options alone
 * or from explicit table mapping DTOs. Each call creates a new executor bound to the session and
 * to the base handler's dataset and zip file. The result holder passed to the parent was built on
 * that same file.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.exportcsv.ExportCSVDatasetExecutor;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.service.Session;

import java.util.List;

public final class ExportCSVDatasetProcessingHandler extends DatasetProcessingHandler<ExportCSVDatasetOption> {
  private final Session session;
  private final ExportCSVDatasetBaseHandler baseHandler;
  
  public ExportCSVDatasetProcessingHandler(Session session, ProcessingResultHolder resultHolder,
      ExportCSVDatasetBaseHandler baseHandler) {
    super(resultHolder);
    this.session = session;
    this.baseHandler = baseHandler;
  }

  @Override
  public DataIntegrationExecutionResults processWithMappingDTO(ExportCSVDatasetOption option, List<TableMappingDTO> mappingDTOs)
      throws DataIntegrationException {
    ExportCSVDatasetExecutor executor = new ExportCSVDatasetExecutor(session, baseHandler.getDataset(), baseHandler.getExportFile());
    // The DTO path runs with the caller's mappings instead of deriving them from the options; the
    // parent's process information goes along in both paths.
    return executor.executeWithDTO(option, mappingDTOs, null, getProcessInformation());
  }
  
  @Override
  public DataIntegrationExecutionResults process(ExportCSVDatasetOption option) throws DataIntegrationException {
    ExportCSVDatasetExecutor executor = new ExportCSVDatasetExecutor(session, baseHandler.getDataset(), baseHandler.getExportFile());
    return executor.execute(option, getProcessInformation());
  }
}
