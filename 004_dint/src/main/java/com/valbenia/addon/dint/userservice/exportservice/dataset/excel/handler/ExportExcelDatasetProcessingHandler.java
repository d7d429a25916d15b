/*
 * Runs the Excel export itself by giving the base handler's dataset and shared temporary file to a
 * new ExcelDatasetExportExecutor on each call. processWithMappingDTO exports according to the
 * given table mappings, while process exports from the options alone. Both pass the process
 * information held by the superclass, which also keeps the result holder given to the constructor,
 * so the caller's result holder refers to the same file the executor writes.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.executor.ExcelDatasetExportExecutor;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.service.Session;

import java.util.List;

public final class ExportExcelDatasetProcessingHandler extends DatasetProcessingHandler<ExportExcelDatasetOption>{
	private final Session session;
	private final ExportExcelDatasetBaseHandler baseHandler;

	public ExportExcelDatasetProcessingHandler(Session session, ProcessingResultHolder resultHolder, ExportExcelDatasetBaseHandler baseHandler) {
		super(resultHolder);
		this.session = session;
		this.baseHandler = baseHandler;
	}

	@Override
	public DataIntegrationExecutionResults processWithMappingDTO(ExportExcelDatasetOption option, List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
		// Uses the same file as the result holder built by the service, so the result step can
		// offer what this call produced.
		ExcelDatasetExportExecutor executor = new ExcelDatasetExportExecutor(session, baseHandler.getDataset(), baseHandler.getExportFile());
		return executor.executeWithDTO(option, mappingDTOs, null, getProcessInformation());
	}
	@Override
	public DataIntegrationExecutionResults process(ExportExcelDatasetOption option) throws DataIntegrationException {
		ExcelDatasetExportExecutor executor = new ExcelDatasetExportExecutor(session, baseHandler.getDataset(), baseHandler.getExportFile());
		return executor.execute(option, getProcessInformation());
	}
}
