/*
 * Checks the session's permissions before an import creates, updates, overwrites or deletes
 * records or touches a table. Each check returns an empty Optional when the action is allowed, and
 * otherwise returns the message for the first rule that fails. Update builds on overwrite, and
 * delete builds on occult. For records in a dataset that is not the root, the overwrite and occult
 * rules add inheritance checks on top of the plain action rights.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

import java.util.Optional;

class EBXImportPermissionValidator {
  private final AdaptationTable adaptationTable;
  private final Session session;

  protected EBXImportPermissionValidator(AdaptationTable adaptationTable, Session session) {
    this.adaptationTable = adaptationTable;
    this.session = session;
  }

  /**
   * Creating needs two things: the table's create action and a writable primary key, since a new
   * record must receive its key. The create right is checked first, so its message wins when both
   * fail.
   */
  protected Optional<UserMessage> validatePermissionToCreate() {
    boolean hasPermissionToCreateRecord =
        EBXPermissionUtil.hasTableActionPermissionToCreateRecord(adaptationTable,
            session.getPermissions());
    if (!hasPermissionToCreateRecord) {
      return Optional
          .of(DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission());
    }

    boolean hasPermissionToWritePK =
        EBXPermissionUtil.hasPermissionToWritePK(adaptationTable, session.getPermissions());
    if (!hasPermissionToWritePK) {
      return Optional.of(DintErrorMessages.get_Dint_Service_Import_Pk_Hidden());
    }
    return Optional.empty();
  }

  /**
   * The record must be read-write for this session. Only then are the inheritance overwrite rules
   * applied.
   */
  protected Optional<UserMessage> validatePermissionToUpdate(Adaptation existedRecord) {
    AccessPermission recordPermission =
        session.getPermissions().getAdaptationAccessPermission(existedRecord);
    if (!recordPermission.isReadWrite()) {
      return Optional.of(
          DintErrorMessages.get_Dint_Service_Permission_Import_NoUpdatingHiddenReadonlyRecordPermission());
    }
    return validatePermissionToOverwrite(existedRecord);
  }

  /**
   * In the root dataset no inheritance exists, so overwriting is always allowed there.
   */
  protected Optional<UserMessage> validatePermissionToOverwrite(Adaptation existedRecord) {
    boolean isRootAdaptation = adaptationTable.getContainerAdaptation().isRootAdaptation();
    if (isRootAdaptation) {
      return Optional.empty();
    }

    // Only records that inherit or occult in a child dataset need the overwrite action. A record
    // defined locally there passes at once.
    if (!existedRecord.isOccurrenceInheriting() && !existedRecord.isOccurrenceOcculting()) {
      return Optional.empty();
    }

    ActionPermission actionPermission = session.getPermissions()
        .getOccurrenceActionPermissionToOverwrite(existedRecord, adaptationTable);
    // A disabled overwrite action is the only case that gives a message. Any other permission
    // state passes.
    if (actionPermission.isDisabled()) {
      return Optional
          .of(DintErrorMessages.get_Dint_Service_Permission_Import_NoOverwriteInheritedRecordPermission());
    }
    return Optional.empty();
  }

  /**
   * The delete action is checked first, then the occult rule, so a record that passes both can be
   * removed.
   */
  protected Optional<UserMessage> validatePermissionToDelete(Adaptation record) {
    if (!EBXPermissionUtil.hasActionPermissionToDelete(adaptationTable, record,
        session.getPermissions())) {
      return Optional
          .of(DintErrorMessages.get_Dint_Service_Permission_Import_NoDeletingRecordPermission());
    }

    return validatePermissionToOccult(record);
  }

  /**
   * In a child dataset, deleting an inherited record needs the occult permission. Records in the
   * root dataset, or records that do not inherit, need nothing more.
   */
  private Optional<UserMessage> validatePermissionToOccult(Adaptation record) {
    // check occult permission
    if (!adaptationTable.getContainerAdaptation().isRootAdaptation()
        && record.isOccurrenceInheriting()) {
      if (!EBXPermissionUtil.hasActionPermissionToOccult(adaptationTable, record,
          session.getPermissions())) {
        return Optional
            .of(DintErrorMessages.get_Dint_Service_Permission_Import_NoOccultRecordPermission());
      }
      return Optional.empty();
    }
    return Optional.empty();
  }

  /**
   * The parameter shadows the field of the same name, so both checks apply to the table passed in.
   * A hidden table is reported before a read-only one, and both messages use the table's label for
   * this session.
   */
  protected Optional<UserMessage> validateAccessPermission(AdaptationTable adaptationTable) {
    // check if the user can access the table
    if (EBXPermissionUtil.isTableHidden(adaptationTable, session.getPermissions())) {
      return Optional.of(DintErrorMessages
          .get_Dint_Permission_Table_UserCannotAccessTable(
              adaptationTable.getTableNode().getLabel(session)));
    }

    // check if table is readonly
    if (EBXPermissionUtil.isSchemaNodeReadOnly(adaptationTable.getTableNode(),
        adaptationTable.getContainerAdaptation(), session.getPermissions())) {
      return Optional.of(DintErrorMessages
          .get_Dint_Permission_Table_ImportReadonlyTable(
              adaptationTable.getTableNode().getLabel(session)));
    }
    return Optional.empty();
  }
}
