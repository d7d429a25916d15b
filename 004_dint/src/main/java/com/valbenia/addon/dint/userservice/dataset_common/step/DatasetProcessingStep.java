package com.valbenia.addon.dint.userservice.dataset_common.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.AddonLoggingContextAwareFactory;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Generic dataset processing step.
 *
 * @param <T>
 *            The handler options class.
 */
public abstract class DatasetProcessingStep<T>
        implements DisplayStep<DatasetEntitySelection> {

    /** The display step. */
    private ProcessingDisplayStep<DatasetEntitySelection> displayStep;

    /** The processing handler. */
    private final DatasetProcessingHandler<T> processingHandler;

    /** The template handler. */
    private DatasetTemplateHandler<T> templateHandler;
    private final DatasetStepContext stepContext;
    /**
     * Constructor.
     *
     * @param stepContext
     *            The user service context wrapper
     * @param processingHandler
     *            The processing handler
     */
    protected DatasetProcessingStep(DatasetStepContext stepContext, DatasetProcessingHandler<T> processingHandler) {
    	this.stepContext=stepContext;
        this.processingHandler = processingHandler;
    }

    /**
     * Gets the processing handler.
     *
     * @return The processing handler
     */
    protected final DatasetProcessingHandler<T> getProcessingHandler() {
        return processingHandler;
    }

    /**
     * Instantiates display step.
     *
     * @param setupContext
     *            The user service setup context
     * @param contextBuilder
     *            The context builder
     */
    public final void setupContext(
            UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {
        // This only stores the display step. setupDisplay dereferences it, so this method has to
        // be called first.
        this.displayStep = createDisplayStep(setupContext, contextBuilder);
    }

    /**
     * Instantiates processing display step.
     *
     * @param setupContext
     *            The setup context.
     * @param contextBuilder
     *            The context builder for result view configuration.
     * @return The processing display step.
     */
    protected abstract ProcessingDisplayStep<DatasetEntitySelection> createDisplayStep(
            UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder);

    /**
     * Setup display.
     *
     * @param context
     *            The user service setup display context
     * @param config
     *            The user service display configurator
     */
    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> context, UserServiceDisplayConfigurator config) {
        // setupContext must run before this method, since displayStep is only assigned there. The
        // handler gets the process information before the processing thread is created, so
        // progress reporting is in place from the first step.
        this.processingHandler.setProcessInformation(this.displayStep.getProcessInformationManagement());
        // process(context) is not run in this call. It is wrapped in a logging-context-aware
        // thread and handed to the display step to start.
        displayStep.startProcess(AddonLoggingContextAwareFactory.newThread(() -> this.process(context)));
        // Once processing finishes, the display moves on to the RESULT outcome, while this step
        // itself reports PROCESSING.
        this.displayStep.setOutcomeStep(EventOutcome.RESULT);
        this.displayStep.setupDisplay(context, config);
    }

    /**
     * Instantiates template handler.
     *
     * @param context The setup display context
     * @param processingHandler The processing handler
     * @return The template handler
     * @throws DataIntegrationException of errors
     */
    protected abstract DatasetTemplateHandler<T> createTemplateHandler(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            DatasetProcessingHandler<T> processingHandler) throws DataIntegrationException;

    /**
     * Runs the processing with a mapping, a template or the plain handler,
     * and reports the outcome to the display step.
     *
     * @param context
     *            the setup display context
     */
    private void process(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        UserMessage exceptionMessage = null;
        try {
            // The template handler is rebuilt on every run, inside the try, so that its creation
            // errors get the same reporting as processing errors.
            this.templateHandler = createTemplateHandler(context, this.getProcessingHandler());
            DataIntegrationExecutionResults result = null;
            // Building the options can throw DataIntegrationException. That user message is then
            // shown instead of the general one.
            final T option = getOption(context);
            //MAPPING
            if(this.stepContext.hasMappingDTO()) {
            	 result = this.processingHandler.processWithMappingDTO(option, this.stepContext.getMappingDTO().getTableMappings());
            }
            else if (this.stepContext.isUseTemplateMapping()) {
                String templateUuid = this.stepContext.getTemplateUuid();
                result = this.templateHandler.executeWithTemplate(option, templateUuid);
            } else {
                result = this.processingHandler.process(option);
            }
            // Results are stored only when the branch returns normally. On an exception they are
            // never set.
            this.processingHandler.setResults(result);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            exceptionMessage = ex.getUserMessage();
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            exceptionMessage = DintErrorMessages.get_Dint_Service_Error_General();
        } finally {
        	 // This is also called on success with null, so a message from an earlier run is
        	 // cleared.
        	 this.processingHandler.setExceptionMessage(exceptionMessage);
            if(exceptionMessage!=null) {
            	// The display is marked failed only when an exception message was recorded.
            	// finishProcess is then called on success and failure alike.
            	this.displayStep.setProcessFail();
            }
            this.displayStep.finishProcess();
        }
    }

    /**
     * Gets the handler options.
     *
     * @param context
     *            The setup display context
     * @return The handler options
     * @throws DataIntegrationException
     *             of errors
     */
    protected abstract T getOption(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException;

    @Override
    public EventOutcome getEventOutcome() { return EventOutcome.PROCESSING; }

}
