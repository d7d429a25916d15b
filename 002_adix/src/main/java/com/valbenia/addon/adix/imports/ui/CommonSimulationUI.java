package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 
 * Common UI for both Simulation screen that are used for Import from CSV and Excel (Single or
 * Multipe).
 * 
 */
public abstract class CommonSimulationUI extends CommonUI {


  /**
   * the next action value
   */
  private PageType nextAction;

  /**
   * <br>
   * The value of simulation's configuration:
   * <ul>
   * <li><code>neverStop</code>: to never stop simulation,</li>
   * <li><code>stopAtFirstError</code>: to stop at first error,</li>
   * <li><code>stopAtFirstWarning</code>: to stop at first warning,</li>
   * <li><code>customizeSimulation</code>: to customize simulation,</li>
   * </ul>
   * </br>
   */
  private String configSimulation;

  /**
   * <br>
   * Options for the simulation's configuration: The number of errors that will be tolerated before
   * cancelling the simulation.
   * 
   * For other options like "Stop At First Error" or "Never Stop", the value of error option is
   * greater than zero (>0).
   * </br>
   */
  private String error;

  /**
   * <br>
   * Options for the simulation's configuration: The number of warnings that will be tolerated
   * before cancelling the simulation.
   * 
   * For other options like "Stop At First Error" or "Never Stop", the value of option is zero (0).
   * </br>
   */
  private String warning;

  /**
   * <br>
   * <code>True<code> if the simulation has been marked as stopped in the session.
   * </br>
   */
  protected boolean isStopped;

  /**
   * <br>
   * The simulation's results
   * </br>
   */
  protected List<String> simulationResults;


  /**
   * <br>
   * Creates the UI
   * </br>
   */
  public CommonSimulationUI(AdixImportContextState contextState) {
    super(contextState);
  }

