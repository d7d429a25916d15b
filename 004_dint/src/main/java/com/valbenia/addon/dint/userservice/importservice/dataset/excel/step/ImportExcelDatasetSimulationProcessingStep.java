/*
 * Runs an Excel dataset import as a simulation and stores the outcome in the shared simulation
 * context. The mapping is chosen in this order: a mapping DTO held by the step context, then a
 * saved template mapping, otherwise the executor's own default mapping. Each path ends by storing
 * the simulation results and the option's invalid data download file in the simulation context.
 * Any earlier result is cleared at the start of each run. Options, simulation settings and the
 * uploaded file all come from the shared option configuration for the display context.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.JsonConvertService;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.importexel.ImportExcelDatasetExecutor;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.SimulationProcessingStep;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.List;

public final class ImportExcelDatasetSimulationProcessingStep extends SimulationProcessingStep<DatasetEntitySelection>
{
   /**
    * Receives the simulation results and invalid data file; other steps built with the same
    * context read them from there.
    */
   private final SimulationContext simulationContext;
   /**
    * Tells which mapping source to use: an explicit mapping DTO, a template UUID, or neither.
    */
   private final DatasetStepContext stepContext;

   public ImportExcelDatasetSimulationProcessingStep(DatasetStepContext stepContext, SimulationContext context)
   {
      this.stepContext = stepContext;
      this.simulationContext = context;
   }

   @Override
   protected void simulate(UserServiceSetupDisplayContext<DatasetEntitySelection> context, ProcessInformationManagement processInformation)
      throws DataIntegrationException
   {
      Adaptation dataset = context.getEntitySelection().getDataset();
      Session session = context.getSession();
      // Results are cleared before any work, so a failing simulation leaves no stale results from
      // an earlier run.
      this.simulationContext.resetResult();
      ImportExcelDatasetOptionConfiguration optionConfig = ImportExcelDatasetOptionConfiguration.getInstance();
      // The simulation settings come from the option configuration and are passed unchanged to
      // whichever executor call runs.
      SimulationConfig simulationConfig = optionConfig.getSimulationConfig(context);
      ImportExcelDatasetOption option = optionConfig.getOption(context);
      ImportExcelDatasetExecutor executor = new ImportExcelDatasetExecutor(session, dataset);
      DataIntegrationExecutionResultsImpl<SimulationTableResult> result = null;
      // An explicit mapping DTO takes precedence; the template flag is only checked when no DTO is
      // present.
      if (this.stepContext.hasMappingDTO())
      {
         // The simulation works on what JsonConvertService.copy returns, not on the DTO held by
         // the step context.
         DatasetMappingDTO mappingDTO = JsonConvertService.copy(this.stepContext.getMappingDTO());
         List<TableMappingDTO> tableMappings = mappingDTO.getTableMappings();
         // Only the table mappings of the DTO are passed; the third argument is always null on
         // this path.
         result = executor.simulateWithDTO(option, tableMappings, null, processInformation, simulationConfig);
         this.simulationContext.setResults(result);
         this.simulationContext.setInvalidDataFile(option.getFiledownloadInvalid());
         // The return keeps this path from falling through to the default simulation below.
         return;
      }
      if (this.stepContext.isUseTemplateMapping())
      {
         // The helper stores its own results, so this path returns without touching the results
         // again here.
         simulateWithTemplateMapping(context, processInformation, simulationConfig);
         return;
      }
      // With no DTO and no template, the executor simulates from the option alone.
      result = executor.simulate(option, processInformation, simulationConfig);
      this.simulationContext.setResults(result);
      this.simulationContext.setInvalidDataFile(option.getFiledownloadInvalid());
   }

   /**
    * Builds a complete handler chain of its own instead of using injected handlers, because none
    * are held by this step.
    */
   private void simulateWithTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      ProcessInformationManagement processInformation, SimulationConfig simulationConfig)
      throws DataIntegrationException
   {
      Adaptation dataset = context.getEntitySelection().getDataset();
      Session session = context.getSession();
      ImportExcelDatasetOptionConfiguration optionConfig = ImportExcelDatasetOptionConfiguration.getInstance();
      File file = optionConfig.getFile(context);
      ImportExcelDatasetBaseHandler baseHandler = new ImportExcelDatasetBaseHandler(session, dataset);
      ImportExcelDatasetProcessingHandler processingHandler = new ImportExcelDatasetProcessingHandler(dataset, session,
         new ProcessingResultHolder(), baseHandler);
      ImportExcelDatasetMappingDTOHandler mappingDTOHandler = new ImportExcelDatasetMappingDTOHandler(session, dataset, baseHandler);
      ImportExcelDatasetTemplateHandler templateHandler = new ImportExcelDatasetTemplateHandler(dataset, session, file, baseHandler,
         mappingDTOHandler, processingHandler);
      ImportExcelDatasetExecutor executor = new ImportExcelDatasetExecutor(session, dataset);
      // The template UUID is taken from the step context, the same context whose flag selected
      // this path.
      UserTemplate template = UserTemplateLoader.load(this.stepContext.getTemplateUuid());
      ImportExcelDatasetOption option = optionConfig.getOption(context);
      // The template and option are turned into table mappings, giving the same input shape as the
      // explicit DTO path.
      List<TableMappingDTO> mappingDTOs = templateHandler.createDiagramMappingDTOs(template, option);
      // Uses the same executor call as the DTO path, again with null as the third argument.
      DataIntegrationExecutionResultsImpl<SimulationTableResult> result = executor.simulateWithDTO(option, mappingDTOs, null,
         processInformation, simulationConfig);
      this.simulationContext.setResults(result);
      this.simulationContext.setInvalidDataFile(option.getFiledownloadInvalid());
   }
}
