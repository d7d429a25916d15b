/*
 * Runs the transfer for a table-level service on a worker thread and hands the progress page to a
 * subclass-supplied ProcessingDisplayStep. setupDisplay starts the thread, sets RESULT as the step
 * to go to afterwards, and lets the display step draw itself. On the worker thread, doTransfer
 * chooses the mapping source from the shared TableStepContext and runs the matching subclass
 * execute method. It then stores the results or an error message in the service handler and marks
 * the display step finished.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.AddonLoggingContextAwareFactory;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Objects;

public abstract class TableProcessingStep implements DisplayStep<TableViewEntitySelection>
{
    /**
     * Receives the progress handle, the first result, all results and any error message. Later
     * steps can read these from it.
     */
    private final DataTransferServiceHandler<? extends DataTransferOption> serviceHandler;
    private final TableStepContext stepContext;

    protected TableProcessingStep(final TableStepContext stepContext,
            final DataTransferServiceHandler<? extends DataTransferOption> serviceHandler)
    {
        this.stepContext = Objects.requireNonNull(stepContext);
        this.serviceHandler = Objects.requireNonNull(serviceHandler);
    }

    @Override
    public final void setupDisplay(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, final UserServiceDisplayConfigurator config)
    {
        final var displayStep = getDisplayStep();

        // The thread is started before the display is set up, so the transfer may already be
        // running when the progress page is first drawn.
        displayStep.startProcess(AddonLoggingContextAwareFactory.newThread(() -> doTransfer(context)));

        displayStep.setOutcomeStep(DisplayStep.EventOutcome.RESULT);

        displayStep.setupDisplay(context, config);
    }

    protected abstract ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep();

    /**
     * doTransfer calls getDisplayStep again on the worker thread, so progress and failure go to
     * whatever instance the subclass returns at that point.
     */
    private final void doTransfer(final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
    {
        UserMessage exceptionMessage = null;

        final ProcessingDisplayStep<TableViewEntitySelection> displayStep = getDisplayStep();

        serviceHandler.setProcessInformation(displayStep.getProcessInformationManagement());
        try
        {
            DataIntegrationExecutionResults executionResults;
            // Same order as the option step: an explicit mapping first, then the template's
            // mapping, then the default behaviour of execute.
            if (stepContext.hasMappingDTO())
            {
                GraphicalMappingDTO mappingDTO = stepContext.getMappingDTO();
                executionResults = executeWithGraphicalMapping(context, mappingDTO);
            } else if (stepContext.isUseTemplateMapping())
            {
                executionResults = executeWithTemplateMapping(context, stepContext.getTemplateUuid());
            } else
            {

                executionResults = execute(context);
            }
            // Stores the first element of the results. If there is none, next() throws
            // NoSuchElementException, which the general catch turns into the general error
            // message.
            serviceHandler.setResult(executionResults.get().next());

            serviceHandler.setExecutionResults(executionResults);
        } catch (final DataIntegrationException ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            exceptionMessage = ex.getUserMessage();
        } catch (final Exception ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            exceptionMessage = DintErrorMessages.get_Dint_Service_Error_General();
        } finally
        {
            // Runs on success and failure alike. The error message is null on success, and
            // finishProcess is always called so the display step can move on.
            serviceHandler.setErrorMessage(exceptionMessage);

            if (exceptionMessage != null)
            {
                displayStep.setProcessFail();
            }

            displayStep.finishProcess();
        }
    }

    protected abstract DataIntegrationExecutionResults execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
            throws DataIntegrationException;

    protected abstract DataIntegrationExecutionResults executeWithTemplateMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid) throws DataIntegrationException;

    protected abstract DataIntegrationExecutionResults executeWithGraphicalMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, GraphicalMappingDTO mappingDTO) throws DataIntegrationException;

    @Override
    public final EventOutcome getEventOutcome()
    {
        return DisplayStep.EventOutcome.PROCESSING;
    }
}
