/*
 * Runs a dry-run CSV import of the selected dataset and stores the outcome in the shared
 * simulation context. simulate picks one of three mapping sources: an explicit mapping DTO from
 * the step context, a saved user template, or the executor's mapping built from the options alone.
 * Each branch calls a simulation method on ImportCSVDatasetExecutor and passes the table results
 * to createInvalidDataZipFile. It then stores both the results and the zip of invalid-data files,
 * which may be null, in the simulation context.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.JsonConvertService;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileParser;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.importcsv.ImportCSVDatasetExecutor;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.SimulationProcessingStep;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-run state of its own; each simulate call writes its output into simulationContext.
 */
public final class ImportCSVDatasetSimulationProcessingStep extends SimulationProcessingStep<DatasetEntitySelection> {

	/**
	 * Gets the results and invalid-data zip of the latest simulation, and has its result reset at
	 * the start of each run.
	 */
	private final SimulationContext simulationContext;

	/**
	 * Decides the branch: whether a mapping DTO exists and whether template mapping is requested.
	 */
	private final DatasetStepContext stepContext;

	public ImportCSVDatasetSimulationProcessingStep(DatasetStepContext stepContext, SimulationContext context) {
		this.stepContext = stepContext;
		this.simulationContext = context;
	}

	/**
	 * Calls resetResult before any other work, so the reset happens even when a later step throws
	 * before new results are stored.
	 */
	@Override
	protected void simulate(UserServiceSetupDisplayContext<DatasetEntitySelection> context, ProcessInformationManagement processInformation) throws DataIntegrationException {
		Adaptation dataset = context.getEntitySelection().getDataset();
		Session session = context.getSession();
		simulationContext.resetResult();

		ImportCSVDatasetOptionConfiguration optionConfig = ImportCSVDatasetOptionConfiguration.getInstance();
		SimulationConfig simulationConfig = optionConfig.getSimulationConfig(context);
		ImportCSVDatasetOption option = optionConfig.getOption(context);
		ImportCSVDatasetExecutor executor = new ImportCSVDatasetExecutor(session, dataset);
		DataIntegrationExecutionResultsImpl<SimulationTableResult> result = null;
		
		// The DTO check comes first, so a present mapping DTO takes precedence even when template
		// mapping is also enabled.
		if (stepContext.hasMappingDTO()) {
			// Simulates on a copy produced by JsonConvertService rather than passing the step
			// context's DTO object itself.
			DatasetMappingDTO mappingDTO = JsonConvertService.copy(stepContext.getMappingDTO());
			List<TableMappingDTO> tableMappings = mappingDTO.getTableMappings();
			// The same null argument is passed in the same position in the template branch.
			result = executor.simulateWithDTO(option, tableMappings, null, processInformation, simulationConfig);
			File invalidDataFile = createInvalidDataZipFile(option, result);
			simulationContext.setResults(result);
			simulationContext.setInvalidDataFile(invalidDataFile);
			return;
		}
		
		// The template branch stores its own results and returns, so the tail below runs only for
		// the default path.
		if (stepContext.isUseTemplateMapping()) {
			simulateWithTemplateMapping(context,processInformation,simulationConfig);
			return;
		}
		
		// Default path: the executor takes its mappings from the option alone, with no DTO list.
		result = executor.simulate(option, processInformation, simulationConfig);
		File invalidDataFile = createInvalidDataZipFile(option, result);
		simulationContext.setResults(result);
		simulationContext.setInvalidDataFile(invalidDataFile);
	}

	/**
	 * Rebuilds dataset and session from the display context and wires a fresh set of handlers for
	 * one template-driven simulation. The same baseHandler instance is given to both the
	 * mapping-DTO handler and the template handler, and the processing handler gets a new
	 * ProcessingResultHolder on every call.
	 */
	private void simulateWithTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			ProcessInformationManagement processInformation, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		Adaptation dataset = context.getEntitySelection().getDataset();
		Session session = context.getSession();
		
		ImportCSVDatasetOptionConfiguration optionConfig = ImportCSVDatasetOptionConfiguration.getInstance();
		File file = optionConfig.getFile(context);
		
		ImportCSVDatasetBaseHandler baseHandler = new ImportCSVDatasetBaseHandler(session, dataset);
		ImportCSVDatasetProcessingHandler processingHandler = new ImportCSVDatasetProcessingHandler(dataset,session, new ProcessingResultHolder());
		ImportCSVDatasetMappingDTOHandler mappingDTOHandler = new ImportCSVDatasetMappingDTOHandler(session, dataset,baseHandler);
		ImportCSVDatasetTemplateHandler templateHandler = new ImportCSVDatasetTemplateHandler(dataset,session,file,baseHandler,mappingDTOHandler,processingHandler);
		ImportCSVDatasetExecutor executor = new ImportCSVDatasetExecutor(session, dataset);

		// Loads the template by the UUID held in the option configuration for this context; the
		// template handler then turns it and the options into the table mappings passed to
		// simulateWithDTO.
		UserTemplate template = UserTemplateLoader.load(optionConfig.getTemplateUuid(context));
		ImportCSVDatasetOption option = optionConfig.getOption(context);
		List<TableMappingDTO> mappingDTOs = templateHandler.createDiagramMappingDTOs(template,option);
		DataIntegrationExecutionResultsImpl<SimulationTableResult> result = executor.simulateWithDTO(option, mappingDTOs, null, processInformation, simulationConfig);
		File invalidDataFile = createInvalidDataZipFile(option, result);
		simulationContext.setResults(result);
		simulationContext.setInvalidDataFile(invalidDataFile);
	}
	
	/**
	 * For each table whose validation report is non-empty, takes the file registered under that
	 * table's source label in the option's map and zips all of them together. Returns null when no
	 * table has report entries, so a fully valid simulation leaves the context's invalid-data file
	 * null.
	 */
	private File createInvalidDataZipFile(ImportCSVDatasetOption option,
			DataIntegrationExecutionResultsImpl<SimulationTableResult> result) throws DataIntegrationException {
		try {
			Map<String, File> filedownloadInvalid = option.getFiledownloadInvalid();
			List<File> listFiles = new ArrayList<>();
			Collection<SimulationTableResult> results = result.getTableResults();
			for (SimulationTableResult simulationTableResult : results) {
				// Tables with a report size of zero add nothing; three tables with sizes 0, 4 and
				// 0 give a zip holding one file.
				if (simulationTableResult.getValidationReportSize() > 0) {
					String label = simulationTableResult.getSourceTable().getLabel();
					// The map is keyed by source table label, so this label must match the key
					// under which the file was registered.
					File fileImpl = filedownloadInvalid.get(label);
					listFiles.add(fileImpl);
				}
			}

			if (listFiles.isEmpty()) {
				return null;
			}

			// The zip name is the source file's name passed through getFileNameWithoutExtention,
			// followed by " - Invalid Data.zip".
			File fileZip = FileUtil
					.createFile(FileUtil.getFileNameWithoutExtention(option.getFile().getName()) + " - Invalid Data.zip");
			// The factory chooses the parser for the zip file, then all collected files are
			// appended in a single call.
			ArchiveFileParser fileParser = ArchiveFileFactory.getInstance().getParser(fileZip);
			fileParser.appendFile(listFiles.toArray(new File[] {}));
			return fileZip;
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
		}
	}

}
