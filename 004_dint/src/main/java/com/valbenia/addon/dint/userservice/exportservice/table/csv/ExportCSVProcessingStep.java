/*
 * Runs the CSV export behind the progress screen and passes the written file on to the result
 * step. setupContext must run before the step is displayed, because it creates the percent display
 * step returned by getDisplayStep and sets that step's labels. Each execute variant rebuilds the
 * option from the current display context and runs the service handler. It then stores the
 * handler's exported file in the shared TableExportStepContext, from which ExportCSVResultStep
 * reads it.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableExportStepContext;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public final class ExportCSVProcessingStep extends TableProcessingStep {

    /**
     * This fixed key is given to the display step factory along with the context builder when the
     * progress display is created.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");

    private final ExportCSVServiceHandler serviceHandler;

    /**
     * The field stays null until setupContext runs, so getDisplayStep returns null if it is called
     * earlier.
     */
    private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;
    private final TableExportStepContext stepContext;

    public ExportCSVProcessingStep(TableExportStepContext stepContext, ExportCSVServiceHandler serviceHandler) {
        super(stepContext, serviceHandler);
        this.serviceHandler = serviceHandler;
        this.stepContext = stepContext;
    }

    public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {
        displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);

        // The labels are formatted once, here, in the session locale. A locale change after setup
        // does not reach them.
        Locale locale = setupContext.getSession().getLocale();

        // The table label from the handler is inserted into the processing label, so the progress
        // text names the table being exported.
        String tableLabel = serviceHandler.getTableLabel();

        String processingLabel = DintInfoMessages.get_Dint_Service_Export_Csv_Process_Label(tableLabel).formatMessage(locale);
        displayStep.setProcessingLabel(processingLabel);

        String finalizeLabel = DintInfoMessages.get_Dint_Service_Export_Writing().formatMessage(locale);
        displayStep.setFinalizingProcessLabel(finalizeLabel);
    }

    @Override
    protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep() {
        return displayStep;
    }

    @Override
    protected DataIntegrationExecutionResults execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
            throws DataIntegrationException {
        // The option is read at execution time, so it reflects what the user entered on the option
        // and mapping screens.
        ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);
        DataIntegrationExecutionResults result = serviceHandler.execute(option);
        // The file is stored only after execute returns. If the handler throws, this line is
        // skipped and the step context is not updated.
        stepContext.setFile(serviceHandler.getExportedFile());
        return result;
    }

    @Override
    protected DataIntegrationExecutionResults executeWithGraphicalMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, GraphicalMappingDTO graphicalMappingDTO)
            throws DataIntegrationException {
        ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);
        DataIntegrationExecutionResults result = serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
        stepContext.setFile(serviceHandler.getExportedFile());
        return result;
    }

    @Override
    protected DataIntegrationExecutionResults executeWithTemplateMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
            throws DataIntegrationException {
        ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);
        // The template's mapping is loaded into the same DTO type as a graphical mapping and then
        // sent down the graphical path. Template and graphical mappings therefore share one
        // execution route.
        GraphicalMappingDTO mappingDTO = serviceHandler.loadGraphicalMapping(option, templateUuid);
        DataIntegrationExecutionResults results = serviceHandler.executeWithGraphicalMappingOption(option, mappingDTO);
        stepContext.setFile(serviceHandler.getExportedFile());
        return results;
    }

}
