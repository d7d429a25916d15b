/*
 * Replaces a table's content by deleting every record before the imported data is written. The
 * writing of each record is inherited from the update-or-insert mode. The order is setup, which
 * checks the create permission, then open, which empties the table and counts the deletions, and
 * only then the per-record writes of the superclass.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Optional;

/**
 * Replace data mode. This mode will delete all the records before inserting the data
 *
 */
final class EBXReplaceAllWriteMode extends EBXUpdateOrInsertWriteMode {
  EBXReplaceAllWriteMode(EBXTargetTableSpec spec, List<EBXField> fields,
      AdaptationTable adaptationTable) {
    super(spec, fields, adaptationTable);
  }

  @Override
  public void setup(WritingContext writingContext, AdaptationTable adaptationTable)
      throws DataIntegrationException {
    super.setup(writingContext, adaptationTable);
    // Checked after the base setup, so a user without create rights fails before open has deleted
    // anything.
    Optional<UserMessage> permissionErrorOpt =
        getImportPermissionValidator().validatePermissionToCreate();
    if (permissionErrorOpt.isPresent()) {
      DintLogger.getLoggingCategory().error("User don't have permission to create record on table: "
          + adaptationTable.getTableNode().getLabel(writingContext.getSession()));
      throw new DataIntegrationException(permissionErrorOpt.get());
    }
  }

  @Override
  public void open(WritingContext writingContext) throws DataIntegrationException {
    try {
      ProcedureContext procedureContext =
          (((EBXTransactionContext) writingContext.getTransactionContext()))
              .getProcedureContext();
      // The deletions are added to the job's deleted count, separate from the inserts and updates
      // the import records later.
      int deletedCount = deleteAll(getAdaptationTable(), procedureContext, writingContext.getSession());
      writingContext.increaseDeletedRecordNumber(deletedCount);
    } catch (ConstraintViolationException | OperationException ex) {
      // Constraint and operation failures are rewrapped with their message and cause kept.
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()),
          ex);
    }
  }

  /**
   * Use this function to delete all records including records occurrences
   * @return total of deleted records
   */
  public int deleteAll(AdaptationTable adaptationTable, ProcedureContext pContext, Session session)
      throws ConstraintViolationException, OperationException, DataIntegrationException {
    int count = 0;
    Request request = adaptationTable.createRequest();
    // The request runs for the importing session, which also owns the delete permission checks
    // below.
    request.setSession(session);

    try (RequestResult requestResult = request.execute()) {
      Adaptation record;
      // Each record goes through a delete permission check before it is removed. The first refusal
      // aborts the loop, and the records deleted before it have already been removed through
      // DataAccessUtils.
      while ((record = requestResult.nextAdaptation()) != null) {
        Optional<UserMessage> deletePermissionOpt = getImportPermissionValidator().validatePermissionToDelete(record);
        if (deletePermissionOpt.isPresent()) {
          throw new DataIntegrationException(deletePermissionOpt.get());
        }
        DataAccessUtils.getInstance().delete(record, pContext);
        // Counts each record as it is deleted. With an empty table the loop does not run and the
        // method returns 0.
        count++;
      }
    }
    return count;
  }

}