  /**
   * check the request
   */
  @Override
  protected final void checkRequest(HttpServletRequest request) throws AdixException {

    // check permission (for import action)
    getGlobalPermissionForImportScreen();

    // check error in session
    UserMessage errorMgs = getImportController().getAdixSession().getErrorMessage();
    // An error left in the session by an earlier step is shown once as an ERROR on this page. The
    // session is then released so the same message is not repeated on the next request.
    if (errorMgs != null) {
      errorMgs.setSeverity(Severity.ERROR);
      this.contextState.getServiceContext().addMessage(errorMgs);
      getImportController().getAdixSession().releaseSession("error");
    }

    // Mapping errors are moved onto the page the same way. Cleaning them afterwards keeps them
    // from being added again on a later request; the session is released once per batch, not once
    // per message.
    UserMessageList errorMessages = this.getMapping().getErrorMessages();
    if (errorMessages != null && !errorMessages.isEmpty()) {
      Iterator<UserMessage> iterator = errorMessages.getUserMessages();
      while (iterator.hasNext()) {
        UserMessage message = iterator.next();
        message.setSeverity(Severity.ERROR);
        this.contextState.getServiceContext().addMessage(message);
      }
      getImportController().getAdixSession().releaseSession("error");
      this.getMapping().cleanErrorMessages();
    }

    // get the next action
    this.nextAction = PageType.parse(this.contextState.getNextActionValue());

    // if get back from config page, get the map table filled by user
    if (UIHelper.isConfigurationUI(this.contextState.getPreviousAction())
        && this.nextAction.isUnknown()) {
      // refresh the configuration and mapping
      getConfigurationAndMappingWhenSwitchFromConfigurationScreen(request);

      // check for the preference option
      if (this.isGlobalConfigurationReadWrite && !this.isGlobalMappingReadWrite) {
        // Only when the configuration can be edited but the mapping cannot. With an editable
        // mapping, the preference option is checked after the column mapping step instead.
        checkPrefOption(request, this.contextState.getPreviousAction());
      }
    }

    // get back from Table Mapping
    if (UIHelper.isMappingTableUI(this.contextState.getPreviousAction())
        && this.nextAction.isUnknown()) {
      // With an editable mapping, the table mapping kept from the previous screen is used as is.
      // Otherwise the mapping is rebuilt from the imported file.
      if (!this.isGlobalMappingReadWrite) {
        // user has not the permission to change the mapping:
        // read the imported file again
        getConfigurationAndMappingWhenSwitchFromFileSelectScreen();
      }

    }

    // recalculate columnsForLinks from previous action of column mapping only
    if (UIHelper.isMappingColumnUI(this.contextState.getPreviousAction())
        && this.nextAction.isUnknown()) {
      // reset the option to true
      AdixDataAccessUtils.getInstance()
          .getImportFormHandling(getFormHandling())
          .setImportOnlyGoodRecord(true);

      // The import-only-good-records option has just been forced back to true, so its checkbox
      // starts checked after column mapping. Manual column mapping is read from the request only
      // if the user may change the mapping.
      if (this.isGlobalMappingReadWrite) {
        // Recalculate columnsForLinks from previous table mapping.
        UIBeanHelperUtils.getInstance().manualMappingColumn(this.getMapping(), request,
            getImportController().getDataAccess(),
            getImportController().getAdixSession().getDatePatterns());

        // check for the preference option
        checkPrefOption(request, this.contextState.getPreviousAction());
      } else {
        // set Date And time format for the field mapping
        setDateTimeFormatForFieldMapping(this.getMapping());
      }
    }

    // if we get back from file select UI, we have to realculate
    // mapping sheets
    if (UIHelper.isFileSelectUI(this.contextState.getPreviousAction())
        && this.nextAction.isUnknown()) {
      // Generate sheets with columns of imported file
      getConfigurationAndMappingWhenSwitchFromFileSelectScreen();

    }

    // Check if the whole common mapping table is correct or not
    if (MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping())) {
      // Runs after every refresh above, so the check sees the mapping rebuilt for whichever screen
      // the user came from.
      throw new AdixException(
          DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
    }

    // Simulation parameters are read only when the requested next page is a simulation page.
    // Otherwise configSimulation, error and warning stay null, and the form falls back to 1 error
    // and 0 warnings.
    if (UIHelper.isSimulationUI(this.nextAction)) {
      this.configSimulation = request.getParameter("configuration");

      this.error = request.getParameter("error");
      this.warning = request.getParameter("warning");

      try {
        // Integer.parseInt throws NumberFormatException for a missing parameter (null) as well as
        // for non-numeric text, so both end up as an invalid request below.
        SimulationSpec simulationSpec =
            new SimulationSpec(Integer.parseInt(this.error), Integer.parseInt(this.warning));

        // Any non-empty value of the "simulationStopped" session attribute marks the run as
        // stopped. updateCancelSessionAttribute clears it again.
        this.isStopped = !AddonStringUtils.isEmpty((String) this.contextState.getServiceContext()
            .getSession()
            .getAttribute("simulationStopped"));

        this.simulationResults = getImportController().getErrorsForEachTable(this.getMapping(),
            simulationSpec, this.isStopped);

      } catch (NumberFormatException e) {
        // The parse detail goes to the log only; the user sees a generic invalid-request message.
        AdixLogger.getLoggingCategory()
            .error(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(e), e);
        throw new AdixException(AdixErrorMessages.get_InvalidRequest());
      }
    }
  }


