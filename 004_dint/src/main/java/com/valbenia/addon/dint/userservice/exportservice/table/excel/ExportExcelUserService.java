/*
 * Declares the Excel export service on a table view and builds its four steps in the order option,
 * mapping, processing, result. setupBeanDisplay must run before getDisplaySteps. It creates the
 * shared TableStepContext, a handler bound to the selected table, the session and a new temporary
 * .xlsx file, and the processing step, which registers its context objects. getDisplaySteps then
 * wraps the same context and handler in fresh option, mapping and result steps. Both declarations
 * construct this class; getServiceKey always reports DECLARATION's key.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class ExportExcelUserService extends TableTransferService {

  /**
   * Plain table-view declaration under the name "ExportExcel", active in every dataspace. Its key
   * is the one getServiceKey returns.
   */
  public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION =
      UserServiceDeclarationBuilder.onTableView("ExportExcel",
          ExportExcelUserService::new)
          .withLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Label())
          .withDesc(DintInfoMessages.get_Dint_Service_ExportEXCEL_Description())
          .activateForAllDataspaces()
          .build();

  /**
   * Single-table variant, decorated as an EXPORT service for workflows and perspectives with a
   * template description. build is called on the decorated builder, so the decoration is part of
   * the declaration.
   */
  public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION =
      decorateForWorkflowsAndPerspectives(UserServiceDeclarationBuilder.onTableView("ExportExcelSingleTable",
          ExportExcelUserService::new)
          .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Table_Label())
          .withDesc(DintInfoMessages.get_Dint_Service_ExportEXCEL_SingleTable_Description())
          .activateForAllDataspaces(), ServiceType.EXPORT,
          DintInfoMessages.get_Dint_Service_Workflow_Table_Export_Template_Description())
              .build();

  /**
   * Shared singleton. It registers the option fields on the object-context builder and later backs
   * the option step.
   */
  private final ExportExcelOptionConfiguration optionConfig = ExportExcelOptionConfiguration.getInstance();

  /**
   * These three fields are null until setupBeanDisplay assigns them. Calling getDisplaySteps
   * earlier would hand null to every step.
   */
  private ExportExcelServiceHandler serviceHandler;
  private ExportExcelProcessingStep processingStep;
  private TableStepContext stepContext;

  @Override
  protected ServiceKey getServiceKey() {
    return DECLARATION.getServiceKey();
  }

  @Override
  protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
    // The option, mapping and result steps are rebuilt on each call. processingStep is reused,
    // because it already registered its context in setupBeanDisplay.
    DisplayStep<TableViewEntitySelection> optionStep =
        new ExportExcelOptionStep(this.stepContext, this.serviceHandler, optionConfig);
    DisplayStep<TableViewEntitySelection> mappingStep =
        new ExportExcelMappingStep(this.stepContext, this.serviceHandler);
    DisplayStep<TableViewEntitySelection> resultStep = new ExportExcelResultStep(this.serviceHandler);
    return Arrays.asList(optionStep, mappingStep, this.processingStep, resultStep);
  }

  @Override
  protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> aContext,
      UserServiceObjectContextBuilder aBuilder) {
    // One step context per setup, shared by the processing, option and mapping steps so they see
    // the same state.
    this.stepContext = new TableStepContext();
    this.serviceHandler = getHandler(aContext.getEntitySelection().getTable(), aContext.getSession());
    this.processingStep = new ExportExcelProcessingStep(this.stepContext, this.serviceHandler);
    // The processing step registers its objects on the builder before the export options are
    // configured.
    this.processingStep.setupContext(aContext, aBuilder);
    // The handler's default file name seeds the file-name option.
    optionConfig.configOptions(aBuilder, serviceHandler.getDefaultFileName());
  }

  private ExportExcelServiceHandler getHandler(AdaptationTable adaptationTable, Session session) {
    try {
      // Each setup gets its own temporary file with the .xlsx suffix. deleteOnExit removes it only
      // when the JVM exits, not when the service ends.
      File exportedFile = FileUtil.createTempFile(".xlsx");
      exportedFile.deleteOnExit();
      return new ExportExcelServiceHandler(adaptationTable, session, exportedFile);
    } catch (IOException ex) {
      DintLogger.getLoggingCategory().error("Cannot create file", ex);
      // The IOException is logged, then rethrown unchecked, so setupBeanDisplay fails and no steps
      // are built.
      throw new IllegalArgumentException("Cannot create exported file", ex);
    }

  }

}
