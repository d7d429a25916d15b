/*
 * Runs an EBX-to-EBX data transfer from a table context behind a percent progress display.
 * setupContext must run first: it builds the display step under the progress object key and sets
 * its localized labels, and getDisplayStep returns that step. Each of the three execute variants
 * reads the option from the handler, resolves and logs the target table, then hands the transfer
 * to EBXTransferServiceHandler. The template variant first rebuilds the mapping from the stored
 * template UUID.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.TargetTransferLogger;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

/**
 * <p>a step to execute data transfer from EBX source table to EBX target table within table context </p>
 */
public final class EBXTransferProcessingStep extends TableProcessingStep implements TargetTransferLogger {
    /**
     * Static, so every instance registers its progress display object under the same key.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
    private final EBXTransferServiceHandler serviceHandler;
    /**
     * Stays null until setupContext runs, so getDisplayStep returns null if it is called before
     * setup.
     */
    private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;
    
    public EBXTransferProcessingStep(TableStepContext stepContext, EBXTransferServiceHandler serviceHandler) {
        super(stepContext, serviceHandler);
        this.serviceHandler = serviceHandler;
    }

    /**
     * Builds the display step through the factory and sets two labels from the session locale: a
     * processing label shown during the transfer and a finalizing label for the closing phase.
     */
    public final void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
       displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
        Locale locale = setupContext.getSession().getLocale();
        displayStep.setProcessingLabel(DintInfoMessages.get_Dint_Service_Dataset_Transfer_ProcessLabel().formatMessage(locale));
        displayStep.setFinalizingProcessLabel(DintInfoMessages.get_Dint_Service_Dataset_Import_Csv_WriteLabel().formatMessage(locale));
    }

    @Override
    protected final ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep() {
        return displayStep;
    }

    @Override
    protected final DataIntegrationExecutionResults execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
        // The option comes from the handler's shared configuration, so all three execute variants
        // see the same option for a given context.
        EBXTransferDataOption option = serviceHandler.getOption(context);
        AdaptationTable target = EBXContainerReader.getAdaptationTable(option.getTargetTable());
        // The target is resolved and logged before the handler runs, so the log records the target
        // context even when the transfer then throws.
        logTargetContext(target, context.getSession());
        // No mapping is passed here, so the handler runs its plain execute path with a new
        // executor built for the session and the source table.
        return serviceHandler.execute(option);
    }

    @Override
    protected final DataIntegrationExecutionResults executeWithGraphicalMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
        EBXTransferDataOption option = serviceHandler.getOption(context);
        AdaptationTable target = EBXContainerReader.getAdaptationTable(option.getTargetTable());
        logTargetContext(target, context.getSession());
        return serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
    }
    
    @Override
    protected DataIntegrationExecutionResults executeWithTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid) throws DataIntegrationException {
        EBXTransferDataOption option = serviceHandler.getOption(context);
        // loadGraphicalMapping builds the default mapping and applies the template over it. If the
        // source structure no longer matches the template, it attaches a warning instead of
        // failing, so execution continues with that mapping.
        GraphicalMappingDTO mappingDTO = serviceHandler.loadGraphicalMapping(option, templateUuid);
        AdaptationTable target = EBXContainerReader.getAdaptationTable(option.getTargetTable());
        logTargetContext(target, context.getSession());
        return serviceHandler.executeWithGraphicalMappingOption(option, mappingDTO);
    }
 }