  @Override
  protected final void setLinkHelp(HttpServletRequest request, UIServiceComponentWriter writer) {
    // Documentation:
    if (this.contextState.getImportType().isCSV()) {
      this.contextState.getServiceContext()
          .setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_CSV_REF_IMPORT_CSV_SIMULATION_PAGE
              .getURL(this.contextState.getServiceContext()));
    } else {
      // Every import type that is not CSV gets the Excel simulation help page.
      this.contextState.getServiceContext()
          .setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_SIMULATION_PAGE
              .getURL(this.contextState.getServiceContext()));
    }
  }

  /**
   * Global title
   */
  @Override
  protected UserMessage setTitle() {
    return AdixInfoMessages.get_Import_Multiple_Label_Title_Simulation();
  }

  /**
   * printJSDoSubmit also sets nextAction to the result page and previousAction to the simulation
   * page. Any prevAction value written after this call therefore carries the simulation page.
   */
  @Override
  protected final void printJSNextScreen(HttpServletRequest reques,
      UIServiceComponentWriter writer) {
    // by default to next screen
    printJSDoSubmit(writer, "ebx_addon_DEX_doImport()");
  }


  /**
   * <br>
   * Print simulation results that contains error(s) or warning(s).
   * 
   * @param request
   * @param writer
   * @throws AdixException
   *           </br>
   */
  protected abstract void printRowSimulationResult(HttpServletRequest request,
      UIServiceComponentWriter writer) throws AdixException;

  /**
   * 
   * @param writer
   */
  protected final void printJSSimulation(UIServiceComponentWriter writer) {
    // to simulation screen
    printJSDoSubmit(writer, "ebx_addon_DEX_doSimulation()");

    // do when changing simulation's configuration
    printJSDoChangeConfigSimulation(writer);

    // to load simulation
    printJSDoLoadSimulation(writer);

    // do the validation of number that is input by user.
    printJSDoValidateSimulation(writer);

    // The submit functions fill these hidden fields in just before submitting, and nextAction
    // stays empty until then. The prevAction value is taken now, so it reflects any previousAction
    // set by an earlier printJSDoSubmit call.
    printRowHiddenPage(writer, "prevAction", contextState.getPreviousAction().toString());
    printRowHiddenPage(writer, "nextAction", "");

    // function to trim "space" character
    printJSTrimFunction(writer);

    // Needs an element with id 'simulation_section' on the page for the resize function to work.
    printJSLoadWidthForSimulationBlock(writer);

  }

  protected final void printRowConfigSimulation(UIServiceComponentWriter writer) throws AdixException {
    // Simulation's configuration
    UIFormLabelSpec.DocumentationPane paneSimulationConfiguration =
        new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportSimulation_Label_Configuration());
    paneSimulationConfiguration
        .addBlock(AdixInfoMessages.get_Import_ImportSimulation_Label_ConfigurationTooltip());

    try {
      UIFormLabelSpec labelSpec = new UIFormLabelSpec(paneSimulationConfiguration,
          AdixInfoMessages.get_Import_ImportSimulation_Label_Configuration());

      writer.startFormRow(labelSpec);

      // The select name and id 'configuration' are read back by checkRequest and by the generated
      // scripts. The option values must stay equal to the strings compared there.
      writer.add("<select style=' ");
      writer.add("margin-right: 5px;");
      writer.add("' name='");
      writer.add("configuration");
      writer.add("' id='");
      writer.add("configuration");
      // to call JS function when changing simulation's value in
      // the configuration list
      writer.add("' onchange='ebx_addon_DEX_changeConfiguration()' >");
      writer.add("<option value='neverStop' ");
      if ("neverStop".equals(this.configSimulation)) {
        writer.add("selected");
      }
      writer.add(">");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_NeverStopSimulation());
      writer.add("</option>");
      writer.add("<option value='stopAtFirstError' ");
      if ("stopAtFirstError".equals(this.configSimulation)) {
        writer.add("selected");
      }
      writer.add(">");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_StopAtFirstError());
      writer.add("</option>");
      writer.add("<option value='stopAtFirstWarning' ");
      if ("stopAtFirstWarning".equals(this.configSimulation)) {
        writer.add("selected");
      }
      writer.add(">");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_StopAtFirstWarning());
      writer.add("</option>");
      writer.add("<option value='customizeSimulation' ");
      if ("customizeSimulation".equals(this.configSimulation)) {
        writer.add("selected");
      }
      writer.add(">");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_CustomizeSimulation());
      writer.add("</option>");
      writer.add("</select>");

      // Simulation button
      final UIButtonSpecJSAction sendToValidator =
          new UIButtonSpecJSAction(
              AdixInfoMessages.get_Import_ImportSimulation_Button_Simulation(),
              "ebx_addon_DEX_doSimulation()");
      writer.addButtonJavaScript(sendToValidator);

      /* Input : Stop after ### Errors Or ### Warnings */
      writer.add("<div style='margin-top:10px; display:none' id='customization'>");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_StopAfter());
      writer.add(" ");
      writer.add(
          "<input type='text' name='error' id='error' size='4' maxlength='2' value='");
      // Without a submitted value, the fields default to 1 error and 0 warnings, the same values
      // the script writes for every option other than customizeSimulation. maxlength 2 limits
      // input to at most 99.
      writer.add("" + (this.error == null ? 1 : this.error)
          + "' style='" + UICSSUtils.getFieldWidth(2) + "'/>");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_Errors());
      writer.add(" ");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_Or());
      writer.add(" ");
      writer.add(
          "<input type='text' name='warning' id='warning' size='4' maxlength='2' value='");
      writer.add("" + (this.warning == null ? 0 : this.warning)
          + "' style='" + UICSSUtils.getFieldWidth(2) + "'/>");
      writer.add(" ");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_Warnings());
      writer.add("<br/>");
      /*
       * Message shown when the input is not a valid number.
       */
      UIHelper.printMandatoryField(writer, "numberValidation",
          AdixInfoMessages.get_Import_ImportSimulation_Label_MustInputANumber());
      writer.add("</div >");
    } catch (Exception ex) {
      // Errors are handed on while the row is still open, and the finally block always closes the
      // row.
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }

  /**
   * <br>
   * To print a checkbox for importing only good records.
   * 
   * @param writer
   * @throws AdixException
   *           </br>
   */
  protected final void printRowImportOnlyGoodRecord(UIServiceComponentWriter writer) throws AdixException {
    UIFormLabelSpec.DocumentationPane panelFixedLegend =
        new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportSimulation_Label_ImportOption());

    panelFixedLegend.addBlock(AdixInfoMessages.get_Import_ImportSimulation_Label_ImportOptionTooltip());

    try {
      UIFormLabelSpec labelSpec = new UIFormLabelSpec(panelFixedLegend,
          AdixInfoMessages.get_Import_ImportSimulation_Label_ImportOption());

      writer.startFormRow(labelSpec);

      // A checked box submits 'true', and an unchecked box submits no parameter at all. The
      // initial state comes from the import form handling.
      writer.add("<input type='checkbox' name='");
      writer.add("importOnlyGoodRecords");
      writer.add("' id='");
      writer.add("importOnlyGoodRecords");
      writer.add("' value = 'true' ");
      // get if importOnlyGoodRecord is checked or not.
      if (AdixDataAccessUtils.getInstance()
          .getImportFormHandling(getFormHandling())
          .isImportOnlyGoodRecord()) {
        writer.add(" checked='checked'");
      }
      writer.add("/>");
      writer.add("<label for='");
      writer.add("importOnlyGoodRecords");
      writer.add("'>");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_ImportOnlyValidRecords());
      writer.add("</label>");
    } catch (Exception ex) {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }

  /**
   * <br>
   * functionality for changing configuration Simulation
   * 
   * @param writer
   *          </br>
   */
  private void printJSDoChangeConfigSimulation(UIServiceComponentWriter writer) {
    writer.addJS("function ");
    writer.addJS(
        "ebx_addon_DEX_changeConfiguration()");
    writer.addJS("{");
    // The validation message is hidden on every change, so it only shows after a failed submit.
    writer.addJS("document.getElementById('numberValidation').style.display = 'none';");
    // get selected value
    writer.addJS("var selectedValue = document.getElementById('configuration').value;");

    // customized simulation
    writer.addJS("if(selectedValue == 'customizeSimulation')");
    writer.addJS("{");
    writer.addJS("document.getElementById('customization').style.display = 'block';");
    writer.addJS("}");

    // other options: neverStop, stopAtFirstError or stopAtFirstWarning
    writer.addJS("else");
    writer.addJS("{");
    // For neverStop, stopAtFirstError and stopAtFirstWarning, the hidden fields are reset to 1
    // error and 0 warnings, so those three options submit the same counts.
    writer.addJS("document.getElementById('customization').style.display = 'none';");
    writer.addJS("document.getElementById('error').value = '1';");
    writer.addJS("document.getElementById('warning').value = '0';");
    writer.addJS("}");

    writer.addJS("}");
  }

  /**
   * Run the functionality of case.
   * 
   * @param writer
   *          </br>
   */
  private void printJSDoLoadSimulation(UIServiceComponentWriter writer) {
    // generate customized simulation
    writer.addJS("ebx_addon_DEX_changeConfiguration();");
  }

  /**
   * <br>
   * functionality for validating simulation form
   * 
   * @param writer
   *          </br>
   */
  private void printJSDoValidateSimulation(UIServiceComponentWriter writer) {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doValidateCustomizeSimulation()");
    writer.addJS("{");
    writer.addJS("document.getElementById('numberValidation').style.display = 'none';");
    writer.addJS("var rtnValue = true;");
    writer.addJS("var rtnError = true;");
    writer.addJS("var rtnWarning = true;");
    // Trims the value and removes only the first '.' and the first '+', since JavaScript replace
    // with a string pattern replaces one occurrence. For example, ' 1.5 ' becomes '15' and '+3'
    // becomes '3'. The cleaned values are written back, so they are what gets submitted.
    writer.addJS(
        "var errors = ebx_addon_DEX_trim(document.getElementById('error').value).replace('.','').replace('+','');");
    writer.addJS(
        "var warnings = ebx_addon_DEX_trim(document.getElementById('warning').value).replace('.','').replace('+','');");
    writer.addJS("document.getElementById('error').value = errors;");
    writer.addJS("document.getElementById('warning').value = warnings;");

    // The checks apply only to customizeSimulation; any other option returns true.
    writer.addJS("if (document.getElementById('configuration').value == 'customizeSimulation') {");

    // if the value of warning is empty or negative
    writer.addJS("if (warnings == '' || warnings<0) {");
    writer.addJS("document.getElementById('warning').select();");
    writer.addJS("rtnWarning = false;");
    writer.addJS("}");

    // if the value of error is empty or negative
    writer.addJS("if (errors == '' || errors<0) {");
    writer.addJS("document.getElementById('error').select();");
    writer.addJS("rtnError = false;");
    writer.addJS("}");

    // validate if both error and warning are 0 or invalid
    writer.addJS("if((errors<=0 && warnings<=0) || isNaN(errors) || isNaN(warnings)){");
    writer.addJS("document.getElementById('error').select();");
    writer.addJS("rtnValue = false;");
    writer.addJS("}");

    // When exactly one field is empty or negative and the pair is otherwise valid, that field is
    // set to 0. Example: errors '3' with warnings '' sets warnings to 0, and the form submits.
    writer.addJS("if(rtnError && !rtnWarning && rtnValue){");
    writer.addJS("document.getElementById('warning').value = 0;");
    writer.addJS("}else if(!rtnError && rtnWarning && rtnValue){");
    writer.addJS("document.getElementById('error').value = 0;");
    writer.addJS("}else if(!rtnError && !rtnWarning){");
    writer.addJS("rtnValue = false;");
    writer.addJS("}");

    writer.addJS("if (!rtnValue) {");
    writer.addJS("document.getElementById('numberValidation').style.display = 'block';");
    writer.addJS("}");
    writer.addJS("}");
    writer.addJS("return rtnValue;");

    writer.addJS("}");
  }

  /**
   * 
   * @param writer
   * @param jsFunction
   */
  private void printJSDoSubmit(UIServiceComponentWriter writer,
      String jsFunction) {
    // by default to next screen
    if (jsFunction.equals("ebx_addon_DEX_doSimulation()")) {
      // The simulation button targets the simulation page, and any other function targets the
      // result page. Either way the page type depends on whether the import is multi-table Excel
      // or single table.
      if (this.contextState.getImportType().isExcelForMultipleTables()) {
        this.nextAction = PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION;
      } else {
        this.nextAction = PageType.IMPORT_SINGLE_TABLE_SIMULATION;
      }
    } else if (this.contextState.getImportType().isExcelForMultipleTables()) {
      // previousAction is changed on the shared context state, so later output on this request
      // also sees the simulation page.
      this.nextAction = PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT;
      this.contextState.setPreviousAction(PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION);
    } else {
      this.nextAction = PageType.IMPORT_SINGLE_TABLE_RESULT;
      this.contextState.setPreviousAction(PageType.IMPORT_SINGLE_TABLE_SIMULATION);
    }

    writer.addJS("function ");
    writer.addJS(jsFunction);
    writer.addJS("{");
    // Nothing is submitted unless ebx_addon_DEX_doValidateCustomizeSimulation returns true.
    writer.addJS("if(");
    writer.addJS("ebx_addon_DEX_doValidateCustomizeSimulation()");
    writer.addJS("){");

    writer.addJS("document.getElementById('");
    writer.addJS("nextAction");
    writer.addJS("').value='");
    // The target page is fixed into the script when the page is generated, not chosen in the
    // browser.
    writer.addJS(this.nextAction.toString());
    writer.addJS("';");

    writer.addJS("document.getElementById('");
    writer.addJS("prevAction");
    writer.addJS("').value='");
    writer.addJS(this.contextState.getPreviousAction().toString());
    writer.addJS("';");

    // Submits the first form of the document to the waiting-process action, whatever the target
    // page.
    writer.addJS("var frm = document.forms[0];");
    writer.addJS("frm.action = '");

    writer.addJS(this.contextState.getServiceContext().getURLForIncludingResource(UIHelper
        .getURLForAction(PageType.IMPORT_WAITING_PROCESS.toString())));
    writer.addJS("';");

    writer.addJS("frm.submit();");
    writer.addJS("}else{");
    writer.addJS("return;");
    writer.addJS("}");
    writer.addJS("}");
  }


  /**
   * Get the UI Form Spec for the label of the field Result.
   * 
   * @return Form Spec for the label of the field Result.
   */
  protected final UIFormLabelSpec getLblSimulationResult() {
    List<Object[]> blockPanes = new ArrayList<>();
    blockPanes.add(new Object[] { AdixInfoMessages
        .get_Import_ImportSimulation_Label_SimulationResultTooltip() });

    UIFormLabelSpec lblResult = UIHelper.getFormLabel(
        AdixInfoMessages.get_Import_ImportSimulation_Label_SimulationResult(),
        AdixInfoMessages.get_Import_ImportSimulation_Label_SimulationResult(), blockPanes);

    return lblResult;
  }

  /**
   * Print the Javascript function in order to change the width of the block simulation.
   * 
   * @param writer
   *          {@link UIServiceComponentWriter}
   */
  private void printJSLoadWidthForSimulationBlock(UIServiceComponentWriter writer) {
    // resize workspace
    writer.addJS_addResizeWorkspaceListener("ebx_addon_DEX_fixWidth");
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_fixWidth");
    writer.addJS("(size1, size2){");
    writer.addJS("var simulationEle = document.getElementById('simulation_section');");
    // Relies on the rendered layout: simulation_section sits two levels inside the input cell.
    // That cell's previous siblings are the input-info cell and then the label cell.
    writer.addJS("var inputEle = simulationEle.parentNode.parentNode;");
    writer.addJS("var inputInfoEle = inputEle.previousSibling;");
    writer.addJS("var labelEle = inputInfoEle.previousSibling;");
    writer.addJS("var preEle = simulationEle.childNodes[0];");
    // 60 px are kept free. Example: a 1200 px workspace with a 200 px label and a 40 px info cell
    // gives a 900 px block.
    writer.addJS(
        "preEle.style.width = size1.w - labelEle.offsetWidth - inputInfoEle.offsetWidth - 60 + 'px';");
    writer.addJS("}");
  }

  /**
   * If the simulation has been stopped, we need to reset the session
   * attribute back to null.
   * 
   * @param writer
   *          {@link UIServiceComponentWriter}.
   */
  protected final void updateCancelSessionAttribute(UIServiceComponentWriter writer) {
    // The attribute is cleared only on a request that found it set, so the stopped flag is used by
    // the request that read it.
    if (this.isStopped) {
      this.contextState.getServiceContext()
          .getSession()
          .setAttribute("simulationStopped", null);
    }
  }


  /**
   * <br>
   * To print a checkbox for validate only imported records.
   * 
   * @param writer
   * @throws AdixException
   *           </br>
   */
  protected final void printRowValidateImportedRecordsOnly(UIServiceComponentWriter writer)
      throws AdixException {
    UIFormLabelSpec.DocumentationPane panelFixedLegend =
        new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportSimulation_Label_ValidationScopeOption());

    panelFixedLegend
        .addBlock(AdixInfoMessages.get_Import_ImportSimulation_Label_ValidationScopeTooltip());

    try {
      UIFormLabelSpec labelSpec =
          new UIFormLabelSpec(panelFixedLegend,
              AdixInfoMessages.get_Import_ImportSimulation_Label_ValidationScopeOption());

      writer.startFormRow(labelSpec);

      /*
       * Checkbox to validate only imported records
       */
      writer.add("<input type='checkbox' name='");
      writer.add("validateImportedRecordsOnly");
      writer.add("' id='");
      writer.add("validateImportedRecordsOnly");
      writer.add("' value = 'true' ");
      // get if validateImportedRecordsOnly is checked or not.
      if (AdixDataAccessUtils.getInstance()
          .getImportFormHandling(getFormHandling())
          .isOnlyImportedRecordsValidated()) {
        writer.add(" checked='checked'");
      }
      writer.add("/>");
    } catch (Exception ex) {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }
  
  /**
   * <br>
   * To print a checkbox for skipping validation report
   * 
   * @param writer
   * @throws AdixException
   *           </br>
   */
  protected final void printRowSkipValidationReport(UIServiceComponentWriter writer)
      throws AdixException {
    // These labels are fixed English text rather than localized messages.
    UIFormLabelSpec.DocumentationPane panelFixedLegend =
        new UIFormLabelSpec.DocumentationPane("Skip validation report");

    panelFixedLegend.addBlock("Do not display error details on simulation result");

    try {
      UIFormLabelSpec labelSpec =
          new UIFormLabelSpec(panelFixedLegend,
              "Skip validation report");

      writer.startFormRow(labelSpec);

      /*
       * Checkbox to skip validation report
       */
      writer.add("<input type='checkbox' name='");
      writer.add("skipValidationReport");
      writer.add("' id='");
      writer.add("skipValidationReport");
      writer.add("' value = 'true' ");
      // get if skipValidationReport is checked or not.
      if (AdixDataAccessUtils.getInstance()
          .getImportFormHandling(getFormHandling())
          .isSkipValidationReport()) {
        writer.add(" checked='checked'");
      }
      writer.add("/>");
    } catch (Exception ex) {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }

}
