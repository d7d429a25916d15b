/*
 * Renders the simulation screen for a multi-table Excel import: validation option rows, a tabbed
 * area with one tab per non-ignored mapped table showing its simulation output, the
 * import-only-good-records option and a radio choice of whether to import as a sequence. The
 * constructor builds a ContentController on "/AdixSnipletServlet" and an empty UITabContainer;
 * printRowSimulationResult later fills the container with one tab per kept table. printSpecBody
 * writes the rows in a fixed order, then the cancel-session update and the simulation script. The
 * footer offers the previous action and the multi-table result page, and only the latter is the
 * default button.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.exports.tabs.ExcelSimulationTemplateTab;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class SimulationMultiUI extends CommonSimulationUI
{
  /**
   * The same controller is shared by the tab container and every tab added to it.
   */
  private final ContentController contentController;
  private final UITabContainer    tabContainer;

  public SimulationMultiUI(HttpServletRequest request, AdixImportContextState contextState) throws AdixException
  {
    super(contextState);
    contentController = new ContentController(request, "/AdixSnipletServlet", AccessMode.DIRECT);

    try
    {
      // Creating the container can throw CommonException, which the constructor rethrows as an
      // AdixException.
      tabContainer = new UITabContainer(contentController, new ArrayList<>());
    }
    catch (CommonException ex)
    {
      throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
  }

  @Override
  protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    // The table form row is closed in finally so that the markup stays balanced when a row throws.
    writer.startTableFormRow();
    try
    {
      printRowValidateImportedRecordsOnly(writer);
      printRowSkipValidationReport(writer);
      printRowConfigSimulation(writer);
      printRowSimulationResult(request, writer);

      printRowImportOnlyGoodRecord(writer);
      printRowImportType(writer);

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
    printFormButtonComponent(uiFormSpec, PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT, true).setDefaultButton(true);
  }

  private void printContainerTabbed(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    writer.add("<div").addSafeAttribute("id", "simulation_section").add(">");
    // The ebx_Error class marks the whole tabbed area when the simulation was stopped.
    writer.add("<div id='content_tabbed' style='border-radius: 5px;box-shadow: 0 1px 1px #C0C0C0;margin-right: -15px;' class='");
    writer.add(isStopped ? "ebx_Error" : "").add("'>");
    int index = 0;
    try
    {
      // A null result list counts as size 0, so every tab then gets an empty result.
      final int simulationSize = simulationResults == null ? 0 : simulationResults.size();

      // index counts only non-ignored tables, so results are matched by position to the kept
      // tables in the map's iteration order; for example, if table A is ignored and B and C are
      // kept, B gets result 0 and C gets result 1.
      for (Map.Entry<Integer, MappingTable> entry : getMapping().getMappingTables().entrySet())
      {
        MappingTable mapTable = entry.getValue();
        if (mapTable.isIgnored())
        {
          continue;
        }
        String result = "";
        // When there are fewer results than kept tables, the extra tabs show an empty string.
        if (index < simulationSize)
        {
          result = simulationResults.get(index);
        }

        // Each tab receives its mapping table, its result text and the table's map key.
        ExcelSimulationTemplateTab tab = new ExcelSimulationTemplateTab(contentController, mapTable, result, entry.getKey());
        tabContainer.addTab(tab);
        index++;

      }

      tabContainer.display();
    }
    catch (CommonException ex)
    {
      // A tab failure is only logged at debug level; the closing divs below are still written.
      AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
    }
    writer.add("</div>");
    writer.add("</div>");

  }

  /**
   * Overrides the result row with the tabbed view; any exception goes to
   * processAdixExceptionBeforeEndingComponent, and the form row is closed in finally.
   */
  @Override
  protected void printRowSimulationResult(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    try
    {
      writer.startFormRow(getLblSimulationResult());
      writer.add("<div style='display: inline-table; vertical-align: text-top;'>");
      printContainerTabbed(request, writer);
      writer.add("</div>");
    }
    catch (Exception ex)
    {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
      return;
    }
    finally
    {
      writer.endFormRow();
    }

  }

  /**
   * Two radios named importType carry FALSE for "all" and TRUE for "sequence"; the checked one
   * follows isImportSequence on the stored form handling, and the two conditions are
   * complementary.
   */
  private void printRowImportType(UIServiceComponentWriter writer) throws AdixException
  {
    UIFormLabelSpec.DocumentationPane optionPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_Multiple_Simulation_Label_ImportType());
    optionPane.addBlock(AdixInfoMessages.get_Import_Multiple_Simulation_Label_ImportType_Tooltip());

    try
    {
      writer.startFormRow(new UIFormLabelSpec(optionPane, AdixInfoMessages.get_Import_Multiple_Simulation_Label_ImportType()));

      writer.add("<div>");
      writer.add("<input type='radio' name='").add("importType").add("' id='").add("importAll");
      writer.add("' value = '" + AdixConstants.FALSE + "' ");
      if (!AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).isImportSequence())
      {
        writer.add(" checked='checked'");
      }
      writer.add("/>");
      writer.add("<label for='").add("importAll").add("'>");
      writer.add(AdixInfoMessages.get_Import_Multiple_Simulation_Label_ImportType_All());
      writer.add("</label>");
      writer.add("</div>");
      writer.add("<div>");
      writer.add("<input type='radio' name='").add("importType").add("' id='").add("importSequence");
      writer.add("' value = '" + AdixConstants.TRUE + "' ");

      if (AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).isImportSequence())
      {
        writer.add(" checked='checked'");
      }

      writer.add("/>");
      writer.add("<label for='").add("importSequence").add("'>");
      writer.add(AdixInfoMessages.get_Import_Multiple_Simulation_Label_ImportType_Sequence());
      writer.add("</label>");
      writer.add("</div>");
    }
    catch (Exception ex)
    {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
      return;
    }
    finally
    {
      writer.endFormRow();
    }

  }
}
