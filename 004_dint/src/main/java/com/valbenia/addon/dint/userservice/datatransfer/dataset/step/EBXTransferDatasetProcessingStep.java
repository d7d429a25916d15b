/*
 * Runs a dataset transfer on a worker thread while a percent progress display tracks it, and then
 * moves to the result step. setupContext must run before setupDisplay, because it creates the
 * displayStep field that setupDisplay dereferences. The worker first logs every target table, then
 * takes one of three mapping paths, and stores either the results or an error message in the
 * processing handler. Whatever happens, finishProcess is called, preceded by setProcessFail when
 * an error message was set.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.step;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.AddonLoggingContextAwareFactory;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.TargetTransferLogger;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.List;
import java.util.Locale;

public class EBXTransferDatasetProcessingStep
    implements DisplayStep<DatasetEntitySelection>, TargetTransferLogger {

  /**
   * Key under which the progress display keeps its process information in the user service
   * context.
   */
  private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName(
      "DataTransferServiceProgressInformation");
  /**
   * Not final: it is assigned in setupContext and stays null until then.
   */
  private PercentProcessingDisplayStep<DatasetEntitySelection> displayStep;
  private final DatasetStepContext stepContext;

  private final EBXTransferDatasetProcessingHandler processingHandler;
  private final EBXTransferDatasetTemplateHandler templateHandler;

  public EBXTransferDatasetProcessingStep(DatasetStepContext stepContext,
      EBXTransferDatasetProcessingHandler processingHandler,
      EBXTransferDatasetTemplateHandler templateHandler) {
    this.stepContext = stepContext;
    this.templateHandler = templateHandler;
    this.processingHandler = processingHandler;
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      UserServiceDisplayConfigurator config) {
    // The handler gets the progress object before the worker is created, so that it can report
    // progress from inside process.
    this.processingHandler.setProcessInformation(displayStep.getProcessInformationManagement());
    // process(context) is wrapped in a thread handed to the display step; the context captured
    // here is the one the worker reads its option from.
    displayStep.startProcess(AddonLoggingContextAwareFactory.newThread(() -> process(context)));

    // Once processing ends, the user service moves on to the RESULT step.
    displayStep.setOutcomeStep(DisplayStep.EventOutcome.RESULT);
    displayStep.setupDisplay(context, config);
  }

  // Runs the transfer in the background thread: with the edited mapping, with the template
  // mapping, or with the default mapping, and always marks the process as finished.
  private void process(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    // Null means success; each catch sets it, and the finally block uses it to decide whether the
    // run failed.
    UserMessage exceptionMessage = null;
    try {
      EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance()
          .getOption(context);

      // Every target table is logged before any data is transferred.
      this.logTagetsContext(option.getTargets(), context.getSession());

      DataIntegrationExecutionResults result = null;
      // Precedence is edited mapping, then template, then default: when a mapping DTO exists and
      // the template flag is also set, the DTO wins.
      if (stepContext.hasMappingDTO()) {
        result = this.processingHandler.processWithMappingDTO(option,
            stepContext.getMappingDTO().getTableMappings());
      } else if (stepContext.isUseTemplateMapping()) {
        String templateUuid = stepContext.getTemplateUuid();
        result = this.templateHandler.executeWithTemplate(option, templateUuid);
      } else {
        result = processingHandler.process(option);
      }

      // Only reached on success; when an exception is thrown, setResults is never called.
      processingHandler.setResults(result);
    } catch (DataIntegrationException ex) {
      // A DataIntegrationException already carries a user message, which is logged and later shown
      // as it is.
      DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
      exceptionMessage = ex.getUserMessage();
    } catch (Exception ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      // Any other exception is shown only as the generic error; its details go to the log alone.
      exceptionMessage = DintErrorMessages.get_Dint_Service_Error_General();
    } finally {
      // Always called, so a successful run stores null and a failed one stores the message.
      processingHandler.setExceptionMessage(exceptionMessage);
      if (exceptionMessage != null) {
        displayStep.setProcessFail();
      }
      // Inside finally, so the progress display ends even when the transfer throws.
      displayStep.finishProcess();
    }
  }

  /**
   * For each target and each of its table paths, resolves the table in that target's dataspace and
   * dataset and passes it to logTargetContext from TargetTransferLogger; two targets with three
   * tables each give six log calls.
   */
  private void logTagetsContext(List<TargetDatasetOptionBean> targets, Session session) {
    for (TargetDatasetOptionBean targetTable : targets) {
      for (String tablePath : targetTable.getTable()) {
        AdaptationTable table = EBXContainerReader.getAdaptationTable(targetTable.getDataspace(),
            targetTable.getDataset(), tablePath);
        logTargetContext(table, session);
      }
    }
  }

  @Override
  public EventOutcome getEventOutcome() {
    // This step always reports PROCESSING as its outcome.
    return EventOutcome.PROCESSING;
  }

  public void setupContext(UserServiceSetupObjectContext<DatasetEntitySelection> context,
      UserServiceObjectContextBuilder contextBuilder) {
    // Creates the display step that setupDisplay and process rely on.
    displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(context,
        contextBuilder, PI_OBJECT_KEY);

    // Both labels are formatted once here, in the session locale.
    Locale locale = context.getSession().getLocale();
    String processingLabel = DintInfoMessages.get_Dint_Service_Dataset_Transfer_ProcessLabel()
        .formatMessage(locale);
    displayStep.setProcessingLabel(processingLabel);

    // The finalizing label reuses the message defined for the CSV import write phase.
    String finalizeLabel = DintInfoMessages.get_Dint_Service_Dataset_Import_Csv_WriteLabel()
        .formatMessage(locale);
    displayStep.setFinalizingProcessLabel(finalizeLabel);
  }

}
