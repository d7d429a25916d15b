/*
 * Builds the last screen of a data transfer service from the state held in its handler.
 * setupDisplay looks for an error first, taking the handler's own error message and otherwise the
 * fatal error of its table mapping result. It passes that message to displayException, or else the
 * handler's execution results to displayResult. Subclasses can call showErrorMessage to add a
 * capped number of per-table errors to the context.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Iterator;

public abstract class AbstractResultStep
    implements DisplayStep<TableViewEntitySelection>
{

  private final DataTransferServiceHandler<?> serviceHandler;

  public AbstractResultStep(DataTransferServiceHandler<?> serviceHandler)
  {
    this.serviceHandler = serviceHandler;
  }

  public final DataTransferServiceHandler<?> getServiceHandler()
  {
    return this.serviceHandler;
  }

  @Override
  public final EventOutcome getEventOutcome()
  {
    // DataTransferService keys each step by this value, so this step is shown when the RESULT
    // outcome is processed.
    return EventOutcome.RESULT;
  }

  private UserMessage getExceptionMessage()
  {
    UserMessage errorMessage = serviceHandler.getErrorMessage();
    if (errorMessage != null)
    {
      return errorMessage;
    }
    // Reached only when the handler has no error message, so its result must already be set and be
    // a TableMappingResultImpl.
    return ((TableMappingResultImpl) serviceHandler.getResult()).getFatalErrorMessage();
  }

  @Override
  public final void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      UserServiceDisplayConfigurator config)
  {
    UserMessage exceptionMessage = getExceptionMessage();
    // A non-null message always takes precedence, so the execution results are not read after a
    // failure.
    if (exceptionMessage != null)
    {
      displayException(context, config, exceptionMessage);
    } else
    {
      DataIntegrationExecutionResults executionResults = serviceHandler.getExecutionResults();
      displayResult(context, config, executionResults);
    }
  }

  protected abstract void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      UserServiceDisplayConfigurator config, DataIntegrationExecutionResults executionResults);

  protected abstract void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      UserServiceDisplayConfigurator config, UserMessage exceptionMessage);

  protected final void showErrorMessage(TableMappingResult result,
      UserServiceSetupDisplayContext<TableViewEntitySelection> context)
  {
    int total = 0;
    Iterator<UserMessage> tableErrors = result.getErrorMessages();
    while (tableErrors.hasNext())
    {
      // at most 100 error messages are shown
      if (++total > 100)
      {
        return;
      }
      context.addMessage(tableErrors.next());
    }
  }

}
