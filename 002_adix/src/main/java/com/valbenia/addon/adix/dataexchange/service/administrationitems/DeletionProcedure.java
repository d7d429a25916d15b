/*
 * Deletes data exchange configurations with the DELETE_MODEL action. It runs the inherited
 * deletion inside a procedure context that has every privilege and no triggers. The progress label
 * and the record estimate both branch the same way on the action type of the spec: semantic model,
 * data model, or, in any other case, both. The estimate is a sum of the primary-key list sizes
 * held by the inherited data mapping spec.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

/**
 * Procedure to delete data exchange configurations.
 *
 * @see DeletionCommonProcedure
 */
public final class DeletionProcedure extends DeletionCommonProcedure {

  public DeletionProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord, Session session) throws DataExchangeException {
    super(dtexProgressInformation, applicationByTypeRecord, session, DeletionServiceAction.DELETE_MODEL);
  }

  public void execute(ProcedureContext procedureContext) {
    procedureContext.setAllPrivileges(true); // Simulate administration rights.
    // Triggers are switched off for the writes this procedure makes, so the deletions do not run
    // table trigger logic.
    procedureContext.setTriggerActivation(false);

    // Setting the context up must come before the inherited deletion, because that deletion runs
    // with these rights and trigger settings.
    doDeletion(procedureContext);
  }

  @Override
  public String getWaitingMessage() {
    // The branch order matches estimateNumberOfRecords, so the label names the same kind of item
    // that is being counted.
    if (adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
      return DataExchangeInfoMessages.get_Ui_Label_Processing(
          DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(session.getLocale()),
          DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel().formatMessage(session.getLocale())).formatMessage(session.getLocale());
    } else if (adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
      return DataExchangeInfoMessages.get_Ui_Label_Processing(
          DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(session.getLocale()),
          DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel().formatMessage(session.getLocale())).formatMessage(session.getLocale());
    }
    // Reached when the action type is neither semantic model nor data model. The label then names
    // both kinds.
    return DataExchangeInfoMessages.get_Ui_Label_Processing(
        DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(session.getLocale()),
        DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel().formatMessage(session.getLocale())).formatMessage(session.getLocale());
  }

  @Override
  public int estimateNumberOfRecords() {
    if (adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
      // Counts object classes and properties only. For example, 3 object classes and 5 properties
      // give 8.
      return (dataMappingSpec.getPkObjectClasses().size() + dataMappingSpec.getPkProperties().size());
    } else if (adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
      return (dataMappingSpec.getPkFields().size() + dataMappingSpec.getPkTables().size());
    }
    // Counts all four key lists. For example, 3 object classes, 5 properties, 4 fields and 2
    // tables give 14.
    return (dataMappingSpec.getPkObjectClasses().size()
        + dataMappingSpec.getPkProperties().size()
        + dataMappingSpec.getPkFields().size()
        + dataMappingSpec.getPkTables().size());
  }
}
