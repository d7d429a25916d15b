/*
 * Supplies the SQL-import specifics of the table mapping step: the object key it works under, the
 * import button label, and the confirmation and error messages. The shared mapping step behaviour
 * comes from the parent class. This class keeps its own typed reference to the SQL service
 * handler. The data-type warning hook uses it to fetch the current import option and add any
 * SQL-specific data-type warning to the warnings passed in.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ImportSQLMappingStep extends TableMappingStep {

  /**
   * Same handler passed to the parent constructor, kept here with its concrete type for the
   * SQL-only calls below.
   */
  private ImportSQLServiceHandler serviceHandler;

  public ImportSQLMappingStep(TableStepContext stepContext, ImportSQLServiceHandler serviceHandler) {
    super(stepContext, serviceHandler);
    this.serviceHandler = serviceHandler;
  }

  @Override
  protected void showWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
                                     ObjectKey objectKey,
                                     List<UserMessage> dataTypeWarningMessages)
      throws DataIntegrationException {
    // Copied so the caller's list is not modified when the SQL warning is appended.
    List<UserMessage> totalMessages = new ArrayList<>(dataTypeWarningMessages);
    ImportSQLOption option = serviceHandler.getOption(context);
    Optional<String> messages = serviceHandler.getSQLDataTypeWarningMessage(option);
    if (messages.isPresent()) {
      totalMessages.add(UserMessage.createWarning(messages.get()));
    }
    // All warnings, inherited ones first, are attached to the value context of the given object
    // key, not to a single field.
    for (UserMessage message : totalMessages) {
      context.getValueContext(objectKey).addMessage(message);
    }
  }

  @Override
  protected UserMessage getExecuteButtonLabel() {
    return DintInfoMessages.get_Dint_Service_Button_Import();
  }

  @Override
  protected ObjectKey getObjectKey() {
    return UserServiceConstant.IMPORT_SQL_OBJECTKEY;
  }

  @Override
  protected UserMessage getSaveConfirmMessage() {
    return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
  }

  @Override
  protected UserMessage getUpdateConfirmMessage() {
    return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
  }

  @Override
  protected UserMessage getSourceOrTargetDeletedMessage() {
    return DintErrorMessages.get_Dint_Service_Import_SourceOrTargetTableDeleted();
  }

  @Override
  protected UserMessage getEmptyMappingTabMessage() {
    return DintErrorMessages.get_Dint_Service_Import_EmptyMappingTab();
  }

}
