/*
 * Renders the simulation screen for a single-table import: option rows, one scrollable
 * preformatted box with the first simulation result, and the import-only-good-records option. The
 * footer buttons lead back to the previous action or forward to the single-table result page.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public final class SimulationUI extends CommonSimulationUI
{

  public SimulationUI(AdixImportContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    // The table form row is closed in finally so the markup stays balanced when a row throws.
    writer.startTableFormRow();
    try
    {
      printRowValidateImportedRecordsOnly(writer);
      printRowSkipValidationReport(writer);
      printRowConfigSimulation(writer);
      printRowSimulationResult(request, writer);

      printRowImportOnlyGoodRecord(writer);
    }
    catch (Exception ex)
    {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endTableFormRow();
    }

    updateCancelSessionAttribute(writer);
    printJSSimulation(writer);
  }

  @Override
  protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec uiFormSpec)
  {
    printFormButtonComponent(uiFormSpec, contextState.getPreviousAction(), false);
    printFormButtonComponent(uiFormSpec, PageType.IMPORT_SINGLE_TABLE_RESULT, true);
  }

  /**
   * This override has no catch: the form row is closed in finally, then the exception reaches
   * printSpecBody's handler.
   */
  @Override
  protected void printRowSimulationResult(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    try
    {
      writer.startFormRow(getLblSimulationResult());
      writer.add("<div style='display: inline-block;vertical-align: text-top;width: 100%;'>");
      writer.add("<div").addSafeAttribute("id", "simulation_section").add(" >");
      writer.add("<pre ");
      // The ebx_Error class highlights the box when the simulation was stopped.
      writer.add("class='").add("ebx_ColoredBorder").add(" ").add(isStopped ? "ebx_Error" : "");
      writer.add("' style='overflow: auto; padding: 20px 20px 0px 20px;height: 230px;margin: 0 -15px 0 0;'>");

      writer.add("<div style='margin-bottom:20px'>");
      // Only the first result is shown; a null or empty list leaves the box blank.
      if (simulationResults != null && !simulationResults.isEmpty())
      {
        writer.add(simulationResults.get(0));
      }
      else
      {
        writer.add("");
      }
      writer.add("</div>");
      writer.add("</pre>");
      writer.add("</div>");
      writer.add("</div>");
    }
    finally
    {
      writer.endFormRow();
    }

  }
}
