/*
 * Base for the display step that runs a simulation in the background while a percent progress
 * display is shown. setupContext must be called first: it builds the progress display step and
 * sets its localized labels, and without it setupDisplay would dereference a null displayStep.
 * setupDisplay then starts a new thread that calls the subclass's simulate with the shared process
 * information. That thread always finishes the process, and marks it failed when simulate threw.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.AddonLoggingContextAwareFactory;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public abstract class SimulationProcessingStep<E extends EntitySelection> implements DisplayStep<E> {

    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");

    private PercentProcessingDisplayStep<E> displayStep;

    @Override
    public final void setupDisplay(UserServiceSetupDisplayContext<E> context, UserServiceDisplayConfigurator config) {
        // runSimulate runs on a new thread from the add-on factory, not on the request thread, and
        // the display step receives that thread through startProcess.
        displayStep.startProcess(AddonLoggingContextAwareFactory.newThread(() -> this.runSimulate(context)));
        displayStep.setOutcomeStep(EventOutcome.SIMULATION_OPTION);
        displayStep.setupDisplay(context, config);
    }

    protected abstract void simulate(UserServiceSetupDisplayContext<E> context, ProcessInformationManagement processInformation) throws DataIntegrationException;

    private void runSimulate(UserServiceSetupDisplayContext<E> context) {
        // exceptionMessage is set only in the catch blocks, so a non-null value is what tells the
        // finally block that the run failed.
        UserMessage exceptionMessage = null;
        try {
            ProcessInformationManagement processInformation = this.displayStep.getProcessInformationManagement();
            this.simulate(context, processInformation);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            exceptionMessage = ex.getUserMessage();
            // The finally block still runs after these returns, so finishProcess is reached on
            // success and on every caught failure alike.
            return;
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // Exceptions other than DataIntegrationException carry no user message, so the general
            // error message is used instead.
            exceptionMessage = DintErrorMessages.get_Dint_Service_Error_General();
            return;
        } finally {
            if (exceptionMessage != null) {
                this.displayStep.setProcessFail();
            }
            this.displayStep.finishProcess();
        }
    }

    @Override
    public final EventOutcome getEventOutcome() {
        return EventOutcome.SIMULATION_PROCESSING;
    }

    public final void setupContext(UserServiceSetupObjectContext<E> setupContext, UserServiceObjectContextBuilder contextBuilder) {
        this.displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);

        // Both labels are formatted once here with the session locale, not on each display.
        Locale locale = setupContext.getSession().getLocale();
        this.displayStep.setProcessingLabel(DintInfoMessages.get_Dint_Service_Simulation_PleaseWait().formatMessage(locale));

        final String finalizeLabel = DintInfoMessages.get_Dint_Service_Import_Csv_FinalizeProcess_Label().formatMessage(locale);
        this.displayStep.setFinalizingProcessLabel(finalizeLabel);
    }

}
