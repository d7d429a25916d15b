/*
 * Runs the SQL import for the processing step. Each execute variant reads the current
 * ImportSQLOption from the context through the handler. It then runs the import either plainly,
 * with a graphical mapping supplied by the caller, or with a mapping loaded from a user template
 * by UUID. setupContext builds the percent progress display and sets its localized labels.
 * getDisplayStep returns that display, so setupContext must be called before it or it returns
 * null.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public class ImportSQLProcessingStep extends TableProcessingStep {
    /**
     * Key under which the progress information object is registered by the display factory.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation"); //$NON-NLS-1$

    private final ImportSQLServiceHandler serviceHandler;

    /**
     * Assigned only in setupContext.
     */
    private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;

    public ImportSQLProcessingStep(TableStepContext stepContext, ImportSQLServiceHandler serviceHandler) {
        super(stepContext, serviceHandler);
        this.serviceHandler = serviceHandler;
    }

    @Override
    protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep() {
        return this.displayStep;
    }

    @Override
    protected DataIntegrationExecutionResults execute(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
        ImportSQLOption option = serviceHandler.getOption(context);
        return this.serviceHandler.execute(option);
    }

    @Override
    protected DataIntegrationExecutionResults executeWithGraphicalMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, GraphicalMappingDTO graphicalMappingDTO)
            throws DataIntegrationException {
        ImportSQLOption option = serviceHandler.getOption(context);
        return this.serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
    }

    @Override
    protected DataIntegrationExecutionResults executeWithTemplateMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
            throws DataIntegrationException {
        ImportSQLOption option = serviceHandler.getOption(context);
        // The template's mapping is resolved with the same option and then run through the same
        // graphical-mapping execution path.
        return this.serviceHandler.executeWithGraphicalMappingOption(option,
                this.serviceHandler.loadGraphicalMapping(option, templateUuid));
    }

    public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {
        this.displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder,
                PI_OBJECT_KEY);

        // Both labels are formatted in the session locale; the processing label embeds the table
        // label supplied by the handler.
        Locale locale = setupContext.getSession().getLocale();
        String tableLabel = this.serviceHandler.getTableLabel();
        String processingLabel = DintInfoMessages.get_Dint_Service_ImportSQL_Process_Label(tableLabel)
                .formatMessage(locale);
        displayStep.setProcessingLabel(processingLabel);

        String finalizeLabel = DintInfoMessages.get_Dint_Service_ImportSQL_FinalizeProcess_Label()
                .formatMessage(locale);
        displayStep.setFinalizingProcessLabel(finalizeLabel);
    }
}
