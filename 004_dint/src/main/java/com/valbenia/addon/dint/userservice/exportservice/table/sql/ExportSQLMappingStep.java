/*
 * Mapping step of the SQL table export. It reuses the generic table mapping step and supplies
 * export-specific button labels, confirmation and error messages, and the option configuration's
 * object key. It replaces incoming datatype warnings with those the SQL handler computes from the
 * current option.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.List;

final class ExportSQLMappingStep extends TableMappingStep {

  /**
   * Typed reference to the same handler given to the superclass. SQL-specific calls such as
   * getOption and getWarningDatatypeMessages therefore need no cast.
   */
  private ExportSQLServiceHandler serviceHandler;

  ExportSQLMappingStep(TableStepContext aStepContext, ExportSQLServiceHandler aServiceHandler) {
    super(aStepContext, aServiceHandler);
    this.serviceHandler = aServiceHandler;
  }

  @Override
  protected void showWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
      ObjectKey aObjectKey, List<UserMessage> aDataTypeWarningMessages) throws DataIntegrationException {
    // The list passed in is ignored. Warnings are recomputed from the option held in this context,
    // and the superclass displays those instead.
    ExportSQLOption excelOption = this.serviceHandler.getOption(aContext);
    List<UserMessage> warningMessages = this.serviceHandler.getWarningDatatypeMessages(excelOption);
    super.showWarningDatatype(aContext, aObjectKey, warningMessages);
  }

  @Override
  protected UserMessage getExecuteButtonLabel() {
    // The execute button reads as an export action rather than an import one.
    return DintInfoMessages.get_Dint_Service_Button_Export();
  }

  @Override
  protected ObjectKey getObjectKey() {
    // Taken from the SQL option configuration singleton, so this step reads the same context
    // object that configuration defines.
    return ExportSQLOptionConfiguration.getInstance().getObjectKey();
  }

  @Override
  protected UserMessage getSaveConfirmMessage() {
    // Shown when options changed and the mapping is about to be saved. getUpdateConfirmMessage
    // covers the update case.
    return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
  }

  @Override
  protected UserMessage getUpdateConfirmMessage() {
    return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
  }

  @Override
  protected UserMessage getSourceOrTargetDeletedMessage() {
    // Used when the source or target table of a stored mapping no longer exists.
    return DintErrorMessages.get_Dint_Service_Export_SourceOrTargetTableDeleted();
  }

  @Override
  protected UserMessage getEmptyMappingTabMessage() {
    return DintErrorMessages.get_Dint_Service_Export_EmptyMappingTab();
  }

}
